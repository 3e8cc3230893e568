/*
 * Plays the host once in a single test and asserts nothing: the application proxy, the splash
 * plugin, params with orientation 1, init, then activity create, resume and login. It fails only
 * if a step throws.
 */
package com.obvadex.union.impl;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Plays the host once: mvn -q test -Dtest=Example */
@RunWith(RobolectricTestRunner.class)
public class Example {
	@Test
	public void start() {
		Application app = RuntimeEnvironment.getApplication();
		EGame9917ApplicationPlugin application = new EGame9917ApplicationPlugin();
		application.onProxyAttachBaseContext(app);
		application.onProxyCreate();
		new EGame9917SplashPlugin(app);
		EGame9917SDKPlugin plugin = new EGame9917SDKPlugin(app);
		plugin.setSDKParams("{\"appid\":\"1001\",\"gameid\":\"2002\"}");
		plugin.setOrientation(1);
		plugin.onApplicationCreate(app);
		plugin.onUSDKInit();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		plugin.onCreate(activity);
		plugin.onResume(activity);
		// No session is saved, so the login view is left open and unanswered when the test ends.
		plugin.login(activity);
	}
}
