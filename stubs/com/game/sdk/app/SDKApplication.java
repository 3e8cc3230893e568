// Stand-in for the channel SDK: its Application.
package com.game.sdk.app;

import android.app.Application;
import android.util.Log;

public class SDKApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		Log.i("sdk", "SDKApplication set up on " + getPackageName());
	}
}
