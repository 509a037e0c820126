/*
 * Contract for schedules of repeating time slices, looked up by offset.
 */
package schedule;

public interface IntervalSchedule {

    // 根据传入的时间，计算出下一个时间片边界；超出循环次数时返回 -1。
    long nextOffset(long lastOffset);

    // 传入时间，返回该时间所在时间片的序号；超出循环次数时返回 -1。
    int indexAt(long offset, long dstOffset);

}
