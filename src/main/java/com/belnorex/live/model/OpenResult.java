/*
 * Response that adds a gold amount, held as a long, to the shared code and msg.
 */
package com.belnorex.live.model;

public class OpenResult extends BaseResult {

    private long gold;

    public long getGold() {
        return gold;
    }
}
