/*
 * Adapts the helper's BaseInterface calls for Java callers to the channel's PlatformState
 * singleton. Each method makes one PlatformState call and hands over the Activity and the caller's
 * listener unchanged where it has them, so results return through that listener rather than
 * through this class. Apart from the two pay fields, none of the parameter objects or strings
 * passed in are read.
 */
package com.taltevel.helper;

import android.app.Activity;

import com.taltevel.channel.PlatformState;
import com.taltevel.helper.base.BaseInterface;
import com.taltevel.helper.modle.InitParams;
import com.taltevel.helper.modle.LoginParams;
import com.taltevel.helper.modle.PayParams;
import com.taltevel.helper.utils.Logger;
import com.taltevel.helper.utils.User;

public class PluginInterface extends BaseInterface {

    public PluginInterface(){}

    @Override
    protected void onInit(Activity context, InitParams params, final Listener.InitListener listener) {
        PlatformState.getInstance().init(context, listener);

    }

    @Override
    protected void enterGame(){
        PlatformState.getInstance().enterGame();
    }

    /**
     * The role name comes from the static User.roleName, so whatever that shared field holds at
     * call time is what the platform receives.
     */
    @Override
    protected void createRole(){
        PlatformState.getInstance().createRole(User.roleName);
    }

    @Override
    public void TALTEVELUserCenter(Activity context, String gameInfo) {
        PlatformState.getInstance().userCenter(context);
    }

    @Override
    public void TALTEVELLogin(Activity context, LoginParams params, final Listener.LoginListener listener) {

        PlatformState.getInstance().login(context, listener);
    }

    /**
     * Logout is carried out as the platform's account switch, which takes only the activity;
     * neither configParams nor the listener is passed on.
     */
    @Override
    public void TALTEVELLogout(Activity context, String configParams, Listener.LogoutListener listener) {
        PlatformState.getInstance().switchAccount(context);
    }

    @Override
    public void TALTEVELPay(Activity context, PayParams params, final Listener.PayListener listener) {

        Logger.d("customInfo=" + params.getAttach());
        Logger.d("amount=" + params.getAmount());
        // pay takes the attach as customInfo, then the amount; the other params are not forwarded.
        PlatformState.getInstance().pay(context, params.getAttach(), params.getAmount(), listener);
    }

    @Override
    public void TALTEVELExit(Activity context, final Listener.ExitListener listener) {
        PlatformState.getInstance().exit(context, listener);
    }
}
