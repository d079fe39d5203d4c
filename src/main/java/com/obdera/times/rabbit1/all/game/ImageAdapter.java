/*
 * Builds one ImageView for each drawable id and hands them to a gallery. Each view shows the
 * picture with a flipped copy of its lower half beneath it. createReflectedImages must run before
 * the gallery asks for views, because getView only returns what that call stored and gives null
 * until then.
 */
package com.obdera.times.rabbit1.all.game;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * The gallery's pictures, each with its mirror image fading out below it. The item id is the
 * position.
 */
public class ImageAdapter extends BaseAdapter {

	private static final int REFLECTION_GAP = 4;

	private final Context context;

	private final Integer[] imageIds;

	private final ImageView[] images;

	public ImageAdapter(Context context, Integer[] imageIds) {
		this.context = context;
		this.imageIds = imageIds;
		images = new ImageView[imageIds.length];
	}

	/**
	 * Decodes each resource and composes a bitmap of height h + 4 + h/2: the picture, the gap,
	 * then the mirrored half. For a 100x200 picture the result is 100x304.
	 */
	public void createReflectedImages() {
		Matrix flip = new Matrix();
		// A y scale of -1 turns the cropped half upside down, so its bottom row sits next to the
		// gap.
		flip.preScale(1, -1);
		for (int i = 0; i < imageIds.length; i++) {
			Bitmap original = BitmapFactory.decodeResource(context.getResources(), imageIds[i]);
			int width = original.getWidth();
			int height = original.getHeight();
			// Crops from row height/2 down through height/2 rows, which is the lower half of the
			// picture, and mirrors it with the matrix.
			Bitmap reflection = Bitmap.createBitmap(original, 0, height / 2, width, height / 2, flip, false);
			Bitmap withReflection = Bitmap.createBitmap(width, height + REFLECTION_GAP + height / 2,
					Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(withReflection);
			canvas.drawBitmap(original, 0, 0, null);
			canvas.drawBitmap(reflection, 0, height + REFLECTION_GAP, null);
			Paint fade = new Paint();
			// The gradient spans only the reflection area, going from alpha 0x70 at its top to 0
			// at the bottom; CLAMP keeps the end colours outside that span.
			fade.setShader(new LinearGradient(0, height, 0, withReflection.getHeight(), 0x70ffffff,
					0x00ffffff, Shader.TileMode.CLAMP));
			// DST_IN keeps the pixels already drawn and multiplies their alpha by the gradient's,
			// so the reflection fades without changing colour; the rect starts at y = height, so
			// the picture above it stays untouched.
			fade.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
			canvas.drawRect(0, height, width, withReflection.getHeight(), fade);

			ImageView imageView = new ImageView(context);
			imageView.setImageBitmap(withReflection);
			// The layout size is the whole composed bitmap, reflection included.
			imageView.setLayoutParams(new Gallery.LayoutParams(width, withReflection.getHeight()));
			images[i] = imageView;
		}
	}

	public int getCount() {
		return imageIds.length;
	}

	public Object getItem(int position) {
		return imageIds[position];
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * convertView is ignored: each position always gets the same prebuilt view, so views are never
	 * recycled.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		return images[position];
	}
}
