/*
 * Shows one picture loaded from the app's assets, chosen by the intent extra bmpValue, with save,
 * share and close buttons. Save hands the bitmap and file name to the application object and opens
 * PuzzleActivity. Share writes the bitmap into the media store and sends its URI with a linked
 * caption, and close finishes the screen. The caption TextView is built in onCreate but never
 * added to the layout; its text serves only as the share message.
 */
package com.obdera.times.rabbit1.all.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririnix.talkingrabbit.ApplicationBitmap;
import com.obdera.times.rabbit1.all.R;
import com.obdera.times.rabbit1.all.puzzle.PuzzleActivity;

import java.io.BufferedInputStream;

public class PopActivity extends Activity implements OnClickListener {

	ImageView image;
	TextView text;
	ImageView shareButton;
	ImageView saveButton;
	ImageView closeButton;

	Bitmap bitmap;
	String fileName;
	ApplicationBitmap applicationBitmap;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.picture);
		text = new TextView(this);
		SpannableString sp = new SpannableString(
				getResources().getString(R.string.app_name)
						+ "-"
						+ "More Talking App for android.");
		// The link and the italic style both cover character 15 to the end of the text, so where
		// the split falls depends on the length of the app name before the dash.
		sp.setSpan(
				new URLSpan(
						"https://play.google.com/store/apps/details?id=com.obdera.times.rabbit1.all"),
				15, sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		sp.setSpan(new StyleSpan(Typeface.ITALIC), 15, sp.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		text.setText(sp);
		text.setMovementMethod(LinkMovementMethod.getInstance());
		// Names an asset path; getImage returns null when that asset cannot be opened or decoded,
		// which leaves the ImageView empty.
		fileName = this.getIntent().getStringExtra("bmpValue");
		bitmap = getImage(fileName);
		image = (ImageView) findViewById(R.id.image);
		image.setImageBitmap(bitmap);
		shareButton = (ImageView) findViewById(R.id.shareto);
		shareButton.setOnClickListener(this);
		saveButton = (ImageView) findViewById(R.id.saveto);
		saveButton.setOnClickListener(this);
		closeButton = (ImageView) findViewById(R.id.closeto);
		closeButton.setOnClickListener(this);
		// The cast requires the application class to be ApplicationBitmap; that object carries the
		// picture over to PuzzleActivity.
		applicationBitmap = (ApplicationBitmap) getApplicationContext();
	}

	/**
	 * The return inside try still runs the finally block, so the stream is closed after decoding;
	 * any failure is printed and gives null.
	 */
	private Bitmap getImage(String fileName) {
		// declare stream
		BufferedInputStream buf = null;
		try {
			// make buffer
			buf = new BufferedInputStream(getAssets().open(fileName));
			// and bitmap
			return BitmapFactory.decodeStream(buf);

		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			if (buf != null) {
				try {
					buf.close();

				} catch (Exception ignored) {
				}
			}
		}
		return null;
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.saveto:
			// The bitmap and its name travel through the application object rather than as intent
			// extras, and this screen is not finished, so it stays underneath.
			applicationBitmap.setmBitmap(bitmap);
			applicationBitmap.setFileName(fileName);
			Intent mIntent = new Intent(PopActivity.this, PuzzleActivity.class);
			startActivity(mIntent);
			break;
		case R.id.shareto:
			// Writes the bitmap into the device gallery so other apps can read it by URI; when that
			// fails there is nothing to share and the screen stays.
			String path = MediaStore.Images.Media.insertImage(
					getContentResolver(), bitmap, null, null);
			if (path == null)
				break;
			Uri uri = Uri.parse(path);
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.putExtra(Intent.EXTRA_SUBJECT,
					getResources().getString(R.string.app_name) + "  Picture");
			intent.putExtra(Intent.EXTRA_TEXT, text.getText());
			intent.setType("image/*");
			intent.putExtra(Intent.EXTRA_STREAM, uri);
			startActivity(Intent.createChooser(intent, getTitle()));
			// Finishes as soon as the chooser is launched, so coming back from the sharing app
			// skips this screen.
			finish();

			break;

		case R.id.closeto:
			finish();
			break;
		}
	}
}
