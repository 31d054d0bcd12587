package com.fenrenix.protobuf;

import java.io.IOException;

// Stand-in for the renamed protobuf runtime (see package-info).
public class InvalidProtocolBufferException extends IOException {
    /**
     * No getter here, unlike protobuf, so the stored message can't be read back.
     */
    private MessageLiteOrBuilder unfinishedMessage;

    public InvalidProtocolBufferException(String description) {
        super(description);
    }

    public InvalidProtocolBufferException setUnfinishedMessage(MessageLiteOrBuilder message) {
        this.unfinishedMessage = message;
        return this;
    }
}
