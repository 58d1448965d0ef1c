/*
 * Shows a photo behind a swappable overlay picked from MyArrayUtil.best_men_suits_array, lets the
 * user replace the photo from the camera or the gallery, and saves the composed layout as a JPEG.
 * The photo's file path comes from the launching Intent's data. initViews decodes it, and previous
 * and next move current_id through the overlay array. The static fileUri holds the camera output
 * file or the latest gallery file. onSaveInstanceState stores its path, and after recreation
 * onRestoreInstanceState reloads it and sets current_state, so a later camera result reads
 * restorepath instead. save draws save_rl into a bitmap, writes it into savedFolder, and passes
 * the path to ShareActivity before finishing.
 */
package com.fenvedex.code.best.men.suit;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.fenvedex.code.app.Banner;
import com.fenvedex.code.app.Interstitial;
import com.fenvedex.code.best.men.suit.util.BitmapUtil;
import com.fenvedex.code.best.men.suit.util.MyArrayUtil;
import com.fenvedex.code.best.men.suit.util.TouchListener;
import com.fenvedex.code.best.men.suit.util.TouchListenerHoneyComb;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class EditActivity extends Activity implements View.OnClickListener {
	 /**
	  * Static, so it is shared by every instance and outlives a recreated activity.
	  * requestforcamera sets it before launching the camera and a gallery pick updates it. The
	  * camera result and onSaveInstanceState read it back.
	  */
	 private static Uri fileUri;
	 /**
	  * Index into MyArrayUtil.best_men_suits_array for the overlay in magazine_iv. previous and
	  * next keep it between 0 and length-1.
	  */
	 int current_id;
	 ImageView	camera_pic,gallery_pic,done,previous,next,magazine_iv,image_pic_iv;
	 Banner myBanner;
/**
 * Subfolder of the public Pictures directory that receives camera captures. Framed results go to
 * savedFolder instead.
 */
public static final String New_Folder = "MenSuit Frame/temp";
 static File mediaStorageDir;
 RelativeLayout saveRelativeLayout;
 public String current_state;
 /**
  * These two values are compared with equalsIgnoreCase in onActivityResult to choose where a
  * camera result is read from.
  */
 public static final String LOW_MEMORY="lowmemory";
 public static final String NON_LOW_MEMORY="notlowmemory";
@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_activity);
		current_id = 0;
		// Only onRestoreInstanceState switches this to LOW_MEMORY, which happens after the
		// activity was recreated. A camera result then loads restorepath instead of fileUri, until
		// a new capture starts.
		current_state = NON_LOW_MEMORY;
		initViews();
		// The banner is created here after the views exist. onPause, onResume and onDestroy call
		// it, so they depend on onCreate having reached this call.
		adMobAdd();
		
	}
	public void adMobAdd(){
		
		myBanner = new Banner(this, R.string.addmob_banner_id, R.id.admob_banner_rl);
		new Interstitial(this, R.string.addmob_full_screenadd_id, false);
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
/**
 * Filled only by onRestoreInstanceState, and read only while current_state is LOW_MEMORY.
 */
private String restorepath ;


	 
@Override
protected void onSaveInstanceState(Bundle outState) {
	String mLowMemoryPath = null;
    Log.d("check", "on check save :-"+mLowMemoryPath);
	    // The key is written only after a capture or a gallery pick has set fileUri. A fresh
	    // screen saves nothing.
	    if (fileUri != null) {
	    	mLowMemoryPath = fileUri.getPath();
	    	Log.d("check", "on check save if"+mLowMemoryPath);
	     
	      outState.putString("my_lowMemory_path", mLowMemoryPath);
	    }

	    super.onSaveInstanceState(outState);
	}

		@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		
        current_state = LOW_MEMORY;
		// The key is present only if fileUri was non-null at save time. Otherwise this is null and
		// the photo loaded by initViews stays.
		restorepath = savedInstanceState.getString("my_lowMemory_path");
		Log.d("check", "on check res:-"+restorepath);
		 if(restorepath!=null){
			 // onRestoreInstanceState runs after onCreate, so this replaces the photo that
			 // initViews decoded from the intent data with the restored one.
			 image_pic_iv.setImageBitmap(BitmapUtil.decodeSampledBitmapFromFile(restorepath, 300, 300));
		      image_pic_iv.invalidate();
		      setTouchListener(image_pic_iv);
		 }
		 
		
	
	}
public void initViews(){
	// The launching Intent must carry a Uri whose getPath is a readable file path. The path is
	// decoded directly without a null check.
	Uri mfileUri=getIntent().getData();
	previous = findViewById(R.id.previous);
	next = findViewById(R.id.next);
	camera_pic = findViewById(R.id.camera);
	gallery_pic = findViewById(R.id.gallery);
	done = findViewById(R.id.done);
	magazine_iv = findViewById(R.id.magazine_pic_iv);
	image_pic_iv = findViewById(R.id.image_pic_iv);
	saveRelativeLayout = findViewById(R.id.save_rl);
	
	// The path is decoded through BitmapUtil with 300 by 300 passed as the target size. Every
	// later place that shows a new picture uses the same size.
	image_pic_iv.setImageBitmap(BitmapUtil.decodeSampledBitmapFromFile(mfileUri.getPath(), 300, 300));
    image_pic_iv.invalidate();
    // Each place that sets a new bitmap attaches a fresh touch listener to the view.
    setTouchListener(image_pic_iv);
	previous.setOnClickListener(this);
	next.setOnClickListener(this);
	camera_pic.setOnClickListener(this);
	gallery_pic.setOnClickListener(this);
	done.setOnClickListener(this);
	
	
	// The first overlay shown is index 0.
	magazine_iv.setImageResource(MyArrayUtil.best_men_suits_array[current_id]);
}


/**
 * Steps back one overlay. For example, index 2 becomes 1. At index 0 nothing changes and a toast
 * points to the other button.
 */
public void previous() {
	if(current_id>0){
		--current_id;
		magazine_iv.setImageResource(MyArrayUtil.best_men_suits_array[current_id]);
	}else{
		Toast.makeText(this, "click on next button", 1000).show();
	}
	
	}
public void next() {
	// With an array of 10 overlays, index 9 is the last one. There the index stays and only the
	// toast appears.
	if(current_id<MyArrayUtil.best_men_suits_array.length-1){
		++current_id;
		magazine_iv.setImageResource(MyArrayUtil.best_men_suits_array[current_id]);
	}else{
		Toast.makeText(this, "click on previous button", 1000).show();
	}
}
public void setTouchListener(View view){
	// API level 11 and above gets the listener built with this activity. Older releases get the
	// no-argument TouchListener.
	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
		view.setOnTouchListener(new TouchListenerHoneyComb(this));
		} else{
			view.setOnTouchListener(new TouchListener());
		}
}
@Override
public void onClick(View v) {
	
	 switch(v.getId()){
	 case R.id.previous:
		previous();
		break;
	 case R.id.gallery:
		openSystemGallery();

		break;
	 case R.id.camera:
		requestforcamera();
		break;
	 case R.id.done:
		save();
		break;
	 case R.id.next:
		next();
		break;
	 default:
		 break;
	 }
	
}
public void save(){	
	
	// Captured first, so the file name reflects when save started.
	Calendar c = Calendar.getInstance();  
	
	saveRelativeLayout.setDrawingCacheEnabled(true);
	
	saveRelativeLayout.buildDrawingCache();
	
	 File folder = savedFolder();
			// mkdir creates only the last folder level, so the Pictures parent must already exist.
			if (!folder.exists()) {
			    folder.mkdir();
			}
			// The file name is the date and time to the second, for example "20261216_090507.jpg".
			final String savepath = folder.toString() + "/"
			        +new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(c.getTime())+".jpg";
	// The bitmap is written first, then its path goes to ShareActivity under the extra "final".
	// finish removes the editor from the back stack.
	BitmapUtil.saveBitmapToFile(getBitmapFromView(saveRelativeLayout), savepath);
	
	Intent i = new Intent(this, ShareActivity.class);
	i.putExtra("final", savepath);
    startActivity(i);
	finish();
	
}
 /** Where save() writes the framed pictures; OpenSaveGallery lists them. */
 public static File savedFolder() {
	 return new File(Environment.getExternalStorageDirectory()
				+ "/Pictures/MenSuit Frame");
 }
 /**
  * The bitmap takes the view's current size, so the view must be laid out. A zero width or height
  * makes Bitmap.createBitmap throw. The background is drawn first, or white when there is none,
  * and the view content is drawn on top, so transparent areas come out white.
  */
 public static Bitmap getBitmapFromView(View view ) { 
	  Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),Bitmap.Config.ARGB_8888);        
	  Canvas canvas = new Canvas(returnedBitmap);
	    
	     Drawable bgDrawable =view.getBackground();
	    if (bgDrawable!=null) 
	      
	        bgDrawable.draw(canvas);
	    else 
	      
	        canvas.drawColor(Color.WHITE);
	  view.draw(canvas);
	     
	  return returnedBitmap;
	    
	}

 private void openSystemGallery() {
		
		Intent galleryintent = new Intent();
		galleryintent.setType("image/*");
		galleryintent.setAction(Intent.ACTION_GET_CONTENT);
		// The chooser's result returns to onActivityResult with GALLERY_REQUEST_CODE.
		startActivityForResult(
				Intent.createChooser(galleryintent, "Select Picture"),
				GALLERY_REQUEST_CODE);

	}
public static  int  CAMERA_REQUEST_CODE = 101;
public static  final int GALLERY_REQUEST_CODE = 102;

@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	super.onActivityResult(requestCode, resultCode, data);
	// The gallery Uri is turned into a file path through the MediaStore DATA column; a pick without
	// one keeps the photo. fileUri is updated so a later state save keeps this pick.
	if (requestCode == GALLERY_REQUEST_CODE && resultCode ==RESULT_OK&& null != data) {
		Log.d("check", "on check gallery");
		Uri selectedimage = data.getData();
		String[] filePathColumn = { MediaStore.Images.Media.DATA };
		Cursor cursor = getContentResolver().query(selectedimage,	filePathColumn, null, null, null);
		cursor.moveToFirst();
		int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
		String filePath = columnIndex < 0 ? null : cursor.getString(columnIndex);
		cursor.close();
		if (filePath == null) {
			Toast.makeText(this, "Sorry! This picture can't be opened", Toast.LENGTH_LONG).show();
			return;
		}
		fileUri = Uri.fromFile(new File(filePath));
		image_pic_iv.setImageBitmap(BitmapUtil.decodeSampledBitmapFromFile(filePath, 300, 300));
		setTouchListener(image_pic_iv);
}
	 // Two separate checks, but current_state holds only one of the two values, so at most one
	 // branch runs. NON_LOW_MEMORY reads the fileUri set in requestforcamera. LOW_MEMORY reads the
	 // path restored from the bundle.
	 if(requestCode == CAMERA_REQUEST_CODE && resultCode == RESULT_OK ){
		 if (current_state.equalsIgnoreCase(NON_LOW_MEMORY)) {
		            String path=fileUri.getPath();	
		         image_pic_iv.setImageBitmap(BitmapUtil.decodeSampledBitmapFromFile(path, 300, 300));
		         setTouchListener(image_pic_iv);
		        }

		        if (current_state.equalsIgnoreCase(LOW_MEMORY)) {
		        	Log.d("check", "low mm");
		        	image_pic_iv.setImageBitmap(BitmapUtil.decodeSampledBitmapFromFile(restorepath, 300, 300));
		        	setTouchListener(image_pic_iv);
		            
		        }
	 }
}			
public void requestforcamera(){
	if (!isDeviceSupportCamera()) {
        Toast.makeText(getApplicationContext(),
                "Sorry! Your device doesn't has camera",
                Toast.LENGTH_LONG).show();
       
    } else {
    	   Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
           // A null Uri means the capture folder could not be created. Here fileUri and
           // current_state are updated only after a file was obtained, so a failed attempt leaves
           // the previous picture's state untouched.
           Uri output = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
           if (output == null) {
               Toast.makeText(getApplicationContext(), "Sorry! The photo can't be stored",
                       Toast.LENGTH_LONG).show();
               return;
           }
           fileUri = output;
           current_state = NON_LOW_MEMORY;
           // With EXTRA_OUTPUT the camera writes the full image to this file. The result handler
           // never reads the returned data and loads the file instead.
           intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
         startActivityForResult(intent,CAMERA_REQUEST_CODE);
    	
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
	    // Maps a null file to a null Uri, which requestforcamera reports with a toast.
	    return file == null ? null : Uri.fromFile(file);
	}
  /** Create a File for saving an image */
  private static File getOutputMediaFile(int type) {

       // Reassigns the static mediaStorageDir on every call.
       mediaStorageDir = new File(
              Environment
                      .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
              New_Folder);

      // Create the storage directory if it does not exist
      if (!mediaStorageDir.exists()) {
          if (!mediaStorageDir.mkdirs()) {
              return null;
          }
      }

      // Create a media file name
      String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
              Locale.getDefault()).format(new Date());
      // The name has a timestamp to the second, so two captures in the same second map to the same
      // file. Any type other than MEDIA_TYPE_IMAGE returns null.
      File mediaFile = null;
      if (type == MEDIA_TYPE_IMAGE) {
          mediaFile = new File(mediaStorageDir.getPath() + File.separator
                  + "IMG_" + timeStamp + ".jpg");
      } 

      return mediaFile;
  }
  public static final int MEDIA_TYPE_IMAGE = 1;
}
