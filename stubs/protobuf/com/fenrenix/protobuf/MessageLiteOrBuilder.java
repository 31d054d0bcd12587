package com.fenrenix.protobuf;

// Stand-in for the renamed protobuf runtime (see package-info).
public interface MessageLiteOrBuilder {
    boolean isInitialized();
}
