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

    public int readTag() throws IOException {
        return in.readTag();
    }

    public long readInt64() throws IOException {
        return in.readInt64();
    }

    public ByteString readBytes() throws IOException {
        return new ByteString(in.readBytes());
    }

    public int readEnum() throws IOException {
        return in.readEnum();
    }
}
