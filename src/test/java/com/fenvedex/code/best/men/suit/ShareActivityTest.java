/*
 * Presses the editor's done button to get a real saved picture and its intent, opens ShareActivity
 * with that intent, and checks that it shows the picture at the frame area's width and that share
 * sends an image/jpeg ACTION_SEND whose stream is the file Uri of the saved path.
 */
package com.fenvedex.code.best.men.suit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

	@Test
	public void showsTheSavedPictureAndSharesItAsJpeg() throws Exception {
		// Made before saving, as EditActivityTest's save test does.
		new File(Environment.getExternalStorageDirectory(), "Pictures").mkdir();
		EditActivity editor = EditActivityTest.open().get();
		editor.findViewById(R.id.done).performClick();
		Intent opened = shadowOf(editor).getNextStartedActivity();
		String path = opened.getStringExtra("final");

		ShareActivity activity = Robolectric.buildActivity(ShareActivity.class, opened).setup().get();
		assertEquals(editor.findViewById(R.id.save_rl).getWidth(),
				EditActivityTest.shown(activity, R.id.final_iv).getWidth());

		activity.findViewById(R.id.share).performClick();
		Intent send = LauncherActivityTest.sent(activity);
		assertEquals("image/jpeg", send.getType());
		assertEquals(Uri.fromFile(new File(path)), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}
}
