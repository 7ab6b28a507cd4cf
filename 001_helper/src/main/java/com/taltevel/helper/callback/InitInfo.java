/*
 * Holds the feature flags reported to the init callback, plus the game id and the fixed SDK
 * version code. Each public constructor sets one group of flags, leaves the rest at their
 * defaults, and copies User.gameId as it is at that moment. Booleans cross a Parcel as ints 1 or 0
 * in a fixed order. toJSONString also adds versionCode, which the Parcel does not carry.
 */
package com.taltevel.helper.callback;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.taltevel.helper.utils.Logger;
import com.taltevel.helper.utils.User;

import org.json.JSONObject;

public class InitInfo implements Parcelable {

	/** SDK版本号 */
	public static final int versionCode = 302040;
	/** 背景音乐 */
	private boolean isMusic = true;
	/** 账号特殊UI */
	private boolean hasLogoutUI = false;
	/** 退出特殊UI */
	private boolean hasExitUI = false;
	/** 用户中心 */
	private boolean hasUserCenter = false;
	/** 论坛 */
	private boolean hasBBS = false;

	private String gameId = "";



	/**
	 * There is no setter; only the one-boolean constructor can make this false.
	 */
	public boolean isMusic() {
		return isMusic;
	}

	public boolean isHasLogoutUI() {
		return hasLogoutUI;
	}

	public void setHasLogoutUI(boolean hasLogoutUI) {
		this.hasLogoutUI = hasLogoutUI;
	}

	public boolean isHasExitUI() {
		return hasExitUI;
	}

	public void setHasExitUI(boolean hasExitUI) {
		this.hasExitUI = hasExitUI;
	}

	public boolean isHasUserCenter() {
		return hasUserCenter;
	}

	public void setHasUserCenter(boolean hasUserCenter) {
		this.hasUserCenter = hasUserCenter;
	}

	public boolean isHasBBS() {
		return hasBBS;
	}

	public void setHasBBS(boolean hasBBS) {
		this.hasBBS = hasBBS;
	}

	public void setGameId(String gameId) {
		// A null or empty id is ignored and the previous value is kept.
		if(!TextUtils.isEmpty(gameId))
			this.gameId = gameId;
	}
	/**
	 * 
	 * @param isMusic 背景音乐
	 */
	public InitInfo(boolean isMusic) {
		super();
		this.isMusic = isMusic;
		this.gameId = User.gameId;
	}

	/**
	 * @param hasLogoutUI 账号特殊UI
	 * @param hasExitUI 退出特殊UI
	 */
	public InitInfo(boolean hasLogoutUI, boolean hasExitUI) {
		super();
		this.hasLogoutUI = hasLogoutUI;
		this.hasExitUI = hasExitUI;
		this.gameId = User.gameId;
	}

	/**
	 *
	 * @param hasUserCenter 用户中心
	 * @param hasBBS 论坛
	 */
	public InitInfo(int hasUserCenter, int hasBBS) {
		super();
		// Only exactly 1 sets a flag: new InitInfo(1, 2) gives hasUserCenter true and hasBBS
		// false. Int arguments pick this overload, and booleans pick the one above.
		if (hasUserCenter == 1) {
			this.hasUserCenter = true;
		}
		if (hasBBS == 1) {
			this.hasBBS = true;
		}
		this.gameId = User.gameId;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Each boolean goes out as 1 or 0; the Parcel constructor must read the six values back in
		// this order.
		dest.writeInt(isMusic ? 1 : 0);
		dest.writeInt(hasLogoutUI ? 1 : 0);
		dest.writeInt(hasExitUI ? 1 : 0);
		dest.writeInt(hasUserCenter ? 1 : 0);
		dest.writeInt(hasBBS ? 1 : 0);
		dest.writeString(gameId);
	}
	
	public static final Parcelable.Creator<InitInfo> CREATOR	= new Parcelable.Creator<InitInfo>() {
		
		@Override
		public InitInfo[] newArray(int size) {
			return new InitInfo[size];
		}
		
		@Override
		public InitInfo createFromParcel(Parcel source) {
			return new InitInfo(source);
		}
	};
	
	private InitInfo(Parcel parcel) {
		// Any int other than 1 reads as false.
		this.isMusic = parcel.readInt() == 1;
		this.hasLogoutUI = parcel.readInt() == 1;
		this.hasExitUI = parcel.readInt() == 1;
		this.hasUserCenter = parcel.readInt() == 1;
		this.hasBBS = parcel.readInt() == 1;
		this.gameId = parcel.readString();
	}
	
	/**
	 * 获取json格式的初始化信息
	 */
	public String toJSONString(){
		String value = "";
		JSONObject jObject = new JSONObject();
		try {
			// versionCode is static, so every instance reports the same value; a null gameId is
			// dropped from the output by JSONObject.put.
			jObject.put("versionCode", versionCode);
			jObject.put("isMusic", isMusic);
			jObject.put("hasLogoutUI", hasLogoutUI);
			jObject.put("hasExitUI", hasExitUI);
			jObject.put("hasUserCenter", hasUserCenter);
			jObject.put("hasBBS", hasBBS);
			jObject.put("gameId", gameId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		value = jObject.toString();
		Logger.d("Init : " + value);

		return value;
	}

	@Override
	public String toString() {
		return "InitInfo [isMusic=" + isMusic + ", hasLogoutUI="
				+ hasLogoutUI + ", hasExitUI=" + hasExitUI + ", hasUserCenter=" + hasUserCenter + ", hasBBS="+hasBBS+", gameId=" + gameId + "]";
	}

}
