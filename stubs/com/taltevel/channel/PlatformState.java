// Stand-in for the channel's sign-in and billing service, which a channel build plugs in. It signs
// a guest in after init; its billing answers unpaid unless a test's own call to setPaid(true) makes
// it pay.
package com.taltevel.channel;

import android.app.Activity;
import android.util.Log;

import com.taltevel.helper.Listener;
import com.taltevel.helper.callback.AuthInfo;
import com.taltevel.helper.callback.InitInfo;
import com.taltevel.helper.callback.PayInfo;
import com.taltevel.helper.utils.User;

import java.util.UUID;

/**
 * One lazily created shared instance holds the listener passed to init; login fails until init has
 * stored it, and switchAccount reports logout through it, while exit only acknowledges and the
 * role and user-center calls only log.
 */
public class PlatformState {

    public static final String TAG = "PlatformState";

    private static PlatformState instance;

    private Listener.InitListener initListener;
    private AuthInfo guest;
    private boolean paid = false;

    public static synchronized PlatformState getInstance() {
        if (instance == null) {
            instance = new PlatformState();
        }
        return instance;
    }

    /** For tests only: whether billing pays. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void init(Activity activity, Listener.InitListener listener) {
        initListener = listener;
        listener.onInitSuccess(new InitInfo(1, 0));
    }

    public void login(Activity activity, Listener.LoginListener listener) {
        if (initListener == null) {
            listener.onloginFailed("login before init");
            return;
        }
        String id = UUID.randomUUID().toString().replace("-", "");
        guest = new AuthInfo("guest_" + id.substring(0, 8), "channel_" + id.substring(8, 16), id);
        guest.setUserType(AuthInfo.UserType.TYPE_VISTOR);
        listener.onLoginSuccess(guest);
    }

    public void switchAccount(Activity activity) {
        guest = null;
        if (initListener != null) {
            initListener.onLogoutSuccess();
        }
    }

    public void pay(Activity activity, String customInfo, String amount, Listener.PayListener listener) {
        if (!paid) {
            listener.onPayFailed("unpaid");
            return;
        }
        String orderId = "order_" + UUID.randomUUID().toString().replace("-", "");
        listener.onPaySuccess(new PayInfo(amount, customInfo, "", "", orderId, "1"));
    }

    public void exit(Activity activity, Listener.ExitListener listener) {
        listener.onExitSuccess();
    }

    public void enterGame() {
        Log.i(TAG, "enterGame: roleId=" + User.roleId + ", roleName=" + User.roleName + ", roleLevel=" + User.roleLevel);
    }

    public void createRole(String roleInfo) {
        Log.i(TAG, "createRole: " + roleInfo);
    }

    public void userCenter(Activity activity) {
        Log.i(TAG, "userCenter: " + activity);
    }
}
