package app.protocol;

/**
 * 数据包调度：把收到的数据包交给业务处理
 *
 * @param <P> 数据包类型
 */
public interface PacketDispatcher<P extends Packet> {
    void dispatch(P packet);
}
