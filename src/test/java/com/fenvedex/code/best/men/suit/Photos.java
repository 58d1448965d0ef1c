/*
 * Keeps the one photo path in the static path field, which the provider instance and the tests
 * share; install registers the class under the authority media, and picked sets the path before
 * registering.
 */
package com.fenvedex.code.best.men.suit;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Test help: JPEG photos on the device's storage, and the phone's MediaStore for one photo: a
 * file scan, which Android runs on the camera's file:// EXTRA_OUTPUT, or a gallery pick puts the
 * photo's path behind PHOTO, and a query gives that path in the DATA column.
 */
public class Photos extends ContentProvider {
	static final Uri PHOTO = Uri.parse("content://media/external/images/media/1");
	static String path;

	static File jpeg(File file, int width, int height) throws Exception {
		file.getParentFile().mkdirs();
		// A solid red picture, so a suit colour read over it shows that the frame lies on top.
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.RED);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return file;
	}

	static void install() {
		Robolectric.setupContentProvider(Photos.class, "media");
	}

	/** The gallery's answer when the user picks the photo at path. */
	static Uri picked(String path) {
		Photos.path = path;
		install();
		return PHOTO;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
		// Every query, whatever its Uri or selection, gives one row with path as its only value;
		// addRow throws if the projection asks for other than one column.
		MatrixCursor cursor = new MatrixCursor(projection);
		cursor.addRow(new Object[] { path });
		return cursor;
	}

	@Override
	public Bundle call(String method, String arg, Bundle extras) {
		// The argument becomes the photo's path, and PHOTO comes back under EXTRA_STREAM.
		path = arg;
		Bundle out = new Bundle();
		out.putParcelable(Intent.EXTRA_STREAM, PHOTO);
		return out;
	}

	@Override
	public boolean onCreate() {
		// Returning true marks the provider as loaded.
		return true;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return 0;
	}
}
