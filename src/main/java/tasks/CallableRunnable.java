/*
 * Runs a Callable on whatever thread executes it, then completes the given TaskImpl with the
 * callable's return value or with what it threw.
 */
package tasks;

import java.util.concurrent.Callable;

final class CallableRunnable implements Runnable
{
	CallableRunnable(TaskImpl task, Callable callable)
	{
		this.task = task;
		this.callable = callable;
	}

	@Override
	public final void run()
	{
		try
		{
	        task.setResult(callable.call());
		}
		catch (Exception exception)
		{
			task.setException(exception);
			return;
		}
		catch (Throwable throwable)
		{
			task.setException(new RuntimeException(throwable));
			return;
		}
	}

    final TaskImpl task;
	final Callable callable;
}
