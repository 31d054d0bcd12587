package com.fenrenix.push.service.pb;

import com.fenrenix.protobuf.Internal;

/**
 * Declares no methods of its own; PbMsgType holds one instance.
 */
final class MsgTypeMap implements Internal.EnumLiteMap {
    MsgTypeMap() {
    }
}
