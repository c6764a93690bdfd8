/*
 * Shows a flip-clock view of a delay guess's delay time together with a running count.
 * onCreateView reads the guess from the "data" argument, binds the views and fills in the flight
 * details. It splits the delay into days or into hours, minutes and seconds, and draws each digit
 * through showDigit, which cuts digit drawables in half by way of files in app storage. It then
 * posts BeanCountTicker, RefreshTask and, for delays under a day, FlipTickRunnable on one shared
 * handler; these read the package-private fields directly. stopCountdown, called from
 * onDestroyView and RefreshTask, cancels all three and shows the result layout.
 */
package com.norsabex.android.msky.activity.skypeas;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.hx.msky.mob.p1.s2c.data.S2cMskyUserPointsGuess;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.database.AirportDataStore;
import com.norsabex.android.msky.util.StringUtils;
import com.norsabex.android.msky.view.GifMovieView;

import java.io.FileOutputStream;

public final class DelayCountdownFragment extends Fragment {
	private View rootView;

	/**
	 * Incremented by BeanCountTicker on every tick and added to the count that the delay time
	 * gives.
	 */
	int tickCount = 0;
	/**
	 * Set from the "data" argument in onCreateView; while it is null, nothing is filled in or
	 * posted.
	 */
	S2cMskyUserPointsGuess guess;
	private int hours;
	private int minutes;
	private int seconds;
	LinearLayout resultLayout;
	TextView statusText;
	private TextView unitLabelA;
	private TextView unitLabelB;
	private TextView unitLabelC;
	private LinearLayout timeBlockA;
	private LinearLayout timeBlockB;
	private LinearLayout timeBlockC;
	/**
	 * Each clock digit has its own pair of animations: the Cw one is loaded from pageturning_top
	 * and plays on the top back half, the Ccw one is loaded from pageturning_bottom and plays on
	 * the bottom back half.
	 */
	Animation hourTensSpinCw;
	Animation hourTensSpinCcw;
	Animation hourOnesSpinCw;
	Animation hourOnesSpinCcw;
	Animation minuteTensSpinCw;
	Animation minuteTensSpinCcw;
	Animation minuteOnesSpinCw;
	Animation minuteOnesSpinCcw;
	Animation secondTensSpinCw;
	Animation secondTensSpinCcw;
	Animation secondOnesSpinCw;
	Animation secondOnesSpinCcw;
	private TextView beanText;
	private TextView airlineNameText;
	TextView countText;
	/**
	 * All three runnables post through this one handler, so stopCountdown can cancel them all
	 * here.
	 */
	Handler handler = new Handler();
	/**
	 * These first instances are replaced in onCreateView before anything is posted.
	 */
	Runnable countTicker = new BeanCountTicker(this);
	Runnable refreshTask = new RefreshTask(this);
	Runnable hourUpdater = new FlipTickRunnable(this);
	private RelativeLayout detailsContainer;
	private TextView flightDateText;
	private TextView flightNoText;
	private TextView deptCityText;
	private TextView destCityText;
	private ImageView airlineLogo;
	private TextView resultBarText;
	/**
	 * Milliseconds between count ticks, 60000 / numPerMin; for example, 4 per minute gives 15000.
	 */
	int tickIntervalMs;
	GifMovieView gifView;

	/**
	 * Digit values per clock position. In day mode, minuteOnes, secondTens and secondOnes hold the
	 * hundreds, tens and ones of the day count.
	 */
	int hourTens, minuteOnes, secondOnes, minuteTens, secondTens, hourOnes;
	/**
	 * Each digit uses four views, the top and bottom halves of a front image and a back image, one
	 * per declaration row.
	 */
	ImageView hourOnesTopFront,hourTensTopFront,minuteTensTopFront,minuteOnesTopFront,secondTensTopFront,secondOnesTopFront;
	ImageView hourOnesTopBack,hourTensTopBack,minuteTensTopBack,minuteOnesTopBack,secondTensTopBack,secondOnesTopBack;
	ImageView hourOnesBottomFront,hourTensBottomFront,minuteTensBottomFront,minuteOnesBottomFront,secondTensBottomFront,secondOnesBottomFront;
	ImageView hourOnesBottomBack,hourTensBottomBack,minuteTensBottomBack,minuteOnesBottomBack,secondTensBottomBack,secondOnesBottomBack;
	
	/**
	 * 
	 * Description：crops the top (halfFlag 0) or bottom half of a drawable, writes it as PNG
	 * to the app's files directory and returns the file path
	 * 
	 */
	private String saveHalfImageToFile(String ImageName,int halfFlag, int resId) {
		Resources res = getResources();
		// The full drawable is decoded here and then split by rows into two halves.
		Bitmap image = BitmapFactory.decodeResource(res, resId);
		Rect srcRect = new Rect(0, 0, image.getWidth(), image.getHeight());
		Rect rectf = new Rect(25, 46, image.getWidth()+15, image.getHeight()+46);
		Canvas canvas = new Canvas();
		canvas.drawBitmap(image, srcRect, rectf, null);
		int hight = image.getHeight();
		int weight = image.getWidth();
		Bitmap topBitmap;
		// Flag 0 takes rows 0 to h/2, and any other value takes h/2 rows starting at h/2. With an
		// odd height such as 41, the top half is rows 0–19, the bottom half is rows 20–39, and the
		// last row goes into neither.
		if(halfFlag==0){
		topBitmap = Bitmap.createBitmap(image, 0, 0, weight,hight/2);
		}else{
			topBitmap = Bitmap.createBitmap(image, 0, hight/2, weight,hight/2);
		}
		try {
			// The old file is deleted first so the file holds only this image.
			getActivity().deleteFile(ImageName);
			FileOutputStream fileOutputStream = getActivity().openFileOutput(ImageName, Context.MODE_PRIVATE);
			topBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
			fileOutputStream.flush();
			fileOutputStream.close();
		} catch (Exception e) {
			// A failed write is only printed; the path is still returned, and
			// BitmapFactory.decodeFile gives null for an unreadable file.
			e.printStackTrace();
		}
        // Both bitmaps can be recycled because the caller decodes a new bitmap from the file.
        topBitmap.recycle();
		image.recycle();
        // openFileOutput writes into getFilesDir, so this path names the file that was just
        // written.
        String outputPath = getActivity().getFilesDir() + "/" + ImageName;
        return outputPath;
	}
	

	/**
	 * 
	 * Description 结束倒计时
	 * 
	 */
	final void stopCountdown() {
		// Callbacks are removed before the fields are nulled, because removeCallbacks must get the
		// same Runnable instance. Afterwards the runnables stay null, so the countdown cannot be
		// restarted until onCreateView makes new ones.
		handler.removeCallbacks(refreshTask);
		handler.removeCallbacks(countTicker);
		handler.removeCallbacks(hourUpdater);
		refreshTask = null;
		countTicker = null;
		hourUpdater = null;
		// This is the same end state that BeanCountTicker sets when the count hits its limit.
		gifView.pause();
		gifView.setVisibility(View.GONE);
		resultLayout.setVisibility(LinearLayout.VISIBLE);
	}

	/**
	 * Need to pass in Integers not resource ids!!! 
	 *
	 * @param backDigit digit shown on the back halves
	 * @param frontDigit digit shown on the front halves
	 */
	final void showDigit(int backDigit,int frontDigit,ImageView topBack,ImageView bottomBack,ImageView topFront,
			ImageView bottomFront,Animation tickUp,Animation tickDown ) {
		// A null animation leaves that half static. Every call in this class passes both
		// animations.
		if(tickUp!=null){
			topBack.startAnimation(tickUp);
			}
		if(tickDown!=null){
			bottomBack.startAnimation(tickDown);
			}
		// Looks up the drawable named "c_" followed by the digit; for example, 7 gives c_7.
		int targetBack = getResources().getIdentifier("c_"+backDigit, "drawable", getActivity().getPackageName());
		// All digits share these four file names. Each file is decoded right after it is written,
		// before the next call overwrites it.
		Bitmap bitmapBarTop = BitmapFactory.decodeFile(saveHalfImageToFile("top_hour_back.png",0, targetBack));
		topBack.setImageBitmap(bitmapBarTop);
		Bitmap bitmapBottomTop = BitmapFactory.decodeFile(saveHalfImageToFile("bottom_hour_back.png",1, targetBack));
		bottomBack.setImageBitmap(bitmapBottomTop);
		
		int targetFront = getResources().getIdentifier("c_"+frontDigit, "drawable", getActivity().getPackageName());
		Bitmap bitmapTop = BitmapFactory.decodeFile(saveHalfImageToFile("top_hour_front.png",0, targetFront));
		topFront.setImageBitmap(bitmapTop);
		Bitmap bitmapBottom = BitmapFactory.decodeFile(saveHalfImageToFile("bottom_hour_front.png",1, targetFront));
		bottomFront.setImageBitmap(bitmapBottom);
	}

	private View findRootViewById(int viewId) {
		return this.rootView.findViewById(viewId);
	}


	/**
	 * 
	 * Description 开始显示倒计时
	 * 
	 */
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent; the returned view is what the fragment shows.
		this.rootView = inflater.inflate(R.layout.skypeas_fragment, null);
		this.guess = ((S2cMskyUserPointsGuess) this.getArguments().getSerializable("data"));
		// A recreated view needs new runnables; stopCountdown nulled the old ones.
		this.countTicker = new BeanCountTicker(this);
		this.refreshTask = new RefreshTask(this);
		this.hourUpdater = new FlipTickRunnable(this);
		this.flightDateText = ((TextView) this.rootView.findViewById(R.id.tv_airline_date));
		this.beanText = ((TextView) this.rootView.findViewById(R.id.tv_bean_total));
		this.airlineNameText = ((TextView) this.rootView.findViewById(R.id.tv_airline_name));
		this.flightNoText = ((TextView) this.rootView.findViewById(R.id.tv_flight_num));
		this.countText = ((TextView) this.rootView.findViewById(R.id.tv_delay_countText));
		this.airlineLogo = ((ImageView) this.rootView.findViewById(R.id.iv_airline_logo));
		this.deptCityText = ((TextView) this.rootView.findViewById(R.id.tv_start_city));
		this.destCityText = ((TextView) this.rootView.findViewById(R.id.tv_arrived_city));
		this.detailsContainer = ((RelativeLayout) this.rootView.findViewById(R.id.rl_guess_details));
		this.resultBarText = ((TextView) this.rootView.findViewById(R.id.tv_guess_result));

		this.gifView = ((GifMovieView) this.findRootViewById(R.id.iv_delay_count_gifView));
		this.gifView.setMovieResource(R.drawable.delay_count_txt);
		this.resultLayout = ((LinearLayout) this.findRootViewById(R.id.ll_guess_result));
		this.statusText = ((TextView) this.rootView.findViewById(R.id.tv_guess_status));

		this.unitLabelA = ((TextView) this.rootView.findViewById(R.id.tv_time_unit_a));
		this.unitLabelB = ((TextView) this.rootView.findViewById(R.id.tv_time_unit_b));
		this.unitLabelC = ((TextView) this.rootView.findViewById(R.id.tv_time_unit_c));

		this.hourTensSpinCw = AnimationUtils.loadAnimation(this.getActivity(), R.anim.pageturning_top);
		this.hourTensSpinCw.setInterpolator(new LinearInterpolator());
		this.hourTensSpinCcw = AnimationUtils.loadAnimation(this.getActivity(), R.anim.pageturning_bottom);
		this.hourTensSpinCcw.setInterpolator(new LinearInterpolator());
		this.hourOnesSpinCw = AnimationUtils.loadAnimation(this.getActivity(), R.anim.pageturning_top);
		this.hourOnesSpinCw.setInterpolator(new LinearInterpolator());
		this.hourOnesSpinCcw = AnimationUtils.loadAnimation(this.getActivity(), R.anim.pageturning_bottom);
		this.hourOnesSpinCcw.setInterpolator(new LinearInterpolator());

		this.minuteTensSpinCw = AnimationUtils.loadAnimation(this.getActivity(), R.anim.pageturning_top);
		this.minuteTensSpinCw.setInterpolator(new LinearInterpolator());
		this.minuteTensSpinCcw = AnimationUtils.loadAnimation(this.getActivity(), R.anim.pageturning_bottom);
		this.minuteTensSpinCcw.setInterpolator(new LinearInterpolator());
		this.minuteOnesSpinCw = AnimationUtils.loadAnimation(this.getActivity(), R.anim.pageturning_top);
		this.minuteOnesSpinCw.setInterpolator(new LinearInterpolator());
		this.minuteOnesSpinCcw = AnimationUtils.loadAnimation(this.getActivity(), R.anim.pageturning_bottom);
		this.minuteOnesSpinCcw.setInterpolator(new LinearInterpolator());

		this.secondTensSpinCw = AnimationUtils.loadAnimation(this.getActivity(), R.anim.pageturning_top);
		this.secondTensSpinCw.setInterpolator(new LinearInterpolator());
		this.secondTensSpinCcw = AnimationUtils.loadAnimation(this.getActivity(), R.anim.pageturning_bottom);
		this.secondTensSpinCcw.setInterpolator(new LinearInterpolator());
		this.secondOnesSpinCw = AnimationUtils.loadAnimation(this.getActivity(), R.anim.pageturning_top);
		this.secondOnesSpinCw.setInterpolator(new LinearInterpolator());
		this.secondOnesSpinCcw = AnimationUtils.loadAnimation(this.getActivity(), R.anim.pageturning_bottom);
		this.secondOnesSpinCcw.setInterpolator(new LinearInterpolator());

		this.timeBlockA = ((LinearLayout) this.findRootViewById(R.id.ll_time_block_a));
		this.timeBlockB = ((LinearLayout) this.findRootViewById(R.id.ll_time_block_b));
		this.timeBlockC = ((LinearLayout) this.findRootViewById(R.id.ll_time_block_c));
		
		this.secondOnesTopBack = (ImageView)this.findRootViewById(R.id.iv_clockfront_seconds_ones_bar);
		this.secondOnesBottomBack = (ImageView)this.findRootViewById(R.id.iv_clockback_seconds_ones_bar);
		this.secondOnesTopFront = (ImageView)this.findRootViewById(R.id.iv_clockfront_seconds_ones_top);
		this.secondOnesBottomFront = (ImageView)this.findRootViewById(R.id.iv_clockfront_seconds_ones_bottom);
		this.secondTensTopBack = (ImageView)this.findRootViewById(R.id.iv_clockfront_seconds_tens_bar);
		this.secondTensBottomBack = (ImageView)this.findRootViewById(R.id.iv_clockback_seconds_tens_bar);
		this.secondTensTopFront = (ImageView)this.findRootViewById(R.id.iv_clockfront_seconds_tens_top);
		this.secondTensBottomFront = (ImageView)this.findRootViewById(R.id.iv_clockfront_seconds_tens_bottom);
		this.minuteOnesTopBack = (ImageView)this.findRootViewById(R.id.iv_clockfront_minutes_ones_bar);
		this.minuteOnesBottomBack = (ImageView)this.findRootViewById(R.id.iv_clockback_minutes_ones_bar);
		this.minuteOnesTopFront = (ImageView)this.findRootViewById(R.id.iv_clockfront_minutes_ones_top);
		this.minuteOnesBottomFront = (ImageView)this.findRootViewById(R.id.iv_clockfront_minutes_ones_bottom);
		this.minuteTensTopBack = (ImageView)this.findRootViewById(R.id.iv_clockfront_minutes_tens_bar);
		this.minuteTensBottomBack = (ImageView)this.findRootViewById(R.id.iv_clockback_minutes_tens_bar);
		this.minuteTensTopFront = (ImageView)this.findRootViewById(R.id.iv_clockfront_minutes_tens_top);
		this.minuteTensBottomFront =  (ImageView)this.findRootViewById(R.id.iv_clockfront_minutes_tens_bottom);
		this.hourOnesTopBack = (ImageView)this.findRootViewById(R.id.iv_clockfront_hours_ones_bar);
		this.hourOnesBottomBack = (ImageView)this.findRootViewById(R.id.iv_clockback_hours_ones_bar);
		this.hourOnesTopFront = (ImageView)this.findRootViewById(R.id.iv_clockfront_hours_ones_top);
		this.hourOnesBottomFront = (ImageView)this.findRootViewById(R.id.iv_clockfront_hours_ones_bottom);
		this.hourTensTopBack = (ImageView)this.findRootViewById(R.id.iv_clockfront_hours_tens_bar);
		this.hourTensBottomBack = (ImageView)this.findRootViewById(R.id.iv_clockback_hours_tens_bar);
		this.hourTensTopFront = (ImageView)this.findRootViewById(R.id.iv_clockfront_hours_tens_top);
		this.hourTensBottomFront = (ImageView)this.findRootViewById(R.id.iv_clockfront_hours_tens_bottom);
		
		
		// When the guess is null, the fragment shows the bare layout and starts no count, flip or
		// refresh.
		if (this.guess != null) {
			this.flightDateText.setText(guess.getFlightDate());
			AirportDataStore.getInstance(getActivity());
			if (!StringUtils.isEmptyString(AirportDataStore.getCityNameByCode(guess.getDeptCityCode()))
					&& guess.getDeptCityCode().length() > 1) {
				AirportDataStore.getInstance(getActivity());
				this.deptCityText.setText(AirportDataStore.getCityNameByCode(guess.getDeptCityCode()));
			}
			AirportDataStore.getInstance(getActivity());
			if (!StringUtils.isEmptyString(AirportDataStore.getCityNameByCode(guess.getDestCityCode()))
					&& guess.getDestCityCode().length() > 1) {
				AirportDataStore.getInstance(getActivity());
				this.destCityText.setText(AirportDataStore.getCityNameByCode(guess.getDestCityCode()));
			}
			this.flightNoText.setText(guess.getFlightNo());
			if ((!StringUtils.isEmptyString(guess.getFlightNo())) && (guess.getFlightNo().length() > 1)) {
				// The first two characters of the flight number pick the airline logo and name;
				// for example, "XY123" gives "XY".
				this.airlineLogo.setImageResource(StringUtils.getWeatherIconByCode(guess.getFlightNo().substring(0, 2)));
				AirportDataStore.getInstance(getActivity());
				this.airlineNameText.setText(AirportDataStore.getCorpName(guess.getFlightNo().substring(0, 2)));
			}
			this.beanText.setText("旅豆总数:" + guess.getBean_num() + "   本次已投注:" + guess.getBean_init());
			this.detailsContainer.setOnClickListener(new WebViewClickListener(
					this));
			if (!TextUtils.isEmpty(guess.getResultBar())) {
				this.resultBarText.setVisibility(View.VISIBLE);
				this.resultBarText.setText(guess.getResultBar());
				this.resultBarText.setOnClickListener(new DetailsClickListener2(this));
			} else {
				this.resultBarText.setVisibility(View.GONE);
			}

			// A rate of 0 falls back to one tick a minute, so the division by zero never runs. A
			// rate of 3 gives 20000 ms.
			if (guess.getNumPerMin() != 0) {
				this.tickIntervalMs = (60000 / guess.getNumPerMin());
			} else {
				this.tickIntervalMs = 60000;
			}

			// Delays of a day or more are shown in days
			if (Math.abs(guess.getDelayTime()) >= 86400000L) {
				this.unitLabelA.setVisibility(View.VISIBLE);
				this.timeBlockA.setVisibility(View.GONE);
				this.timeBlockB.setVisibility(View.GONE);
				this.timeBlockC.setVisibility(View.GONE);
				this.unitLabelB.setVisibility(View.GONE);
				this.unitLabelC.setVisibility(View.GONE);
				// The long division truncates toward zero before abs. For example, -90,000,000 ms
				// gives 1 day.
				int days = (int) Math.abs(Math.floor(guess.getDelayTime() / 86400000L));
				/* Splits the days into digits for the flip clock; at most 999 days are shown
				 * */
				 if(String.valueOf(days).length()==1){
					 // Example: 3 days shows 0, 0, 3, and 125 days shows 1, 2, 5 in the three
					 // rightmost positions.
					 minuteOnes=0;
					 secondTens=0;
					 secondOnes=days;
					 
				 }else if(String.valueOf(days).length()==2){
					 minuteOnes=0;
					 secondTens=(int) Math.floor(days / 10);
					 secondOnes=days % 10;
				 }else if(String.valueOf(days).length()==3){
					 minuteOnes=(int) Math.floor(days / 100);
					 secondTens=(days % 100) / 10;
					 secondOnes=days % 10;
				 }else if(String.valueOf(days).length()==4){
					 // Four digits return here before any digit is drawn or any runnable is
					 // posted, so neither the count nor the refresh starts.
					 return rootView;
				 }
				// Five or more digits match no branch and leave the digit fields as they were. Day
				// mode draws only these three positions and posts no hourUpdater.
				this.showDigit(secondOnes,0,this.secondOnesTopBack,this.secondOnesBottomBack,this.secondOnesTopFront,this.secondOnesBottomFront,secondOnesSpinCw, secondOnesSpinCcw);
				this.showDigit(secondTens,0,this.secondTensTopBack,this.secondTensBottomBack,this.secondTensTopFront,this.secondTensBottomFront,secondTensSpinCw, secondTensSpinCcw);
				this.showDigit(minuteOnes,0,this.minuteOnesTopBack,this.minuteOnesBottomBack,this.minuteOnesTopFront,this.minuteOnesBottomFront,minuteOnesSpinCw,minuteOnesSpinCcw);
			} else {
				// Under a day this is 0 to 23. Example: 5,025,000 ms gives 1 hour, 1,425,000 ms
				// left over gives 23 minutes, and 45,000 ms gives 45 seconds, so the clock reads
				// 01:23:45.
				this.hours = (int) Math.abs(Math.floor(guess.getDelayTime() / 3600000L));
				/* Splits the hours into tens and ones for the flip clock
				 * */
				 if(String.valueOf(hours).length()==1){
					 hourTens=0;
					 hourOnes=hours;
					 
				 }else if(String.valueOf(hours).length()==2){
					 hourTens=(int) Math.floor(hours / 10);
					 hourOnes=hours % 10;
				 }
				 
				 this.minutes = (int) Math.abs(Math.floor(guess.getDelayTime() % 3600000L / 60000L));				 
				 if(String.valueOf(minutes).length()==1){
					 minuteTens=0;
					 minuteOnes=minutes;
					 
				 }else if(String.valueOf(minutes).length()==2){
					 minuteTens=(int) Math.floor(minutes / 10);
					 minuteOnes=minutes % 10;
				 }
				 
				this.seconds = (int) Math.abs(Math.floor((guess.getDelayTime() % 3600000L) % 60000L / 1000L));
				
				if(String.valueOf(seconds).length()==1){
					 secondTens=0;
					 secondOnes=seconds;
					 
				 }else if(String.valueOf(seconds).length()==2){
					 secondTens=(int) Math.floor(seconds / 10);
					 secondOnes=seconds % 10;
				 }
				 
				// Drawn from the seconds' ones up to the hours' tens, each with 0 on the front
				// halves.
				this.showDigit(secondOnes,0,this.secondOnesTopBack,this.secondOnesBottomBack,this.secondOnesTopFront,this.secondOnesBottomFront,secondOnesSpinCw, secondOnesSpinCcw);
				this.showDigit(secondTens,0,this.secondTensTopBack,this.secondTensBottomBack,this.secondTensTopFront,this.secondTensBottomFront,secondTensSpinCw, secondTensSpinCcw);
				this.showDigit(minuteOnes,0,this.minuteOnesTopBack,this.minuteOnesBottomBack,this.minuteOnesTopFront,this.minuteOnesBottomFront,minuteOnesSpinCw,minuteOnesSpinCcw);
				this.showDigit(minuteTens,0,this.minuteTensTopBack,this.minuteTensBottomBack,this.minuteTensTopFront,this.minuteTensBottomFront,minuteTensSpinCw, minuteTensSpinCcw);
				this.showDigit(hourOnes,0,this.hourOnesTopBack,this.hourOnesBottomBack,this.hourOnesTopFront,this.hourOnesBottomFront,hourOnesSpinCw, hourOnesSpinCcw);
				this.showDigit(hourTens,0,this.hourTensTopBack,this.hourTensBottomBack,this.hourTensTopFront,this.hourTensBottomFront,hourTensSpinCw, hourTensSpinCcw);
			     // The flip runnable starts right away and is posted only for delays under a day.
			     handler.post(hourUpdater);
			}

			// Posted with no delay, so the first tick runs at once and raises tickCount to 1.
			handler.post(this.countTicker);
			// refreshTime is in seconds. A non-positive value falls back to 60 seconds.
			if (guess.getRefreshTime() > 0) {
				handler.postDelayed(this.refreshTask, guess.getRefreshTime() * 1000);
			} else {
				handler.postDelayed(this.refreshTask, 60000L);
			}
		}
		
		return this.rootView;

	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		// Removes the pending tick, flip and refresh posts so that none of them runs after the
		// view is gone.
		stopCountdown();

	}

}
