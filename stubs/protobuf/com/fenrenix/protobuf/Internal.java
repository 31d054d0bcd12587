package com.fenrenix.protobuf;

// Stand-in for the renamed protobuf runtime (see package-info).
public final class Internal {
    public interface EnumLiteMap {
    }
}
