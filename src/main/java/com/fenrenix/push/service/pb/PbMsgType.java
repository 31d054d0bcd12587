/*
 * Lists the message kinds carried in PbMsg's field 3. forNumber maps wire numbers 0 and 1 to
 * constants and returns null for any other number, which PbMsg treats as an absent type.
 */
package com.fenrenix.push.service.pb;

import com.fenrenix.protobuf.Internal;

public enum PbMsgType {
    UNKNOWN(0, 0),
    TXT(1, 1);

    private static Internal.EnumLiteMap internalValueMap = new MsgTypeMap();
    private final int value;

    public static PbMsgType forNumber(int number) {
        switch (number) {
            case 0: {
                return UNKNOWN;
            }
            case 1: {
                return TXT;
            }
        }
        return null;
    }

    public final int getNumber() {
        return this.value;
    }

    private PbMsgType(int index, int value) {
        this.value = value;
    }

}
