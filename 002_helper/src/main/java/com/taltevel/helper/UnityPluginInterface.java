/*
 * Bridges calls from the Unity side to the same PlatformState singleton, always using
 * UnityPlayer.currentActivity as the activity. Calls that expect a reply wrap the platform's
 * callbacks in an anonymous listener that captures the caller's gameObj. That listener hands a
 * State and a payload string to the matching on...Finish method. The payload is JSON from
 * toJSONString on success, the platform's message on failure, and an empty string for cancels,
 * logout and exit.
 */
package com.taltevel.helper;

import com.taltevel.channel.PlatformState;
import com.taltevel.helper.base.UnityBaseInterface;
import com.taltevel.helper.callback.AuthInfo;
import com.taltevel.helper.callback.InitInfo;
import com.taltevel.helper.callback.PayInfo;
import com.taltevel.helper.utils.Logger;
import com.unity3d.player.UnityPlayer;

public class UnityPluginInterface extends UnityBaseInterface{

    public UnityPluginInterface(){}

    @Override
    public void TALTEVELInit(final String gameObj, String configParams) {

        // This listener also receives logout and account-switch results, because TALTEVELLogout
        // passes no listener; those results go to the gameObj given here.
        PlatformState.getInstance().init(UnityPlayer.currentActivity, new Listener.InitListener() {
            @Override
            public void onLogoutSuccess() {

                onLogoutFinish(State.SUCCESS, gameObj, "");
            }

            @Override
            public void onSwitchAccountFailed(String msg) {

                // Failure reports carry the message instead of a JSON string.
                onSwitchAccountFinish(State.FAILED, gameObj, msg);
            }

            // The InitInfo is serialized with toJSONString so the whole result crosses to Unity as
            // a single string.
            @Override
            public void onInitSuccess(InitInfo data) {

                onInitFinish(State.SUCCESS, gameObj, data.toJSONString());
            }

            @Override
            public void onInitFailed(String msg) {

                onInitFinish(State.FAILED, gameObj, msg);
            }

            @Override
            public void onSwitchAccountSuccess(AuthInfo info) {

                onSwitchAccountFinish(State.SUCCESS, gameObj, info.toJSONString());
            }
        });

    }

    @Override
    protected void enterGame(){
        PlatformState.getInstance().enterGame();
    }

    /**
     * Here the role name arrives as the gameInfo string itself and is passed on unparsed, unlike
     * the Java side, which reads User.roleName.
     */
    @Override
    public void TALTEVELCreateRole(String gameInfo){
        PlatformState.getInstance().createRole(gameInfo);
    }

    @Override
    public void TALTEVELUserCenter(String gameInfo) {

        PlatformState.getInstance().userCenter(UnityPlayer.currentActivity);
    }

    /**
     * gameObj is final so the anonymous listener can capture it and address the login result to
     * the object that asked; configParams is not read.
     */
    @Override
    public void TALTEVELLogin(final String gameObj, String configParams) {

        PlatformState.getInstance().login(UnityPlayer.currentActivity, new Listener.LoginListener() {

            @Override
            public void onloginFailed(String msg) {

                onLoginFinish(State.FAILED, gameObj, msg);

            }

            @Override
            public void onLoginSuccess(AuthInfo info) {

                onLoginFinish(State.SUCCESS, gameObj, info.toJSONString());

            }

            // A cancelled login reports State.CANCEL with an empty payload, so Unity can tell it
            // apart from a failure without parsing a message.
            @Override
            public void onLoginCancel() {

                onLoginFinish(State.CANCEL, gameObj, "");

            }
        });
    }

    @Override
    public void TALTEVELLogout(String gameObj, String configParams) {

        PlatformState.getInstance().switchAccount(UnityPlayer.currentActivity);
    }

    /**
     * Unity sends amount before customInfo, but the platform's pay takes customInfo first, so the
     * call below swaps them; productName, productId and ext are not forwarded. For example amount
     * "6" and customInfo "order1" reach pay as ("order1", "6").
     */
    @Override
    public void TALTEVELPay(final String gameObj, String amount, String customInfo, String productName,
                         String productId, String ext) {

        Logger.d("customInfo=" + customInfo);
        Logger.d("amount=" + amount);
        PlatformState.getInstance().pay(UnityPlayer.currentActivity,
                customInfo, amount, new Listener.PayListener() {

                    @Override
                    public void onPaySuccess(PayInfo info) {

                        onPayFinish(State.SUCCESS, gameObj, info.toJSONString());

                    }

                    @Override
                    public void onPayFailed(String msg) {

                        onPayFinish(State.FAILED, gameObj, msg);

                    }

                    @Override
                    public void onPayCancel() {

                        onPayFinish(State.CANCEL, gameObj, "");

                    }
                });
    }

    /**
     * The exit listener handles only success and cancel, and both are sent to gameObj with an
     * empty payload.
     */
    @Override
    public void TALTEVELExit(final String gameObj) {
        PlatformState.getInstance().exit(UnityPlayer.currentActivity,
                new Listener.ExitListener() {

                    @Override
                    public void onExitSuccess() {

                        onExitFinish(State.SUCCESS, gameObj, "");

                    }

                    @Override
                    public void onExitCancel() {

                        onExitFinish(State.CANCEL, gameObj, "");

                    }
                });
    }
}
