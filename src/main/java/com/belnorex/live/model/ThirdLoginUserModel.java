/*
 * Wraps BaseResult with a LoginUserModel.DataBean payload, reusing the regular login user data
 * shape.
 */
package com.belnorex.live.model;

public class ThirdLoginUserModel extends BaseResult {

	private LoginUserModel.DataBean  data;

	public LoginUserModel.DataBean getData() {
		return data;
	}

	public void setData(LoginUserModel.DataBean data) {
		this.data = data;
	}

}
