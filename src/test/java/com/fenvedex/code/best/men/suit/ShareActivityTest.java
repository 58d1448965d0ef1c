package com.fenvedex.code.best.men.suit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

	@Test
	public void showsTheSavedPictureAndSharesItAsJpeg() throws Exception {
		new File(Environment.getExternalStorageDirectory(), "Pictures").mkdir();
		EditActivity editor = EditActivityTest.open().get();
		editor.findViewById(R.id.done).performClick();
		Intent opened = shadowOf(editor).getNextStartedActivity();
		String path = opened.getStringExtra("final");

		ShareActivity activity = Robolectric.buildActivity(ShareActivity.class, opened).setup().get();
		Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.final_iv)).getDrawable()).getBitmap();
		assertEquals(editor.findViewById(R.id.save_rl).getWidth(), shown.getWidth());

		activity.findViewById(R.id.share).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/jpeg", send.getType());
		assertEquals(Uri.fromFile(new File(path)), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}
}
