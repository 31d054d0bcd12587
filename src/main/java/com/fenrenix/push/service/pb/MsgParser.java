package com.fenrenix.push.service.pb;

import com.fenrenix.protobuf.AbstractParser;
import com.fenrenix.protobuf.CodedInputStream;
import com.fenrenix.protobuf.ExtensionRegistryLite;

final class MsgParser extends AbstractParser {
    MsgParser() {
    }

    @Override
    public Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        return this.parseMsg(input, extensionRegistry);
    }

    public Pb$Msg parseMsg(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        return new Pb$Msg(input, extensionRegistry);
    }
}
