package com.fenrenix.push.b;

import android.content.Context;
import android.content.Intent;

import com.fenrenix.push.service.IntentHandler;
import com.fenrenix.push.service.pb.Pb$Ack;
import com.fenrenix.push.service.pb.Pb$Msg;
import com.fenrenix.push.service.pb.Pb$Msg$Type;
import com.fenrenix.push.service.pb.Pb$Ping;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

/**
 * 到推送服务器的 socket。帧：1 字节类型（1 Ping、2 Ack 由客户端发，3 Msg 由服务器发）
 * + 4 字节大端长度 + protobuf 字节。
 * Msg.content 是消息 JSON {app,id,title,content,action,ex}：type TXT 以 SHOW 广播的 "push_show_msg"
 * 显示为通知，其他为透传，以 MESSAGE 广播的 "message_string" 发给应用；每条 Msg 回一个带其 id 的 Ack。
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

    // 连上后先发一次 ping
    public synchronized void connect(LocalSocket loc) throws IOException {
        close();
        socket = new Socket(loc.host, loc.port);
        in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
        out = new DataOutputStream(socket.getOutputStream());
        ping();
    }

    // 读一帧；Msg 交给 handler 广播并回 Ack
    public void read() throws IOException {
        int kind = in.readByte();
        byte[] body = new byte[in.readInt()];
        in.readFully(body);
        if (kind != MSG) {
            return;
        }
        Pb$Msg msg = Pb$Msg.parseFrom(body);
        Intent intent;
        if (msg.getType() == Pb$Msg$Type.TXT) {
            intent = new Intent("android.mpushservice.action.media.SHOW");
            intent.putExtra("push_show_msg", msg.getContent());
        } else {
            intent = new Intent("android.mpushservice.action.media.MESSAGE");
            intent.putExtra("message_string", msg.getContent());
        }
        intent.setPackage(context.getPackageName());
        handler.handleIntent(intent);
        send(ACK, Pb$Ack.newBuilder().setId(msg.getId()).build().toByteArray());
    }

    public synchronized void ping() throws IOException {
        sequence++;
        send(PING, Pb$Ping.newBuilder().setTimestamp(System.currentTimeMillis())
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
                // 已关闭
            }
        }
        socket = null;
        out = null;
    }
}
