/*
 * Feeds hand-built touch events to SwipeGestureListener on a real Activity and records each
 * callback as a string, so the kind and order of gestures can be compared in one assertion. One
 * test sends raw touches through filterTouchEvent. The other calls onFling directly to probe the
 * limits on distance, speed and vertical drift.
 */
package com.RalriNor.QuotesLibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SwipeGestureListenerTest {

	/**
	 * Callbacks in the order they arrive, e.g. "swiped 3" then "double tap".
	 */
	private final List<String> heard = new ArrayList<String>();
	private SwipeGestureListener gestures;

	@Before
	public void host() {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		gestures = new SwipeGestureListener(host, new SwipeGestureListener.SwipeListener() {
			public void onDoubleTapped() {
				heard.add("double tap");
			}

			public void onSwiped(int direction) {
				heard.add("swiped " + direction);
			}
		});
	}

	private static MotionEvent event(int action, long time, float x, float y) {
		// Down time and meta state are always 0; only the action, time and position vary.
		return MotionEvent.obtain(0, time, action, x, y, 0);
	}

	@Test
	public void touchesOfAFlingSwipeAndADoubleTapReachTheListener() {
		gestures.filterTouchEvent(event(MotionEvent.ACTION_DOWN, 0, 400, 300));
		// Together with the up event below, a leftward drag of 300 pixels in 20 ms.
		gestures.filterTouchEvent(event(MotionEvent.ACTION_MOVE, 10, 300, 300));
		MotionEvent up = event(MotionEvent.ACTION_UP, 20, 100, 300);
		gestures.filterTouchEvent(up);
		// A consumed gesture is swallowed.
		assertEquals(MotionEvent.ACTION_CANCEL, up.getAction());

		gestures.filterTouchEvent(event(MotionEvent.ACTION_DOWN, 1000, 200, 200));
		gestures.filterTouchEvent(event(MotionEvent.ACTION_UP, 1030, 200, 200));
		// A second down 100 ms after the first, at the same spot, completes a double tap; the
		// listener reports it on this down, with no up needed.
		gestures.filterTouchEvent(event(MotionEvent.ACTION_DOWN, 1100, 200, 200));

		assertEquals("[swiped 3, double tap]", heard.toString());
	}

	private boolean fling(float x1, float y1, float x2, float y2, float xVelocity) {
		return gestures.onFling(event(MotionEvent.ACTION_DOWN, 0, x1, y1), event(MotionEvent.ACTION_UP, 20, x2, y2), xVelocity, 0);
	}

	@Test
	public void onlyAFastLongFlatFlingIsASwipe() {
		// Leftward by 121 pixels at velocity -201 is direction 3. Rightward by 121 pixels with 250
		// pixels of vertical drift is direction 4.
		assertTrue(fling(400, 300, 279, 300, -201));
		assertTrue(fling(100, 300, 221, 550, 201));
		assertEquals("[swiped 3, swiped 4]", heard.toString());

		// Each of these misses one limit by a single unit: 120 pixels, velocity -200, or 251
		// pixels of vertical drift. A rejected fling returns false and notifies nothing.
		assertFalse(fling(400, 300, 280, 300, -1000));	// too short
		assertFalse(fling(400, 300, 100, 300, -200));	// too slow
		assertFalse(fling(400, 300, 100, 551, -1000));	// too vertical
		assertEquals(2, heard.size());
	}
}
