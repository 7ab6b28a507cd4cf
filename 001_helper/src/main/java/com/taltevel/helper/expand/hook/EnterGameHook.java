/*
 * Single callback that receives the EnterGameParams when a player enters.
 */
package com.taltevel.helper.expand.hook;

import com.taltevel.helper.modle.EnterGameParams;

public interface EnterGameHook {
    void enterGame(EnterGameParams params);
}
