/*
 * Observer interfaces for the three payment stages: before paying with the PayParams, on success
 * with the PayInfo, and on failure with a message.
 */
package com.taltevel.helper.expand.hook;

import com.taltevel.helper.callback.PayInfo;
import com.taltevel.helper.modle.PayParams;

public class PayHook {

    public interface PayBeforeHook {
        void onPayBefore(PayParams params);
    }

    public interface PaySuccessHook {
        void onPaySuccess(PayInfo payInfo);
    }

    public interface PayFailedHook {
        void onPayFailed(String msg);
    }
}
