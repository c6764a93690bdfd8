package com.norsabex.android.msky.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import com.norsabex.android.msky.R;

/**
 * Sliding panel: a content view that slides open and shut next to a handle. The handle is the
 * child with id panelHandle and the content the child with id panelContent (without those ids,
 * the first two children in layout order). The attr "position" (0 top, 1 bottom, 2 left, 3 right)
 * says on which side of the handle the content sits; it defaults to top. A tap on the handle or
 * toggle() animates; an open panel can also be dragged or flung shut, and a fling opens it.
 */
public class Panel extends LinearLayout {

	public static final int TOP = 0;
	public static final int BOTTOM = 1;
	public static final int LEFT = 2;
	public static final int RIGHT = 3;

	private static final int DURATION = 400;

	View handle;
	View content;
	int position;
	/** 1 for TOP/BOTTOM, 0 for LEFT/RIGHT. */
	int orientation;
	PanelState state = PanelState.READY;
	float velocity;
	float trackX;
	float trackY;
	int contentWidth;
	int contentHeight;
	final GestureDetector gestureDetector;
	final PanelGestureListener gestureListener;
	final Runnable animationRunnable = new AnimationStep();

	private boolean opened;
	private boolean targetOpen;
	private long animationStart;
	private int animationDuration;
	private float fromX;
	private float fromY;
	private float toX;
	private float toY;
	private Interpolator interpolator;
	private PanelListener panelListener;

	public Panel(Context context) {
		this(context, null);
	}

	public Panel(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, new int[] { R.attr.position });
		position = a.getInt(0, TOP);
		a.recycle();
		orientation = position == TOP || position == BOTTOM ? 1 : 0;
		setOrientation(orientation == 1 ? VERTICAL : HORIZONTAL);
		gestureListener = new PanelGestureListener(this);
		gestureDetector = new GestureDetector(context, gestureListener);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		handle = findViewById(R.id.panelHandle);
		content = findViewById(R.id.panelContent);
		if (content == null && getChildCount() >= 2) {
			boolean contentFirst = position == TOP || position == LEFT;
			content = getChildAt(contentFirst ? 0 : 1);
			handle = getChildAt(contentFirst ? 1 : 0);
		}
		if (handle != null) {
			handle.setOnTouchListener(new PanelTouchListener(this));
			handle.setOnClickListener(new PanelClickListener(this));
		}
		if (content != null)
			content.setVisibility(GONE);
	}

	public final void setInterpolator(Interpolator interpolator) {
		this.interpolator = interpolator;
	}

	public final void setOnPanelListener(PanelListener listener) {
		this.panelListener = listener;
	}

	public final boolean isOpen() {
		return opened;
	}

	/**
	 * Animates the panel to the other state. Returns false while it is busy.
	 */
	public final boolean toggle() {
		if (!prepareToggle())
			return false;
		post(animationRunnable);
		return true;
	}

	public final void close() {
		if (opened)
			toggle();
	}

	static float clamp(float value, float min, float max) {
		return value < min ? min : (value > max ? max : value);
	}

	final boolean prepareToggle() {
		if (state != PanelState.READY || content == null)
			return false;
		state = PanelState.ABOUT_TO_ANIMATE;
		return true;
	}

	/**
	 * Start of a drag on the handle: an open panel is dragged from its open position.
	 */
	final void prepareTracking() {
		if (opened) {
			trackX = 0;
			trackY = 0;
		}
	}

	private float closedX() {
		if (orientation == 1)
			return 0;
		return position == LEFT ? -contentWidth : contentWidth;
	}

	private float closedY() {
		if (orientation != 1)
			return 0;
		return position == TOP ? -contentHeight : contentHeight;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (content != null) {
			// A closed (gone) content is measured too, so its size is known before it opens.
			if (content.getVisibility() == GONE)
				measureChild(content, widthMeasureSpec, heightMeasureSpec);
			contentWidth = content.getMeasuredWidth();
			contentHeight = content.getMeasuredHeight();
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		if (opened || state == PanelState.ANIMATING) {
			canvas.save();
			canvas.translate(trackX, trackY);
			super.dispatchDraw(canvas);
			canvas.restore();
		} else {
			super.dispatchDraw(canvas);
		}
	}

	private void startAnimation(boolean open) {
		if (!open && !opened) {
			settle();
			return;
		}
		if (open && !opened) {
			content.setVisibility(VISIBLE);
			trackX = closedX();
			trackY = closedY();
		}
		fromX = trackX;
		fromY = trackY;
		toX = open ? 0 : closedX();
		toY = open ? 0 : closedY();
		// A partly dragged panel takes the matching part of the full duration.
		int size = orientation == 1 ? contentHeight : contentWidth;
		float distance = orientation == 1 ? Math.abs(toY - fromY) : Math.abs(toX - fromX);
		animationDuration = size > 0 ? (int) (DURATION * distance / size) : 0;
		targetOpen = open;
		animationStart = SystemClock.uptimeMillis();
		state = PanelState.ANIMATING;
		post(animationRunnable);
	}

	private void stepAnimation() {
		float t = animationDuration <= 0 ? 1f
				: Math.min(1f, (SystemClock.uptimeMillis() - animationStart) / (float) animationDuration);
		float f = interpolator != null ? interpolator.getInterpolation(t) : t;
		trackX = fromX + (toX - fromX) * f;
		trackY = fromY + (toY - fromY) * f;
		invalidate();
		if (t < 1f) {
			postDelayed(animationRunnable, 16);
			return;
		}
		boolean wasOpened = opened;
		opened = targetOpen;
		trackX = 0;
		trackY = 0;
		if (!opened)
			content.setVisibility(GONE);
		state = PanelState.READY;
		invalidate();
		if (panelListener != null && opened != wasOpened) {
			if (opened)
				panelListener.onPanelOpened();
			else
				panelListener.onPanelClosed();
		}
	}

	private void runAnimation() {
		switch (state) {
		case ABOUT_TO_ANIMATE:
			startAnimation(!opened);
			break;
		case TRACKING:
			if (opened) {
				// Released after a drag: it shuts once dragged past half the content.
				int size = orientation == 1 ? contentHeight : contentWidth;
				float dragged = Math.abs(orientation == 1 ? trackY : trackX);
				startAnimation(dragged < size / 2f);
			} else {
				settle();
			}
			break;
		case FLYING:
			boolean towardOpen = position == TOP || position == LEFT ? velocity > 0 : velocity < 0;
			startAnimation(towardOpen);
			break;
		case ANIMATING:
			stepAnimation();
			break;
		default:
			settle();
			break;
		}
	}

	private void settle() {
		trackX = 0;
		trackY = 0;
		state = PanelState.READY;
		invalidate();
	}

	private final class AnimationStep implements Runnable {
		@Override
		public void run() {
			if (content != null)
				runAnimation();
			else
				state = PanelState.READY;
		}
	}
}
