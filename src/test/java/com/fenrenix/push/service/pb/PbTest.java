/*
 * Checks the push message classes' parsing rules. A ping carrying only a sequence, and an empty
 * ack, both report not initialized, and parseFrom rejects the ping's bytes. parsePartialFrom still
 * accepts a message whose type number is not defined in PbMsgType: hasType is false, getType falls
 * back to UNKNOWN, and the full parseFrom throws.
 */
package com.fenrenix.push.service.pb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import com.fenrenix.protobuf.CodedInputStream;
import com.fenrenix.protobuf.InvalidProtocolBufferException;
import com.fenrenix.stub.PushServer;

import org.junit.Test;

/** The push messages through the protobuf runtime stand-in */
public class PbTest {

    @Test
    public void missingRequiredFieldOrUnknownTypeIsNotInitialized() throws Exception {
        PbPing noTimestamp = PbPing.newBuilder().setSequence(1L).build();
        assertFalse(noTimestamp.isInitialized());
        assertThrows(InvalidProtocolBufferException.class, () -> PbPing.parseFrom(noTimestamp.toByteArray()));
        assertFalse(PbAck.newBuilder().build().isInitialized());

        // As the asserts below show, 7 is not a value PbMsgType defines.
        byte[] unknownType = PushServer.msg("m9", "x", 7, 1L);
        PbMsg msg = (PbMsg) PbMsg.PARSER.parsePartialFrom(CodedInputStream.newInstance(unknownType), null);
        assertFalse(msg.hasType());
        assertEquals(PbMsgType.UNKNOWN, msg.getType());
        assertFalse(msg.isInitialized());
        assertThrows(InvalidProtocolBufferException.class, () -> PbMsg.parseFrom(unknownType));
    }
}
