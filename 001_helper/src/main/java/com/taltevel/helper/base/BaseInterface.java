/*
 * Defines the abstract channel layer that a game calls through: lifecycle forwarders, final entry
 * points for init, role creation, entering the game and level updates, and abstract login, pay,
 * logout and exit that each channel implements. Each lifecycle forwarder logs and then passes its
 * arguments to one hook list, and hook lists are kept for lifecycle, role, game, pay, login and
 * logout events. Role, game and level calls copy each non-empty or non-zero field into the static
 * User fields, then run an overridable no-op step, then (except for level updates) notify hooks.
 * Hooks run in registration order, and add/remove ignore duplicates and absent entries. The pay,
 * login and logout notify methods are never called inside this class, so their hooks fire only
 * when a subclass or outside caller invokes them.
 */
package com.taltevel.helper.base;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.taltevel.helper.Listener;
import com.taltevel.helper.callback.AuthInfo;
import com.taltevel.helper.callback.PayInfo;
import com.taltevel.helper.expand.ActivityLifecycleObservable;
import com.taltevel.helper.expand.CreateRoleObservable;
import com.taltevel.helper.expand.EnterGameObservable;
import com.taltevel.helper.expand.LoginObservable;
import com.taltevel.helper.expand.LogoutObservable;
import com.taltevel.helper.expand.PayObservable;
import com.taltevel.helper.expand.hook.ActivityLifecycleHook;
import com.taltevel.helper.expand.hook.CreateRoleHook;
import com.taltevel.helper.expand.hook.EnterGameHook;
import com.taltevel.helper.expand.hook.LoginHook;
import com.taltevel.helper.expand.hook.LogoutHook;
import com.taltevel.helper.expand.hook.PayHook;
import com.taltevel.helper.modle.CreateRoleParams;
import com.taltevel.helper.modle.EnterGameParams;
import com.taltevel.helper.modle.InitParams;
import com.taltevel.helper.modle.LoginParams;
import com.taltevel.helper.modle.PayParams;
import com.taltevel.helper.modle.RoleUpdateParams;
import com.taltevel.helper.utils.AppUtils;
import com.taltevel.helper.utils.Logger;
import com.taltevel.helper.utils.User;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 接口定义
 */
public abstract class BaseInterface implements ActivityLifecycleObservable.ActivityCreate, ActivityLifecycleObservable.ActivityStart,
        ActivityLifecycleObservable.ActivityRestart, ActivityLifecycleObservable.ActivityResume, ActivityLifecycleObservable.ActivityResult,
        ActivityLifecycleObservable.ActivityNewIntent, ActivityLifecycleObservable.ActivityPause, ActivityLifecycleObservable.ActivityStop, ActivityLifecycleObservable.ActivityDestroy,
        CreateRoleObservable, EnterGameObservable, LoginObservable.LoginBefore, LoginObservable.LoginSuccess, LoginObservable.LoginFailed,
        LogoutObservable, PayObservable.PayBefore, PayObservable.PaySuccess, PayObservable.PayFailed, ActivityLifecycleObservable.RequestPermissionsResult {

    /**
     * 以下为activity的生命周期回调事件，需再activity的oncreate方法中调用
     */
    public void onCreate(final Activity activity) {
        Logger.d("Execute onCreate method. activity=" + activity);
        // Hooks receive the same Activity instance. They run after the log line, in the order they
        // were registered. If one throws, the remaining hooks are skipped and the exception
        // reaches the caller of onCreate.
        notifyActivityCreate(activity);
    }

    public void onRestart(final Activity activity) {
        Logger.d("Execute onRestart method. activity=" + activity);
        // Like the other lifecycle forwarders, it does nothing beyond logging when no
        // ActivityRestartHook is registered.
        notifyActivityRestart(activity);
    }

    public void onStart(final Activity activity) {
        Logger.d("Execute onStart method. activity=" + activity);
        notifyActivityStart(activity);
    }

    public void onResume(final Activity activity) {
        Logger.d("Execute onResume method. activity=" + activity);
        notifyActivityResume(activity);
    }

    public void onPause(final Activity activity) {
        Logger.d("Execute onPause method. activity=" + activity);
        notifyActivityPause(activity);
    }

    public void onStop(final Activity activity) {
        Logger.d("Execute onStop method. activity=" + activity);
        notifyActivityStop(activity);
    }

    /**
     * onNewIntent方法需在Activity的onNewIntent中调用
     */
    public void onNewIntent(Intent intent) {
        Logger.d("Execute onNewIntent method. intent=" + intent);
        // Only the Intent is forwarded, so hooks that need the Activity must keep it from an
        // earlier callback such as onCreate.
        notifyActivityNewIntent(intent);
    }

    /**
     * onActivityResult方法需在Activity的onActivityResult中调
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.d("Execute onActivityResult method. requestCode=" + requestCode + ", resultCode=" + resultCode + ", data=" + data);
        // requestCode, resultCode and data go to every ActivityResultHook unchanged. Each hook
        // must check requestCode itself to ignore results that are not its own.
        notifyActivityResult(requestCode, resultCode, data);
    }

    /**
     * onRequestPermissionsResult方法需在Activity的onRequestPermissionsResult中调
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Logger.d("Execute onRequestPermissionsResult method. requestCode=" + requestCode + ", permissions=" + permissions + ", grantResults=" + grantResults);
        // The arrays are handed to hooks by reference. A hook that writes into permissions or
        // grantResults changes what later hooks see.
        notifyRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void onDestroy(final Activity activity) {
        Logger.d("Execute onDestroy method. activity=" + activity);
        // Hooks are not removed here, so a hook that should stop after destruction has to call
        // removeActivityDestroy itself. It must do so outside the notify loop.
        notifyActivityDestroy(activity);
    }

    /**
     * init 初始化 1
     */
    public final void TALTEVELInit(final Activity activity, InitParams params, Listener.InitListener listener) {
        // params must be non-null, because toString() is called on it before anything else runs.
        Logger.d("call init method -> params: " + params.toString() + ",  listener: " + listener);
        // The check runs only when Logger reports a log mode of 2 or more. With mode 1, for
        // example, init goes straight to onInit.
        if (Logger.getLogMode() >= 2) {
            AppUtils.checkSDPermission(activity);
        }
        // Init is reported only through the listener passed to onInit; no hook list exists for
        // init.
        onInit(activity, params, listener);
    }

    /**
     * Implemented per channel. It receives the listener from TALTEVELInit unchanged, so init reports
     * its result through that listener.
     */
    protected abstract void onInit(Activity activity, InitParams params, Listener.InitListener listener);

    /**
     * login 登陆  2
     */
    public abstract void TALTEVELLogin(Activity activity, LoginParams params, Listener.LoginListener listener);

    /**
     * createRole 创建角色 3
     */
    public final void TALTEVELCreateRole(CreateRoleParams params) {
        Logger.d("call createRole method -> params: " + params.toString());
        //保存渠道参数
        if (!TextUtils.isEmpty(params.getUserId())) User.userId = params.getUserId();
        // A null or empty string leaves the value from an earlier call in place. For example, a
        // stored serverId "7" survives a createRole whose serverId is "". The User fields are
        // static, so every call on any instance overwrites the same values.
        if (!TextUtils.isEmpty(params.getChannelUserId())) User.channelUserId = params.getChannelUserId();
        if (!TextUtils.isEmpty(params.getServerId())) User.serverId = params.getServerId();
        if (!TextUtils.isEmpty(params.getServerName())) User.serverName = params.getServerName();
        if (!TextUtils.isEmpty(params.getRoleId())) User.roleId = params.getRoleId();
        if (!TextUtils.isEmpty(params.getRoleName())) User.roleName = params.getRoleName();
        // Zero counts as "not provided", so a createRoleTime of 0 keeps whatever time was stored
        // before.
        if (params.getCreateRoleTime() != 0) User.createRoleTime = params.getCreateRoleTime();
        // The career is stored in User.roleProfession here, while TALTEVELEnterGame stores it in
        // User.roleCareer.
        if (!TextUtils.isEmpty(params.getRoleCareer())) User.roleProfession = params.getRoleCareer();
        // Subclass work runs after the User fields are updated, so an override of createRole()
        // already sees the new values. It runs before hooks are notified.
        createRole();
        // Hooks get the original params object, including any empty fields that were not copied
        // into User.
        notifyCreateRole(params);
    }

    /**
     * Empty by default; channels override it to report role creation. It takes no arguments, so an
     * override reads the data from User.
     */
    protected void createRole() {

    }

    /**
     * enterGame 进入游戏 4
     */
    public final void TALTEVELEnterGame(EnterGameParams params) {
        // Here params is string-concatenated, not toString()-called. A null would still fail at
        // the first getter below.
        Logger.d("call enterGame method -> params: " + params);
        //保存渠道参数
        if (!TextUtils.isEmpty(params.getUserId())) User.userId = params.getUserId();
        // Uses the same keep-old-value rule as TALTEVELCreateRole. Calling enterGame with only
        // roleId set, for example, leaves userId and the server fields from earlier calls
        // untouched.
        if (!TextUtils.isEmpty(params.getChannelUserId())) User.channelUserId = params.getChannelUserId();
        if (!TextUtils.isEmpty(params.getServerId())) User.serverId = params.getServerId();
        if (!TextUtils.isEmpty(params.getServerName())) User.serverName = params.getServerName();
        if (!TextUtils.isEmpty(params.getRoleId())) User.roleId = params.getRoleId();
        if (!TextUtils.isEmpty(params.getRoleName())) User.roleName = params.getRoleName();
        // A level of 0 is treated as absent. Entering with level 0 after level 12 was stored
        // leaves User.roleLevel at 12.
        if (params.getRoleLevel() != 0) User.roleLevel = params.getRoleLevel();
        // The VIP level follows the same zero-means-absent rule, so a real VIP level of 0 can
        // never be written over a higher stored one.
        if (params.getVipLevel() != 0) User.roleVip = params.getVipLevel();
        if (!TextUtils.isEmpty(params.getRoleUnion())) User.roleUnion = params.getRoleUnion();
        if (!TextUtils.isEmpty(params.getRoleBalance())) User.roleBalance = params.getRoleBalance();
        if (!TextUtils.isEmpty(params.getRoleCareer())) User.roleCareer = params.getRoleCareer();
        if (!TextUtils.isEmpty(params.getRoleGender())) User.roleGender = params.getRoleGender();
        if (!TextUtils.isEmpty(params.getRoleFaction())) User.roleFaction = params.getRoleFaction();
        if (params.getCreateRoleTime() != 0) User.createRoleTime = params.getCreateRoleTime();
        // Same order as role creation: User fields first, then the subclass step, then hooks.
        enterGame();
        // Hooks receive the EnterGameParams object itself, not the merged User state.
        notifyEnterGame(params);
    }

    /**
     * Empty by default; overridden by channels that must report entering the game. The values are
     * read from User.
     */
    protected void enterGame() {

    }

    /**
     * 角色升级的时候调用 5
     */
    public final void TALTEVELUpdateLevel(RoleUpdateParams params) {
        // params must be non-null, because toString() is called on it.
        Logger.d("call UpdateLevel -> params: " + params.toString());
        //保存渠道参数
        if (!TextUtils.isEmpty(params.getRoleId())) User.roleId = params.getRoleId();
        // Only role-level fields are refreshed here; user and server identifiers keep their values
        // from createRole or enterGame.
        if (!TextUtils.isEmpty(params.getRoleName())) User.roleName = params.getRoleName();
        if (params.getRoleLevel() != 0) User.roleLevel = params.getRoleLevel();
        if (params.getVipLevel() != 0) User.roleVip = params.getVipLevel();
        if (!TextUtils.isEmpty(params.getRoleUnion())) User.roleUnion = params.getRoleUnion();
        if (!TextUtils.isEmpty(params.getRoleBalance())) User.roleBalance = params.getRoleBalance();
        // Unlike role creation and entering the game, no hooks are notified; updatelevel() is the
        // only extension point.
        updatelevel();
    }


    /**
     * No-op unless a channel overrides it. When it runs, the User fields already hold the new
     * level values.
     */
    protected void updatelevel() {

    }

    /**
     * userCenter 玩家中心 6
     */
    public void TALTEVELUserCenter(Activity activity, String ext) {
        // The default only logs and does nothing else, so callers get no visible effect unless the
        // channel subclass overrides it.
        Logger.d("call userCenter method -> params: " + ext);
        //有的渠道可能需要在接入层实现该方法
    }

    /**
     * enterBBS 进入论坛 7
     */
    public void TALTEVELEnterBBS(Activity activity, String ext) {
        // The default only logs, like TALTEVELUserCenter, until a subclass overrides it.
        Logger.d("call enterBBS method -> params: " + ext);
        //有的渠道可能需要在接入层实现该方法
    }

    /**
     * pay 支付 8
     */
    public abstract void TALTEVELPay(Activity activity, PayParams params, final Listener.PayListener listener);

    /**
     * logout 注销登陆 9
     */
    public abstract void TALTEVELLogout(Activity activity, String ext, final Listener.LogoutListener listener);

    /**
     * exit 退出游戏 10
     */
    public abstract void TALTEVELExit(Activity activity, final Listener.ExitListener listener);


    /**
     * ========================================Activity生命周期===================================
     */
    List<ActivityLifecycleHook.ActivityCreateHook> activityCreateHooks = new ArrayList<ActivityLifecycleHook.ActivityCreateHook>();
    /**
     * Each list holds one hook type and starts empty. The fields are package-private and
     * non-final, so code in the same package can reach or replace them directly without the
     * duplicate check in the add methods.
     */
    List<ActivityLifecycleHook.ActivityStartHook> activityStartHooks = new ArrayList<ActivityLifecycleHook.ActivityStartHook>();
    List<ActivityLifecycleHook.ActivityRestartHook> activityRestartHooks = new ArrayList<ActivityLifecycleHook.ActivityRestartHook>();
    List<ActivityLifecycleHook.ActivityResumeHook> activityResumeHooks = new ArrayList<ActivityLifecycleHook.ActivityResumeHook>();
    List<ActivityLifecycleHook.ActivityResultHook> activityResultHooks = new ArrayList<ActivityLifecycleHook.ActivityResultHook>();
    List<ActivityLifecycleHook.ActivityNewIntentHook> activityNewIntentHooks = new ArrayList<ActivityLifecycleHook.ActivityNewIntentHook>();
    List<ActivityLifecycleHook.ActivityPauseHook> activityPauseHooks = new ArrayList<ActivityLifecycleHook.ActivityPauseHook>();
    List<ActivityLifecycleHook.ActivityStopHook> activityStopHooks = new ArrayList<ActivityLifecycleHook.ActivityStopHook>();
    List<ActivityLifecycleHook.ActivityDestroyHook> activityDestroyHooks = new ArrayList<ActivityLifecycleHook.ActivityDestroyHook>();
    List<ActivityLifecycleHook.RequestPermissionsResultHook> requestPermissionsResultHooks = new ArrayList<ActivityLifecycleHook.RequestPermissionsResultHook>();
    //===========================================create role=========================
    List<CreateRoleHook> createRoleHooks = new ArrayList<CreateRoleHook>();
    //===========================================enter game=========================
    List<EnterGameHook> enterGameHooks = new ArrayList<EnterGameHook>();
    //===========================================Pay=================================
    List<PayHook.PayFailedHook> payFailedHooks = new ArrayList<PayHook.PayFailedHook>();
    List<PayHook.PaySuccessHook> paySuccessHooks = new ArrayList<PayHook.PaySuccessHook>();
    /**
     * Among the pay lists, only payBeforeHooks receives PayParams; the success and failure lists
     * receive the result data.
     */
    List<PayHook.PayBeforeHook> payBeforeHooks = new ArrayList<PayHook.PayBeforeHook>();
    //==========================================logout================================
    List<LogoutHook> logoutHooks = new ArrayList<LogoutHook>();
    //===========================================login=================================
    List<LoginHook.LoginFailedHook> loginFailedHooks = new ArrayList<LoginHook.LoginFailedHook>();
    List<LoginHook.LoginSuccessHook> loginSuccessHooks = new ArrayList<LoginHook.LoginSuccessHook>();
    /**
     * The three login lists follow the same before/success/failed split as the pay lists.
     */
    List<LoginHook.LoginBeforeHook> loginBeforeHooks = new ArrayList<LoginHook.LoginBeforeHook>();


    @Override
    public void addActivityCreate(ActivityLifecycleHook.ActivityCreateHook hookCreateHook) {
        // Duplicates are detected with equals(), so a hook already registered (or one equal to it)
        // is not added twice and will not run twice per event. A null hook is accepted, but
        // notifyActivityCreate would then throw NullPointerException.
        if (!activityCreateHooks.contains(hookCreateHook)) {
            activityCreateHooks.add(hookCreateHook);
        }
    }

    @Override
    public void removeActivityCreate(ActivityLifecycleHook.ActivityCreateHook hookCreateHook) {
        // Removing a hook that was never added does nothing. Otherwise only the first equal entry
        // is removed, which is the only one because add rejects duplicates.
        if (activityCreateHooks.contains(hookCreateHook)) {
            activityCreateHooks.remove(hookCreateHook);
        }
    }

    @Override
    public void notifyActivityCreate(Activity activity) {
        // The for-each iterator over an ArrayList throws ConcurrentModificationException if a hook
        // adds or removes a hook of this same type during the loop. Any such change must happen
        // outside notification.
        for (ActivityLifecycleHook.ActivityCreateHook hookCreateHook : activityCreateHooks) {
            hookCreateHook.onCreate(activity);
        }
    }

    @Override
    public void addActivityStart(ActivityLifecycleHook.ActivityStartHook activityStartHook) {
        if (!activityStartHooks.contains(activityStartHook)) {
            activityStartHooks.add(activityStartHook);
        }
    }

    @Override
    public void removeActivityStart(ActivityLifecycleHook.ActivityStartHook activityStartHook) {
        if (activityStartHooks.contains(activityStartHook)) {
            activityStartHooks.remove(activityStartHook);
        }
    }

    @Override
    public void notifyActivityStart(Activity activity) {
        for (ActivityLifecycleHook.ActivityStartHook activityStartHook : activityStartHooks) {
            // Hooks run synchronously on the calling thread. A slow hook delays the forwarded
            // onStart and every hook registered after it.
            activityStartHook.onStart(activity);
        }
    }

    @Override
    public void addActivityRestart(ActivityLifecycleHook.ActivityRestartHook activityRestartHook) {
        if (!activityRestartHooks.contains(activityRestartHook)) {
            activityRestartHooks.add(activityRestartHook);
        }
    }

    @Override
    public void removeActivityRestart(ActivityLifecycleHook.ActivityRestartHook activityRestartHook) {
        if (activityRestartHooks.contains(activityRestartHook)) {
            activityRestartHooks.remove(activityRestartHook);
        }
    }

    @Override
    public void notifyActivityRestart(Activity activity) {
        for (ActivityLifecycleHook.ActivityRestartHook activityRestartHook : activityRestartHooks) {
            activityRestartHook.onRestart(activity);
        }
    }

    @Override
    public void addActivityResume(ActivityLifecycleHook.ActivityResumeHook activityResumeHook) {
        if (!activityResumeHooks.contains(activityResumeHook)) {
            activityResumeHooks.add(activityResumeHook);
        }
    }

    @Override
    public void removeActivityResume(ActivityLifecycleHook.ActivityResumeHook activityResumeHook) {
        if (activityResumeHooks.contains(activityResumeHook)) {
            activityResumeHooks.remove(activityResumeHook);
        }
    }

    @Override
    public void notifyActivityResume(Activity activity) {
        for (ActivityLifecycleHook.ActivityResumeHook activityResumeHook : activityResumeHooks) {
            // An empty list means onResume only logs.
            activityResumeHook.onResume(activity);
        }
    }


    @Override
    public void addActivityResult(ActivityLifecycleHook.ActivityResultHook activityResultHook) {
        if (!activityResultHooks.contains(activityResultHook)) {
            activityResultHooks.add(activityResultHook);
        }
    }

    @Override
    public void removeActivityResult(ActivityLifecycleHook.ActivityResultHook activityResultHook) {
        if (activityResultHooks.contains(activityResultHook)) {
            activityResultHooks.remove(activityResultHook);
        }
    }

    @Override
    public void notifyActivityResult(int requestCode, int resultCode, Intent data) {
        for (ActivityLifecycleHook.ActivityResultHook activityResultHook : activityResultHooks) {
            activityResultHook.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void addActivityNewIntent(ActivityLifecycleHook.ActivityNewIntentHook activityNewIntentHook) {
        if (!activityNewIntentHooks.contains(activityNewIntentHook)) {
            activityNewIntentHooks.add(activityNewIntentHook);
        }
    }

    @Override
    public void removeActivityNewIntent(ActivityLifecycleHook.ActivityNewIntentHook activityNewIntentHook) {
        if (activityNewIntentHooks.contains(activityNewIntentHook)) {
            activityNewIntentHooks.remove(activityNewIntentHook);
        }
    }

    @Override
    public void notifyActivityNewIntent(Intent intent) {
        for (ActivityLifecycleHook.ActivityNewIntentHook activityNewIntentHook : activityNewIntentHooks) {
            // Every ActivityNewIntentHook gets the same Intent instance, so changes one hook makes
            // to its extras are visible to the hooks after it.
            activityNewIntentHook.onNewIntent(intent);
        }
    }


    @Override
    public void addActivityPause(ActivityLifecycleHook.ActivityPauseHook activityPauseHook) {
        if (!activityPauseHooks.contains(activityPauseHook)) {
            activityPauseHooks.add(activityPauseHook);
        }
    }

    @Override
    public void removeActivityPause(ActivityLifecycleHook.ActivityPauseHook activityPauseHook) {
        if (activityPauseHooks.contains(activityPauseHook)) {
            activityPauseHooks.remove(activityPauseHook);
        }
    }

    @Override
    public void notifyActivityPause(Activity activity) {
        for (ActivityLifecycleHook.ActivityPauseHook activityPauseHook : activityPauseHooks) {
            activityPauseHook.onPause(activity);
        }
    }

    @Override
    public void addActivityStop(ActivityLifecycleHook.ActivityStopHook activityStopHook) {
        if (!activityStopHooks.contains(activityStopHook)) {
            activityStopHooks.add(activityStopHook);
        }
    }

    @Override
    public void removeActivityStop(ActivityLifecycleHook.ActivityStopHook activityStopHook) {
        if (activityStopHooks.contains(activityStopHook)) {
            activityStopHooks.remove(activityStopHook);
        }
    }

    @Override
    public void notifyActivityStop(Activity activity) {
        for (ActivityLifecycleHook.ActivityStopHook activityStopHook : activityStopHooks) {
            // Like the other lifecycle notifiers, the loop goes through the hook list in the order
            // hooks were added.
            activityStopHook.onStop(activity);
        }
    }

    @Override
    public void addActivityDestroy(ActivityLifecycleHook.ActivityDestroyHook activityDestroyHook) {
        if (!activityDestroyHooks.contains(activityDestroyHook)) {
            activityDestroyHooks.add(activityDestroyHook);
        }
    }

    @Override
    public void removeActivityDestroy(ActivityLifecycleHook.ActivityDestroyHook activityDestroyHook) {
        if (activityDestroyHooks.contains(activityDestroyHook)) {
            activityDestroyHooks.remove(activityDestroyHook);
        }
    }

    @Override
    public void notifyActivityDestroy(Activity activity) {
        for (ActivityLifecycleHook.ActivityDestroyHook activityDestroyHook : activityDestroyHooks) {
            activityDestroyHook.onDestroy(activity);
        }
    }

    @Override
    public void addRequestPermissionsResult(ActivityLifecycleHook.RequestPermissionsResultHook requestPermissionsResultHook) {
        if (!requestPermissionsResultHooks.contains(requestPermissionsResultHook)) {
            requestPermissionsResultHooks.add(requestPermissionsResultHook);
        }
    }

    @Override
    public void removeRequestPermissionsResult(ActivityLifecycleHook.RequestPermissionsResultHook requestPermissionsResultHook) {
        if (requestPermissionsResultHooks.contains(requestPermissionsResultHook)) {
            requestPermissionsResultHooks.remove(requestPermissionsResultHook);
        }
    }

    @Override
    public void notifyRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (ActivityLifecycleHook.RequestPermissionsResultHook requestPermissionsResultHook : requestPermissionsResultHooks) {
            // Called only through onRequestPermissionsResult; the game's Activity must forward its
            // own callback for these hooks to fire.
            requestPermissionsResultHook.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * =========================================create role======================================
     */
    @Override
    public void addCreateRole(CreateRoleHook hook) {
        if (!createRoleHooks.contains(hook)) {
            createRoleHooks.add(hook);
        }
    }

    @Override
    public void removeCreateRole(CreateRoleHook hook) {
        if (createRoleHooks.contains(hook)) {
            createRoleHooks.remove(hook);
        }
    }

    @Override
    public void notifyCreateRole(CreateRoleParams params) {
        for (CreateRoleHook hook : createRoleHooks) {
            // The hooks run after createRole(), so a hook sees User already updated by the current
            // call.
            hook.createRole(params);
        }
    }

    /**
     * ==========================================EnterGame=======================
     */
    @Override
    public void addEnterGame(EnterGameHook hook) {
        if (!enterGameHooks.contains(hook)) {
            enterGameHooks.add(hook);
        }
    }

    @Override
    public void removeEnterGame(EnterGameHook hook) {
        if (enterGameHooks.contains(hook)) {
            enterGameHooks.remove(hook);
        }
    }

    @Override
    public void notifyEnterGame(EnterGameParams params) {
        for (EnterGameHook hook : enterGameHooks) {
            // The hooks run after enterGame(). An exception from one hook stops the rest and
            // reaches the caller of TALTEVELEnterGame.
            hook.enterGame(params);
        }
    }

    /**
     * =======================================pay===============================
     */

    @Override
    public void addPayFailed(PayHook.PayFailedHook hook) {
        if (!payFailedHooks.contains(hook)) {
            payFailedHooks.add(hook);
        }
    }

    @Override
    public void removePayFailed(PayHook.PayFailedHook hook) {
        if (payFailedHooks.contains(hook)) {
            payFailedHooks.remove(hook);
        }
    }

    @Override
    public void notifyPayFailed(String msg) {
        for (PayHook.PayFailedHook hook : payFailedHooks) {
            // The failure message string goes to each hook unchanged. Nothing in this class calls
            // this method; it fires only when a subclass or outside caller does.
            hook.onPayFailed(msg);
        }
    }

    @Override
    public void addPaySuccess(PayHook.PaySuccessHook hook) {
        if (!paySuccessHooks.contains(hook)) {
            paySuccessHooks.add(hook);
        }
    }

    @Override
    public void removePaySuccess(PayHook.PaySuccessHook hook) {
        if (paySuccessHooks.contains(hook)) {
            paySuccessHooks.remove(hook);
        }
    }

    @Override
    public void notifyPaySuccess(PayInfo pay) {
        for (PayHook.PaySuccessHook hook : paySuccessHooks) {
            // Each hook gets the same PayInfo. This method is not called in this class, so a
            // channel's pay flow has to call it for these hooks to run.
            hook.onPaySuccess(pay);
        }
    }

    @Override
    public void addPayBefore(PayHook.PayBeforeHook hook) {
        if (!payBeforeHooks.contains(hook)) {
            payBeforeHooks.add(hook);
        }
    }

    @Override
    public void removePayBefore(PayHook.PayBeforeHook hook) {
        if (payBeforeHooks.contains(hook)) {
            payBeforeHooks.remove(hook);
        }
    }

    @Override
    public void notifyPayBefore(PayParams params) {
        for (PayHook.PayBeforeHook hook : payBeforeHooks) {
            // Nothing here runs this automatically before TALTEVELPay. The abstract pay
            // implementation or the caller decides when, or whether, before-pay hooks fire.
            hook.onPayBefore(params);
        }
    }

    /**
     * =======================================Logout===================================
     */
    @Override
    public void addLogout(LogoutHook hook) {
        if (!logoutHooks.contains(hook)) {
            logoutHooks.add(hook);
        }
    }

    @Override
    public void removeLogout(LogoutHook hook) {
        if (logoutHooks.contains(hook)) {
            logoutHooks.remove(hook);
        }
    }

    @Override
    public void notifyLogout() {
        for (LogoutHook hook : logoutHooks) {
            // Takes no arguments, so logout hooks get no context; they must read any state they
            // need, such as User, themselves.
            hook.onLogout();
        }
    }

    /**
     * =======================================login======================================
     */

    @Override
    public void addLoginFailed(LoginHook.LoginFailedHook hook) {
        if (!loginFailedHooks.contains(hook)) {
            loginFailedHooks.add(hook);
        }
    }

    @Override
    public void removeLoginFailed(LoginHook.LoginFailedHook hook) {
        if (loginFailedHooks.contains(hook)) {
            loginFailedHooks.remove(hook);
        }
    }

    @Override
    public void notifyLoginFailed(String msg) {
        for (LoginHook.LoginFailedHook hook : loginFailedHooks) {
            // Like the other login notifiers, this is public and never called inside this class.
            hook.onLoginFailed(msg);
        }
    }


    @Override
    public void addLoginSuccess(LoginHook.LoginSuccessHook hook) {
        if (!loginSuccessHooks.contains(hook)) {
            loginSuccessHooks.add(hook);
        }
    }

    @Override
    public void removeLoginSuccess(LoginHook.LoginSuccessHook hook) {
        if (loginSuccessHooks.contains(hook)) {
            loginSuccessHooks.remove(hook);
        }
    }

    @Override
    public void notifyLoginSuccess(AuthInfo authInfo) {
        for (LoginHook.LoginSuccessHook hook : loginSuccessHooks) {
            // Each hook gets the same AuthInfo object; a hook that changes it affects the hooks
            // registered after it.
            hook.onLoginSuccess(authInfo);
        }
    }

    @Override
    public void addLoginBefore(LoginHook.LoginBeforeHook hook) {
        if (!loginBeforeHooks.contains(hook)) {
            loginBeforeHooks.add(hook);
        }
    }

    @Override
    public void removeLoginBefore(LoginHook.LoginBeforeHook hook) {
        if (loginBeforeHooks.contains(hook)) {
            loginBeforeHooks.remove(hook);
        }
    }

    @Override
    public void notifyLoginBefore(LoginParams params) {
        for (LoginHook.LoginBeforeHook hook : loginBeforeHooks) {
            // Hooks receive the LoginParams object passed in. Whether this fires before
            // TALTEVELLogin depends on the subclass or caller, because TALTEVELLogin is abstract
            // and never calls it here.
            hook.onLoginBefore(params);
        }
    }
}
