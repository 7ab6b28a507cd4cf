/*
 * Carries the data describing a newly created game role: account and server ids, role id and name,
 * creation time and career. It can travel between Android components as a Parcelable.
 * writeToParcel and the private Parcel constructor form a pair that must handle the same eight
 * fields in the same order. CREATOR is the entry point the platform uses to rebuild an instance
 * from that stream.
 */
package com.taltevel.helper.modle;

import android.os.Parcel;
import android.os.Parcelable;

public class CreateRoleParams implements Parcelable {

	/**
	 * String fields start as empty strings, but the public constructor and setters store whatever
	 * they are given. A caller passing null therefore leaves null here, and writeString and
	 * readString carry that null through a parcel round trip.
	 */
	private String userId = "";
	private String channelUserId = "";
	private String serverId = "";
	private String serverName = "";
	private String roleId = "";
	private String roleName = "";
	private long createRoleTime = 0;
	private String roleCareer = "";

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

	public long getCreateRoleTime() {
		return createRoleTime;
	}

	public void setCreateRoleTime(long createRoleTime) {
		this.createRoleTime = createRoleTime;
	}

	public String getRoleCareer() {
		return roleCareer;
	}

	public void setRoleCareer(String roleCareer) {
		this.roleCareer = roleCareer;
	}
	
	public CreateRoleParams(String userId, String channelUserId, String serverId, String serverName, String roleId,
			String roleName, long createRoleTime, String roleCareer) {
		this.userId = userId;
		this.channelUserId = channelUserId;
		this.serverId = serverId;
		this.serverName = serverName;
		this.roleId = roleId;
		this.roleName = roleName;
		this.createRoleTime = createRoleTime;
		this.roleCareer = roleCareer;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The field order here is the wire format. The private Parcel constructor reads back in
	 * exactly this sequence, so inserting or reordering a field means changing both places, or
	 * values land in the wrong fields. For example, the long must sit between roleName and
	 * roleCareer on both sides.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.userId);
		dest.writeString(this.channelUserId);
		dest.writeString(this.serverId);
		dest.writeString(this.serverName);
		dest.writeString(this.roleId);
		dest.writeString(this.roleName);
		dest.writeLong(this.createRoleTime);
		dest.writeString(this.roleCareer);
	}
	
	public static final Parcelable.Creator<CreateRoleParams> CREATOR = new Parcelable.Creator<CreateRoleParams>() {
        @Override
        public CreateRoleParams[] newArray(int size) {
            return new CreateRoleParams[size];
        }

        @Override
        public CreateRoleParams createFromParcel(Parcel source) {
            return new CreateRoleParams(source);
        }
    };
    
    /**
     * Reached only through CREATOR.createFromParcel; it reads each value in the order
     * writeToParcel wrote it, with readLong for createRoleTime and readString for the rest.
     */
    private CreateRoleParams(Parcel in) {
		this.userId = in.readString();
		this.channelUserId = in.readString();
		this.serverId = in.readString();
		this.serverName = in.readString();
		this.roleId = in.readString();
		this.roleName = in.readString();
		this.createRoleTime = in.readLong();
		this.roleCareer = in.readString();
	}

	@Override
	public String toString() {
		return "CreateRoleParams [userId=" + userId + ", channelUserId=" + channelUserId + ", serverId=" + serverId
				+ ", serverName=" + serverName + ", roleId=" + roleId + ", roleName=" + roleName + ", createRoleTime="
				+ createRoleTime + ", roleCareer=" + roleCareer + "]";
	}
    
}
