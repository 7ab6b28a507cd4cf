/*
 * Base for the Unity-facing bridge: Unity scripts call the abstract TALTEVEL methods with the name
 * of a game object, and a subclass answers through the protected on...Finish helpers. Each helper
 * fixes the Unity method name and funnels into sendToUnity, so the gameObj handed in with a call
 * decides where its answer lands. Entering the game is the one call handled here: it logs, then
 * runs an overridable hook.
 */
package com.taltevel.helper.base;

import com.taltevel.helper.utils.Logger;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The calls that a Unity game's scripts make. Each result goes to the Unity object gameObj, as
 * UnitySendMessage(gameObj, "onInitFinish" ..., {"state": ..., "data": ...}).
 */
public abstract class UnityBaseInterface {

    /**
     * Sent as its name(), so Unity scripts match on the strings SUCCESS, FAILED or CANCEL.
     */
    public enum State {
        SUCCESS, FAILED, CANCEL
    }

    public abstract void TALTEVELInit(String gameObj, String configParams);

    public abstract void TALTEVELLogin(String gameObj, String configParams);

    public abstract void TALTEVELLogout(String gameObj, String configParams);

    public abstract void TALTEVELPay(String gameObj, String amount, String customInfo, String productName,
                                     String productId, String ext);

    public abstract void TALTEVELExit(String gameObj);

    public abstract void TALTEVELCreateRole(String gameInfo);

    public abstract void TALTEVELUserCenter(String gameInfo);

    /**
     * Final so the log line always comes before the enterGame hook; gameInfo only reaches the log,
     * never the hook.
     */
    public final void TALTEVELEnterGame(String gameInfo) {
        Logger.d("call enterGame method -> gameInfo: " + gameInfo);
        enterGame();
    }

    /**
     * Empty by default, for a channel to override when it reports entering the game.
     */
    protected void enterGame() {

    }

    protected void onInitFinish(State state, String gameObj, String data) {
        sendToUnity("onInitFinish", state, gameObj, data);
    }

    protected void onLoginFinish(State state, String gameObj, String data) {
        sendToUnity("onLoginFinish", state, gameObj, data);
    }

    protected void onLogoutFinish(State state, String gameObj, String data) {
        sendToUnity("onLogoutFinish", state, gameObj, data);
    }

    protected void onSwitchAccountFinish(State state, String gameObj, String data) {
        sendToUnity("onSwitchAccountFinish", state, gameObj, data);
    }

    protected void onPayFinish(State state, String gameObj, String data) {
        sendToUnity("onPayFinish", state, gameObj, data);
    }

    protected void onExitFinish(State state, String gameObj, String data) {
        sendToUnity("onExitFinish", state, gameObj, data);
    }

    /**
     * state must not be null, since name() is called on it. A JSONException only prints its stack
     * trace, and the message is still sent with whatever was put so far; with org.json a null data
     * removes the data key instead of storing it.
     */
    private void sendToUnity(String method, State state, String gameObj, String data) {
        JSONObject message = new JSONObject();
        try {
            message.put("state", state.name());
            message.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UnityPlayer.UnitySendMessage(gameObj, method, message.toString());
    }
}
