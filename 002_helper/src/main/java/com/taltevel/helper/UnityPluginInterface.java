package com.taltevel.helper;

import com.taltevel.channel.PlatformState;
import com.taltevel.helper.base.UnityBaseInterface;
import com.taltevel.helper.utils.Logger;
import com.unity3d.player.UnityPlayer;

/**
 * Unity bridge that uses UnityPlayer.currentActivity as context and reports results to the Unity
 * object named by gameObj.
 */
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
            public void onSwitchAccountFailed(int code) {

                // Failure reports carry an int code instead of a JSON string.
                onSwitchAccountFinish(State.FAILED, gameObj, code);
            }

            @Override
            public void onInitSuccess(String json) {

                onInitFinish(State.SUCCESS, gameObj, json);
            }

            @Override
            public void onInitFailed() {

                onInitFinish(State.FAILED, gameObj, "");
            }

            @Override
            public void onSwitchAccountSuccess(String json) {

                onSwitchAccountFinish(State.SUCCESS, gameObj, json);
            }
        });

    }

    @Override
    protected void enterGame(){
        PlatformState.getInstance().enterGame();
    }

    @Override
    public void TALTEVELCreateRole(String gameInfo){
        PlatformState.getInstance().createRole(gameInfo);
    }

    @Override
    public void TALTEVELUserCenter(String gameInfo) {

        PlatformState.getInstance().userCenter(UnityPlayer.currentActivity);
    }

    @Override
    public void TALTEVELLogin(final String gameObj, String configParams) {

        PlatformState.getInstance().login(UnityPlayer.currentActivity, new Listener.LoginListener() {

            @Override
            public void onloginFailed(int code) {

                onLoginFinish(State.FAILED, gameObj, code);

            }

            @Override
            public void onLoginSuccess(String json) {

                onLoginFinish(State.SUCCESS, gameObj, json);

            }

            @Override
            public void onLoginCancel() {

                // Cancel is reported as its own state with an empty payload, separate from
                // failure.
                onLoginFinish(State.CANCEL, gameObj, "");

            }
        });
    }

    @Override
    public void TALTEVELLogout(String gameObj, String configParams) {

        // gameObj is unused here: the outcome reaches Unity through the init listener, tagged with
        // the init call's gameObj.
        PlatformState.getInstance().switchAccount(UnityPlayer.currentActivity);
    }

    @Override
    public void TALTEVELPay(final String gameObj, String amount, String customInfo, String productName,
                         String productId, String ext) {

        Logger.d("customInfo=" + customInfo);
        Logger.d("amount=" + amount);
        // pay takes customInfo before amount; productName, productId and ext are not forwarded.
        PlatformState.getInstance().pay(UnityPlayer.currentActivity,
                customInfo, amount, new Listener.PayListener() {

                    @Override
                    public void onPaySuccess(String json) {

                        onPayFinish(State.SUCCESS, gameObj, json);

                    }

                    @Override
                    public void onPayFailed() {

                        onPayFinish(State.FAILED, gameObj, "");

                    }

                    @Override
                    public void onPayCancel() {

                        onPayFinish(State.CANCEL, gameObj, "");

                    }
                });
    }

    @Override
    public void TALTEVELExit(final String gameObj) {
        // Exit reports only success or cancel; there is no failure path.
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
