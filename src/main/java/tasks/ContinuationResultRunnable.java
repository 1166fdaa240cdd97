/*
 * Runs a Task-returning continuation for a completed source task and links the returned task to
 * the chained TaskImpl. Thrown exceptions fail the chained task at once. Otherwise its outcome is
 * forwarded later through the owning ContinuationChain's listener callbacks.
 */
package tasks;

import java.util.concurrent.Executor;

final class ContinuationResultRunnable implements Runnable
{

    final Task task;
    final ContinuationChain owner;

    ContinuationResultRunnable(ContinuationChain continuationchain, Task task1)
    {
        owner = continuationchain;
        task = task1;
    }

    @Override
    public final void run()
    {
        Task task2;
        try
        {
            // The continuation's result is cast to Task. A non-Task result throws
            // ClassCastException, which the Exception branch stores on the chained task.
            task2 = (Task)ContinuationChain.getContinuation(owner).then(task);
        }
        catch(ExecutionException executionexception)
        {
            // Unwrap the cause when it is an ordinary exception
            if(executionexception.getCause() instanceof Exception)
            {
                ContinuationChain.getTask(owner).setException((Exception)executionexception.getCause());
            } else
            {
                // A cause that is not an Exception cannot be passed on directly, so the wrapper
                // itself is stored.
                ContinuationChain.getTask(owner).setException(executionexception);
            }
            return;
        }
        catch(Exception exception)
        {
            ContinuationChain.getTask(owner).setException(exception);
            return;
        }
        // A null task cannot be listened to, so the chained task fails with a NullPointerException
        // through owner.onFailure.
        if(task2 == null)
        {
            owner.onFailure(new NullPointerException("Continuation returned null"));
            return;
        }
        // Forward the outcome of the returned task to the chained task
        Executor executor = TaskExecutors.mainThreadExecutor;
        // Each of the three listeners is owner, whose callbacks set the result, set the exception
        // or cancel its TaskImpl.
        task2.addOnSuccessListener(executor, owner);
        task2.addOnFailureListener(executor, owner);
        task2.addOnCanceledListener(executor, owner);
    }


}
