/*
 * Groups three observer contracts around one payment. Hooks are told before it starts, with the
 * PayParams request; on success, with a PayInfo; and on failure, with an error code string. Each
 * contract pairs add and remove for its hook type with notify.
 */
package com.taltevel.helper.expand;

import com.taltevel.helper.callback.PayInfo;
import com.taltevel.helper.expand.hook.PayHook;
import com.taltevel.helper.modle.PayParams;

public class PayObservable {
	public interface PayBefore {
	    void addPayBefore(PayHook.PayBeforeHook hook);

	    void removePayBefore(PayHook.PayBeforeHook hook);

	    void notifyPayBefore(PayParams param);
	}

	public interface PaySuccess {
	    void addPaySuccess(PayHook.PaySuccessHook hook);

	    void removePaySuccess(PayHook.PaySuccessHook hook);

	    void notifyPaySuccess(PayInfo payInfo);
	}

	public interface PayFailed {
	    void addPayFailed(PayHook.PayFailedHook hook);

	    void removePayFailed(PayHook.PayFailedHook hook);

	    void notifyPayFailed(String errorCode);
	}
}
