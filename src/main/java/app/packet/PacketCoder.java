/*
 * Encodes and decodes the socket's frames. encode writes the length, the command and the JSON of
 * the body. parse waits until a whole frame has arrived, then reads the command and turns the body
 * into the class that PacketFactory registered for it.
 */
package app.packet;

import com.google.gson.Gson;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import app.protocol.PacketCodec;
import app.protocol.PacketParser;
import packet.Packet;

/**
 * 帧格式：4 字节大端长度（其后字节数）+ 2 字节命令号 + UTF-8 JSON 消息体
 */
public class PacketCoder implements PacketParser, PacketCodec<Packet> {
    public static final int HEADER_LENGTH = 4;
    public static final int MAX_FRAME = 16 * 1024 * 1024;

    public final Gson gson = new Gson();

    @Override
    public ByteBuffer encode(Packet packet) {
        // A null body gives an empty payload, so the length field is 2. A body whose JSON is "{}"
        // gives a length of 4 and an 8-byte buffer.
        byte[] body = packet.getBody() == null
                ? new byte[0]
                : gson.toJson(packet.getBody()).getBytes(StandardCharsets.UTF_8);
        ByteBuffer buffer = ByteBuffer.allocate(HEADER_LENGTH + 2 + body.length);
        buffer.putInt(2 + body.length);
        buffer.putShort(packet.getCommand());
        buffer.put(body);
        buffer.flip();
        return buffer;
    }

    @Override
    public Packet parse(ByteBuffer buffer) throws IOException {
        if (buffer.remaining() < HEADER_LENGTH) {
            return null;
        }
        int start = buffer.position();
        // The absolute getInt leaves the position where it was, so returning null for an
        // incomplete frame leaves the buffer unchanged.
        int length = buffer.getInt(start);
        // A length below 2 cannot hold the command. Anything above 16 MiB is rejected here, before
        // the code waits for those bytes.
        if (length < 2 || length > MAX_FRAME) {
            throw new IOException("bad frame length " + length);
        }
        if (buffer.remaining() < HEADER_LENGTH + length) {
            return null;
        }
        buffer.position(start + HEADER_LENGTH);
        short command = buffer.getShort();
        byte[] data = new byte[length - 2];
        buffer.get(data);

        // Commands without a body type (heartbeat, sync) carry no body for the app.
        Class<?> type = PacketFactory.bodyTypes.get(command);
        Object body = null;
        if (type != null && data.length > 0) {
            try {
                body = gson.fromJson(new String(data, StandardCharsets.UTF_8), type);
            } catch (RuntimeException e) {
                throw new IOException("bad body of command " + command, e);
            }
        }
        return new Packet(command, body);
    }
}
