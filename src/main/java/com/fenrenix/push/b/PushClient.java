package com.fenrenix.push.b;

import android.content.Context;
import android.content.Intent;

import com.fenrenix.push.service.IntentHandler;
import com.fenrenix.push.service.pb.PbAck;
import com.fenrenix.push.service.pb.PbMsg;
import com.fenrenix.push.service.pb.PbMsgType;
import com.fenrenix.push.service.pb.PbPing;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

/**
 * The socket to the push server. A frame: a 1-byte kind (1 Ping and 2 Ack sent by the client, 3 Msg
 * by the server) + a 4-byte big-endian length + the protobuf bytes.
 * Msg.content is the message JSON {app,id,title,content,action,ex}: type TXT is shown as a notification
 * through the SHOW broadcast's "push_show_msg", any other type is passed through to the app as the
 * MESSAGE broadcast's "message_string"; every Msg is answered with an Ack that carries its id.
 */
public class PushClient {
    static final int PING = 1;
    static final int ACK = 2;
    static final int MSG = 3;

    private final Context context;
    private final IntentHandler handler;
    private Socket socket;
    private DataInputStream in;
    private DataOutputStream out;
    private long sequence;

    public PushClient(Context context, IntentHandler handler) {
        this.context = context;
        this.handler = handler;
    }

    // once connected, send a ping first
    public synchronized void connect(ServerLocation loc) throws IOException {
        close();
        socket = new Socket(loc.host, loc.port);
        in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
        out = new DataOutputStream(socket.getOutputStream());
        ping();
    }

    // read one frame; a Msg goes to the handler to be broadcast, and is acked
    public void read() throws IOException {
        int kind = in.readByte();
        byte[] body = new byte[in.readInt()];
        in.readFully(body);
        if (kind != MSG) {
            return;
        }
        PbMsg msg = PbMsg.parseFrom(body);
        Intent intent;
        if (msg.getType() == PbMsgType.TXT) {
            intent = new Intent("android.mpushservice.action.media.SHOW");
            intent.putExtra("push_show_msg", msg.getContent());
        } else {
            intent = new Intent("android.mpushservice.action.media.MESSAGE");
            intent.putExtra("message_string", msg.getContent());
        }
        intent.setPackage(context.getPackageName());
        handler.handleIntent(intent);
        send(ACK, PbAck.newBuilder().setId(msg.getId()).build().toByteArray());
    }

    public synchronized void ping() throws IOException {
        sequence++;
        send(PING, PbPing.newBuilder().setTimestamp(System.currentTimeMillis())
                .setSequence(sequence).build().toByteArray());
    }

    private synchronized void send(int kind, byte[] body) throws IOException {
        if (out == null) {
            throw new IOException("not connected");
        }
        out.writeByte(kind);
        out.writeInt(body.length);
        out.write(body);
        out.flush();
    }

    public synchronized void close() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                // already closed
            }
        }
        socket = null;
        out = null;
    }
}
