package com.fenrenix.protobuf;

import java.io.IOException;

// Stand-in for the renamed protobuf runtime (see package-info): wraps com.google.protobuf.CodedInputStream.
public final class CodedInputStream {
    final com.google.protobuf.CodedInputStream in;

    private CodedInputStream(com.google.protobuf.CodedInputStream in) {
        this.in = in;
    }

    public static CodedInputStream newInstance(byte[] data) {
        return new CodedInputStream(com.google.protobuf.CodedInputStream.newInstance(data));
    }

    /** readTag */
    public int gU() throws IOException {
        return in.readTag();
    }

    /** readInt64 */
    public long gV() throws IOException {
        return in.readInt64();
    }

    /** readBytes */
    public ByteString gW() throws IOException {
        return new ByteString(in.readBytes());
    }

    /** readEnum */
    public int gX() throws IOException {
        return in.readEnum();
    }
}
