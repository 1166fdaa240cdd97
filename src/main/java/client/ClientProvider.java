/*
 * Single-method contract for anything that supplies a client through a Task.
 */
package client;

import tasks.Task;

public interface ClientProvider {
    Task getClient();
}
