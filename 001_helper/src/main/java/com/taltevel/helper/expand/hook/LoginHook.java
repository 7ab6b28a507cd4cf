/*
 * Observer interfaces for the three login stages: before the login with its params, on success
 * with the AuthInfo, and on failure with a message.
 */
package com.taltevel.helper.expand.hook;

import com.taltevel.helper.callback.AuthInfo;
import com.taltevel.helper.modle.LoginParams;

public class LoginHook {

    public interface LoginBeforeHook {
        void onLoginBefore(LoginParams params);
    }

    public interface LoginSuccessHook {
        void onLoginSuccess(AuthInfo authInfo);
    }

    public interface LoginFailedHook {
        void onLoginFailed(String msg);
    }
}
