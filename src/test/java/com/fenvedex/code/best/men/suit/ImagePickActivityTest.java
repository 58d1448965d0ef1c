package com.fenvedex.code.best.men.suit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class ImagePickActivityTest {

	@Test
	public void cameraPhotoOpensTheEditorAlsoAfterRecreation() {
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.setSystemFeature(PackageManager.FEATURE_CAMERA, true);
		// Photos answers as the media provider, giving PHOTO for the capture's output and
		// recording the file path.
		Photos.install();
		ActivityController<ImagePickActivity> controller =
				Robolectric.buildActivity(ImagePickActivity.class).setup();
		// turned before the photo is taken
		controller.recreate();
		controller.get().findViewById(R.id.btnCamera).performClick();
		Intent capture = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		// The output handed to the camera is the provider's content Uri, not a file Uri.
		assertEquals(Photos.PHOTO, capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		assertEquals(new File(Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_PICTURES), "WomenSuit"), new File(Photos.path).getParentFile());
		Uri output = Uri.parse("file://" + Photos.path);

		shadowOf(controller.get()).receiveResult(capture, Activity.RESULT_OK, null);
		Intent edit = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
		assertEquals(output, edit.getData());

		controller.recreate();
		// After recreation the same result still opens the editor at the same path, so the path
		// survives the recreate.
		shadowOf(controller.get()).receiveResult(capture, Activity.RESULT_OK, null);
		assertEquals(output, shadowOf(controller.get()).getNextStartedActivity().getData());
	}

	@Test
	public void withoutCameraOrStorageItSaysSo() throws Exception {
		ImagePickActivity activity = Robolectric.buildActivity(ImagePickActivity.class).setup().get();
		// The camera feature isn't set yet, so the click only toasts.
		activity.findViewById(R.id.btnCamera).performClick();
		assertEquals("Sorry! Your device doesn't has camera", ShadowToast.getTextOfLatestToast());

		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.setSystemFeature(PackageManager.FEATURE_CAMERA, true);
		// a broken link where the app's folder should be, so it can't be made
		Files.createSymbolicLink(new File(Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_PICTURES), "WomenSuit").toPath(), Paths.get("/dev/null/WomenSuit"));
		activity.findViewById(R.id.btnCamera).performClick();
		assertEquals("Sorry! The photo can't be stored", ShadowToast.getTextOfLatestToast());
		// Nothing starts when the folder can't be made.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void galleryPickOpensTheEditorAndCloses() {
		ImagePickActivity activity = Robolectric.buildActivity(ImagePickActivity.class).setup().get();
		activity.findViewById(R.id.btnGallery).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
		// The chooser wraps the actual pick in EXTRA_INTENT.
		Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		assertEquals("image/*", pick.getType());

		// a provider that gives no file path
		shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Photos.picked(null)));
		assertEquals("Sorry! This picture can't be opened", ShadowToast.getTextOfLatestToast());
		// the chooser is still the last screen started
		assertEquals(chooser, shadowOf(activity).getNextStartedActivity());
		// A failed pick keeps the screen open for another try.
		assertFalse(activity.isFinishing());

		shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK,
				new Intent().setData(Photos.picked("/sdcard/DCIM/beach.jpg")));
		Intent edit = shadowOf(activity).getNextStartedActivity();
		assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
		assertEquals("file:///sdcard/DCIM/beach.jpg", edit.getDataString());
		// A good pick also finishes the pick screen.
		assertTrue(activity.isFinishing());
	}
}
