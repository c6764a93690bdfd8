package com.norsabex.android.msky.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;
import java.util.List;

/**
 * One month of the date picker: an 80 px title, a 40 px row of weekday names, then one 80 px row
 * per week, Sunday first. Days before minSelectableDay (zero-based) are greyed and cannot be
 * picked; CalendarGestureListener turns taps into dates.
 */
public class CalendarView extends View {

	private static final int TITLE_HEIGHT = 80;
	private static final int WEEK_HEADER_HEIGHT = 40;
	private static final int ROW_HEIGHT = 80;
	private static final String[] WEEKDAYS = { "日", "一", "二", "三", "四", "五", "六" };

	float cellWidth;
	/** Calendar.DAY_OF_WEEK of the 1st, 1 being Sunday. */
	int firstDayOfWeek = 1;
	int daysInMonth;
	int minSelectableDay;
	int currentYear;
	int currentMonth;
	int selectedYear;
	int selectedMonth;
	int selectedDay;
	OnDateSelectedListener onDateSelectedListener;

	private boolean drawSelection;
	/** Optional text under each day number, index 0 being the 1st. */
	private List<String> days;
	private int todayYear;
	private int todayMonth;
	private int todayDay;

	private final GestureDetector gestureDetector;
	private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint weekPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint dayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint notePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CalendarView(Context context) {
		this(context, null);
	}

	public CalendarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(context, new CalendarGestureListener(this));
		titlePaint.setTextSize(36);
		titlePaint.setColor(0xFF333333);
		titlePaint.setTextAlign(Paint.Align.CENTER);
		weekPaint.setTextSize(24);
		weekPaint.setColor(0xFF888888);
		weekPaint.setTextAlign(Paint.Align.CENTER);
		dayPaint.setTextSize(32);
		dayPaint.setTextAlign(Paint.Align.CENTER);
		notePaint.setTextSize(18);
		notePaint.setColor(0xFFFF8800);
		notePaint.setTextAlign(Paint.Align.CENTER);
		selectPaint.setColor(0xFF2E9AFE);
		Calendar today = Calendar.getInstance();
		todayYear = today.get(Calendar.YEAR);
		todayMonth = today.get(Calendar.MONTH) + 1;
		todayDay = today.get(Calendar.DAY_OF_MONTH);
		setWeekPosition(todayYear, todayMonth);
	}

	/**
	 * Shows the given month (1-12). Months past December roll into the following years.
	 */
	public final void setWeekPosition(int year, int month) {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(year, month - 1, 1);
		currentYear = c.get(Calendar.YEAR);
		currentMonth = c.get(Calendar.MONTH) + 1;
		firstDayOfWeek = c.get(Calendar.DAY_OF_WEEK);
		daysInMonth = c.getActualMaximum(Calendar.DAY_OF_MONTH);
		// Days already past cannot be picked.
		if (currentYear < todayYear || (currentYear == todayYear && currentMonth < todayMonth))
			minSelectableDay = daysInMonth;
		else if (currentYear == todayYear && currentMonth == todayMonth)
			minSelectableDay = todayDay - 1;
		else
			minSelectableDay = 0;
		requestLayout();
		invalidate();
	}

	public final void setDays(List<String> days) {
		this.days = days;
		invalidate();
	}

	public final int getRowCount() {
		return (firstDayOfWeek - 1 + daysInMonth + 6) / 7;
	}

	public final void enableDrawSelection() {
		drawSelection = true;
		invalidate();
	}

	public final void setOnDateSelectedListener(OnDateSelectedListener listener) {
		this.onDateSelectedListener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED)
			width = getResources().getDisplayMetrics().widthPixels;
		setMeasuredDimension(width, TITLE_HEIGHT + WEEK_HEADER_HEIGHT + getRowCount() * ROW_HEIGHT);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		cellWidth = w / 7f;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (cellWidth <= 0)
			cellWidth = getWidth() / 7f;
		canvas.drawText(currentYear + "年" + currentMonth + "月", getWidth() / 2f,
				TITLE_HEIGHT / 2f + titlePaint.getTextSize() / 2, titlePaint);
		for (int i = 0; i < 7; i++) {
			canvas.drawText(WEEKDAYS[i], (i + 0.5f) * cellWidth,
					TITLE_HEIGHT + WEEK_HEADER_HEIGHT / 2f + weekPaint.getTextSize() / 2, weekPaint);
		}
		int top = TITLE_HEIGHT + WEEK_HEADER_HEIGHT;
		for (int offset = 0; offset < daysInMonth; offset++) {
			int cell = offset + firstDayOfWeek - 1;
			float cx = (cell % 7 + 0.5f) * cellWidth;
			float rowTop = top + (cell / 7) * ROW_HEIGHT;
			int day = offset + 1;
			boolean selectedHere = drawSelection && selectedYear == currentYear
					&& selectedMonth == currentMonth && selectedDay == day;
			if (selectedHere) {
				canvas.drawCircle(cx, rowTop + ROW_HEIGHT / 2f, Math.min(cellWidth, ROW_HEIGHT) * 0.45f,
						selectPaint);
				dayPaint.setColor(0xFFFFFFFF);
			} else if (offset < minSelectableDay) {
				dayPaint.setColor(0xFFCCCCCC);
			} else if (currentYear == todayYear && currentMonth == todayMonth && day == todayDay) {
				dayPaint.setColor(0xFF2E9AFE);
			} else {
				dayPaint.setColor(0xFF333333);
			}
			canvas.drawText(String.valueOf(day), cx, rowTop + ROW_HEIGHT / 2f + dayPaint.getTextSize() / 3,
					dayPaint);
			if (days != null && offset < days.size() && !TextUtils.isEmpty(days.get(offset))) {
				canvas.drawText(days.get(offset), cx, rowTop + ROW_HEIGHT - 8, notePaint);
			}
		}
	}
}
