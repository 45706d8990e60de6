/*
 * Wraps a single LoginUserModel.DataBean, held alongside the fields inherited from BaseResult.
 */
package com.belnorex.live.model;

public class LoginUserModelNew extends BaseResult {

    private LoginUserModel.DataBean data;

    public LoginUserModel.DataBean getData() {
        return data;
    }

    public void setData(LoginUserModel.DataBean data) {
        this.data = data;
    }
}
