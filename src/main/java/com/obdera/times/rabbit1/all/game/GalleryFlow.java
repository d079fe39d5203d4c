/*
 * A Gallery subclass that adds nothing; its two-argument constructor lets a layout inflate it.
 */
package com.obdera.times.rabbit1.all.game;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * The gallery of gallery_layout.
 */
public class GalleryFlow extends Gallery {

	public GalleryFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
