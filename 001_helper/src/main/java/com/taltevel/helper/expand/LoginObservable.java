/*
 * Groups three observer contracts around one login attempt. Hooks are told before it starts, with
 * the LoginParams used; on success, with an AuthInfo; and on failure, with an error code string.
 * Each contract pairs add and remove for its hook type with a notify call.
 */
package com.taltevel.helper.expand;

import com.taltevel.helper.callback.AuthInfo;
import com.taltevel.helper.expand.hook.LoginHook;
import com.taltevel.helper.modle.LoginParams;

public class LoginObservable {
	public interface LoginBefore {
	    void addLoginBefore(LoginHook.LoginBeforeHook hook);

	    void removeLoginBefore(LoginHook.LoginBeforeHook hook);

	    void notifyLoginBefore(LoginParams param);
	}

	public interface LoginSuccess {
	    void addLoginSuccess(LoginHook.LoginSuccessHook hook);

	    void removeLoginSuccess(LoginHook.LoginSuccessHook hook);

	    void notifyLoginSuccess(AuthInfo authInfo);
	}

	public interface LoginFailed {
	    void addLoginFailed(LoginHook.LoginFailedHook hook);

	    void removeLoginFailed(LoginHook.LoginFailedHook hook);

	    void notifyLoginFailed(String errorCode);
	}
}
