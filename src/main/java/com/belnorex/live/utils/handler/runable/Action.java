/*
 * A callback with no argument and no result.
 */
package com.belnorex.live.utils.handler.runable;

public interface Action {
    public void call();
}
