package com.fenrenix.protobuf;

// Stand-in for the renamed protobuf runtime (see package-info): wraps com.google.protobuf.ByteString.
public final class ByteString {
    public static final ByteString EL = new ByteString(com.google.protobuf.ByteString.EMPTY);

    final com.google.protobuf.ByteString bytes;

    ByteString(com.google.protobuf.ByteString bytes) {
        this.bytes = bytes;
    }

    public static ByteString copyFromUtf8(String text) {
        return new ByteString(com.google.protobuf.ByteString.copyFromUtf8(text));
    }

    /** toStringUtf8 */
    public String gR() {
        return bytes.toStringUtf8();
    }

    /** isValidUtf8 */
    public boolean gS() {
        return bytes.isValidUtf8();
    }
}
