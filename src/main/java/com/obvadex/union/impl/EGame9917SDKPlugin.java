/*
 * Bridges the host's AbsSdkPlugin calls to the game SDK managers for login, payment, role
 * reporting, exit and the floating RoundView. Login first tries a silent gameQuery and falls back
 * to the login view. Every successful SDK login then goes through tokenCheck, which verifies on a
 * worker thread and notifies the host. onApplicationCreate reads appid and gameid, and
 * onSubmitGameInfo reuses them. onCreate registers this object on the default EventBus for
 * websocket notices and account-switch events until onDestroy unregisters it.
 */
package com.obvadex.union.impl;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.obvadex.union.api.OnExitListener;
import com.obvadex.union.api.PayInfo;
import com.obvadex.union.api.RoleInfo;
import com.obvadex.union.api.UserInfo;
import com.obvadex.union.link.AbsSdkPlugin;
import com.game.sdk.api.bean.GameInfomationBean;
import com.game.sdk.api.bean.LoginErrorMsg;
import com.game.sdk.api.bean.LogincallBack;
import com.game.sdk.api.bean.PaymentCallbackInfo;
import com.game.sdk.api.bean.PaymentErrorMsg;
import com.game.sdk.api.event.GameSwitchEvent;
import com.game.sdk.api.event.GameSwitchXHEvent;
import com.game.sdk.dialog.Constants;
import com.game.sdk.login.UserInfoManager;
import com.game.sdk.net.web.bean.WebSocketMessageBean;
import com.game.sdk.utils.BTSDKManager;
import com.game.sdk.utils.DataUtil;
import com.game.sdk.utils.DialogUtils;
import com.game.sdk.utils.GameProviderUtils;
import com.game.sdk.utils.MaiySDKManager;
import com.game.sdk.utils.callback.LoginInterFace;
import com.game.sdk.view.RoundView;

import java.util.Hashtable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class EGame9917SDKPlugin extends AbsSdkPlugin {
	/**
	 * Both stay null until onApplicationCreate parses them from the SDK params.
	 */
	private String appid;
	private String gameid;

	public EGame9917SDKPlugin(Context context) {
		super(context);
	}

	@Override
	public void onCreate(Activity activity) {
		super.onCreate(activity);
		// EventBus throws if the same subscriber registers twice, so this check lets onCreate run
		// again without failing.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		MaiySDKManager.getInstance().initGame(activity);
	}

	@Override
	public void login(final Activity activity) {

		// An error from the silent query is not final: it leads to the interactive login view
		// instead.
		GameProviderUtils.getInstance().gameQuery(activity, new LoginInterFace() {
			@Override
			public void loginSuccess(LogincallBack logincallBack) {
				// A null callback is ignored here, so the host receives neither a success nor a
				// failure.
				if (logincallBack != null) {
					UserInfoManager.getInstance().getActivityStatus();
					UserInfoManager.getInstance().getSuspension();
					long logintime = logincallBack.getLogintime();
					String username = logincallBack.getUsername();
					Log.i("egsdk", " logintime:" + logintime + " username:" + username);

					tokenCheck(username, logintime);
				}
			}

			@Override
			public void loginError(LoginErrorMsg loginErrorMsg) {
				Log.i("egsdk", "logincallBack000 " + loginErrorMsg.getCode());
				loginGame(activity);
			}
		});
	}

	/**
	 * Interactive login; unlike the silent query, an error here is reported to the host with the
	 * SDK error code.
	 */
	private void loginGame(final Activity activity) {
		MaiySDKManager.getInstance().showLoginView(activity, new LoginInterFace() {
			@Override
			public void loginSuccess(LogincallBack logincallBack) {
				if (logincallBack != null) {

					UserInfoManager.getInstance().getActivityStatus();
					UserInfoManager.getInstance().getSuspension();
					long logintime = logincallBack.getLogintime();
					String username = logincallBack.getUsername();
					Log.i("egsdk", " logintime:" + logintime + " username:" + username);

					tokenCheck(username, logintime);

				}
			}

			@Override
			public void loginError(LoginErrorMsg loginErrorMsg) {
				notifyLoginFailed(loginErrorMsg.getCode());
			}
		});
	}

	/**
	 * Runs verification off the calling thread, and each outcome ends in a notify call to the
	 * host.
	 */
	private void tokenCheck(final String username, final long logintime) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					final String userid = createUniqueKey(username);
					// Hashtable rejects null values, so a null username ends in the catch below as
					// a failed login.
					Hashtable<String, Object> params = new Hashtable<String, Object>();
					params.put("username", username);
					params.put("logintime", logintime);
					params.put("sign", "sign");
					// The activity is captured once, so the verify call and the later UI post use
					// the same instance.
					final Activity activity = getCurrentActivity();
					TokenVerifyResponse resp = tokenVerify(activity, userid, params);
					if (resp != null) {
						if (resp.isSuccess()) {
							UserInfo user = createUsdkUserInfo(resp);
							setCurrentUser(user);
							notifyLoginSuccess(user);
							// The floating view is posted to the UI thread because this code runs
							// on the worker thread.
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									RoundView.getInstance().showRoundView(activity);
								}
							}) ;
						} else {
							showMsg(resp.getRespMsg());
							notifyLoginFailed(resp.getRespMsg());
						}
					} else {
						// A null response and any exception both report fixed messages rather than
						// server text.
						notifyLoginFailed("登录失败..");
					}
				}catch(Exception e) {
					e.printStackTrace();
					notifyLoginFailed("登录失败.");
				}
			}
		}).start();
	}

	@Override
	public void onApplicationCreate(Application app) {
		// The params must be JSON holding appid and gameid; a missing key throws JSONException,
		// which is only printed, so initGameSDK is skipped.
		String sdkparamsString = getSDKParams();
		try {
			JSONObject jsonObject = new JSONObject(sdkparamsString);
			appid = jsonObject.getString("appid");
			gameid = jsonObject.getString("gameid");

			GameInfomationBean bean = new GameInfomationBean();
			bean.setAppId(appid);
			bean.setGameId(gameid);
			bean.setGamePackage(mContext.getPackageName());

			// Role data starts as the fixed values shown plus gameid, appid and the package name,
			// and onSubmitGameInfo replaces it later.
			MaiySDKManager.getInstance().setRoleDate(mContext, "1", "1", gameid, "1", appid, "1", "1", "1",
					mContext.getPackageName(), "");

			MaiySDKManager.getInstance().initGameSDK(app);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onUSDKInit() {
		super.onUSDKInit();
		int orientation = getOrientation();
		// Any non-zero orientation sets the shared landscape flag; only 0 clears it.
		if (orientation != 0) {
			Constants.ORIENTATION_LANDSCAPE = true;
		} else {
			Constants.ORIENTATION_LANDSCAPE = false;
		}
	}

	@Override
	public void exit(final Activity activity, RoleInfo roleInfo, final OnExitListener listener) {
		// Exit always asks first; only the positive button tells the listener, and cancel just
		// dismisses.
		AlertDialog ad = new AlertDialog.Builder(activity).create();
		ad.setTitle("退出游戏");
		ad.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if (listener != null) {
					listener.onSdkExit();
				}
				// Teardown runs in this order: finish activities, clear SDK data, pause one second
				// on the click thread, then kill the process.
				finishAllActivitys();
				DataUtil.clearData(mContext);
				try {
					Thread.sleep(1000);
				} catch (Exception e) {
					e.printStackTrace();
				}
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		});

		ad.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		ad.show();
	}

	@Override
	public void pay(Activity activity, PayInfo payParams) {
		String serverPayData = payParams.getServerPayData();
		// If serverPayData is empty, no payment view opens and the payment fails.
		if (!TextUtils.isEmpty(serverPayData)) {
			try {
				JSONObject json = new JSONObject(serverPayData);
				// money is required, so a missing or non-numeric value throws and the payment fails.
				// The other fields default to empty.
				int money = json.getInt("money");
				String roleid = json.optString("roleid", "");
				String serverid = json.optString("serverid", "");
				String productname = json.optString("productname", "");
				String productdesc = json.optString("productdesc", "");
				String attach = json.optString("attach", "");
				// Non-empty PayInfo values override the JSON ones: with JSON roleid "r1" and a
				// PayInfo roleId of "r2" the payment uses "r2", while an empty PayInfo roleId
				// keeps "r1"; productdesc and attach come only from the JSON.
				if (!TextUtils.isEmpty(payParams.getRoleId())) {
					roleid = payParams.getRoleId();
				}
				if (!TextUtils.isEmpty(payParams.getServerId())) {
					serverid = payParams.getServerId();
				}
				if (!TextUtils.isEmpty(payParams.getProductName())) {
					productname = payParams.getProductName();
				}
				BTSDKManager.getInstance().showPay(activity, roleid,
						money, serverid, productname, productdesc, attach,
						new BTSDKManager.OnPaymentListener() {

					@Override
					public void paymentSuccess(PaymentCallbackInfo paymentCallbackInfo) {
						notifyPaySuccess();
					}

					@Override
					public void paymentError(PaymentErrorMsg paymentErrorMsg) {
						notifyPayFailed(paymentErrorMsg.getMsg());
					}
				});

			} catch (Exception e) {
				e.printStackTrace();
				// Parse and showPay exceptions are reported with their message, which may be null.
				notifyPayFailed(e.getMessage());
			}
		} else {
			notifyPayFailed("serverPayData is empty");
		}
	}

	@Override
	public void onEnterGame(RoleInfo roleInfo) {
		super.onEnterGame(roleInfo);
		// Entering the game and later role changes both push the full role record to the SDK.
		onSubmitGameInfo(roleInfo);
	}

	@Override
	public void onRoleInfoChange(RoleInfo roleInfo) {
		super.onRoleInfoChange(roleInfo);
		onSubmitGameInfo(roleInfo);
	}

	public void onSubmitGameInfo(RoleInfo roleInfo) {

		// Uses the appid and gameid set by onApplicationCreate and the current activity.
		MaiySDKManager.getInstance().setRoleDate(getCurrentActivity(), roleInfo.getRoleId(), roleInfo.getRoleName(),
				gameid, roleInfo.getServerId(), appid, roleInfo.getRoleLevel(), roleInfo.getServerId(),
				roleInfo.getServerName(), mContext.getPackageName(), "");
	}

	@Override
	public void onResume(Activity activity) {
		super.onResume(activity);
		// The floating view is shown on resume and closed on stop only while a user is logged in,
		// so pre-login screens never show it.
		if (isLogin()) {
			RoundView.getInstance().showRoundView(activity);
		}
	}

	@Override
	public void onStop(Activity activity) {
		super.onStop(activity);
		if (isLogin()) {
			RoundView.getInstance().closeRoundView(activity);
		}
	}

	@Override
	public void onDestroy(Activity activity) {
		// Mirrors the registration in onCreate; SDK data is also cleared here, as it is on exit
		// and on account switch.
		EventBus.getDefault().unregister(this);
		DataUtil.clearData(mContext);
		super.onDestroy(activity);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onWebSocketEvent(WebSocketMessageBean webSocketMessageBean) {
		// Only statuses "0" and "1" open the notice dialog on the current activity; other statuses
		// are ignored.
		if (webSocketMessageBean.getStatus().equals("0") || webSocketMessageBean.getStatus().equals("1")) {
			DialogUtils.getInstance().openRaiseDialog(getCurrentActivity(), webSocketMessageBean.getMsg());
		}
	}

	//接收到订阅事件
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onSwitchEvent(GameSwitchEvent event) {
		// An account switch skips gameQuery and goes straight to the login view, and a success
		// reuses tokenCheck, so the host sees a fresh login.
		MaiySDKManager.getInstance().showLoginView(getCurrentActivity(), new LoginInterFace() {
			@Override
			public void loginSuccess(LogincallBack logincallBack) {
				if (logincallBack != null) {

					UserInfoManager.getInstance().getActivityStatus();
					UserInfoManager.getInstance().getSuspension();
					long logintime = logincallBack.getLogintime();
					String username = logincallBack.getUsername();
					Log.i("egsdk", " logintime:" + logintime + " username:" + username);

					tokenCheck(username, logintime);

				}
			}

			@Override
			public void loginError(LoginErrorMsg loginErrorMsg) {
				// Appending "" turns a null message into the text "null" rather than passing null.
				notifyLoginFailed(loginErrorMsg.getMsg() + "");
			}

		});
	}

	//切换帐号应关闭游戏
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onSwitchXhEvent(GameSwitchXHEvent gameSwitchXHEvent) {
		// Data is cleared at once, while the restart waits 1500 ms on the UI thread.
		DataUtil.clearData(mContext);
		runOnUiThreadDelayed(new Runnable() {
			@Override
			public void run() {
				// Relaunches the app's launch activity with CLEAR_TOP, then finishes all
				// activities and kills this process, so the game starts again from a fresh
				// process.
				Intent intent = mContext.getPackageManager().
						getLaunchIntentForPackage(mContext.getPackageName());
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				getCurrentActivity().startActivity(intent);
				finishAllActivitys();
				killProcess();
			}
		}, 1500);
	}

}
