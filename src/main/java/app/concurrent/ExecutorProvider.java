/*
 * Contract for a main-thread executor, for background execution and for access to a
 * SerialExecutor.
 */
package app.concurrent;

import java.util.concurrent.Executor;

import work.SerialExecutor;

public interface ExecutorProvider {
    Executor getMainThreadExecutor();
    void executeInBackground(Runnable runnable);
    SerialExecutor getSerialExecutor();
}
