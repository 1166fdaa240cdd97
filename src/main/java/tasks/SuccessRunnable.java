/*
 * Delivers a task's result to the success listener currently held by a SuccessListenerHolder,
 * packaged as a Runnable for an executor.
 */
package tasks;

final class SuccessRunnable implements Runnable
{

    final SuccessListenerHolder holder;
    final Task task;

    SuccessRunnable(SuccessListenerHolder successlistenerholder, Task task1)
    {
        holder = successlistenerholder;
        task = task1;
    }

    @Override
    public final void run()
    {
    	// The holder's lock spans both the null check and the onSuccess call, so the listener
    	// cannot change between them; with no listener, nothing runs.
    	synchronized(SuccessListenerHolder.getLock(holder))
        {
            if(SuccessListenerHolder.getListener(holder) != null)
            {
                SuccessListenerHolder.getListener(holder).onSuccess(task.getResult());
            }

        }
        return;
    }


}
