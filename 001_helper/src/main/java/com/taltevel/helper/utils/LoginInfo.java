/*
 * Builds the signed parameter map sent for login, taking the fixed entries from User's static
 * fields and the rest from the constructor's arguments. The sign entry is computed over all the
 * other entries and added last, so it is never part of its own input.
 */
package com.taltevel.helper.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class LoginInfo {
    private HashMap<String, String> loginInfo = new HashMap<String, String>();

    public HashMap<String, String> getLoginInfo() {
        return loginInfo;
    }

    public LoginInfo(Context context, String appId, String userId, JSONObject data) {
        loginInfo.put("channelId", User.channelId);
        loginInfo.put("gameId", User.gameId);
        loginInfo.put("appId", appId);
        loginInfo.put("version", User.channelVersion);
        loginInfo.put("userId", userId);
        loginInfo.put("data", data.toString());
        String signValue = getSign(loginInfo);
        loginInfo.put("sign", signValue);
    }

    /**
     * Adds the secret under "key", sorts all keys in natural String order, and joins them as
     * key=value with & between pairs before hashing the string with Helper.MD5.getMD5. For the
     * login map the order is appId, channelId, data, gameId, key, userId, version. A null value is
     * appended as the text null.
     */
    public static String getSign(Map<String, String> loginParams) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.putAll(loginParams);
        String signKey = "SIGN_KEY_PLACEHOLDER";
        params.put("key", signKey);
        Collection<String> keyset = params.keySet();
        List<String> list = new ArrayList<String>(keyset);
        Collections.sort(list);
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            String key = list.get(i);
            Object value = params.get(key);
            // the signing key is masked in the log output
            Logger.d("key键---值=" + key + ":" + ("key".equals(key) ? "******" : value));
            sb.append(key);
            sb.append("=");
            try {
                sb.append(value);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (i != list.size() - 1) {
                sb.append("&");
            }
        }
        String reqParams = sb.toString();
        Logger.d("sign reqParams=" + reqParams.replace("key=" + signKey, "key=******"));
        String signValue = Helper.MD5.getMD5(reqParams);
        return signValue;
    }

}
