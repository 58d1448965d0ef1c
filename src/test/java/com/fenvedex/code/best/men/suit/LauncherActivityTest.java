/*
 * Robolectric tests of LauncherActivity: the rate dialog shown on open, the start, gallery, share
 * and more-apps buttons, and the dialog that back opens.
 */
package com.fenvedex.code.best.men.suit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
	/**
	 * The store search that both the more-apps button and the back dialog's negative button open.
	 */
	static final String MORE_APPS = "market://search?q=pub:Sample+Studio+Apps";

	LauncherActivity open() {
		return Robolectric.buildActivity(LauncherActivity.class).setup().get();
	}

	AlertDialog click(String title, int button) {
		// The newest dialog must carry this title, or the test fails before any button is pressed.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals(title, shadowOf(dialog).getTitle().toString());
		dialog.getButton(button).performClick();
		// Idling the main looper runs work the click posted, so its effects are in place before
		// the asserts.
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	/** The ACTION_SEND inside the chooser that the activity started last. */
	static Intent sent(Activity activity) {
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		// Fails unless the last start was a chooser wrapping an ACTION_SEND.
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		return send;
	}

	@Test
	public void rateDialogOpensTheStorePageOrCloses() {
		LauncherActivity activity = open();
		// Negative on the opening dialog opens the app's store page.
		click("Thank you Downloading this app.", AlertDialog.BUTTON_NEGATIVE);
		Intent rate = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=com.fenvedex.code.best.men.suit", rate.getDataString());

		// A fresh activity, so the first one's dialog and starts don't count.
		activity = open();
		// Positive only dismisses: the dialog stops showing and nothing starts.
		assertFalse(click("Thank you Downloading this app.", AlertDialog.BUTTON_POSITIVE).isShowing());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void startAndGalleryOpenTheirScreens() {
		LauncherActivity activity = open();
		activity.findViewById(R.id.app_start).performClick();
		assertEquals(ImagePickActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.app_gallery).performClick();
		assertEquals(OpenSaveGallery.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void shareSendsTheAppsNameAndStoreLink() {
		LauncherActivity activity = open();
		activity.findViewById(R.id.app_share).performClick();
		Intent send = sent(activity);
		assertEquals("text/plain", send.getType());
		// The app's name, a blank line, the web store link and a final newline.
		assertEquals("Best Men Suit\n\nhttp://play.google.com/store/apps/details?id=com.fenvedex.code.best.men.suit\n",
				send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void moreAppsOpensTheStoreSearch() {
		LauncherActivity activity = open();
		activity.findViewById(R.id.more_app).performClick();
		assertEquals(MORE_APPS, shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void backAsksThenLeavesOrOpensMoreApps() {
		LauncherActivity activity = open();
		activity.onBackPressed();
		// Negative opens the store search and leaves the activity running.
		click("Thank you for using this app.", AlertDialog.BUTTON_NEGATIVE);
		assertEquals(MORE_APPS, shadowOf(activity).getNextStartedActivity().getDataString());
		assertFalse(activity.isFinishing());

		activity.onBackPressed();
		click("Thank you for using this app.", AlertDialog.BUTTON_POSITIVE);
		// Positive finishes the activity.
		assertTrue(activity.isFinishing());
	}
}
