package com.fenrenix.protobuf;

// Stand-in for the renamed protobuf runtime (see package-info): the messages here have no extensions.
public final class ExtensionRegistryLite {
}
