/*
 * Unlike protobuf's ByteString, defines no equals or hashCode, so equal bytes compare unequal.
 */
package com.fenrenix.protobuf;

// Stand-in for the renamed protobuf runtime (see package-info): wraps com.google.protobuf.ByteString.
public final class ByteString {
    public static final ByteString EMPTY = new ByteString(com.google.protobuf.ByteString.EMPTY);

    final com.google.protobuf.ByteString bytes;

    ByteString(com.google.protobuf.ByteString bytes) {
        this.bytes = bytes;
    }

    public static ByteString copyFromUtf8(String text) {
        return new ByteString(com.google.protobuf.ByteString.copyFromUtf8(text));
    }

    public String toStringUtf8() {
        return bytes.toStringUtf8();
    }

    public boolean isValidUtf8() {
        return bytes.isValidUtf8();
    }
}
