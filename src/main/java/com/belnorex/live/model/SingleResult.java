/*
 * Generic result that adds one data payload of type T to BaseResult.
 */
package com.belnorex.live.model;

public class SingleResult<T> extends BaseResult {

    private T data;

    public T getData() {
        return data;
    }
}
