/*
 * Static factories for Task objects. call schedules a Callable on an executor and returns its task
 * before it runs, while forResult and forException return tasks that are already completed.
 */
package tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import common.Preconditions;

public abstract class Tasks
{

    public static Task call(Executor executor, Callable callable)
    {
        // Both arguments are checked before any task is created or scheduled.
        Preconditions.checkNotNull(executor, "Executor must not be null");
        TaskImpl task;
        Preconditions.checkNotNull(callable, "Callback must not be null");
        task = new TaskImpl();
        CallableRunnable callabler = new CallableRunnable(task, callable);
        // The task is returned right after scheduling; its outcome is set when the executor runs
        // the CallableRunnable.
        executor.execute(callabler);
        return task;
    }

    public Tasks()
    {
    }

	public static Task forException(Exception exception)
    {
        TaskImpl taskimpl = new TaskImpl();
        taskimpl.setException(exception);
        return taskimpl;
    }

	public static Task forResult(Object obj)
    {
        TaskImpl taskimpl = new TaskImpl();
        taskimpl.setResult(obj);
        return taskimpl;
    }

}
