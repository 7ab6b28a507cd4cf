/*
 * Observer contract for role creation: CreateRoleHook instances are registered or removed, and
 * notify passes them a CreateRoleParams.
 */
package com.taltevel.helper.expand;

import com.taltevel.helper.expand.hook.CreateRoleHook;
import com.taltevel.helper.modle.CreateRoleParams;

public interface CreateRoleObservable {

	void addCreateRole(CreateRoleHook hook);

	void removeCreateRole(CreateRoleHook hook);

	void notifyCreateRole(CreateRoleParams param);
}
