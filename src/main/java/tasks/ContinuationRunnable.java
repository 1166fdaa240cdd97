/*
 * Runs a value-returning continuation for a finished task and copies its outcome into the TaskImpl
 * held by a ContinuationHolder. A canceled source cancels the target without calling the
 * continuation. Otherwise the continuation's return value becomes the result, and any exception it
 * throws becomes the failure.
 */
package tasks;

final class ContinuationRunnable implements Runnable
{

    final Task task;
    final ContinuationHolder owner;

    ContinuationRunnable(ContinuationHolder continuationholder, Task task1)
    {
        owner = continuationholder;
        task = task1;
    }

    @Override
    public final void run()
    {
        // Checked before then is called, so the continuation is not invoked for a canceled source
        // task.
        if(task.isCanceled())
        {
            ContinuationHolder.getTaskImpl(owner).cancel();
            return;
        }
        Object obj;
        try
        {
            obj = ContinuationHolder.getContinuation(owner).then(task);
        }
        catch(ExecutionException executionexception)
        {
            // Unwrap the cause when it is an ordinary exception
            if(executionexception.getCause() instanceof Exception)
            {
                ContinuationHolder.getTaskImpl(owner).setException((Exception)executionexception.getCause());
            } else
            {
                ContinuationHolder.getTaskImpl(owner).setException(executionexception);
            }
            return;
        }
        catch(Exception exception)
        {
            ContinuationHolder.getTaskImpl(owner).setException(exception);
            return;
        }
        // A null return is stored as an ordinary result here, unlike the Task-returning chain.
        ContinuationHolder.getTaskImpl(owner).setResult(obj);
    }


}
