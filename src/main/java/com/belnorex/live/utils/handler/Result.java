/*
 * Lets a caller check whether posted work has finished, or cancel it.
 */
package com.belnorex.live.utils.handler;

public interface Result {
    boolean isDone();             //  是否执行完成
    void cancel();
}
