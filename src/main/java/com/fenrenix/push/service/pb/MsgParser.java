/*
 * Connects the parser framework to PbMsg: parsePartialFrom, which AbstractParser's parse methods
 * call, passes the stream to PbMsg's stream constructor, and that constructor does all of the
 * field decoding.
 */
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

    public PbMsg parseMsg(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        return new PbMsg(input, extensionRegistry);
    }
}
