/*
 * Collects a payment request's fields into a string map from the constructor's arguments and
 * User's static fields, and adds an RSA-based sign entry once the config is read. getPrePayUrl
 * loads ok_config.cfg, reads publicKey and puts sign into the map before reading the URL, so
 * getPrePayInfo lacks sign until getPrePayUrl has run.
 */
package com.taltevel.helper.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Properties;

/**
 * 支付必要信息传参
 */
public class PrePayInfoWithJava {

    private String publicKey;
    private HashMap<String, String> payInfo = new HashMap<String, String>();
    private Context mContext;

    public HashMap<String, String> getPrePayInfo() {
        return payInfo;
    }
    public String getPrePayUrl(String url_key) {
        Properties prop = new Properties();
        String prePayUrl = "";
        try {
            prop.load(mContext.getAssets().open("ok_config.cfg"));

        } catch (IOException e) {
            Logger.e("not find ok_config.cfg file on assets dir !");
            e.printStackTrace();
        }
        // If publicKey is missing, getSign throws before the URL line, so the exception is logged,
        // no sign is stored and the method returns the empty string.
        try {
            publicKey = prop.getProperty("publicKey");
            payInfo.put("sign", getSign());
            prePayUrl = prop.getProperty(url_key);
        } catch (Exception e) {
            Logger.e("Exception: not find publicKey or " + url_key + " on ok_config.cfg file !");
        }

        return prePayUrl;
    }

    public PrePayInfoWithJava(Context context, String productId, String productName, String productDesc,
                              String chargeMoney, String chargeAmount, String cpSignType, String attachCode,String expandInfo) {

        mContext = context;

        payInfo.put("userName", User.channelUserId);
        payInfo.put("gameId", User.gameId);
        payInfo.put("cpId", User.channelId);
        payInfo.put("role", User.roleId);

        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        payInfo.put("payMentTime", sdf.format(date));

        payInfo.put("productId", productId);
        payInfo.put("attachCode", attachCode);
        payInfo.put("expandInfo", expandInfo);
        payInfo.put("gatewayId", User.serverId);
        payInfo.put("chargeMoney", chargeMoney);
        payInfo.put("chargeAmount", chargeAmount);
        payInfo.put("productName", productName);
        payInfo.put("productDesc", productDesc);
        payInfo.put("cpSignType", cpSignType);
        payInfo.put("var", User.channelVersion);
        // User.channelId must be set before construction, otherwise this comparison throws
        // NullPointerException. For channel "15", expandInfo is also sent as ucGatewayId.
        if (User.channelId.equals("15")) {
            payInfo.put("ucGatewayId",expandInfo);
        }

    }

    /**
     * Encrypts userName, cpId and gameId concatenated without separators, using the platform
     * default charset, and Base64-encodes the result without line wrapping. If encryption throws,
     * the sign field keeps its earlier value, which is null on first use.
     */
    private String getSign() {
        if (TextUtils.isEmpty(publicKey)) {
            throw new IllegalArgumentException("publicKey is empty, please check ok_config.cfg !");
        }
        Logger.d("publicKey:"+publicKey);
        String temp = payInfo.get("userName") + payInfo.get("cpId") + payInfo.get("gameId");
        try {
            RSAEncrypt rsaEncrypt = new RSAEncrypt();
            rsaEncrypt.loadPublicKey(publicKey);
            sign = new String(Base64.encode(rsaEncrypt.encrypt(rsaEncrypt.getPublicKey(), temp.getBytes()), Base64.NO_WRAP));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sign;
    }

    private String sign;

}
