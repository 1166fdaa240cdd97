/*
 * Chains a continuation that itself returns a Task. When the source task completes, onComplete
 * runs the continuation on the given executor through ContinuationResultRunnable. That runnable
 * then registers this object on the returned task, so the task's success, failure or cancellation
 * is copied onto taskImpl.
 */
package tasks;

import java.util.concurrent.Executor;

final class ContinuationChain implements
										OnSuccessListener,
										OnCanceledListener,
										OnFailureListener,
										OnCompleteListener
										{
	/**
	 * These static accessors let ContinuationResultRunnable reach the private continuation and
	 * target task.
	 */
	static Continuation getContinuation(ContinuationChain continuationchain)
	{
		return continuationchain.continuation;
	}

	static TaskImpl getTask(ContinuationChain continuationchain)
	{
		return continuationchain.taskImpl;
	}

	public ContinuationChain(Executor executor, Continuation continuation, TaskImpl taskImpl)
	{
		this.executor = executor;
		this.continuation = continuation;
		this.taskImpl = taskImpl;
	}

	@Override
	public final void onCanceled()
	{
		taskImpl.cancel();
	}

	@Override
	public final void onComplete(Task task)
	{
		ContinuationResultRunnable runnable = new ContinuationResultRunnable(this, task);
		// The continuation runs on the executor, not on the thread that reported completion.
		executor.execute(runnable);
	}

	@Override
	public final void onFailure(Exception e)
	{
		taskImpl.setException(e);
	}

	@Override
	public final void onSuccess(Object obj)
	{
		taskImpl.setResult(obj);
	}

	private final Executor executor;
	private final Continuation continuation;
	private final TaskImpl taskImpl;
}
