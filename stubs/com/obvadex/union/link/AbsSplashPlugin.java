// Stand-in for the union framework.
package com.obvadex.union.link;

import android.content.Context;

public abstract class AbsSplashPlugin {
	protected final Context mContext;

	public AbsSplashPlugin(Context context) {
		mContext = context;
	}

	public Context getContext() {
		return mContext;
	}
}
