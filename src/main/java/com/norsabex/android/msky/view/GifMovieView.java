/*
 * Plays an animated GIF by decoding a raw resource into an android.graphics.Movie and redrawing it
 * frame by frame. The resource comes from the movieSrc attribute or from setMovieResource.
 * onMeasure shrinks the movie uniformly to fit the size limits, and onLayout centres it. onDraw
 * picks the frame from elapsed uptime modulo the duration and then schedules the next redraw.
 * Redraws are scheduled only while the visible flag is set, which the screen, view and window
 * visibility callbacks update; pause freezes the current frame.
 */
package com.norsabex.android.msky.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

import com.norsabex.android.msky.app.pro.R;

/**
 * 
 * 用流的形式来播放GIF图片
 * 
 * 
 */

public class GifMovieView extends View {

	private Movie movie;
	private long startTime;
	private int currentTime = 0;
	private int movieWidth, movieHeight;
	private int resId;

	private float offsetX, offsetY, scale;

	private volatile boolean paused = false;
	
	private boolean visible = true;

	public GifMovieView(Context context) {
		this(context, null);
	}

	public GifMovieView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GifMovieView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}

		TypedArray typedArray = context.obtainStyledAttributes(attrs, R
				.styleable.GifMoviewView, defStyle, R.style.GifMoviewViewDefault);
		// -1 means no movieSrc was given; movie then stays null, the view measures to its
		// suggested minimum, and onDraw draws nothing.
		resId = typedArray.getResourceId(R.styleable.GifMoviewView_movieSrc, -1);
		paused = typedArray.getBoolean(R.styleable.GifMoviewView_paused, false);
		typedArray.recycle();

		if (resId != -1) {
			movie = decodeMovie(resId);
		}

	}

	private void drawMovie(Canvas canvas) {

		movie.setTime(currentTime);

		// Scales the canvas and divides the offsets by scale, so the movie still lands at offsetX,
		// offsetY in view pixels; e.g. scale 0.5 with offset 20 draws at 40 in movie units.
		canvas.save(Canvas.MATRIX_SAVE_FLAG);
		canvas.scale(scale, scale);
		movie.draw(canvas, offsetX / scale, offsetY / scale);
		canvas.restore();

	}

	/**
	 * Uses postInvalidateOnAnimation on API 16 and above to wait for the next animation frame;
	 * while not visible it schedules nothing, which is how playback stops when hidden.
	 */
	private void scheduleRedraw() {
		if (visible) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				postInvalidateOnAnimation();
			} else {
				invalidate();
			}
		}
	}

	/**
	 * onDraw then redraws the frame at the last currentTime and stops scheduling redraws.
	 */
	public final void pause() {
		paused = true;
		invalidate();
	}

	/**
	 * The stream is closed whether or not decoding succeeds; a failure on close is ignored.
	 */
	private Movie decodeMovie(int id) {
		InputStream is = getResources().openRawResource(id);
		try {
			return Movie.decodeStream(is);
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				// ignored
			}
		}
	}

	/**
	 * requestLayout makes onMeasure recompute scale and size for the new movie; startTime is kept,
	 * so playback continues on the same clock.
	 */
	public final void setMovieResource(int resId) {
		this.resId = resId;
		movie = decodeMovie(this.resId);
		requestLayout();
	}

	@Override
	protected void onDraw(Canvas canvas) {

		if (movie != null) {

			if (!paused) {

				long now = SystemClock.uptimeMillis();
				// A startTime of 0 marks the first drawn frame, whose uptime becomes the clock
				// origin.
				if (startTime == 0) {
					startTime = now;
				}
				int duration = movie.duration();
				// A movie with no timing reports 0; 1000 ms is used instead so the modulo below
				// never divides by zero.
				if (duration == 0) {
					duration = DEFAULT_MOVIE_DURATION;
				}
				// Loops playback; e.g. 2500 ms elapsed with a 1000 ms movie gives frame time 500.
				currentTime = (int) ((now - startTime) % duration);
				drawMovie(canvas);
				scheduleRedraw();

			} else {
				drawMovie(canvas);
			}
		}

	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		// Centres the scaled movie in view pixels; the offsets are 0 when the view gets exactly
		// the measured movie size.
		offsetX = (getWidth() - movieWidth) / 2f;
		offsetY = (getHeight() - movieHeight) / 2f;
		visible = (getVisibility() == View.VISIBLE);
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		if (movie != null) {
			final int movieWidth = movie.width();
			final int moveHeight = movie.height();

			// scaleH and scaleV are shrink ratios above 1 when the movie is too big, and the
			// larger one wins so both sides fit with the aspect ratio kept; e.g. a 400x200 movie
			// with a 200x200 limit gives scale 0.5 and a 200x100 size. UNSPECIFIED modes impose no
			// limit.
			float scaleH = 1f;
			if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
				int maximumWidth = MeasureSpec.getSize(widthMeasureSpec);
				if (movieWidth > maximumWidth) {
					scaleH = (float) movieWidth / (float) maximumWidth;
				}
			}

			float scaleV = 1f;
			if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
				int maximumHeight = MeasureSpec.getSize(heightMeasureSpec);
				if (moveHeight > maximumHeight) {
					scaleV = (float) moveHeight / (float) maximumHeight;
				}
			}

			scale = 1.0f / Math.max(scaleH, scaleV);
			this.movieWidth = (int) (movieWidth * scale);
			this.movieHeight = (int) (moveHeight * scale);
			// Measured size is the scaled movie size even when more space is offered; limits can
			// only shrink it.
			setMeasuredDimension(this.movieWidth, this.movieHeight);
		} else {
			setMeasuredDimension(getSuggestedMinimumWidth(), getSuggestedMinimumHeight());
		}

	}

	private static final int DEFAULT_MOVIE_DURATION = 1000;
	
    @Override
    public void onScreenStateChanged(int screenState) {
        super.onScreenStateChanged(screenState);
        visible = (screenState == SCREEN_STATE_ON);
        scheduleRedraw();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        visible = (visibility == VISIBLE);
        scheduleRedraw();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        visible = (visibility == VISIBLE);
        scheduleRedraw();
    }
}
