/*
 * Response status that holds code as a string rather than as the int used by BaseResult.
 */
package com.belnorex.live.model;

/**
 * code 是字符串, "0" 表示成功
 */
public class BaseResultModel {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
