/*
 * Records every game-side listener callback the helper makes: each callback appends its name to
 * calls, a failure adds its message after a space, and a success that carries a payload also keeps
 * it for the test to inspect.
 */
package com.taltevel.helper;

import com.taltevel.helper.callback.AuthInfo;
import com.taltevel.helper.callback.InitInfo;
import com.taltevel.helper.callback.PayInfo;

import java.util.ArrayList;
import java.util.List;

/** A game's listeners for the tests: records each result in order. */
class GameResults implements Listener.InitListener, Listener.LoginListener, Listener.LogoutListener,
        Listener.PayListener, Listener.ExitListener {

    /**
     * Callbacks in the order made; a failure reads, for example, "onPayFailed unpaid".
     */
    final List<String> calls = new ArrayList<String>();
    InitInfo init;
    AuthInfo auth;
    PayInfo pay;

    public void onInitSuccess(InitInfo data) { init = data; calls.add("onInitSuccess"); }
    public void onInitFailed(String msg) { calls.add("onInitFailed " + msg); }
    public void onLogoutSuccess() { calls.add("onLogoutSuccess"); }
    public void onSwitchAccountSuccess(AuthInfo info) { calls.add("onSwitchAccountSuccess"); }
    public void onSwitchAccountFailed(String msg) { calls.add("onSwitchAccountFailed " + msg); }
    public void onLoginSuccess(AuthInfo info) { auth = info; calls.add("onLoginSuccess"); }
    public void onloginFailed(String msg) { calls.add("onloginFailed " + msg); }
    public void onLoginCancel() { calls.add("onLoginCancel"); }
    public void onPaySuccess(PayInfo info) { pay = info; calls.add("onPaySuccess"); }
    public void onPayFailed(String msg) { calls.add("onPayFailed " + msg); }
    public void onPayCancel() { calls.add("onPayCancel"); }
    public void onExitSuccess() { calls.add("onExitSuccess"); }
    public void onExitCancel() { calls.add("onExitCancel"); }

    /**
     * The most recent callback; throws if nothing has been recorded yet.
     */
    String last() {
        return calls.get(calls.size() - 1);
    }
}
