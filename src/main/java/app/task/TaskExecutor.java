/*
 * Runs each submitted task on the main thread by posting it to this Handler on the main looper.
 */
package app.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * 主线程执行器：任务按提交顺序投递到主线程
 */
public class TaskExecutor extends Handler implements Executor {

    public TaskExecutor() {
        super(Looper.getMainLooper());
    }

    @Override
    public void execute(Runnable runnable) {
        post(runnable);
    }
}
