/*
 * Pairs a short command number with its body; both are fixed at construction, and toString prints
 * them.
 */
package packet;

/**
 * IM 数据包：命令号 + 消息体
 */
public class Packet extends app.protocol.Packet {
    public final short command;
    public final Object body;

    public Packet(short command, Object body) {
        this.command = command;
        this.body = body;
    }

    public short getCommand() {
        return command;
    }

    public Object getBody() {
        return body;
    }

    @Override
    public String toString() {
        return "Packet{command=" + command + ", body=" + body + '}';
    }
}
