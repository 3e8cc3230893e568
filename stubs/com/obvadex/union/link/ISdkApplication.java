// Stand-in for the union framework.
package com.obvadex.union.link;

import android.content.Context;
import android.content.res.Configuration;

public interface ISdkApplication {
	void onProxyAttachBaseContext(Context base);

	void onProxyCreate();

	void onProxyConfigurationChanged(Configuration newConfig);

	void onApplicationPluginCreate(String channelName);
}
