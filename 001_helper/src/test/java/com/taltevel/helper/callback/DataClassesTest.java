/*
 * Round-trips each callback and params class through a Parcel and checks that nothing is lost,
 * judged by comparing toString before and after. For the three result classes it also pins the
 * JSON that toJSONString produces, including key order and the text form of enum fields.
 */
package com.taltevel.helper.callback;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;
import android.os.Parcelable;

import com.taltevel.helper.modle.CreateRoleParams;
import com.taltevel.helper.modle.EnterGameParams;
import com.taltevel.helper.modle.PayParams;
import com.taltevel.helper.modle.RoleUpdateParams;
import com.taltevel.helper.utils.User;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataClassesTest {

    private static <T extends Parcelable> T roundTrip(T value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // The parcel must be rewound to the start, or the creator would read from after the
        // written data.
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        parcel.recycle();
        // Fields are checked by toString alone, so a field that toString leaves out would not be
        // caught here.
        assertEquals(value.toString(), copy.toString());
        return copy;
    }

    @Test
    public void resultsCarryTheirFieldsThroughJsonAndEveryClassThroughAParcel() throws Exception {
        AuthInfo auth = new AuthInfo("u1", "c1", "t1");
        auth.setNickname("Nick");
        auth.setAvatar("a.png");
        auth.setThirdUserId("g1");
        auth.setUserType(AuthInfo.UserType.TYPE_GOOGLE);
        // Parsing into JSONObject and printing again keeps insertion order on Android. The
        // expected string therefore also fixes the field order, and it shows the user type written
        // as "google".
        JSONObject authJson = new JSONObject(roundTrip(auth, AuthInfo.CREATOR).toJSONString());
        assertEquals("{\"userId\":\"u1\",\"channelUserId\":\"c1\",\"token\":\"t1\",\"nickname\":\"Nick\",\"avatar\":\"a.png\","
                + "\"userType\":\"google\",\"thirdUserId\":\"g1\"}", authJson.toString());

        // Set before the InitInfo is built so that its gameId is "1001". versionCode 302040 comes
        // from the class, not from this test.
        User.gameId = "1001";
        InitInfo init = new InitInfo(true, false);
        init.setHasBBS(true);
        assertEquals("{\"versionCode\":302040,\"isMusic\":true,\"hasLogoutUI\":true,\"hasExitUI\":false,"
                + "\"hasUserCenter\":false,\"hasBBS\":true,\"gameId\":\"1001\"}", roundTrip(init, InitInfo.CREATOR).toJSONString());

        PayInfo pay = new PayInfo("6", "a1", "gems_60", "Gems", "o1", "2");
        assertEquals("{\"amount\":\"6\",\"attach\":\"a1\",\"productId\":\"gems_60\",\"productName\":\"Gems\",\"orderId\":\"o1\","
                + "\"goodsNum\":\"2\"}", roundTrip(pay, PayInfo.CREATOR).toJSONString());

        // These params classes have no JSON form here and only need to survive the parcel.
        roundTrip(new CreateRoleParams("u1", "c1", "s1", "Server", "r1", "Hero", 1700000000L, "mage"), CreateRoleParams.CREATOR);
        roundTrip(new EnterGameParams("u1", "c1", "s1", "Server", "r1", "Hero", 12, 1700000000L, 3, "Guild", "500",
                "knight", "f", "north"), EnterGameParams.CREATOR);
        PayParams payParams = new PayParams("6", "a1", "Gems", "gems_60", "60 gems", "2", 12, "http://localhost/notify");
        payParams.setPayChannel(PayParams.PayChannel.SEA_MOL);
        roundTrip(payParams, PayParams.CREATOR);
        roundTrip(new RoleUpdateParams("r1", "Hero", 13, 4, "Guild", "600"), RoleUpdateParams.CREATOR);
    }
}
