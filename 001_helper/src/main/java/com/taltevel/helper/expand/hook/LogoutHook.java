/*
 * Callback with no arguments, run when the player logs out.
 */
package com.taltevel.helper.expand.hook;

public interface LogoutHook {
    void onLogout();
}
