/*
 * Delivers a task to the completion listener currently held by a CompleteListenerHolder, packaged
 * as a Runnable that can be handed to an executor.
 */
package tasks;

final class CompleteRunnable implements Runnable
{

    final CompleteListenerHolder holder;
    final Task task;

    CompleteRunnable(CompleteListenerHolder completelistenerholder, Task task1)
    {
        holder = completelistenerholder;
        task = task1;
    }

    @Override
    public final void run()
    {
        // The holder's lock spans both the null check and the onComplete call, so the listener
        // cannot change between them; with no listener, nothing runs.
        synchronized(CompleteListenerHolder.getLock(holder))
        {
            if(CompleteListenerHolder.getListener(holder) != null)
            {
                CompleteListenerHolder.getListener(holder).onComplete(task);
            }

        }
        return;
    }


}
