package com.obdera.times.rabbit1.all.puzzle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.obdera.times.rabbit1.all.R;

import java.util.Random;

/**
 * A picture cut into 3x3 tiles and shuffled. A tap picks a tile, a tap on another swaps the two;
 * each swap is a step.
 */
public class JigsawView extends View {

	static final int SIZE = 3;

	/** tiles[place] is the piece of the picture shown at place; solved when each is its own. */
	final int[] tiles = new int[SIZE * SIZE];

	int selected = -1;

	int steps;

	private Bitmap bitmap;

	private TextView stepView;

	private final Random random = new Random();

	private final Paint selection = new Paint();

	public JigsawView(Context context, AttributeSet attrs) {
		super(context, attrs);
		selection.setStyle(Paint.Style.STROKE);
		selection.setStrokeWidth(4);
		selection.setColor(Color.RED);
	}

	/**
	 * Shows the bitmap's tiles in an order that is never the solved one.
	 */
	public void start(Bitmap bitmap, TextView stepView) {
		this.bitmap = bitmap;
		this.stepView = stepView;
		for (int i = 0; i < tiles.length; i++) {
			tiles[i] = i;
		}
		while (isSolved()) {
			for (int i = tiles.length - 1; i > 0; i--) {
				swap(i, random.nextInt(i + 1));
			}
		}
		steps = 0;
		selected = -1;
		showSteps();
	}

	boolean isSolved() {
		for (int i = 0; i < tiles.length; i++) {
			if (tiles[i] != i) {
				return false;
			}
		}
		return true;
	}

	private void swap(int a, int b) {
		int piece = tiles[a];
		tiles[a] = tiles[b];
		tiles[b] = piece;
	}

	/**
	 * The first tap picks a place, the next swaps it with the picked one (a step) or, on the same
	 * place, drops the pick.
	 */
	void tap(int place) {
		if (selected < 0) {
			selected = place;
		} else {
			if (place != selected) {
				swap(place, selected);
				steps++;
				showSteps();
			}
			selected = -1;
		}
		invalidate();
	}

	private void showSteps() {
		stepView.setText(getContext().getString(isSolved() ? R.string.success : R.string.stepNum, steps));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && !isSolved()) {
			int col = Math.min(SIZE - 1, (int) (event.getX() * SIZE / getWidth()));
			int row = Math.min(SIZE - 1, (int) (event.getY() * SIZE / getHeight()));
			tap(row * SIZE + col);
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (bitmap == null) {
			return;
		}
		int pieceWidth = bitmap.getWidth() / SIZE;
		int pieceHeight = bitmap.getHeight() / SIZE;
		int placeWidth = getWidth() / SIZE;
		int placeHeight = getHeight() / SIZE;
		for (int place = 0; place < tiles.length; place++) {
			int x = tiles[place] % SIZE * pieceWidth;
			int y = tiles[place] / SIZE * pieceHeight;
			int left = place % SIZE * placeWidth;
			int top = place / SIZE * placeHeight;
			Rect dst = new Rect(left, top, left + placeWidth, top + placeHeight);
			canvas.drawBitmap(bitmap, new Rect(x, y, x + pieceWidth, y + pieceHeight), dst, null);
			if (place == selected) {
				canvas.drawRect(dst, selection);
			}
		}
	}
}
