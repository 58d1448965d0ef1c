/*
 * Home screen with four buttons: start the picker in ImagePickActivity, open saved pictures in
 * OpenSaveGallery, share a text caption naming the app, and show more apps through
 * MyBackIntertialLaunch. onCreate shows a rating dialog. Back opens a second dialog instead of
 * leaving, and its "no" button calls exitApp. adMobAdd creates the banner and mLaunch, and
 * onDestroy releases them along with the rating dialog.
 */
package com.fenvedex.code.best.men.suit;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.fenvedex.code.app.Banner;
import com.fenvedex.code.app.Interstitial;
import com.fenvedex.code.promotion.lib.backpress.MyBackIntertialLaunch;

public class LauncherActivity extends Activity implements View.OnClickListener {
	ImageView app_start,app_gallery,app_share,app_more;
	MyBackIntertialLaunch mLaunch;
	/**
	 * Kept so onDestroy can dismiss it. ratedialogShow assigns it during onCreate.
	 */
	AlertDialog rateDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		initViews();
		// Runs on every onCreate, so the rating dialog also reappears after a recreation.
		ratedialogShow();
		adMobAdd();
		
	}
	Banner myBanner;
	public void adMobAdd(){
		 mLaunch = new MyBackIntertialLaunch(LauncherActivity.this);
		myBanner = new Banner(this, R.string.addmob_banner_id, R.id.admob_banner_rl);
		new Interstitial(this, R.string.addmob_full_screenadd_id, false);
	}
	@Override
	protected void onPause() {
	    super.onPause();
	    myBanner.pause();
	}
	 
	@Override
	protected void onDestroy() {
	    super.onDestroy();
	    mLaunch.mDestroy();
	    myBanner.destroy();
	    // Dismissing the dialog here keeps a still-open rating dialog from outliving its activity
	    // window.
	    rateDialog.dismiss();
	}
	@Override
	protected void onResume() {
	    super.onResume();
	    myBanner.resume();
	}
	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called here. Leaving goes through the dialog's "no" button
		// and exitApp.
		moreAppDialogBox();
		
		}
	 public void exitApp(){    	
		
	    	// The string is passed to mLaunch. The more_app button calls the same method with
	    	// "more_state".
	    	mLaunch.mLaunch("finish_state");

	    }
	
	public void moreAppDialogBox(){
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(LauncherActivity.this);
 	   alertDialog.setTitle("Thank you for using this app.");
 	  alertDialog.setMessage("would like to try more app ?");
		// The button labeled "no" exits through exitApp, and the one labeled "Yes" opens the store
		// search. The mapping follows the labels, not the button positions.
		alertDialog.setPositiveButton("no", new DialogInterface.OnClickListener() {
 			@Override
 			public void onClick(DialogInterface dialog, int which) {
 			  
 			// Exceptions from exitApp are swallowed so the dialog still closes.
 			try {
 				exitApp();
 			}catch (Exception e) {
 			}
 				
 			
 		}
 	  });
	   
	  	alertDialog.setNegativeButton("Yes", new DialogInterface.OnClickListener() {
	   		@Override
	   		public void onClick(DialogInterface dialog, int which) {
	   			
	   			try {
	   			// A market: link needs a store app. Without one, startActivity throws
	   			// ActivityNotFoundException, which is caught and printed here.
	   			startActivity(new Intent(Intent.ACTION_VIEW,  Uri.parse("market://search?q=" +"pub:"+"Sample+Studio+Apps")));
	   			  } catch (Exception e)
	   			    {
	   			          e.printStackTrace();
	   			    }
	   		
	   		}
	   	});
		alertDialog.show();
	}
public void ratedialogShow(){
	
	AlertDialog.Builder alertDialog = new AlertDialog.Builder(LauncherActivity.this);
	   alertDialog.setTitle("Thank you Downloading this app.");
	  alertDialog.setMessage("please rate us and pass your feed back");

		alertDialog.setPositiveButton("no", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			  
			try {
				
				dialog.dismiss();
			    
			}catch (Exception e) {
			}
				
			
		}
	  });
	   
	  	alertDialog.setNegativeButton("Rate Us", new DialogInterface.OnClickListener() {
	   		@Override
	   		public void onClick(DialogInterface dialog, int which) {
		     	Uri uri = Uri.parse("market://details?id=" + getPackageName());
		     	Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
		    	try {
		    		// If nothing handles the market: link, the exception is ignored and the dialog
		    		// just closes.
		    		startActivity(myAppLinkToMarket);
		    	    } catch (Exception e)
		    	    {
		    	    	
		    	    }			
	   		}
	   	});
		// show both displays the dialog and returns it, which fills the field that onDestroy
		// dismisses.
		rateDialog = alertDialog.show();
}
	
	public void initViews(){
		app_start = findViewById(R.id.app_start);
		app_gallery = findViewById(R.id.app_gallery);
		app_share = findViewById(R.id.app_share);
		app_more = findViewById(R.id.more_app);
		
		app_start.setOnClickListener(this);
		app_gallery.setOnClickListener(this);
		app_share.setOnClickListener(this);
		app_more.setOnClickListener(this);
	}

	public void init(){
		// Calls Activity's own back handling directly, bypassing the dialog that this class's
		// onBackPressed shows.
		super.onBackPressed();
	}
	public static String getAppCaption(Context context) {
		final StringBuilder sb = new StringBuilder();

		// labelRes is 0 when the app label is not a string resource. The caption then holds only
		// the store line, starting with a blank line.
		int res = context.getApplicationInfo().labelRes;
		if (res != 0) {
			sb.append(context.getString(res) + "\n");
		}

		// The caption is the label, a blank line, then the store details address ending in this
		// package's name, for example "Label\n\n...details?id=pkg\n".
		sb.append("\nhttp://play.google.com/store/apps/details?id="
				+ context.getPackageName() + "\n");

		return sb.toString();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.app_start:
			Intent intent  = new Intent(LauncherActivity.this,ImagePickActivity.class);
			startActivity(intent);
			break;
		case R.id.app_gallery:
			Intent intentS  = new Intent(LauncherActivity.this,OpenSaveGallery.class);
			startActivity(intentS);
			
			break;
		case R.id.app_share:
			final Intent sendIntent = new Intent();
			final String caption = getAppCaption(LauncherActivity.this);

			sendIntent.setAction(Intent.ACTION_SEND);
			// put a subject and title
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, getTitle());
			sendIntent.putExtra(Intent.EXTRA_TEXT, caption);
			
			sendIntent.setType("text/plain");
			sendIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		   
			// The chooser is titled with app_name, and the subject is the activity's title.
			startActivity(Intent.createChooser(sendIntent, getResources()
					.getText(R.string.app_name)));
			break;
		
		case R.id.more_app:
			mLaunch.mLaunch("more_state");
			break;
		}
		
		
	}

	
}
