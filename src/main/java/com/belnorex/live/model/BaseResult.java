package com.belnorex.live.model;

/**
 * 接口返回的公共部分: code 为 0 表示成功, msg 为提示信息
 */
public class BaseResult {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
