/*
 * Observer contract for logout; notify carries no data, so hooks learn only that a logout
 * happened.
 */
package com.taltevel.helper.expand;

import com.taltevel.helper.expand.hook.LogoutHook;

public interface LogoutObservable {

	void addLogout(LogoutHook hook);

	void removeLogout(LogoutHook hook);

	void notifyLogout();
}
