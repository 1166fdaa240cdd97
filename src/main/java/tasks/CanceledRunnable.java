/*
 * Delivers a cancel callback to the listener currently held by a CanceledListenerHolder, packaged
 * as a Runnable that can be handed to an executor.
 */
package tasks;

final class CanceledRunnable implements Runnable
{

    final CanceledListenerHolder holder;

    CanceledRunnable(CanceledListenerHolder canceledlistenerholder)
    {
        holder = canceledlistenerholder;
    }

    @Override
    public final void run()
    {
        // The holder's lock spans both the null check and the call, so the listener cannot change
        // between them; a null listener means no call is made.
        synchronized(CanceledListenerHolder.getLock(holder))
        {
            if(CanceledListenerHolder.getListener(holder) != null)
            {
                CanceledListenerHolder.getListener(holder).onCanceled();
            }

        }
        return;
    }


}
