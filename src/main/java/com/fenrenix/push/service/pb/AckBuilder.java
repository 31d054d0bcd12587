package com.fenrenix.push.service.pb;

import com.fenrenix.protobuf.GeneratedMessageLite;

/**
 * Builds a Pb$Ack; build() does not check the required id (isInitialized tells).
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
        this.bitField0_ |= 1;
        this.id = value;
        return this;
    }

    public Pb$Ack build() {
        Pb$Ack result = new Pb$Ack(this);
        result.id = this.id;
        result.bitField0_ = this.bitField0_;
        return result;
    }
}
