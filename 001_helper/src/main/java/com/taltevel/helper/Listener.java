package com.taltevel.helper;

import com.taltevel.helper.callback.AuthInfo;
import com.taltevel.helper.callback.InitInfo;
import com.taltevel.helper.callback.PayInfo;

/**
 * Holder for the callback interfaces; it has no state of its own.
 */
public class Listener { 
	
	/**
	 * Besides init results, this listener also receives logout and account-switch events, so one
	 * implementation must handle all five.
	 */
	public interface InitListener {
		/**
		 * 初始化结果返回（ 必须实现）
		 */
		void onInitSuccess(InitInfo data);
		/**
		 * 失败信息
		 * @param msg
		 */
		void onInitFailed(String msg);
		/**
		 * 注销接口（没有帐号信息的注销接口）
		 */
		void onLogoutSuccess();
		 /**
		  * 切换帐号成功
		  * @param info 新的帐号信息
		  */
		void onSwitchAccountSuccess(AuthInfo info);
		/**
		 * 切换帐号失败
		 */
		void onSwitchAccountFailed(String msg);
	}

	/**
	 * The failure method is spelled onloginFailed, and implementations must match that exact name.
	 */
	public interface LoginListener {
		/**
		 * 登录成功
		 * @param info 帐号信息
		 */
		void onLoginSuccess(AuthInfo info);

		/**
		 * 登录失败
		 * @param msg
		 */
		void onloginFailed(String msg);

		/**
		 * 登录取消
		 */
		void onLoginCancel();
	}
	  
	public interface LogoutListener {
		/**
		 * 注销成功
		 */
		void onLogoutSuccess();
 	}                               
	
	public interface PayListener {
		/**
		 * 支付成功
		 * @param info 支付信息
		 */
		void onPaySuccess(PayInfo info);

		/**
		 * 支付失败
		 * @param msg
		 */
		void onPayFailed(String msg);

		/**
		 * 支付取消
		 */
		void onPayCancel();
	}
	
	public interface ExitListener {
		/**
		 * 退出游戏成功
		 */
		void onExitSuccess();

		/**
		 * 取消退出游戏
		 */
		void onExitCancel();
	}
}
