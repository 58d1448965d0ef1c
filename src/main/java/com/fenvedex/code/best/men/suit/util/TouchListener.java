/*
 * Drags the touched view by moving its margins by the finger's raw screen movement, keeping the
 * last position between events.
 */
package com.fenvedex.code.best.men.suit.util;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * For APIs before 11, which lack translation: one finger drags the view by its margins.
 */
public class TouchListener implements View.OnTouchListener {
	private float mLastX, mLastY;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Raw screen coordinates are used because the view moves under the finger, which would
			// skew coordinates taken relative to the view.
			mLastX = event.getRawX();
			mLastY = event.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			int dx = (int) (event.getRawX() - mLastX);
			int dy = (int) (event.getRawY() - mLastY);
			// Adding the truncated int step, not setting the raw value, keeps the fractional rest,
			// so many small moves still add up.
			mLastX += dx;
			mLastY += dy;
			// The cast throws ClassCastException if the parent's layout params are not margin
			// params.
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
			// both sides move, so a view that matches its parent keeps its size
			params.leftMargin += dx;
			// A drag from 100,100 to 130,150 gives leftMargin +30, rightMargin -30, topMargin +50
			// and bottomMargin -50.
			params.rightMargin -= dx;
			params.topMargin += dy;
			params.bottomMargin -= dy;
			v.setLayoutParams(params);
			break;
		}
		return true;
	}
}
