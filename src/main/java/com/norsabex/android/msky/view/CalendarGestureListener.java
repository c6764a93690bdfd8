/*
 * Maps touches on a CalendarView to days of its current month. onDown stores the touched day as
 * the view's selected year, month and day, then redraws. onSingleTapUp comes later in the same tap
 * and repeats the same grid math. It passes that day to onDateSelectedListener as a zero-padded
 * year-month-day string. Both act only while that listener is set, and both return false for
 * touches at or above y 120, outside the month or before minSelectableDay.
 */
package com.norsabex.android.msky.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class CalendarGestureListener implements GestureDetector.OnGestureListener {
	final CalendarView calendarView;

	CalendarGestureListener(CalendarView calendarView) {
		this.calendarView = calendarView;
	}

	public final boolean onDown(MotionEvent e) {
		if (calendarView.onDateSelectedListener != null)
			try {

				float x = e.getX();
				float y = e.getY();
				if (y > 120.0F) {
					// Rows start at y 120 and are 80 tall, and columns are cellWidth wide.
					// Example: y 250 gives row 1, and with firstDayOfWeek 3, column 0 gives
					// offsetDay 7 - 2 = 5, which is day 6.
					int row = (int) ((y - 80.0F - 40.0F) / 80.0F);
					int col = (int) (x / calendarView.cellWidth);
					//计算出点击的坐标由第几行第几列构成
					int offsetDay = row * 7 + col - (calendarView.firstDayOfWeek - 1);
					//计算出点击的坐标对应表示的日期
					if (offsetDay >= 0 && offsetDay < calendarView.daysInMonth
							&& offsetDay >= calendarView.minSelectableDay) {//落在列表范围内
						calendarView.selectedYear = calendarView.currentYear;
						calendarView.selectedMonth = calendarView.currentMonth;
						calendarView.selectedDay = offsetDay + 1;
						calendarView.postInvalidate();
						return true;
					} else {
						return false;
					}
				}

			} catch (Exception ex) {
				ex.printStackTrace();
			}
		// Reached when the listener is unset, the touch is at or above y 120, or an exception was
		// caught and printed.
		return false;
	}

	public final boolean onFling(MotionEvent e1, MotionEvent e2,
			float velocityX, float velocityY) {
		return false;
	}

	public final void onLongPress(MotionEvent e) {
	}

	public final boolean onScroll(MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY) {
		return false;
	}

	public final void onShowPress(MotionEvent e) {
	}

	public final boolean onSingleTapUp(MotionEvent e) {
		if (calendarView.onDateSelectedListener != null)
			try {

				float x = e.getX();
				float y = e.getY();
				if (y > 120.0F) {
					int row = (int) ((y - 80.0F - 40.0F) / 80.0F);
					int col = (int) (x / calendarView.cellWidth);
					//计算出点击的坐标由第几行第几列构成
					int offsetDay = row * 7 + col - (calendarView.firstDayOfWeek - 1);
					//计算出点击的坐标对应表示的日期
					if (offsetDay >= 0 && offsetDay < calendarView.daysInMonth
							&& offsetDay >= calendarView.minSelectableDay) {//落在列表范围内
						// Day and month below 10 get a leading zero, so month 3 and day 6 give
						// currentYear-03-06.
						String formatDay = offsetDay + 1 < 10 ? "0"
								+ (offsetDay + 1) : String
								.valueOf(offsetDay + 1);
						String formatMonth = calendarView.currentMonth < 10 ? "0"
								+ calendarView.currentMonth : String
								.valueOf(calendarView.currentMonth);
						String date = calendarView.currentYear
								+ "-" + formatMonth
								+ "-" + formatDay;
						calendarView.onDateSelectedListener.onDateSelected(date);
						return true;
					} else {
						return false;
					}
				}

			} catch (Exception e2) {
				e2.printStackTrace();
			}
		return false;
	}
}
