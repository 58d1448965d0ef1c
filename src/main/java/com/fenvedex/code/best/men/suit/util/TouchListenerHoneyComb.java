/*
 * Passes each event, mapped through the view's matrix into fixed parent coordinates, both to a
 * ScaleGestureDetector that scales the view and to a one-finger drag that adds the finger's step
 * to the view's translation. mView is set at the top of every onTouch, so the detector callback,
 * which runs inside that call, always scales the view being touched.
 */
package com.fenvedex.code.best.men.suit.util;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * For API 11 and up: one finger drags the view by its translation, two fingers pinch to scale it.
 */
public class TouchListenerHoneyComb implements View.OnTouchListener {
	private final ScaleGestureDetector mScaleDetector;
	private View mView;
	private float mLastX, mLastY;

	public TouchListenerHoneyComb(Context context) {
		mScaleDetector = new ScaleGestureDetector(context,
				new ScaleGestureDetector.SimpleOnScaleGestureListener() {
					@Override
					public boolean onScale(ScaleGestureDetector detector) {
						// The new factor multiplies into the current X scale and is copied to Y,
						// so both stay equal; the code sets no lower or upper bound.
						float scale = mView.getScaleX() * detector.getScaleFactor();
						mView.setScaleX(scale);
						mView.setScaleY(scale);
						return true;
					}
				});
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		mView = v;
		// back from the view's moved and scaled frame to its parent's, which stays put
		MotionEvent e = MotionEvent.obtain(event);
		e.transform(v.getMatrix());
		mScaleDetector.onTouchEvent(e);
		switch (e.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mLastX = e.getX();
			mLastY = e.getY();
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// the finger that stays goes on dragging from where it is
			int stays = e.getActionIndex() == 0 ? 1 : 0;
			mLastX = e.getX(stays);
			mLastY = e.getY(stays);
			break;
		case MotionEvent.ACTION_MOVE:
			// While two fingers are down only the detector acts, so a pinch doesn't also drag the
			// view.
			if (e.getPointerCount() == 1) {
				// At translation zero and scale 1, moves from 100,100 to 110,120 to 130,150 add 10
				// and then 20, giving translation X 30.
				v.setTranslationX(v.getTranslationX() + e.getX() - mLastX);
				v.setTranslationY(v.getTranslationY() + e.getY() - mLastY);
				mLastX = e.getX();
				mLastY = e.getY();
			}
			break;
		}
		e.recycle();
		return true;
	}
}
