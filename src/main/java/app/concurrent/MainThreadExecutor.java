/*
 * Executor that hands every task to its provider's postToMainThread, so each task is queued on the
 * main Handler and is never run inline.
 */
package app.concurrent;

import java.util.concurrent.Executor;

class MainThreadExecutor implements Executor {
    final DefaultExecutorProvider supplier;

    MainThreadExecutor(DefaultExecutorProvider provider) {
        this.supplier = provider;
    }

    @Override
    public void execute(Runnable runnable) {
        this.supplier.postToMainThread(runnable);
    }
}
