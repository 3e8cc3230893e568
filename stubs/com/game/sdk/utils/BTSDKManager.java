// Stand-in for the channel SDK: its billing takes no payment, so it answers every order unpaid.
package com.game.sdk.utils;

import android.app.Activity;

import com.game.sdk.api.bean.PaymentCallbackInfo;
import com.game.sdk.api.bean.PaymentErrorMsg;

public class BTSDKManager {
	private static BTSDKManager instance = new BTSDKManager();

	public static BTSDKManager getInstance() {
		return instance;
	}

	public void showPay(Activity activity, String roleid, int money, String serverid, String productname,
			String productdesc, String attach, OnPaymentListener listener) {
		listener.paymentError(new PaymentErrorMsg("unpaid: " + productname + " for " + money));
	}

	public interface OnPaymentListener {
		void paymentSuccess(PaymentCallbackInfo paymentCallbackInfo);

		void paymentError(PaymentErrorMsg paymentErrorMsg);
	}
}
