/*
 * Robolectric tests of EditActivity opened on a 1000 x 700 photo: the sampled first photo and
 * frame, stepping through frames, one-finger drag and pinch, margin dragging below API 11, camera
 * and gallery results across recreation, a camera with no place to store, and saving with done.
 */
package com.fenvedex.code.best.men.suit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {
	/**
	 * Compared exactly with the pixel suit() reads, so they must equal that pixel of each frame
	 * drawable.
	 */
	static final int BLACK = 0xFF212121, NAVY = 0xFF1A237E, BROWN = 0xFF5D4037;

	/** The editor as the pick screen opens it, on a 1000 x 700 photo. */
	static ActivityController<EditActivity> open() throws Exception {
		File photo = Photos.jpeg(new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg"), 1000, 700);
		return Robolectric.buildActivity(EditActivity.class,
				new Intent().setData(Uri.parse("file://" + photo.getPath()))).setup();
	}

	/** The bitmap that the image view with this id shows. */
	static Bitmap shown(Activity activity, int id) {
		// Throws ClassCastException if the view doesn't hold a BitmapDrawable.
		return ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
	}

	static Bitmap photo(Activity activity) {
		return shown(activity, R.id.image_pic_iv);
	}

	/** The colour of the suit at the bottom middle of the frame. */
	static int suit(Activity activity) {
		Bitmap frame = shown(activity, R.id.magazine_pic_iv);
		// Reads the frame bitmap itself, not the screen, so the photo under it doesn't matter.
		return frame.getPixel(frame.getWidth() / 2, frame.getHeight() - 1);
	}

	@Test
	public void opensThePhotoSampledUnderTheFirstFrame() throws Exception {
		EditActivity activity = open().get();
		// halved once: halving again would go under 300 x 300
		assertEquals(500, photo(activity).getWidth());
		assertEquals(350, photo(activity).getHeight());
		assertEquals(BLACK, suit(activity));
	}

	@Test
	public void nextAndPreviousWalkTheFramesAndStopAtTheEnds() throws Exception {
		EditActivity activity = open().get();
		View next = activity.findViewById(R.id.next), previous = activity.findViewById(R.id.previous);
		// One click moves from the first frame to the second.
		next.performClick();
		assertEquals(NAVY, suit(activity));
		next.performClick();
		next.performClick();
		assertEquals(BROWN, suit(activity));
		// The extra click past the last frame leaves the frame brown and toasts to press the other
		// button.
		assertEquals("click on previous button", ShadowToast.getTextOfLatestToast());
		previous.performClick();
		previous.performClick();
		previous.performClick();
		assertEquals(BLACK, suit(activity));
		// Likewise, the extra click before the first frame keeps it black and points to next.
		assertEquals("click on next button", ShadowToast.getTextOfLatestToast());
	}

	/** Sends a touch to the frame area, as a finger does: pointers are x, y pairs. */
	static void touch(View area, int action, float... xy) {
		// Pointers get ids from 0 upward in argument order; an odd trailing value is dropped by
		// the integer division.
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			ids[i] = new MotionEvent.PointerProperties();
			ids[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		long now = SystemClock.uptimeMillis();
		// After the coordinates come metaState 0, buttonState 0, x and y precision 1, deviceId 0,
		// edgeFlags 0, source 0 and flags 0.
		MotionEvent event = MotionEvent.obtain(now, now, action, count, ids, coords, 0, 0, 1, 1, 0, 0, 0, 0);
		// The event goes through the area's dispatch, as a real touch would, and is recycled
		// because obtain takes it from the pool.
		area.dispatchTouchEvent(event);
		event.recycle();
	}

	static void drag(View area) {
		// Moves 30 right and 50 down in two steps, which the drag tests expect as translation 30
		// or as margins.
		touch(area, MotionEvent.ACTION_DOWN, 100, 100);
		touch(area, MotionEvent.ACTION_MOVE, 110, 120);
		touch(area, MotionEvent.ACTION_MOVE, 130, 150);
		touch(area, MotionEvent.ACTION_UP, 130, 150);
	}

	@Test
	public void dragMovesAndPinchScalesThePhoto() throws Exception {
		EditActivity activity = open().get();
		View area = activity.findViewById(R.id.save_rl), photo = activity.findViewById(R.id.image_pic_iv);
		drag(area);
		assertEquals(30, photo.getTranslationX(), 0.01);

		touch(area, MotionEvent.ACTION_DOWN, 60, 200);
		// A second finger landing: ACTION_POINTER_DOWN with pointer index 1 shifted into the
		// action's index bits.
		touch(area, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 60, 200, 260, 200);
		// The fingers spread from 200 apart to 300 and then 400 apart at the same height.
		touch(area, MotionEvent.ACTION_MOVE, 10, 200, 310, 200);
		touch(area, MotionEvent.ACTION_MOVE, -40, 200, 360, 200);
		touch(area, MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, -40, 200, 360, 200);
		// the finger that stays drags on from where it is
		touch(area, MotionEvent.ACTION_MOVE, -30, 210);
		// The expected scale is the last span, 400, over the span at the first move, 300; Y is
		// checked because the listener copies X into it.
		assertEquals(400f / 300, photo.getScaleY(), 0.01);
		assertEquals(40, photo.getTranslationX(), 0.01);
		assertEquals(60, photo.getTranslationY(), 0.01);
	}

	@Test
	public void beforeHoneycombDragMovesThePhotoByItsMargins() throws Exception {
		EditActivity activity = open().get();
		View photo = activity.findViewById(R.id.image_pic_iv);
		int sdk = Build.VERSION.SDK_INT;
		// SDK_INT is lowered only around setTouchListener, so the margin listener is attached,
		// then restored at once so later code sees the real level.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.GINGERBREAD_MR1);
		activity.setTouchListener(photo);
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
		drag(activity.findViewById(R.id.save_rl));
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) photo.getLayoutParams();
		assertEquals(30, params.leftMargin);
		// 150 - 100 = 50 down, so the bottom margin shrinks by 50.
		assertEquals(-50, params.bottomMargin);
	}

	@Test
	public void cameraAndGalleryReplaceThePhoto() throws Exception {
		// The camera feature is turned on so the camera button starts a capture.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.setSystemFeature(PackageManager.FEATURE_CAMERA, true);
		// Photos becomes the media provider, so Photos.path learns where the camera is to write.
		Photos.install();
		ActivityController<EditActivity> controller = open();
		// turned before the photo is taken
		controller.recreate();
		controller.get().findViewById(R.id.camera).performClick();
		// Kept so the same request can be answered twice, before and after recreation.
		Intent capture = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
		assertEquals(new File(Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_PICTURES), "MenSuit Frame/temp"), new File(Photos.path).getParentFile());
		// Plays the camera: it writes a 600 x 600 photo at the output path, then the result comes
		// back OK with no data.
		Photos.jpeg(new File(Photos.path), 600, 600);
		shadowOf(controller.get()).receiveResult(capture, Activity.RESULT_OK, null);
		// 600 / 2 = 300 is not under 300, while 600 / 4 = 150 is, so the sample is 2.
		assertEquals(300, photo(controller.get()).getWidth());

		controller.recreate();
		// Recreation keeps the shown photo, and the next result still reaches the capture's path.
		assertEquals(300, photo(controller.get()).getWidth());
		Photos.jpeg(new File(Photos.path), 1300, 1300);
		shadowOf(controller.get()).receiveResult(capture, Activity.RESULT_OK, null);
		// 1300 / 4 = 325 is still at least 300 and 1300 / 8 = 162 is not, so the sample is 4.
		assertEquals(325, photo(controller.get()).getWidth());

		controller.get().findViewById(R.id.gallery).performClick();
		Intent chooser = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
		File picked = Photos.jpeg(new File(controller.get().getCacheDir(), "picked.jpg"), 900, 900);
		shadowOf(controller.get()).receiveResult(chooser, Activity.RESULT_OK,
				new Intent().setData(Photos.picked(picked.getPath())));
		// 900 / 2 = 450 passes, 900 / 4 = 225 doesn't, so the picked photo shows 450 wide.
		assertEquals(450, photo(controller.get()).getWidth());

		// a provider that gives no file path
		shadowOf(controller.get()).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Photos.picked(null)));
		assertEquals("Sorry! This picture can't be opened", ShadowToast.getTextOfLatestToast());
		// The failed pick leaves the previous photo in place.
		assertEquals(450, photo(controller.get()).getWidth());
	}

	@Test
	public void cameraWithoutStorageSaysSo() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.setSystemFeature(PackageManager.FEATURE_CAMERA, true);
		EditActivity activity = open().get();
		// a file where the app's folder should be
		assertTrue(new File(Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_PICTURES), "MenSuit Frame").createNewFile());
		activity.findViewById(R.id.camera).performClick();
		assertEquals("Sorry! The photo can't be stored", ShadowToast.getTextOfLatestToast());
		// No capture starts when the folder can't be made.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void doneSavesTheFramedPhotoAndOpensTheShareScreen() throws Exception {
		new File(Environment.getExternalStorageDirectory(), "Pictures").mkdir();
		EditActivity activity = open().get();
		activity.findViewById(R.id.done).performClick();

		Intent share = shadowOf(activity).getNextStartedActivity();
		// Done starts ShareActivity with the saved file's path in the "final" extra.
		assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
		File saved = new File(share.getStringExtra("final"));
		assertEquals(new File(Environment.getExternalStorageDirectory(), "Pictures/MenSuit Frame"),
				saved.getParentFile());
		// the date and time, so saves at the same minute and second of other hours or days differ
		assertTrue(saved.getName().matches("\\d{8}_\\d{6}\\.jpg"));
		Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
		View area = activity.findViewById(R.id.save_rl);
		// The saved picture has the frame area's size, so it holds the whole area, not the photo
		// alone.
		assertEquals(area.getWidth(), picture.getWidth());
		assertEquals(area.getHeight(), picture.getHeight());
		// the suit frame lies over the photo
		assertEquals(0x21, Color.red(picture.getPixel(picture.getWidth() / 2, picture.getHeight() - 2)), 8);
		// Done also finishes the editor.
		assertTrue(activity.isFinishing());
	}
}
