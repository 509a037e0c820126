package app.protocol;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * 数据包解析器：从收到的字节中切出完整的数据包
 */
public interface PacketParser {
    /**
     * 解析一个数据包
     *
     * @param buffer 已收到的数据（读模式）
     * @return 数据包；数据还不完整时返回 null，buffer 的位置不变
     * @throws IOException 数据无法解析
     */
    Packet parse(ByteBuffer buffer) throws IOException;
}
