package com.fenrenix.push.service.pb;

import com.fenrenix.protobuf.MessageLiteOrBuilder;

/**
 * Marker interface that adds nothing to MessageLiteOrBuilder; PbMsg implements it.
 */
public interface MsgOrBuilder extends MessageLiteOrBuilder {
}
