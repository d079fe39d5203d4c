/*
 * Inflates the puzzle screen and starts its JigsawView. The cast requires the app's Application to
 * be ApplicationBitmap, and the bitmap it holds at this moment is the one that gets cut into
 * tiles.
 */
package com.obdera.times.rabbit1.all.puzzle;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.bririnix.talkingrabbit.ApplicationBitmap;
import com.obdera.times.rabbit1.all.R;

/**
 * The jigsaw of the bitmap handed over in ApplicationBitmap.
 */
public class PuzzleActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.puzzle);
		JigsawView jigsaw = (JigsawView) findViewById(R.id.main_JigsawView);
		jigsaw.start(((ApplicationBitmap) getApplicationContext()).getmBitmap(),
				(TextView) findViewById(R.id.jigsaw_stepNum_tv));
	}
}
