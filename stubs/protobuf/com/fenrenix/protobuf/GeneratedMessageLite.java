package com.fenrenix.protobuf;

import java.io.IOException;

// Stand-in for the renamed protobuf runtime (see package-info): the base of the generated messages.
public abstract class GeneratedMessageLite implements MessageLiteOrBuilder {

    protected GeneratedMessageLite() {
    }

    protected GeneratedMessageLite(Builder builder) {
    }

    public abstract void writeTo(CodedOutputStream output) throws IOException;

    public abstract int getSerializedSize();

    /** There are no extensions here. */
    protected void makeExtensionsImmutable() {
    }

    /** Skips a field this message doesn't know; false at an end-group tag. */
    protected boolean parseUnknownField(CodedInputStream input, CodedOutputStream unknownFields,
                                        ExtensionRegistryLite extensionRegistry, int tag) throws IOException {
        return input.in.skipField(tag);
    }

    public byte[] toByteArray() {
        try {
            byte[] result = new byte[getSerializedSize()];
            CodedOutputStream output = CodedOutputStream.newInstance(result);
            writeTo(output);
            output.out.checkNoSpaceLeft();
            return result;
        } catch (IOException e) {
            throw new RuntimeException("Serializing to a byte array threw an IOException", e);
        }
    }

    public abstract static class Builder {
        protected Builder() {
        }
    }
}
