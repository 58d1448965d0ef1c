/*
 * Robolectric tests that OpenSaveGallery shows a thumbnail for each .jpg in Pictures/MenSuit Frame
 * but not in its temp folder, that a tap starts ShareActivity with that picture's path, and that
 * nothing is shown when no folder exists.
 */
package com.fenvedex.code.best.men.suit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class OpenSaveGalleryTest {
	/**
	 * Set by open(), so tests can read the intents it started.
	 */
	OpenSaveGallery activity;

	ViewGroup open() {
		activity = Robolectric.buildActivity(OpenSaveGallery.class).setup().get();
		return (ViewGroup) activity.findViewById(R.id.saved_ll);
	}

	@Test
	public void listsTheSavedPicturesAndOpensOneToShare() throws Exception {
		File saved = new File(Environment.getExternalStorageDirectory(), "Pictures/MenSuit Frame");
		Photos.jpeg(new File(saved, "1205.jpg"), 320, 366);
		Photos.jpeg(new File(saved, "1310.jpg"), 320, 366);
		// the editor's camera photos lie in a folder beside them
		Photos.jpeg(new File(saved, "temp/IMG_20261216_120000.jpg"), 320, 366);

		ViewGroup thumbs = open();
		// Two: the file inside temp isn't counted.
		assertEquals(2, thumbs.getChildCount());
		thumbs.getChildAt(1).performClick();
		Intent share = shadowOf(activity).getNextStartedActivity();
		assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
		String path = share.getStringExtra("final");
		assertEquals(saved, new File(path).getParentFile());
		// listFiles has no fixed order, so either file may be the second thumbnail.
		assertEquals(true, path.endsWith("1205.jpg") || path.endsWith("1310.jpg"));
	}

	@Test
	public void opensEmptyWithNothingSaved() {
		// No folder was made, so listFiles gives null and nothing is added.
		assertEquals(0, open().getChildCount());
	}
}
