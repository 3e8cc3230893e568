/*
 * Routes the host's proxy lifecycle calls (attach, create and configuration change) into the
 * inherited SDKApplication callbacks, so the SDK's application setup runs when they are forwarded.
 */
package com.obvadex.union.impl;

import android.content.Context;
import android.content.res.Configuration;

import com.obvadex.union.link.ISdkApplication;
import com.game.sdk.app.SDKApplication;

public class EGame9917ApplicationPlugin extends SDKApplication implements ISdkApplication {

	@Override
	public void onProxyAttachBaseContext(Context base) {
		super.attachBaseContext(base);
	}

	@Override
	public void onProxyCreate() {
		super.onCreate();
	}

	@Override
	public void onProxyConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onApplicationPluginCreate(String channelName) {

	}
}
