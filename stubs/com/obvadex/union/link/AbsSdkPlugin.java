// Stand-in for the union framework: the base of a channel plugin.
package com.obvadex.union.link;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.obvadex.union.api.OnExitListener;
import com.obvadex.union.api.PayInfo;
import com.obvadex.union.api.RoleInfo;
import com.obvadex.union.api.UserInfo;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public abstract class AbsSdkPlugin {
	private static final String TAG = "union";
	protected Context mContext;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<Activity> activities = new ArrayList<>();
	private Activity currentActivity;
	private UserInfo currentUser;
	private String sdkParams;
	private int orientation;

	public AbsSdkPlugin(Context context) {
		mContext = context;
	}

	// The host hands in the channel's parameters (JSON) and the game's orientation.
	public void setSDKParams(String sdkParams) {
		this.sdkParams = sdkParams;
	}

	public void setOrientation(int orientation) {
		this.orientation = orientation;
	}

	public void onApplicationCreate(Application app) {
	}

	public void onUSDKInit() {
	}

	public void onCreate(Activity activity) {
		activities.add(activity);
		currentActivity = activity;
	}

	public void onResume(Activity activity) {
		currentActivity = activity;
	}

	public void onStop(Activity activity) {
	}

	public void onDestroy(Activity activity) {
		activities.remove(activity);
	}

	public void onEnterGame(RoleInfo roleInfo) {
	}

	public void onRoleInfoChange(RoleInfo roleInfo) {
	}

	public abstract void login(Activity activity);

	public abstract void exit(Activity activity, RoleInfo roleInfo, OnExitListener listener);

	public abstract void pay(Activity activity, PayInfo payInfo);

	protected String getSDKParams() {
		return sdkParams;
	}

	protected int getOrientation() {
		return orientation;
	}

	protected Activity getCurrentActivity() {
		return currentActivity;
	}

	protected String createUniqueKey(String username) {
		return mContext.getPackageName() + ":" + username;
	}

	// Answers from its arguments: a user name verifies, none fails.
	protected TokenVerifyResponse tokenVerify(Activity activity, String userId, Hashtable<String, Object> params) {
		String username = (String) params.get("username");
		return TextUtils.isEmpty(username) ? new TokenVerifyResponse(null, "token check: no user name")
				: new TokenVerifyResponse(new UserInfo(userId, username), null);
	}

	protected UserInfo createUsdkUserInfo(TokenVerifyResponse resp) {
		return resp.user;
	}

	protected void setCurrentUser(UserInfo user) {
		currentUser = user;
	}

	protected boolean isLogin() {
		return currentUser != null;
	}

	protected void notifyLoginSuccess(UserInfo user) {
		Log.i(TAG, "login success: " + user.userId);
	}

	protected void notifyLoginFailed(String msg) {
		Log.i(TAG, "login failed: " + msg);
	}

	protected void notifyPaySuccess() {
		Log.i(TAG, "pay success");
	}

	protected void notifyPayFailed(String msg) {
		Log.i(TAG, "pay failed: " + msg);
	}

	protected void showMsg(String msg) {
		runOnUiThread(() -> Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show());
	}

	protected void runOnUiThread(Runnable r) {
		handler.post(r);
	}

	protected void runOnUiThreadDelayed(Runnable r, long delayMillis) {
		handler.postDelayed(r, delayMillis);
	}

	protected void finishAllActivitys() {
		for (Activity activity : activities) {
			activity.finish();
		}
		activities.clear();
	}

	protected void killProcess() {
		Process.killProcess(Process.myPid());
	}

	public static class TokenVerifyResponse {
		private final UserInfo user;
		private final String respMsg;

		TokenVerifyResponse(UserInfo user, String respMsg) {
			this.user = user;
			this.respMsg = respMsg;
		}

		public boolean isSuccess() {
			return respMsg == null;
		}

		public String getRespMsg() {
			return respMsg;
		}
	}
}
