/*
 * Full-screen gallery screen that initialises the ad SDK, overlays a banner ad at the bottom,
 * fills a GalleryFlow with twelve drawable images through an ImageAdapter, and handles item clicks
 * itself. A click decodes the matching drawable into a Bitmap, stores it on the shared
 * ApplicationBitmap object, and starts TransfActivity with that drawable's resource id as the
 * "PIC" extra, so the picked image is reachable both ways. onCreate fills images and application,
 * which the click handler relies on.
 */
package com.obdera.times.rabbit1.all.game;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.bririnix.commons.MyCallBack;
import com.bririnix.talkingrabbit.ApplicationBitmap;
import com.obdera.times.rabbit1.all.R;

import net.youmi.android.banner.AdSize;
import net.youmi.android.banner.AdView;

public class GameActivity extends Activity implements AdapterView.OnItemClickListener {
    ImageAdapter adapter;
    
    /**
     * The process-wide Application object, cast in onCreate; it holds the Bitmap picked in the
     * gallery for later screens.
     */
    ApplicationBitmap application;
    
    /**
     * Drawable resource ids in gallery order; its length, 12, bounds the ids accepted in
     * onItemClick.
     */
    Integer[] images;

    @Override
    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);

	// Must run before setContentView, because the platform rejects window features requested after
	// content is set.
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

	setContentView(R.layout.gallery_layout);

	// Sets up the ad SDK with the app credentials before the banner view below is created.
	MyCallBack.init(this);
	//Add a banner ad
	AdView adView = new AdView(this, AdSize.FIT_SCREEN);
	FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
		FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
	// Pins the banner bottom-centre; addContentView lays it over the gallery layout rather than
	// replacing it.
	layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
	this.addContentView(adView, layoutParams);

	images = new Integer[] { R.drawable.image1, R.drawable.image2,
		R.drawable.image3, R.drawable.image4, R.drawable.image5,
		R.drawable.image6, R.drawable.image7, R.drawable.image8,
		R.drawable.image9, R.drawable.image10, R.drawable.image11,
		R.drawable.image12};

	// Loading and creating the reflected image
	adapter = new ImageAdapter(this, images);
	adapter.createReflectedImages();

	// Setting the gallery
	GalleryFlow galleryFlow = (GalleryFlow) this
		.findViewById(R.id.pic_gallery);
	galleryFlow.setAdapter(adapter);
	galleryFlow.setOnItemClickListener(this);
	
	// The cast throws ClassCastException unless the manifest names ApplicationBitmap as the
	// application class.
	application = (ApplicationBitmap) getApplicationContext();
    }
    
    /**
     * Picks the image by the adapter's item id, not the position; ids 0 to 11 map to image1 to
     * image12, so id 4 decodes image5 and sends PIC = R.drawable.image5. Negative ids, or ids of
     * 12 and up, match no branch and do nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	
    	// Handle a click on one of the gallery images
    	if (id < images.length) {

    		// Start with the first image
    		if(id == 0) {
    			
    			//Setting the picture
    			Bitmap mBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.image1);
    			// Replaces any Bitmap stored by an earlier click, so the shared object always
    			// holds the latest pick, and the full image never has to travel inside the Intent.
    			application.setmBitmap(mBitmap);
    			
    			//Intent: pass the drawable id as the "PIC" extra
    			Intent intent = new Intent(this, TransfActivity.class);
    			// The int resource id is sent under the key "PIC"; a receiver must read it with
    			// that same key.
    			intent.putExtra("PIC", R.drawable.image1);
    			startActivity(intent);
    			// Called straight after startActivity so the fade and hold animations replace the
    			// default transition for this launch.
    			overridePendingTransition(R.anim.fade,R.anim.hold);
    		}
    		
    		// Start with the second image
    		if(id == 1) {
    			
    			Bitmap mBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.image2);
    			// Same steps as the first branch; each branch stores the Bitmap before starting
    			// the activity, so it is already set when the next screen opens.
    			application.setmBitmap(mBitmap);
    			
    			
    			Intent intent = new Intent(this, TransfActivity.class);
    			intent.putExtra("PIC", R.drawable.image2);
    			startActivity(intent);
    			overridePendingTransition(R.anim.fade,R.anim.hold);
    		}
    		
    		// Start with the third image
    		if(id == 2) {
    			
    			Bitmap mBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.image3);
    			application.setmBitmap(mBitmap);
    			
    			
    			Intent intent = new Intent(this, TransfActivity.class);
    			intent.putExtra("PIC", R.drawable.image3);
    			startActivity(intent);
    			overridePendingTransition(R.anim.fade,R.anim.hold);
    		}
    		
        	// Start with the fourth image
    		if(id == 3) {
    			
    			Bitmap mBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.image4);
				application.setmBitmap(mBitmap);
				
				Intent intent = new Intent(this, TransfActivity.class);
    			intent.putExtra("PIC", R.drawable.image4);
    			startActivity(intent);
    			overridePendingTransition(R.anim.fade,R.anim.hold);
    		}
    		
    		// Start with the fifth image
    		if(id == 4) {
    			
    			// id 4 is the fifth entry of images, hence image5.
    			Bitmap mBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.image5);
				application.setmBitmap(mBitmap);
				
				Intent intent = new Intent(this, TransfActivity.class);
    			intent.putExtra("PIC", R.drawable.image5);
    			startActivity(intent);
    			overridePendingTransition(R.anim.fade,R.anim.hold);
    		}
    		
        	// Start with the sixth image
    		if(id == 5) {
    			
    			Bitmap mBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.image6);
				application.setmBitmap(mBitmap);
				
				Intent intent = new Intent(this, TransfActivity.class);
    			intent.putExtra("PIC", R.drawable.image6);
    			startActivity(intent);
    			overridePendingTransition(R.anim.fade,R.anim.hold);
    		}
    		
    		// Start with the seventh image
    		if(id == 6) {
    			Bitmap mBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.image7);
				application.setmBitmap(mBitmap);
    			
    			Intent intent = new Intent(this, TransfActivity.class);
    			intent.putExtra("PIC", R.drawable.image7);
    			startActivity(intent);
    			overridePendingTransition(R.anim.fade,R.anim.hold);
    		}
    		
        	// Start with the eighth image
    		if(id == 7) {
    			Bitmap mBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.image8);
				application.setmBitmap(mBitmap);
    			
    			Intent intent = new Intent(this, TransfActivity.class);
    			intent.putExtra("PIC", R.drawable.image8);
    			startActivity(intent);
    			overridePendingTransition(R.anim.fade,R.anim.hold);
    		}
    		
    		// Start with the ninth image
    		if(id == 8) {
    			
    			Bitmap mBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.image9);
				application.setmBitmap(mBitmap);
    			
    			Intent intent = new Intent(this, TransfActivity.class);
    			intent.putExtra("PIC", R.drawable.image9);
    			startActivity(intent);
    			overridePendingTransition(R.anim.fade,R.anim.hold);
    		}
    		
        	// Start with the tenth image
    		if(id == 9) {
    			// id 9 pairs with image10; ids stay one below the drawable number throughout.
    			Bitmap mBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.image10);
				application.setmBitmap(mBitmap);
    			
    			Intent intent = new Intent(this, TransfActivity.class);
    			intent.putExtra("PIC", R.drawable.image10);
    			startActivity(intent);
    			overridePendingTransition(R.anim.fade,R.anim.hold);
    		}
    		
    		// Start with the eleventh image
    		if(id == 10) {
    			
    			Bitmap mBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.image11);
				application.setmBitmap(mBitmap);
    			
    			Intent intent = new Intent(this, TransfActivity.class);
    			intent.putExtra("PIC", R.drawable.image11);
    			startActivity(intent);
    			overridePendingTransition(R.anim.fade,R.anim.hold);
    		}
    		
        	// Start with the twelfth image
    		if(id == 11) {
    			
    			// Last branch: id 11 equals images.length - 1, the highest id the outer check lets
    			// through.
    			Bitmap mBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.image12);
				application.setmBitmap(mBitmap);
    			
    			Intent intent = new Intent(this, TransfActivity.class);
    			intent.putExtra("PIC", R.drawable.image12);
    			startActivity(intent);
    			overridePendingTransition(R.anim.fade,R.anim.hold);
    		}

    	}

	}

}
