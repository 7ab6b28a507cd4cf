/*
 * Carries one account's data to the login and account-switch callbacks, either across a Parcel or
 * as a JSON string. Fields start as empty strings and userType as UserType.TYPE_UNKOWN. The
 * constructors set only the ids and token, leaving the rest to setters. writeToParcel and the
 * private Parcel constructor must list the fields in the same order, which differs from
 * declaration order: userType comes before thirdUserId.
 */
package com.taltevel.helper.callback;

import android.os.Parcel;
import android.os.Parcelable;

import com.taltevel.helper.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthInfo implements Parcelable{
	/**
	 * Plain constants; setUserType accepts any string, and nothing checks it against this set.
	 */
	public interface UserType{
		/** 未知来源 */
		String TYPE_UNKOWN = "unkown";
		/** 游客 */
		String TYPE_VISTOR = "vistor";
		/** 平台玩家 */
		String TYPE_LINEKONG = "linekong";
		/** qq */
		String TYPE_QQ = "qq";
		/** 微信 */
		String TYPE_WX = "weixin";
		/** 韩国渠道 */
		String TYPE_PLAYFUN = "playfun";
		/** google帐号 */
		String TYPE_GOOGLE = "google";
		String TYPE_FACEBOOK = "facebook";
		/** 韩国渠道 */
		String TYPE_KAKAO = "kakao";
	}
	
	/** 平台用户ID */
	private String userId = "";
	/** 渠道用户ID */
	private String channelUserId = "";
	/** 渠道Token */
	private String token = "";
	/** 用户昵称 */
	private String nickname = "";
	/** 用户头像 */
	private String avatar = "";
	/** 第三方ID */
	private String thirdUserId = "";

	/** 用户类型 */
	private String userType = UserType.TYPE_UNKOWN;
	
	
	
	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getChannelUserId() {
		return channelUserId;
	}

	public void setChannelUserId(String channelUserId) {
		this.channelUserId = channelUserId;
	}

	public String getThirdUserId() {
		return thirdUserId;
	}

	public void setThirdUserId(String thirdUserId) {
		this.thirdUserId = thirdUserId;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	/**
	 * Leaves userId empty, unlike the three-argument form.
	 */
	public AuthInfo(String channelUserId, String token) {
		super();
		this.channelUserId = channelUserId;
		this.token = token;
	}
	
	public AuthInfo(String userId,String channelUserId, String token) {
		super();
		this.userId = userId;
		this.channelUserId = channelUserId;
		this.token = token;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Seven strings in a fixed order; a new field must be added at the same position in the
		// Parcel constructor.
		dest.writeString(userId);
		dest.writeString(channelUserId);
		dest.writeString(token);
		dest.writeString(nickname);
		dest.writeString(avatar);
		dest.writeString(userType);
		dest.writeString(thirdUserId);
	}

	public static final Parcelable.Creator<AuthInfo> CREATOR	= new Parcelable.Creator<AuthInfo>() {
		
		@Override
		public AuthInfo[] newArray(int size) {
			return new AuthInfo[size];
		}
		
		@Override
		public AuthInfo createFromParcel(Parcel parcel) {
			return new AuthInfo(parcel);
		}
	};
	
	/**
	 * Reads back in write order; a mismatch would swap values such as userType and thirdUserId
	 * without any error.
	 */
	private AuthInfo(Parcel parcel) {
		this.userId = parcel.readString();
		this.channelUserId = parcel.readString();
		this.token = parcel.readString();
		this.nickname = parcel.readString();
		this.avatar = parcel.readString();
		this.userType = parcel.readString();
		this.thirdUserId = parcel.readString();
	}

	/**
	 * A field set to null is left out, since JSONObject.put with a null value removes the key.
	 */
	public String toJSONString(){
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("userId", userId);
			jsonObject.put("channelUserId", channelUserId);
			jsonObject.put("token", token);
			jsonObject.put("nickname", nickname);
			jsonObject.put("avatar", avatar);
			jsonObject.put("userType", userType);
			jsonObject.put("thirdUserId", thirdUserId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String value = jsonObject.toString();
		// 日志中不输出token
		Logger.d("AuthInfo : userId=" + userId + ", channelUserId=" + channelUserId + ", userType=" + userType);
		return value;
	}

	@Override
	public String toString() {
		// Lists all seven fields with their raw values; a null field prints as null.
		StringBuilder builder = new StringBuilder();
		builder.append("AuthInfo [userId=");
		builder.append(userId);
		builder.append(", channelUserId=");
		builder.append(channelUserId);
		builder.append(", token=");
		builder.append(token);
		builder.append(", nickname=");
		builder.append(nickname);
		builder.append(", avatar=");
		builder.append(avatar);
		builder.append(", userType=");
		builder.append(userType);
		builder.append(",thirdUserId=");
		builder.append(thirdUserId);
		builder.append("]");
		return builder.toString();
	}
	

		
}
