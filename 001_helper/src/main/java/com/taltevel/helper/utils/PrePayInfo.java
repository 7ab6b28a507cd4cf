/*
 * Gathers one order's payment fields from the constructor and User's static fields and serializes
 * them as Base64-encoded JSON with a sign entry. getPrePayUrl must be called first, because it is
 * what loads sign.key from the ok_config.cfg asset. toString then builds the JSON, signs it and
 * encodes it.
 */
package com.taltevel.helper.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;
import java.util.Properties;

import org.json.JSONObject;

@Deprecated
public class PrePayInfo {

    private String userName;
    private String orderidClient;
    private String chargeMoney;
    private String gatewayId;
    private String signKey;
    private String gameId;
    private String channelCode;

    private String customInfo;

    private final String USERNAME = "userName";
    private final String ORDERIDCLIENT = "orderidClient";
    private final String CHARGEMONEY = "chargeMoney";
    private final String GATEWAYID = "gatewayId";
    private final String GAMEID = "gameId";
    private final String CUSTOMINFO = "customInfo";
    private final String PLATNAME = "platName";
    private final String SIGN = "sign";

    private Context mContext;


    /**
     * If the asset cannot be read, the Properties stay empty, so both sign.key and the returned
     * URL come back null rather than failing here.
     */
    public String getPrePayUrl(String url_key) {

        Properties prop = new Properties();
        String prePayUrl = "";
        try {
            prop.load(mContext.getAssets().open("ok_config.cfg"));

        } catch (IOException e) {
            Logger.e("not find ok_config.cfg file on assets dir !");
            e.printStackTrace();
        }
        try {
            signKey = prop.getProperty("sign.key");
            prePayUrl = prop.getProperty(url_key);
        } catch (Exception e) {
            Logger.e("Exception: not find sign.key or " + url_key + " on ok_config.cfg file !");
        }

        return prePayUrl;
    }


    /**
     * Throws IllegalAccessError when the channelCode manifest meta-data is missing or empty; that
     * value is sent as platName.
     */
    public PrePayInfo(Context context, String customInfo, String amount, String orderId) {

        mContext = context;

        userName = User.channelUserId;

        orderidClient = orderId;
        chargeMoney = amount;

        gatewayId = User.serverId;
        gameId = User.gameId;

        this.customInfo = customInfo;

        channelCode = Helper.getMeteDataByKey(mContext, "channelCode");
        if (TextUtils.isEmpty(channelCode)) {
            throw new IllegalAccessError("not find mate-data channelCode on AndroieManifest.xml !");
        }

    }

    /**
     * Concatenates the four fields and the key with no separators before hashing; for example,
     * userName u1, order o9, money 100 and gateway 3 give "u1o91003" followed by the key.
     */
    private String getSign() {
        if (TextUtils.isEmpty(signKey)) {
            throw new IllegalArgumentException("sign.key is empty, please check ok_config.cfg !");
        }
        String temp = userName + orderidClient + chargeMoney + gatewayId + signKey;
        return Helper.MD5.getMD5(temp);
    }

    /**
     * If signKey was never loaded, getSign throws inside the try and the exception is caught, so
     * the result is the empty string. Base64.DEFAULT also inserts line breaks in longer output.
     */
    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        String data = "";
        try {
            json.put(USERNAME, userName);
            json.put(ORDERIDCLIENT, orderidClient);
            json.put(GATEWAYID, gatewayId);
            json.put(GAMEID, gameId);
            json.put(CUSTOMINFO, customInfo);
            json.put(CHARGEMONEY, chargeMoney);
            json.put(PLATNAME, channelCode);
            json.put(SIGN, getSign());
            Logger.d("prePayInfo=" + json.toString());
            byte[] tmp = json.toString().getBytes("utf-8");
            data = Base64.encodeToString(tmp, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }
}
