/*
 * A callback with no argument that returns a value of type Out.
 */
package com.belnorex.live.utils.handler.runable;

public interface Func<Out> {
    Out call();
}
