package app.protocol;

import java.nio.ByteBuffer;

/**
 * 数据包编码器
 *
 * @param <P> 数据包类型
 */
public interface PacketCodec<P extends Packet> {
    /**
     * 把数据包编码成一帧
     *
     * @param packet 数据包
     * @return 整帧数据（读模式）
     */
    ByteBuffer encode(P packet);
}
