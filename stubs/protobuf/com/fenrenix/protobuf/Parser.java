package com.fenrenix.protobuf;

// Stand-in for the renamed protobuf runtime (see package-info).
public interface Parser {
    /** parseFrom(byte[]): fails when a required field is missing. */
    Object i(byte[] data) throws InvalidProtocolBufferException;

    Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException;
}
