package com.fenrenix.protobuf;

import java.io.IOException;

// Stand-in for the renamed protobuf runtime (see package-info): wraps com.google.protobuf.CodedOutputStream.
public final class CodedOutputStream {
    final com.google.protobuf.CodedOutputStream out;

    private CodedOutputStream(com.google.protobuf.CodedOutputStream out) {
        this.out = out;
    }

    public static CodedOutputStream newInstance(byte[] buffer) {
        return new CodedOutputStream(com.google.protobuf.CodedOutputStream.newInstance(buffer));
    }

    public void writeBytes(int field, ByteString value) throws IOException {
        out.writeBytes(field, value.bytes);
    }

    /** writeInt64 */
    public void c(int field, long value) throws IOException {
        out.writeInt64(field, value);
    }

    /** writeEnum */
    public void n(int field, int value) throws IOException {
        out.writeEnum(field, value);
    }

    public static int computeBytesSize(int field, ByteString value) {
        return com.google.protobuf.CodedOutputStream.computeBytesSize(field, value.bytes);
    }

    /** computeInt64Size */
    public static int d(int field, long value) {
        return com.google.protobuf.CodedOutputStream.computeInt64Size(field, value);
    }

    /** computeEnumSize */
    public static int o(int field, int value) {
        return com.google.protobuf.CodedOutputStream.computeEnumSize(field, value);
    }
}
