/*
 * Turns taps and long presses on a CheckinfoPersonView into personListener calls, updating the
 * view's indexes as it goes. Taps are handled only while tappedIndex is negative. In editMode the
 * action button removes an item and an item rect marks a 1-based tapped index. Outside editMode
 * the button adds an item and other taps select the column under the finger.
 */
package com.norsabex.android.msky.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

 final class CheckinGestureListener implements GestureDetector.OnGestureListener {
	final CheckinfoPersonView checkinView;

	 CheckinGestureListener(CheckinfoPersonView checkinView) {
		this.checkinView = checkinView;
	}

	public final boolean onDown(MotionEvent e) {
		return true;
	}

	public final boolean onFling(MotionEvent e1, MotionEvent e2,
			float velocityX, float velocityY) {
		return false;
	}

	/**
	 * The long press is forwarded without any hit test.
	 */
	public final void onLongPress(MotionEvent e) {
		if (checkinView.personListener != null)
			checkinView.personListener.onItemLongPressed();
	}

	public final boolean onScroll(MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY) {
		return false;
	}

	public final void onShowPress(MotionEvent e) {
	}

	public final boolean onSingleTapUp(MotionEvent e) {
		if (checkinView.tappedIndex < 0) {
			int x = (int) e.getX();
			int y = (int) e.getY();

			if (checkinView.editMode) {
				// The remove check runs before the item rects, so the action button wins where the
				// two overlap.
				if (checkinView.actionButtonRect.contains(x, y) && checkinView.personListener != null) {
					checkinView.personListener.onRemoveItem();
					return true;
				}

				for (int i = 0; i < checkinView.itemRects.size(); i++) {
					if (checkinView.itemRects.get(i).contains(x, y)) {
						// Stores i + 1 rather than i, so the first rect is reported as 1 and
						// tappedIndex becomes non-negative, blocking further taps.
						checkinView.tappedIndex = i + 1;
						if (checkinView.personListener != null)
							checkinView.personListener.onItemTapped(i + 1);
						checkinView.tapTime = System.currentTimeMillis();
						checkinView.invalidate();

						return true;
					}
				}
				return false;
			}

			// Adding is refused once personList holds exactly 3 entries.
			if (checkinView.actionButtonRect.contains(x, y)
					&& checkinView.personList.size() != 3
					&& checkinView.personListener != null) {
				checkinView.personListener.onAddItem();
				return true;
			}

			// Columns are itemWidth wide: with itemWidth 200, x 450 selects index 2 if the list
			// has at least 3 entries.
			int index = x / checkinView.itemWidth;
			if (index < checkinView.personList.size()) {
				checkinView.selectedIndex = index;
				if (checkinView.personListener != null)
					checkinView.personListener.onItemSelected(checkinView.selectedIndex);
				checkinView.invalidate();

				return true;
			}
		}
		return false;
	}
}
