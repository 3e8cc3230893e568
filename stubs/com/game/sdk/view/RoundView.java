// Stand-in for the channel SDK: its floating view, a plain solid square.
package com.game.sdk.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class RoundView {
	private static final String TAG = "RoundView";
	private static final RoundView instance = new RoundView();

	public static RoundView getInstance() {
		return instance;
	}

	public void showRoundView(Activity activity) {
		if (activity.getWindow().getDecorView().findViewWithTag(TAG) == null) {
			View view = new View(activity);
			view.setTag(TAG);
			view.setBackgroundColor(0xFF2196F3);
			activity.addContentView(view, new ViewGroup.LayoutParams(96, 96));
		}
	}

	public void closeRoundView(Activity activity) {
		View view = activity.getWindow().getDecorView().findViewWithTag(TAG);
		if (view != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
	}
}
