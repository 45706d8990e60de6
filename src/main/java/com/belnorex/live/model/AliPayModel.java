/*
 * Response carrying one string payload in data, next to the shared code and msg.
 */
package com.belnorex.live.model;

public class AliPayModel extends BaseResult {

    private String data;

    public String getData() {
        return data;
    }
}
