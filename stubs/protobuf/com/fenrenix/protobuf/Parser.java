package com.fenrenix.protobuf;

// Stand-in for the renamed protobuf runtime (see package-info).
public interface Parser {
    /** Fails when a required field is missing. */
    Object parseFrom(byte[] data) throws InvalidProtocolBufferException;

    Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException;
}
