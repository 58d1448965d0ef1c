package com.fenvedex.code.best.men.suit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

/**
 * Shows the framed picture at the "final" path and shares it as a JPEG.
 */
public class ShareActivity extends Activity implements View.OnClickListener {
	String finalPath;
	ImageView final_iv, share;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_activity);
		finalPath = getIntent().getStringExtra("final");

		final_iv = findViewById(R.id.final_iv);
		share = findViewById(R.id.share);
		// Decoded at full size with no sampling; a missing or unreadable file gives null and an
		// empty view.
		final_iv.setImageBitmap(BitmapFactory.decodeFile(finalPath));
		share.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("image/jpeg");
		shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(finalPath)));
		startActivity(Intent.createChooser(shareIntent, "Share Image"));
	}
}
