/*
 * Adds one 150 x 150 thumbnail to saved_ll for each .jpg directly in the folder
 * EditActivity.savedFolder() returns, and a click on a thumbnail starts ShareActivity with that
 * file's path in the "final" extra. The list is built once in onCreate, so a picture saved later
 * appears only when the activity is created again.
 */
package com.fenvedex.code.best.men.suit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenvedex.code.best.men.suit.util.BitmapUtil;

import java.io.File;

/**
 * Lists the pictures that EditActivity.save() wrote; tapping one opens it in ShareActivity.
 */
public class OpenSaveGallery extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.open_save_gallery);
		LinearLayout saved_ll = findViewById(R.id.saved_ll);

		// where save() writes; its camera folder "temp" lies inside and is left out
		File[] files = EditActivity.savedFolder().listFiles();
		// listFiles gives null when the folder doesn't exist or can't be read, as before anything
		// is saved, and the layout then stays empty.
		if (files == null) {
			return;
		}
		for (final File file : files) {
			// endsWith is case-sensitive, so a name ending in .JPG is skipped.
			if (!file.getName().endsWith(".jpg")) {
				continue;
			}
			ImageView thumb = new ImageView(this);
			// A file that can't be decoded gives a null bitmap, which leaves that thumbnail blank
			// but still clickable.
			thumb.setImageBitmap(BitmapUtil.decodeSampledBitmapFromFile(file.getPath(), 150, 150));
			thumb.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent i = new Intent(OpenSaveGallery.this, ShareActivity.class);
					// file is final, so each listener, made once per loop pass, keeps the path of
					// its own picture.
					i.putExtra("final", file.getPath());
					startActivity(i);
				}
			});
			saved_ll.addView(thumb, 150, 150);
		}
	}
}
