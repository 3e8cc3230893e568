// Stand-in for the union framework.
package com.obvadex.union.api;

public interface OnExitListener {
	void onSdkExit();
}
