/*
 * Mutable builder for PbAck: setId stores the id and sets presence bit 1, and build copies both
 * into a new message.
 */
package com.fenrenix.push.service.pb;

import com.fenrenix.protobuf.GeneratedMessageLite;

/**
 * Builds a PbAck; build() does not check the required id (isInitialized tells).
 */
public final class AckBuilder extends GeneratedMessageLite.Builder {
    private int bitField0_;
    private Object id = "";

    private AckBuilder() {
    }

    static AckBuilder create() {
        return new AckBuilder();
    }

    public AckBuilder setId(String value) {
        // Without this bit PbAck.hasId is false and writeTo leaves the id out.
        this.bitField0_ |= 1;
        this.id = value;
        return this;
    }

    public PbAck build() {
        PbAck result = new PbAck(this);
        result.id = this.id;
        result.bitField0_ = this.bitField0_;
        return result;
    }
}
