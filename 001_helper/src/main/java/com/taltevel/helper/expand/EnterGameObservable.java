/*
 * Observer contract for entering the game, letting EnterGameHook instances register, unregister
 * and receive an EnterGameParams.
 */
package com.taltevel.helper.expand;

import com.taltevel.helper.expand.hook.EnterGameHook;
import com.taltevel.helper.modle.EnterGameParams;

public interface EnterGameObservable {

	void addEnterGame(EnterGameHook hook);

	void removeEnterGame(EnterGameHook hook);

	void notifyEnterGame(EnterGameParams param);
}
