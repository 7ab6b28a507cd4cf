/*
 * Holds the state reported when a role enters the game: account and server ids, role identity and
 * level, creation time and VIP level. It also holds optional union, balance, career, gender and
 * faction strings. It implements Parcelable, so writeToParcel and the private Parcel constructor
 * must agree field for field, and CREATOR rebuilds instances on the receiving side. Two public
 * constructors exist, one taking the nine core values and one taking all fourteen.
 */
package com.taltevel.helper.modle;

import android.os.Parcel;
import android.os.Parcelable;

public class EnterGameParams implements Parcelable {

	/**
	 * Each String defaults to the empty string and each number to 0. Any field a constructor or
	 * setter never touches is still written to a parcel, and toString prints it as empty or zero
	 * rather than null.
	 */
	private String userId = "";
	private String channelUserId = "";
	private String serverId = "";
	private String serverName = "";
	private String roleId = "";
	private String roleName = "";
	private int roleLevel = 0;
	private long createRoleTime = 0;
	private int vipLevel = 0;
	private String roleUnion = "";
	private String roleBalance = "";
	private String roleCareer = "";
	private String roleGender = "";
	private String roleFaction = "";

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

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public int getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(int roleLevel) {
		this.roleLevel = roleLevel;
	}

	public long getCreateRoleTime() {
		return createRoleTime;
	}

	public void setCreateRoleTime(long createRoleTime) {
		this.createRoleTime = createRoleTime;
	}

	public int getVipLevel() {
		return vipLevel;
	}

	public void setVipLevel(int vipLevel) {
		this.vipLevel = vipLevel;
	}

	public String getRoleUnion() {
		return roleUnion;
	}

	public void setRoleUnion(String roleUnion) {
		this.roleUnion = roleUnion;
	}

	public String getRoleBalance() {
		return roleBalance;
	}

	public void setRoleBalance(String roleBalance) {
		this.roleBalance = roleBalance;
	}

	public String getRoleCareer() {
		return roleCareer;
	}

	public void setRoleCareer(String roleCareer) {
		this.roleCareer = roleCareer;
	}

	public String getRoleGender() {
		return roleGender;
	}

	public void setRoleGender(String roleGender) {
		this.roleGender = roleGender;
	}

	public String getRoleFaction() {
		return roleFaction;
	}

	public void setRoleFaction(String roleFaction) {
		this.roleFaction = roleFaction;
	}

	/**
	 * Sets only the nine core fields. roleUnion, roleBalance, roleCareer, roleGender and
	 * roleFaction keep their empty-string defaults unless the matching setters are called
	 * afterwards.
	 */
	public EnterGameParams(String userId, String channelUserId, String serverId, String serverName, String roleId,
			String roleName, int roleLevel, long createRoleTime, int vipLevel) {
		this.userId = userId;
		this.channelUserId = channelUserId;
		this.serverId = serverId;
		this.serverName = serverName;
		this.roleId = roleId;
		this.roleName = roleName;
		this.roleLevel = roleLevel;
		this.createRoleTime = createRoleTime;
		this.vipLevel = vipLevel;
	}

	/**
	 * Covers all fourteen fields; null arguments are stored as null, replacing the empty defaults.
	 */
	public EnterGameParams(String userId, String channelUserId, String serverId, String serverName, String roleId,
			String roleName, int roleLevel, long createRoleTime, int vipLevel, String roleUnion, String roleBalance,
			String roleCareer, String roleGender, String roleFaction) {
		this.userId = userId;
		this.channelUserId = channelUserId;
		this.serverId = serverId;
		this.serverName = serverName;
		this.roleId = roleId;
		this.roleName = roleName;
		this.roleLevel = roleLevel;
		this.createRoleTime = createRoleTime;
		this.vipLevel = vipLevel;
		this.roleUnion = roleUnion;
		this.roleBalance = roleBalance;
		this.roleCareer = roleCareer;
		this.roleGender = roleGender;
		this.roleFaction = roleFaction;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes in a fixed order that forms the parcel layout: six strings, roleLevel as an int,
	 * createRoleTime as a long, vipLevel as an int, then the five optional strings. The private
	 * constructor reads the same sequence. A Parcel holds no field names, so a mismatch in order
	 * or type would misread every value after the mismatch. Adding a field therefore means
	 * appending it at the same position in both methods.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.userId);
		dest.writeString(this.channelUserId);
		dest.writeString(this.serverId);
		dest.writeString(this.serverName);
		dest.writeString(this.roleId);
		dest.writeString(this.roleName);
		dest.writeInt(this.roleLevel);
		dest.writeLong(this.createRoleTime);
		dest.writeInt(this.vipLevel);
		dest.writeString(this.roleUnion);
		dest.writeString(this.roleBalance);
		dest.writeString(this.roleCareer);
		dest.writeString(this.roleGender);
		dest.writeString(this.roleFaction);
	}
	
	/**
	 * Used by the platform to rebuild instances from a Parcel; newArray only allocates an array of
	 * the given size whose slots are all null.
	 */
	public static final Parcelable.Creator<EnterGameParams> CREATOR = new Parcelable.Creator<EnterGameParams>() {
        @Override
        public EnterGameParams[] newArray(int size) {
            return new EnterGameParams[size];
        }

        @Override
        public EnterGameParams createFromParcel(Parcel source) {
            return new EnterGameParams(source);
        }
    };
    
    /**
     * Private, so parcel data enters only through CREATOR; it reads each field with the same type
     * and in the same order as writeToParcel emitted it.
     */
    private EnterGameParams(Parcel in) {
		this.userId = in.readString();
		this.channelUserId = in.readString();
		this.serverId = in.readString();
		this.serverName = in.readString();
		this.roleId = in.readString();
		this.roleName = in.readString();
		this.roleLevel = in.readInt();
		this.createRoleTime = in.readLong();
		this.vipLevel = in.readInt();
		this.roleUnion = in.readString();
		this.roleBalance = in.readString();
		this.roleCareer = in.readString();
		this.roleGender = in.readString();
		this.roleFaction = in.readString();
	}

	@Override
	public String toString() {
		return "EnterGameParams [userId=" + userId + ", channelUserId=" + channelUserId + ", serverId=" + serverId
				+ ", serverName=" + serverName + ", roleId=" + roleId + ", roleName=" + roleName + ", roleLevel="
				+ roleLevel + ", createRoleTime=" + createRoleTime + ", vipLevel=" + vipLevel + ", roleUnion="
				+ roleUnion + ", roleBalance=" + roleBalance + ", roleCareer=" + roleCareer + ", roleGender="
				+ roleGender + ", roleFaction=" + roleFaction + "]";
	}
    
}
