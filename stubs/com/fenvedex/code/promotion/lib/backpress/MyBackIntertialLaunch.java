/*
 * Stand-in for the promotion library's back-press helper: it shows no ad. "finish_state" closes
 * the activity it was given; "more_state" opens the store's search for more apps.
 */
package com.fenvedex.code.promotion.lib.backpress;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class MyBackIntertialLaunch {
	private final Activity mActivity;

	public MyBackIntertialLaunch(Activity activity) {
		mActivity = activity;
	}

	public void mLaunch(String state) {
		if ("finish_state".equals(state)) {
			mActivity.finish();
		} else if ("more_state".equals(state)) {
			mActivity.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://search?q=pub:Sample+Studio+Apps")));
		}
	}

	public void mDestroy() {
	}
}
