/*
 * Gives producer code one TaskImpl to complete, while consumers receive it only as a Task through
 * getTask; every setter forwards to that single task.
 */
package tasks;

public class TaskCompletionSource
{
    private final TaskImpl task;

	public TaskCompletionSource()
    {
        task = new TaskImpl();
    }

	public Task getTask()
    {
		return task;
	}

	public void setException(Exception exception)
    {
		task.setException(exception);
	}

	public void setResult(Object result)
    {
		task.setResult(result);
	}

    /**
     * The try forms return TaskImpl's boolean answer instead of calling the plain setters.
     */
    public boolean trySetException(Exception exception)
    {
        return task.trySetException(exception);
    }

    public boolean trySetResult(Object result)
    {
        return task.trySetResult(result);
    }
}
