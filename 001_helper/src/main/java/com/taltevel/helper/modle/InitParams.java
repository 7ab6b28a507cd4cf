/*
 * Wraps the game id without holding it in an instance field. The getter, setter and constructor
 * all read or write the static User.gameId, so every InitParams instance shares one value. Null or
 * empty ids are ignored and leave the previous value in place.
 */
package com.taltevel.helper.modle;

import android.text.TextUtils;

import com.taltevel.helper.utils.User;

public class InitParams {

	public String getGameId() {
		return User.gameId;
	}

	public void setGameId(String gameId) {
		if(!TextUtils.isEmpty(gameId)) {
			User.gameId = gameId;
		}
	}
	
	public InitParams() {
		
	}

	public InitParams(String gameId) {
		if(!TextUtils.isEmpty(gameId)) {
			User.gameId = gameId;
		}
	}

	@Override
	public String toString() {
		return "InitParam [gameId=" + User.gameId + "]";
	}

}
