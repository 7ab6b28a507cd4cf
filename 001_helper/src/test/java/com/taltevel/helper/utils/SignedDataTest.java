/*
 * Tests the signed request data for login and prepay against values from the test build's config
 * and manifest. LoginInfo must sign its fields sorted by name. PrePayInfo must Base64 a JSON body
 * carrying an MD5 sign and must refuse to build without a channelCode. PrePayInfoWithJava must
 * RSA-encrypt its sign under the config's public key. setUp fills the User fields that these
 * signatures read.
 */
package com.taltevel.helper.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.util.Base64;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SignedDataTest {

    /** The private half of ok_config.cfg's publicKey, kept only here. */
    private static final String PRIVATE_KEY = "MIICdgIBADANBgkqhkiG9w0BAQEFAASCAmAwggJcAgFMZqCZVXvHNF+v8+pECzC3ldCm1MQL2UlNhma5BQPnQvh1esVLTaZMAJ+Uyi0V+nRMQAh7G+s1CbrYqfgS0X2OF7mPwBU0yT4w+x5IpAK/ixivUp8gh8xwgG1pzKYRr4e93CpOipNHIuB1y4ypA94WB55FidfLci5mDAf8NDVa0Tma5iLxWvIHWQTOvWMRKp+lDxj06W81PKoUDRiAQhZj170YzE0p2ggIm26ae8Vj95CotkzM1RMNU55bL6cke1svlFujhfAkCvc3L9IbndGMG8zhcSRd/ZOuzOEAwri0ZzpHY49dAKLgj42cUhqEn/YTualrh2YHv3RaJQvZGVhnHk3JiSUoE6SWxM/wiOGFSGBg6c9zSEZUScYKCUjeg/REfPWRyJ9wtLoG5eaSOtqaNgRfj4XmdTkWIqJuWLniqhiowxzgp0Yc1w9dzVjAMMUKBBVPu3BmQnE+cqzsV3gIDh/cZWtX9GKlyOGuxCMUFoBhEJjKBUE18Kr8cIa933Ibl8uWwKGPmD5ctbH6YFBHfKKxRxUp30nhBm71L6958WHaAROk/AgjITadWr7y9FeX/Ni41NDKnBOmB5Q3zN2laNXCxjjNRGoQJq8vEeaE09l4VALLMeVFotlRS67dtTW60HkEfD3Q8LsKokrhqVm70ILTOuf6kG9er3CH1ceTuffd8wTKnY/CpdrPLa0UfjakliqrMIaBGDSANY6HQdpAedApbOOYZVVIuoxFGl6y+Kq9gd1t5PeoL0DyyJ3s2OKP6wsGVgZdCvC6j8I2Sb1HNvbto9wTpv0WZN==";

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // These User values are part of every signed string below, so they must be set before any
        // info object is built.
        User.channelUserId = "c1";
        User.serverId = "s1";
        User.roleId = "r1";
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        // signum 1 keeps the BigInteger positive, and %032x pads it back to 32 digits, so a digest
        // with a leading zero byte still matches Helper.MD5's form.
        return String.format("%032x", new BigInteger(1, digest));
    }

    @Test
    public void loginInfoSignsItsKeySortedFields() throws Exception {
        Map<String, String> info = new LoginInfo(app, "1001", "u1", new JSONObject().put("k", "v")).getLoginInfo();
        assertEquals("1", info.get("channelId"));
        assertEquals("1001", info.get("gameId"));
        assertEquals("1.0.0", info.get("version"));
        assertEquals("u1", info.get("userId"));
        // The signed string is every field as key=value joined with '&' in name order, with the
        // key entry among them. The sign is the MD5 of that string.
        assertEquals(md5("appId=1001&channelId=1&data={\"k\":\"v\"}&gameId=1001&key=SIGN_KEY_PLACEHOLDER&userId=u1&version=1.0.0"),
                info.get("sign"));
    }

    @Test
    public void prePayInfoTakesItsAddressAndKeyFromTheConfigAndNeedsChannelCode() throws Exception {
        PrePayInfo prePay = new PrePayInfo(app, "custom", "6", "o1");
        assertEquals("http://localhost/prepay", prePay.getPrePayUrl("prepay.url"));
        // toString is Base64 of the JSON body.
        JSONObject json = new JSONObject(new String(Base64.decode(prePay.toString(), Base64.DEFAULT), StandardCharsets.UTF_8));
        assertEquals("c1", json.getString("userName"));
        assertEquals("o1", json.getString("orderidClient"));
        assertEquals("6", json.getString("chargeMoney"));
        assertEquals("s1", json.getString("gatewayId"));
        assertEquals("custom", json.getString("customInfo"));
        assertEquals("demo", json.getString("platName"));
        // The sign is the MD5 of userName, orderidClient, chargeMoney and gatewayId joined
        // directly, followed by the sign key from the config.
        assertEquals(md5("c1o16s1demo_sign_key"), json.getString("sign"));

        // Removing channelCode from the package's meta-data changes later lookups, so building
        // another PrePayInfo must throw IllegalAccessError.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData.remove("channelCode");
        assertThrows(IllegalAccessError.class, () -> new PrePayInfo(app, "custom", "6", "o2"));
    }

    @Test
    public void prePayInfoWithJavaSignsUnderThePublicKey() throws Exception {
        PrePayInfoWithJava prePay = new PrePayInfoWithJava(app, "gems_60", "Gems", "60 gems", "6", "60", "md5", "a1", "x1");
        HashMap<String, String> info = prePay.getPrePayInfo();
        assertEquals("c1", info.get("userName"));
        assertEquals("1", info.get("cpId"));
        assertEquals("r1", info.get("role"));
        assertEquals("gems_60", info.get("productId"));
        assertEquals("6", info.get("chargeMoney"));
        assertEquals("x1", info.get("expandInfo"));
        assertEquals("1.0.0", info.get("var"));

        assertEquals("http://localhost/prepay", prePay.getPrePayUrl("prepay.url"));
        // PKCS#1 v1.5 encryption padding is random, so the ciphertext cannot be compared directly.
        // The test decrypts with the matching private key and compares only the plain text.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA")
                .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(PRIVATE_KEY, Base64.DEFAULT))));
        byte[] plain = cipher.doFinal(Base64.decode(info.get("sign"), Base64.DEFAULT));
        assertEquals("c111001", new String(plain, StandardCharsets.UTF_8));
    }
}
