/*
 * Collects completion listeners, then hands one task to each of them in first-in, first-out order,
 * removing each listener as it is called.
 */
package tasks;

import java.util.ArrayDeque;
import java.util.Queue;

final class ListenerQueue
{

    private final Object lock = new Object();
    private boolean flushing;
    private Queue pending;

    public final void addListener(OnCompleteListener onCompleteListener)
    {
        synchronized(lock)
        {
            // The deque is created on the first add, so a queue that never had a listener stays
            // null.
            if(pending == null)
                pending = new ArrayDeque();
            pending.add(onCompleteListener);
        }
    }

    // Hands the task to every queued listener; a call made while draining returns at once
    public final void drain(Task task)
    {
        synchronized(lock)
        {
            // Returns at once if no listener was ever added or if another drain is already
            // running; the running drain picks up anything queued meanwhile.
            if(pending == null || flushing)
                return;
            flushing = true;
        }
        while(true)
        {
            OnCompleteListener onCompleteListener;
            synchronized(lock)
            {
                // Each listener is polled under the lock but called outside it, so a listener may
                // add more listeners, which this same loop then delivers.
                onCompleteListener = (OnCompleteListener)pending.poll();
                if(onCompleteListener == null)
                {
                    // flushing is cleared in the same locked step that finds the queue empty, so a
                    // listener added after this waits for the next drain.
                    flushing = false;
                    return;
                }
            }
            onCompleteListener.onComplete(task);
        }
    }

}
