/*
 * Turns raw touch events into swipe and double-tap callbacks on a SwipeListener. The owning
 * Activity passes each event through filterTouchEvent, which feeds the GestureDetector first and
 * then rewrites the event's action in place. With touchMode 2, events the detector consumed become
 * ACTION_CANCEL. A confirmed single tap is re-dispatched with the marker action -13 and turned
 * back into ACTION_UP. Horizontal flings are reported as direction 3 for left and 4 for right.
 */
package com.RalriNor.QuotesLibrary;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
	/**
	 * These thresholds are compared with MotionEvent coordinates and velocities, which are in
	 * pixels and pixels per second.
	 */
	private int minFlingDistance = 120;
	private int maxSwipeDistance = 350;
	private int minFlingVelocity = 200;	
	private Activity activity;
	private SwipeListener listener;
	private GestureDetector detector;
	private int touchMode = 2;
	private boolean enabled = true;
	private boolean tapPending = false;

	public SwipeGestureListener(Activity act, SwipeListener listener) {
		this.activity = act;
		this.detector = new GestureDetector( act , this );
		this.listener = listener;
	}
	
	public void filterTouchEvent(MotionEvent me) { 
		if(enabled) {
			// The detector runs before the action is rewritten, so the gesture callbacks see the
			// event unchanged.
			boolean result = detector.onTouchEvent(me);
			if (touchMode == 1)
				me.setAction( MotionEvent.ACTION_CANCEL );
			else if (touchMode == 2) {
				// In this class, only onSingleTapConfirmed sets the action to -13.
				if ( me.getAction() == -13 )
					me.setAction( MotionEvent.ACTION_UP );
				else if (result)
					// swallow it!
					me.setAction( MotionEvent.ACTION_CANCEL );
				else if (tapPending) {
					// Needs to be buffered one event
					me.setAction(MotionEvent.ACTION_DOWN);
					// The flag is set by onSingleTapUp. The next event the detector does not
					// consume is rewritten to ACTION_DOWN, and the flag is then cleared.
					tapPending = false;
				}
			}
		}
	}

	@Override 
	public boolean onFling( MotionEvent me1, MotionEvent me2, float xVelocity, float yVelocity ){		
		boolean consumed = false;
		float xDiff = Math.abs(me1.getX() - me2.getX());
		float yDiff = Math.abs(me1.getY() - me2.getY());
		
		// More than 250 px of vertical travel rejects the fling, however fast the horizontal
		// motion is.
		if( yDiff > 250 ) 
			return consumed;
		
		float xVLocity = Math.abs(xVelocity);
		float yVLocity = Math.abs(yVelocity);
		
		// For example, 150 px of horizontal travel at 300 px/s counts as a swipe, while 100 px at
		// the same speed does not.
		if( xVLocity > minFlingVelocity && xDiff > minFlingDistance ) {
		    consumed = true;
			// A start x greater than the end x means the finger moved left.
			if( me1.getX() > me2.getX() ) {
				listener.onSwiped(3);	// left
			} else {
				listener.onSwiped(4);	// right
			}
		}
		return consumed;
	}

	@Override
	public boolean onSingleTapUp (MotionEvent e) {
		tapPending = true;
		return false;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		// Consume the double tap
		listener.onDoubleTapped();
		// Returning true marks the event as consumed, so filterTouchEvent cancels it.
		return true;
		
	}

	@Override
	public boolean onDoubleTapEvent(MotionEvent e) {
		// Consume all events of the double tap
		return true;		
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		if ( touchMode == 2 ) {
			// Re-dispatch with a marker action that filterTouchEvent turns into ACTION_UP
			e.setAction( -13 );
			// The event is sent back through the activity's dispatch, where filterTouchEvent sees
			// the marker action.
			activity.dispatchTouchEvent( e );
		}
		return false;		
	}

	interface SwipeListener {
		public void onDoubleTapped();
		public void onSwiped( int direction );
	}
}
