/*
 * Declares posting a Task synchronously or asynchronously, and disposing the poster.
 */
package com.belnorex.live.utils.handler;

interface Poster {
    int SYNC = 0x20202020;
    int ASYNC = 0x10101010;

    void sync(Task runnable);
    void async(Task runnable);
    void dispose();
}
