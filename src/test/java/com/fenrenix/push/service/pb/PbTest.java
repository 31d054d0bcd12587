package com.fenrenix.push.service.pb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import com.fenrenix.protobuf.CodedInputStream;
import com.fenrenix.protobuf.InvalidProtocolBufferException;
import com.fenrenix.stub.PushServer;

import org.junit.Test;

/** Pb$ messages through the protobuf runtime stand-in */
public class PbTest {

    @Test
    public void missingRequiredFieldOrUnknownTypeIsNotInitialized() throws Exception {
        Pb$Ping noTimestamp = Pb$Ping.newBuilder().setSequence(1L).build();
        assertFalse(noTimestamp.isInitialized());
        assertThrows(InvalidProtocolBufferException.class, () -> Pb$Ping.parseFrom(noTimestamp.toByteArray()));
        assertFalse(Pb$Ack.newBuilder().build().isInitialized());

        byte[] unknownType = PushServer.msg("m9", "x", 7, 1L);
        Pb$Msg msg = (Pb$Msg) Pb$Msg.PARSER.parsePartialFrom(CodedInputStream.newInstance(unknownType), null);
        assertFalse(msg.hasType());
        assertEquals(Pb$Msg$Type.UNKNOWN, msg.getType());
        assertFalse(msg.isInitialized());
        assertThrows(InvalidProtocolBufferException.class, () -> Pb$Msg.parseFrom(unknownType));
    }
}
