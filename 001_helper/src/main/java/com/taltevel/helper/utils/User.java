/*
 * Holds the current session's game, channel, account, role and server details as mutable static
 * fields shared process-wide. The login and payment builders read them at construction, so they
 * must be filled first. gameId, appId, channelId and the three role ID fields start null, while
 * the rest default to empty text or zero.
 */
package com.taltevel.helper.utils;

public class User {
    public static String gameId;
    public static String appId;
    public static String channelId;

    public static String userId = "";
    public static String channelUserId = "";

    public static String roleId = "0";
    public static String roleName = "";
    public static int roleLevel = 0;
    public static int roleVip = 0;
    public static String roleUnion = "";
    public static String roleBalance = "0";
    public static String roleProfession = "";
    public static String roleCareer;//角色职业ID
    public static String roleGender;//角色性別
    public static String roleFaction;//角色所屬陣营ID

    public static String serverId = "0";
    public static String serverName = "";
    public static long createRoleTime = 0;

    public static String channelVersion = "";

    /**
     * This is an instance method, yet it reports only the static fields, so every instance prints
     * the same shared state.
     */
    @Override
    public String toString() {
        return "UserInfo [appId=" + appId + ", channelId=" + channelId
                + ", userId=" + userId + ", channelUserId=" + channelUserId
                + ", roleId=" + roleId + ", roleName=" + roleName
                + ", roleLevel=" + roleLevel + ", roleVip=" + roleVip
                + ", roleUnion=" + roleUnion + ", roleBalance=" + roleBalance
                + ", roleProfession=" + roleProfession + ", roleCareer="
                + roleCareer + ", roleGender=" + roleGender + ", roleFaction="
                + roleFaction + ", serverId=" + serverId + ", serverName="
                + serverName + ", createRoleTime=" + createRoleTime
                + ", channelVersion=" + channelVersion + "]";
    }
}
