/*
 * Background step behind WorkForegroundUpdater.setForegroundAsync. Unless the future was
 * cancelled, it looks up the work's state by the string form of the request id and requires that
 * work to exist and not be finished. It then calls the processor's startForeground with the id and
 * the info, and starts a service with the intent from SystemForegroundDispatcher.b. Every outcome
 * ends in the future: p(null) after success or cancellation, or setException for any throwable.
 */
package work;

import android.content.Context;
import android.content.Intent;

import androidx.work.impl.foreground.SystemForegroundDispatcher;
import androidx.work.impl.utils.futures.SettableFuture;

import workapi.ForegroundInfo;
import workapi.WorkState;

import java.util.UUID;

class WorkForegroundRunnable implements Runnable {
  final WorkForegroundUpdater owner;
  final SettableFuture future;
  final UUID requestId;
  final ForegroundInfo foregroundInfo;
  final Context context;

  WorkForegroundRunnable(final WorkForegroundUpdater owner,
                         final SettableFuture future,
                         final UUID requestId,
                         final ForegroundInfo foregroundInfo,
                         final Context context) {
    this.owner = owner;
    this.future = future;
    this.requestId = requestId;
    this.foregroundInfo = foregroundInfo;
    this.context = context;
  }

  @Override
  public void run() {
    try {
      if (!future.isCancelled()) {
        final String workSpecId = requestId.toString();
        final WorkState workSpec = owner.workSpecDao.getState(workSpecId);
        // A missing or finished state fails here, before any foreground work starts; the exception
        // is caught below and handed to the future.
        if (workSpec == null || workSpec.isFinished()) {
          throw new IllegalStateException(
              "Calls to setForegroundAsync() must complete before a "
                  + "ListenableWorker signals completion of work by returning an "
                  + "instance of Result.");
        }
        owner.foregroundProcessor.startForeground(workSpecId, foregroundInfo);
        final Intent intent = SystemForegroundDispatcher.b(context, workSpecId, foregroundInfo);
        context.startService(intent);
      }
      future.p(null);
    } catch (final Throwable throwable) {
      future.setException(throwable);
    }
  }
}
