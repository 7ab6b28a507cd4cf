/*
 * Names which login type is requested, defaulting to COMMON; the only constructor overwrites that
 * default with its argument, even when the argument is null.
 */
package com.taltevel.helper.modle;

public class LoginParams {

	public enum LoginType {
		COMMON, QQ, WX
	}

	private LoginType loginType = LoginType.COMMON;

	public LoginType getLoginType() {
		return loginType;
	}

	public void setLoginType(LoginType loginType) {
		this.loginType = loginType;
	}

	public LoginParams(LoginType loginType) {
		this.loginType = loginType;
	}

	@Override
	public String toString() {
		return "LoginParam [loginType=" + loginType + "]";
	}

}
