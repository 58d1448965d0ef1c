/*
 * Stand-in for the promotion library's full-screen ad: ad services are not rebuilt here, so it
 * shows no ad.
 */
package com.fenvedex.code.promotion.lib;

import android.app.Activity;

public class AdInterstitial {

	public static void initialize(Activity activity) {
	}

	public static void show(Activity activity) {
	}
}
