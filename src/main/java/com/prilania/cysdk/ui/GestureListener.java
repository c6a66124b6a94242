/*
 * Records the most recent touch gesture in SdkSettings as a GestureType value, overwriting
 * whatever was stored before. Scroll and fling both go through dispatchSlide to classify the
 * direction.
 */
package com.prilania.cysdk.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.prilania.cysdk.collection.SdkSettings;
import com.prilania.cysdk.data.GestureType;

public class GestureListener extends GestureDetector.SimpleOnGestureListener{

	@Override
	public void onLongPress(MotionEvent e) {
		SdkSettings.getInstance().setGestureType(GestureType.LONG_PRESS.getValue());
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		dispatchSlide(e1, e2);
		return true;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		SdkSettings.getInstance().setGestureType(GestureType.DOWN.getValue());
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		dispatchSlide(e1, e2);
		return true;
	}

	/**
	 * The horizontal direction is set first, and the vertical one overwrites it whenever Y
	 * changed. For example, a move from (0,0) to (50,10) stores RIGHT_SLIDE and then DOWN_SLIDE,
	 * which leaves DOWN_SLIDE. If both coordinates are unchanged, nothing is stored.
	 */
	private void dispatchSlide(MotionEvent e1, MotionEvent e2) {
		if (e2.getX() > e1.getX()) {
			SdkSettings.getInstance().setGestureType(GestureType.RIGHT_SLIDE.getValue());
		} else if (e2.getX() < e1.getX()) {
			SdkSettings.getInstance().setGestureType(GestureType.LEFT_SLIDE.getValue());
		}
		if (e2.getY() > e1.getY()) {
			SdkSettings.getInstance().setGestureType(GestureType.DOWN_SLIDE.getValue());
		} else if (e2.getY() < e1.getY()) {
			SdkSettings.getInstance().setGestureType(GestureType.UP_SLIDE.getValue());
		}
	}
}
