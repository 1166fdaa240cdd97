/*
 * Delivers a failed task's exception to the listener currently held by a FailureListenerHolder,
 * packaged as a Runnable for an executor.
 */
package tasks;

import common.Preconditions;

final class FailureRunnable implements Runnable
{

    final FailureListenerHolder holder;
    final Task task;

    FailureRunnable(FailureListenerHolder failurelistenerholder, Task task1)
    {
        holder = failurelistenerholder;
        task = task1;
    }

    @Override
    public final void run()
    {
        // The holder's lock spans both the null check and the call, so the listener cannot change
        // between them.
        synchronized(FailureListenerHolder.getLock(holder))
        {
            if(FailureListenerHolder.getListener(holder) != null)
            {
            	// The exception is first passed through Preconditions.checkNotNull, so this
            	// runnable expects a task that has an exception set.
            	FailureListenerHolder.getListener(holder).onFailure(
                    	(Exception)Preconditions.checkNotNull(task.getException()));
            }
        }
        return;
    }
}
