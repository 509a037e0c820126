/*
 * Declares the protocol pieces a socket user must supply: a packet parser, a codec and dispatcher
 * typed to P, and a packet object.
 */
package app.socket;

import app.protocol.Packet;
import app.protocol.PacketCodec;
import app.protocol.PacketDispatcher;
import app.protocol.PacketParser;

public interface SocketComponents<P extends Packet> {
    /** 获取协议包的解析器 */
    PacketParser getParser();

    /** 获取协议包的编解码器 */
    PacketCodec<P> getCodec();

    /** 获取协议包的包调度 */
    PacketDispatcher<P> getDispatcher();

    /**
     * 获取数据包的消息对象
     *
     * @return 数据包的消息对象
     */
    P getPacket();
}
