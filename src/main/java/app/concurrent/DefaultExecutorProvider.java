/*
 * Supplies a main-thread executor and a background SerialExecutor that wraps the given executor.
 * The main executor posts through a Handler bound to the main Looper. executeInBackground and
 * getSerialExecutor share one SerialExecutor instance, so tasks from both paths enter the same
 * executor.
 */
package app.concurrent;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import work.SerialExecutor;

public class DefaultExecutorProvider implements ExecutorProvider {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Executor mainThreadExecutor = new MainThreadExecutor(this);
    private final SerialExecutor backgroundExecutor;

    public DefaultExecutorProvider(Executor executor) {
        this.backgroundExecutor = new SerialExecutor(executor);
    }

    @Override
    public Executor getMainThreadExecutor() {
        return mainThreadExecutor;
    }

    @Override
    public void executeInBackground(Runnable runnable) {
        backgroundExecutor.execute(runnable);
    }

    @Override
    public SerialExecutor getSerialExecutor() {
        return backgroundExecutor;
    }

    public void postToMainThread(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
