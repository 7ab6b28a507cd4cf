package com.taltevel.helper;

import android.app.Activity;

import com.taltevel.channel.PlatformState;
import com.taltevel.helper.base.BaseInterface;
import com.taltevel.helper.utils.Logger;

/**
 * Non-Unity bridge that forwards each call to the PlatformState singleton, passing on the caller's
 * Activity and listeners.
 */
public class PluginInterface extends BaseInterface {

    public PluginInterface(){}

    @Override
    protected void onInit(Activity context, String configParams, final Listener.InitListener listener) {
        PlatformState.getInstance().init(context, listener);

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
    public void TALTEVELUserCenter(Activity context, String gameInfo) {
        PlatformState.getInstance().userCenter(context);
    }

    @Override
    public void TALTEVELLogin(Activity context, String configParams, final Listener.LoginListener listener) {

        PlatformState.getInstance().login(context, listener);
    }

    @Override
    public void TALTEVELLogout(Activity context, String configParams, Listener.LogoutListener listener) {
        // Logout is carried out as an account switch; configParams and listener are not used here.
        PlatformState.getInstance().switchAccount(context);
    }

    @Override
    public void TALTEVELPay(Activity context, String amount, String customInfo, String productName,
                         String productId, String ext, final Listener.PayListener listener) {

        Logger.d("customInfo=" + customInfo);
        Logger.d("amount=" + amount);
        // pay takes customInfo before amount, the reverse of this method's parameter order;
        // productName, productId and ext are not forwarded.
        PlatformState.getInstance().pay(context, customInfo, amount, listener);
    }

    @Override
    public void TALTEVELExit(Activity context, final Listener.ExitListener listener) {
        PlatformState.getInstance().exit(context, listener);
    }
}
