/*
 * Parser behind PbPing.PARSER. parsePartialFrom hands the stream to PbPing's parsing constructor,
 * which reads tags until it meets tag 0.
 */
package com.fenrenix.push.service.pb;

import com.fenrenix.protobuf.AbstractParser;
import com.fenrenix.protobuf.CodedInputStream;
import com.fenrenix.protobuf.ExtensionRegistryLite;

final class PingParser extends AbstractParser {
    PingParser() {
    }

    @Override
    public Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        return new PbPing(input, extensionRegistry);
    }
}
