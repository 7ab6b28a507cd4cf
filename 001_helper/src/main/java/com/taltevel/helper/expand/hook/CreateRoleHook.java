/*
 * Single callback that receives the CreateRoleParams of a new role.
 */
package com.taltevel.helper.expand.hook;

import com.taltevel.helper.modle.CreateRoleParams;

public interface CreateRoleHook {
    void createRole(CreateRoleParams params);
}
