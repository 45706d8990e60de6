/*
 * Runnable work that reports completion and can be handed the queue it belongs to.
 */
package com.belnorex.live.utils.handler;

import java.util.Queue;

interface Task extends Runnable, Result {
    public void setPool(Queue<Task> pool);
}
