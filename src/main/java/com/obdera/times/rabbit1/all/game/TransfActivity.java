package com.obdera.times.rabbit1.all.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.obdera.times.rabbit1.all.R;
import com.obdera.times.rabbit1.all.puzzle.PuzzleActivity;

/**
 * Shows the picture chosen in the gallery, whose drawable id comes as "PIC"; a tap opens the
 * puzzle of the bitmap that GameActivity stored in ApplicationBitmap.
 */
public class TransfActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view);
		ImageView image = (ImageView) findViewById(R.id.ViewImages);
		image.setImageResource(getIntent().getIntExtra("PIC", 0));
		image.setOnClickListener(this);
	}

	public void onClick(View v) {
		startActivity(new Intent(this, PuzzleActivity.class));
	}
}
