package com.fenrenix.push.service.pb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import com.fenrenix.protobuf.CodedInputStream;
import com.fenrenix.protobuf.InvalidProtocolBufferException;
import com.fenrenix.stub.PushServer;

import org.junit.Test;

/** Pb$ 消息经由 protobuf 运行时替身 */
public class PbTest {

    @Test
    public void messagesAreWrittenAndParsedBack() throws Exception {
        byte[] bytes = PushServer.msg("m9", "{\"id\":\"m9\"}", 1, 1700000000123L);
        Pb$Msg msg = Pb$Msg.parseFrom(bytes);
        assertEquals("m9", msg.getId());
        assertEquals("{\"id\":\"m9\"}", msg.getContent());
        assertEquals(Pb$Msg$Type.TXT, msg.getType());
        assertEquals(1700000000123L, msg.getTime());
        assertArrayEquals(bytes, msg.toByteArray());

        Pb$Ping ping = (Pb$Ping) Pb$Ping.PARSER.i(Pb$Ping.newBuilder().setTimestamp(42L).setSequence(7L).build().toByteArray());
        assertEquals(42L, ping.getTimestamp());
        assertEquals(7L, ping.getSequence());
        Pb$Ack ack = (Pb$Ack) Pb$Ack.PARSER.i(Pb$Ack.newBuilder().setId("m9").build().toByteArray());
        assertEquals("m9", ack.getIdBytes().gR());
    }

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
