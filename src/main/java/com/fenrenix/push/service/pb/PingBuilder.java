/*
 * Collects timestamp and sequence plus a bit mask of which were set, and build copies all three
 * into a new PbPing. For example, calling setTimestamp(5) alone leaves the mask at 1, so the built
 * ping reports hasSequence false and writes only field 1.
 */
package com.fenrenix.push.service.pb;

import com.fenrenix.protobuf.GeneratedMessageLite;

/**
 * Builds a PbPing; build() does not check the required timestamp (isInitialized tells).
 */
public final class PingBuilder extends GeneratedMessageLite.Builder {
    /**
     * Uses the same bit layout as PbPing: bit 1 for timestamp and bit 2 for sequence.
     */
    private int bitField0_;
    private long timestamp;
    private long sequence;

    private PingBuilder() {
    }

    static PingBuilder create() {
        return new PingBuilder();
    }

    public PingBuilder setTimestamp(long value) {
        this.bitField0_ |= 1;
        this.timestamp = value;
        return this;
    }

    public PingBuilder setSequence(long value) {
        this.bitField0_ |= 2;
        this.sequence = value;
        return this;
    }

    public PbPing build() {
        PbPing result = new PbPing(this);
        result.timestamp = this.timestamp;
        result.sequence = this.sequence;
        result.bitField0_ = this.bitField0_;
        return result;
    }
}
