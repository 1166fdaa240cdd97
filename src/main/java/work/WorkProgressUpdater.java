/*
 * Implements updateProgress by creating a SettableFuture and handing a WorkProgressRunnable to the
 * executor's executeInBackground. The runnable is built from this updater, the work id, the
 * progress data and that future. The future is returned as soon as the runnable is handed off, so
 * callers learn the outcome only through it. The database and executor fields are package-private,
 * open to code in this package.
 */
package work;

import android.content.Context;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.utils.futures.SettableFuture;

import app.concurrent.ExecutorProvider;

import com.google.common.util.concurrent.ListenableFuture;

import workapi.ProgressUpdater;
import workapi.WorkData;
import workapi.WorkLogger;

import java.util.UUID;

public class WorkProgressUpdater implements ProgressUpdater {
    static final String TAG = WorkLogger.tagWithPrefix("WorkProgressUpdater");

    final WorkDatabase workDatabase;
    final ExecutorProvider taskExecutor;

    public WorkProgressUpdater(WorkDatabase workDatabase,
                                ExecutorProvider taskExecutor) {

        this.workDatabase = workDatabase;
        this.taskExecutor = taskExecutor;
    }

    @Override
    public ListenableFuture updateProgress(final Context context,
                                           final UUID id,
                                           final WorkData data) {
    final SettableFuture future = SettableFuture.create();
    taskExecutor.executeInBackground(new WorkProgressRunnable(this, id, data, future));
    return future;
  }
}
