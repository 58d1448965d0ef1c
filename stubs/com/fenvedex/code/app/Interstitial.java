/*
 * Stand-in for the ad library's full-screen ad: ad services are not rebuilt here, so it shows no ad.
 */
package com.fenvedex.code.app;

import android.app.Activity;

public class Interstitial {

	public Interstitial(Activity activity, int adUnitStringId, boolean showOnLoad) {
	}
}
