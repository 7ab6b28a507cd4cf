/*
 * Reports a role's changed state: id, name, role level, VIP level, union and balance. It is a
 * Parcelable whose write method and private Parcel constructor share one field order, and CREATOR
 * rebuilds instances from a Parcel.
 */
package com.taltevel.helper.modle;

import android.os.Parcel;
import android.os.Parcelable;

public class RoleUpdateParams implements Parcelable {
	
	private String roleId = "";
	private String roleName = "";
	private int roleLevel = 0;
	private int vipLevel = 0;
	private String roleUnion = "";
	private String roleBalance = "";
	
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

	/**
	 * This five-argument form takes no roleUnion, which keeps its empty-string default.
	 * roleBalance is the last argument, just as in the six-argument form.
	 */
	public RoleUpdateParams(String roleId, String roleName, int roleLevel, int vipLevel, String roleBalance) {
		this.roleId = roleId;
		this.roleName = roleName;
		this.roleLevel = roleLevel;
		this.vipLevel = vipLevel;
		this.roleBalance = roleBalance;
	}
	
	public RoleUpdateParams(String roleId, String roleName, int roleLevel, int vipLevel, String roleUnion,
			String roleBalance) {
		this.roleId = roleId;
		this.roleName = roleName;
		this.roleLevel = roleLevel;
		this.vipLevel = vipLevel;
		this.roleUnion = roleUnion;
		this.roleBalance = roleBalance;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes two strings, two ints, then two strings. The private constructor must read the same
	 * types in the same sequence. Swapping roleLevel and vipLevel in only one of the two places
	 * would silently exchange the two levels, because both are ints.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.roleId);
		dest.writeString(this.roleName);
		dest.writeInt(this.roleLevel);
		dest.writeInt(this.vipLevel);
		dest.writeString(this.roleUnion);
		dest.writeString(this.roleBalance);
	}
	
	public static final Parcelable.Creator<RoleUpdateParams> CREATOR = new Parcelable.Creator<RoleUpdateParams>() {
        @Override
        public RoleUpdateParams[] newArray(int size) {
            return new RoleUpdateParams[size];
        }

        @Override
        public RoleUpdateParams createFromParcel(Parcel source) {
            return new RoleUpdateParams(source);
        }
    };
    
    /**
     * Reached only through CREATOR; strings that were written as null come back as null rather
     * than as the empty defaults.
     */
    private RoleUpdateParams(Parcel in) {
    	this.roleId = in.readString();
		this.roleName = in.readString();
		this.roleLevel = in.readInt();
		this.vipLevel = in.readInt();
		this.roleUnion = in.readString();
		this.roleBalance = in.readString();
	}

	@Override
	public String toString() {
		return "RoleUpdateParams [roleId=" + roleId + ", roleName=" + roleName + ", roleLevel=" + roleLevel
				+ ", vipLevel=" + vipLevel + ", roleUnion=" + roleUnion + ", roleBalance=" + roleBalance + "]";
	}

}
