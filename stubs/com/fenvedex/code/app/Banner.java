/*
 * Stand-in for the ad library's banner: ad services are not rebuilt here, so it shows no ad.
 */
package com.fenvedex.code.app;

import android.app.Activity;

public class Banner {

	public Banner(Activity activity, int adUnitStringId, int containerViewId) {
	}

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
	}
}
