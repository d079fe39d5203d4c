package com.bririnix.talkingrabbit;

import android.app.Application;
import android.graphics.Bitmap;

/**
 * Shared across activities: GameActivity stores the decoded picture here before starting
 * TransfActivity.
 */
public class ApplicationBitmap extends Application {
	
	Bitmap mBitmap;
	
	String fileName;

	/**
	 * @return the fileName
	 */
	public String getFileName() {
		return fileName;
	}

	/**
	 * @param fileName the fileName to set
	 */
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * @return the mBitmap
	 */
	public Bitmap getmBitmap() {
		return mBitmap;
	}

	/**
	 * @param mBitmap the mBitmap to set
	 */
	public void setmBitmap(Bitmap mBitmap) {
		this.mBitmap = mBitmap;
	}

}
