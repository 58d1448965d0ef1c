/*
 * Start screen that gets a photo from the camera or the gallery and opens EditActivity with that
 * photo's file path as Intent data. For the camera, requestforcamera creates a timestamped file
 * under Pictures/WomenSuit, keeps it in the static fileUri and launches the capture with
 * EXTRA_OUTPUT. onActivityResult then forwards the fileUri path, or, after the activity was
 * recreated, the restorepath that onSaveInstanceState and onRestoreInstanceState carried over. For
 * the gallery, the picked content Uri is resolved to a file path through the MediaStore DATA
 * column, the editor opens and this screen finishes.
 */
package com.fenvedex.code.best.men.suit;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.fenvedex.code.app.Banner;
import com.fenvedex.code.promotion.lib.AdInterstitial;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ImagePickActivity extends Activity implements View.OnClickListener {

	public String current_state;
	private ImageView mbtnCamera,mbtnGallery;
	private String mImagePath;
	private Intent mIntent;
    /**
     * Public Pictures subfolder that camera captures are written to.
     */
    public static final String New_Folder = "WomenSuit";
    
	public Button mbtnAppStart;
	/**
	 * These codes are matched only in this activity's onActivityResult. EditActivity uses 102 for
	 * its own gallery request.
	 */
	public  static int GALLERY_REQUEST_CODE = 100,CAMERA_REQUEST_CODE = 101;

	Banner myBanner;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start);
		current_state = NON_LOW_MEMORY;
		
		mbtnCamera = findViewById(R.id.btnCamera);
		mbtnGallery = findViewById(R.id.btnGallery);
		
		mbtnCamera.setOnClickListener(this);
		mbtnGallery.setOnClickListener(this);
		
		adMobAdd();
		
	}
	
	public void adMobAdd(){
		
		myBanner = new Banner(this, R.string.addmob_banner_id, R.id.admob_banner_rl);
		// initialize is called before show, and both run on every onCreate, including a
		// recreation.
		AdInterstitial.initialize(this);
		AdInterstitial.show(ImagePickActivity.this);
	}
	
	@Override
	protected void onPause() {
	    super.onPause();
	    myBanner.pause();
	}
	@Override
	protected void onResume() {
	    super.onResume();
	    myBanner.resume();
	}
	
	@Override
	protected void onDestroy() {
	    super.onDestroy();
	    myBanner.destroy();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		 
		case R.id.btnGallery:
			galleryClick();
			break;
		case R.id.btnCamera:
			requestforcamera();
			break;
		default:
		}
	}
	public void requestforcamera() {
		if (!isDeviceSupportCamera()) {
			// Without the camera feature a toast is shown and nothing is launched.
			Toast.makeText(getApplicationContext(), "Sorry! Your device doesn't has camera",
					Toast.LENGTH_LONG).show();

		} else {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// fileUri is static and is set before launch, because onActivityResult reads its path
			// afterwards. Each new capture resets the state, so a path restored earlier is not used.
			Uri output = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
			// A null Uri means the WomenSuit folder could not be made. Neither fileUri nor
			// current_state changes then.
			if (output == null) {
				Toast.makeText(getApplicationContext(), "Sorry! The photo can't be stored",
						Toast.LENGTH_LONG).show();
				return;
			}
			fileUri = output;
			current_state = NON_LOW_MEMORY;
			intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
			startActivityForResult(intent, CAMERA_REQUEST_CODE);

		}

	}

	private boolean isDeviceSupportCamera() {
		if (getApplicationContext().getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_CAMERA)) {
			// this device has a camera
			return true;
		} else {
			// no camera on this device
			return false;
		}
	}

	public Uri getOutputMediaFileUri(int type) {
		File file = getOutputMediaFile(type);
		return file == null ? null : Uri.fromFile(file);
	}

	static File mediaStorageDir;
	/** Create a File for saving an image */
	private static File getOutputMediaFile(int type) {

		mediaStorageDir = new File(
				Environment
						.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				New_Folder);

		// Create the storage directory if it does not exist
		if (!mediaStorageDir.exists()) {
			if (!mediaStorageDir.mkdirs()) {
				// Directory creation failure is logged and turned into a null file, which becomes
				// a null Uri in getOutputMediaFileUri.
				Log.d("WomenSuit", "Oops! Failed create "
						+ "WomenSuit" + " directory");
				return null;
			}
		}

		// Create a media file name
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
				Locale.getDefault()).format(new Date());
		File mediaFile = null;
		// Files are named IMG_ plus the yyyyMMdd_HHmmss timestamp. Any other type leaves the
		// result null.
		if (type == MEDIA_TYPE_IMAGE) {
			mediaFile = new File(mediaStorageDir.getPath() + File.separator
					+ "IMG_" + timeStamp + ".jpg");
		} 

		return mediaFile;
	}
	public static final int MEDIA_TYPE_IMAGE = 1;
	public static final String LOW_MEMORY="lowmemory";
	public static final String NON_LOW_MEMORY="notlowmemory";
	protected void onSaveInstanceState(Bundle outState) {
		String savepath = null;
	    // The key is written only when a capture has set fileUri, so without one restorepath is
	    // later read back as null.
	    if (fileUri != null) {
	    
	    	savepath = fileUri.getPath();
	     
	  
	    }
	    if(savepath!=null){
	    	outState.putString("Key_savepath", savepath);
	    }
	   
	    super.onSaveInstanceState(outState);
	}

		@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		
        // This runs only after recreation. The camera result handler then uses restorepath instead
        // of fileUri, until a new capture starts.
        current_state = LOW_MEMORY;
		restorepath = savedInstanceState.getString("Key_savepath");
	    
	
	}
		private static Uri fileUri;
		public static Bitmap mBitmap;
		 public static Uri mImageUri;
		 public static String uri;
		 /**
		  * Instance field that holds the bundle path between onRestoreInstanceState and the camera
		  * result.
		  */
		 String restorepath ;
		public void galleryClick() {
			Intent intentGallery = new Intent();
			intentGallery.setType("image/*");
			intentGallery.setAction(Intent.ACTION_GET_CONTENT);
			startActivityForResult(Intent.createChooser(intentGallery,"Select Picture"),
					GALLERY_REQUEST_CODE);

		}

		@Override
		public void onBackPressed() {
			
			
				super.onBackPressed();
				finish();
		
		}
		public static File dir;
		    public static File photo;
			   
		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			if (requestCode == CAMERA_REQUEST_CODE && resultCode ==RESULT_OK) {
		        // The camera branch opens the editor but leaves this screen on the back stack,
		        // unlike the gallery branch below, which finishes.
		        if (current_state.equalsIgnoreCase(NON_LOW_MEMORY)) {
		            String path=fileUri.getPath();
		            Intent i = new Intent(ImagePickActivity.this,EditActivity.class);
		            i.setData(Uri.parse("file://"+path));
		            startActivity(i);
						
		        }

		        if (current_state.equalsIgnoreCase(LOW_MEMORY)) {
		        	Intent i = new Intent(ImagePickActivity.this,EditActivity.class);
		            // Uses the path from the saved bundle, because this branch runs only after the
		            // activity was recreated.
		            i.setData(Uri.parse("file://"+restorepath));
		            startActivity(i);
		          
		        }
		    }else if (requestCode == GALLERY_REQUEST_CODE && resultCode ==RESULT_OK) {
					// data must be non-null. The path comes from the MediaStore DATA column of the
					// first cursor row; a pick without one stays on this screen.
					Uri selectedImage = data.getData();
					String[] filePathColumn = { MediaStore.Images.Media.DATA };
					Cursor cursor = getContentResolver().query(selectedImage,	filePathColumn, null, null, null);
					cursor.moveToFirst();
					int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
					String picturePath = columnIndex < 0 ? null : cursor.getString(columnIndex);
					cursor.close();
					if (picturePath == null) {
						Toast.makeText(this, "Sorry! This picture can't be opened", Toast.LENGTH_LONG).show();
						return;
					}
					Intent i = new Intent(ImagePickActivity.this, EditActivity.class);
		    		i.setData(Uri.parse("file://"+picturePath));
		    		startActivity(i);
		    		// After a gallery pick this screen is finished, so back from the editor skips
		    		// it.
		    		finish();

		}
	}
}
