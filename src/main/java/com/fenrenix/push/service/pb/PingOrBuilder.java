package com.fenrenix.push.service.pb;

import com.fenrenix.protobuf.MessageLiteOrBuilder;

/**
 * Marker interface that adds nothing to MessageLiteOrBuilder; PbPing implements it.
 */
public interface PingOrBuilder extends MessageLiteOrBuilder {
}
