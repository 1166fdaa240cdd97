/*
 * Implements setForegroundAsync by creating a SettableFuture and returning it right away. Before
 * returning, it hands a WorkForegroundRunnable to the executor's executeInBackground; the runnable
 * holds this updater, the future, the request id, the foreground info and the context. The
 * runnable reads this object's package-private foregroundProcessor and workSpecDao fields.
 */
package work;

import android.content.Context;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.utils.futures.SettableFuture;

import app.concurrent.ExecutorProvider;

import com.google.common.util.concurrent.ListenableFuture;

import foreground.ForegroundProcessor;

import workapi.ForegroundInfo;
import workapi.ForegroundUpdater;
import workapi.WorkLogger;

import workmodel.WorkSpecDao;

import java.util.UUID;

public class WorkForegroundUpdater implements ForegroundUpdater {
  private final ExecutorProvider taskExecutor;
  final ForegroundProcessor foregroundProcessor;
  final WorkSpecDao workSpecDao;
  private static final String TAG = WorkLogger.tagWithPrefix("WMFgUpdater");

  public WorkForegroundUpdater(final WorkDatabase workDatabase,
                               final ForegroundProcessor foregroundProcessor,
                               final ExecutorProvider taskExecutor) {
    this.foregroundProcessor = foregroundProcessor;
    this.taskExecutor = taskExecutor;
    // The DAO is fetched once here through workDatabase.B() and reused for every later request.
    workSpecDao = workDatabase.B();
  }

  @Override
  public ListenableFuture setForegroundAsync(final Context context,
                                             final UUID requestId,
                                             final ForegroundInfo foregroundInfo) {
    final SettableFuture future = SettableFuture.create();
    taskExecutor.executeInBackground(new WorkForegroundRunnable(this, future, requestId, foregroundInfo, context));
    return future;
  }
}
