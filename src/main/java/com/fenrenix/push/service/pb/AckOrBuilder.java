package com.fenrenix.push.service.pb;

import com.fenrenix.protobuf.MessageLiteOrBuilder;

/**
 * Marker interface that adds nothing to MessageLiteOrBuilder; PbAck implements it.
 */
public interface AckOrBuilder extends MessageLiteOrBuilder {
}
