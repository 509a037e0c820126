package app.timer;

import android.os.Handler;
import android.os.Looper;

/**
 * 计时器：在主线程上按周期回调已走过的次数，从 0 开始计数
 */
public class Countdown {

    public interface TickListener {
        void onTick(int count, Countdown countdown);
    }

    public final Handler handler = new Handler(Looper.getMainLooper());
    public Runnable task;
    public int count;

    /**
     * The first tick, with count 0, comes after delayMs; with repeat the next ones follow every
     * periodMs until cancel. Starting again cancels the running count and begins at 0.
     */
    public void start(final TickListener listener, final boolean repeat, long delayMs, final long periodMs) {
        cancel();
        count = 0;
        task = new Runnable() {
            @Override
            public void run() {
                Runnable current = this;
                listener.onTick(count++, Countdown.this);
                // The listener may have cancelled or restarted this countdown.
                if (repeat && task == current) {
                    handler.postDelayed(current, periodMs);
                }
            }
        };
        handler.postDelayed(task, delayMs);
    }

    public void cancel() {
        if (task != null) {
            handler.removeCallbacks(task);
            task = null;
        }
    }
}
