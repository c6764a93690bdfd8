/*
 * Shows one flight's guess card from the S2cMskyUserPointsGuess passed in the arguments: airport
 * codes, flight number, airline logo and name, bean totals, a result ribbon, and a flip-card
 * countdown made of six digit slots. onCreateView finds every view, fills them in, posts a refresh
 * task on handler, and then chooses between two displays. One is a day count drawn into the three
 * lowest slots; the other is an hours:minutes:seconds display, which also starts the tick task.
 * flipDigit draws each digit by cutting a numbered drawable into halves with createHourImage,
 * writing them to private files and decoding them back. onDestroyView removes both tasks through
 * stopTimers.
 */
package com.norsabex.android.msky.activity.skypeas;

import android.content.Context;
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

import java.io.FileOutputStream;

public final class SkypeasGuessFragment extends Fragment
{

	/** 航班日期 */
	private TextView flightDateView;

	/** 表头 */
	private TextView headerView;

	/** 出发城市 */
	private TextView deptCityView;

	/**
	 * The hour, minute and second panels are hidden when the countdown is a day or more away,
	 * leaving only the days label.
	 */
	private LinearLayout hourPanel;

	private LinearLayout minutePanel;

	private LinearLayout secondPanel;

	/** 到达城市 */
	private TextView destCityView;

	/** 航空公司名称 */
	private TextView airlineNameView;

	/** 航班号 */
	private TextView flightNoView;

	/** 航空公司logo */
	private ImageView airlineLogo;

	/** 猜但豆摘要信息 豆总数 本期投注豆数 */
	private TextView beanSummaryView;

	/** 飘带文字 */
	private TextView resultBarView;

	/** 飘带所在整块布局 */
	private RelativeLayout resultBarLayout;

	/**
	 * Inflated view that findRootView searches; it must be set before any findRootView call.
	 */
	private View rootView;

	/**
	 * Shown in day mode. The two day-count labels are hidden in that branch.
	 */
	private TextView daysLabel;

	private TextView dayCountLabel;

	private TextView dayCountSuffixLabel;

	/** 猜测数据 */
	S2cMskyUserPointsGuess guessData;

	/** 倒计时间隔，单位（毫秒） */
	int tickInterval = 1000;

	/** 倒计时 */
	Handler handler = new Handler();

	/** 倒计时任务 */
	Runnable tickRunnable = new RollRunnable(this);
	/**
	 * Recreated in onCreateView, because stopTimers sets both tasks to null when the view is
	 * destroyed.
	 */
	Runnable refreshRunnable = new RefreshRunnable(this);

	/** 倒计时总时间分解成　时:分:秒 */
	private int totalHours, totalMinutes, totalSeconds;
	/**
	 * Current digit values, kept as fields so the tick task can read and advance them after the
	 * first draw.
	 */
	int hourTens, hourOnes, minuteTens, minuteOnes, secondTens, secondOnes;

	/** 上半图片 */
	Animation hourTensTopAnim, hourOnesTopAnim, minuteTensTopAnim,
			minuteOnesTopAnim, secondTensTopAnim, secondOnesTopAnim;

	/** 下半图片 */
	Animation hourTensBottomAnim, hourOnesBottomAnim, minuteTensBottomAnim,
			minuteOnesBottomAnim, secondTensBottomAnim, secondOnesBottomAnim;

	/** 背景图片上半部 */
	ImageView hourTensBackTop, hourOnesBackTop, minuteTensBackTop,
			minuteOnesBackTop, secondTensBackTop, secondOnesBackTop;

	/** 背景图片下半部 */
	ImageView hourTensBackBottom, hourOnesBackBottom, minuteTensBackBottom,
			minuteOnesBackBottom, secondTensBackBottom, secondOnesBackBottom;

	/** 前景图片上半部 */
	ImageView hourTensFrontTop, hourOnesFrontTop, minuteTensFrontTop,
			minuteOnesFrontTop, secondTensFrontTop, secondOnesFrontTop;

	/** 前景图片下半部 */
	ImageView hourTensFrontBottom, hourOnesFrontBottom, minuteTensFrontBottom,
			minuteOnesFrontBottom, secondTensFrontBottom, secondOnesFrontBottom;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		// Inflated without a parent, so the layout's own root layout parameters are not applied
		// here.
		rootView = inflater.inflate(R.layout.na_guess, null);
		// The fragment must be created with an arguments Bundle. A missing "data" entry leaves
		// guessData null, and all filling and timer setup below is skipped.
		guessData = (S2cMskyUserPointsGuess) getArguments().getSerializable("data");
		// Fresh tasks for this view, replacing any that stopTimers cleared on an earlier
		// onDestroyView.
		tickRunnable = new RollRunnable(this);
		refreshRunnable = new RefreshRunnable(this);

		daysLabel = (TextView) rootView.findViewById(R.id.days_label);
		dayCountLabel = (TextView) rootView.findViewById(R.id.day_count_label);
		dayCountSuffixLabel = (TextView) rootView
				.findViewById(R.id.day_count_sufix_label);

		/** 航班日期和表头 */
		flightDateView = (TextView) rootView.findViewById(R.id.flight_date);
		headerView = (TextView) rootView.findViewById(R.id.header);

		this.deptCityView = (TextView) rootView.findViewById(R.id.dept_city);
		this.destCityView = (TextView) rootView.findViewById(R.id.dest_city);

		this.airlineNameView = (TextView) rootView
				.findViewById(R.id.airline_name);

		/** 航班号 */
		this.flightNoView = (TextView) rootView.findViewById(R.id.flight_no);
		/** 航空公司图标 */
		this.airlineLogo = (ImageView) rootView.findViewById(R.id.airport_logo);

		/** 旅豆总数　本期投注 */
		beanSummaryView = (TextView) rootView.findViewById(R.id.beansummary);
		/** 飘带文字 */
		this.resultBarView = ((TextView) rootView.findViewById(R.id.resultbar));
		/** 飘带整块 */
		this.resultBarLayout = ((RelativeLayout) rootView
				.findViewById(R.id.guess_result_banner));

		/**************************************************************************************/
		/** 倒计时日历图片动画 */
		hourTensTopAnim = AnimationUtils.loadAnimation(this.getActivity(),
				R.anim.hour_tens_down);
		// A linear interpolator keeps the flip speed constant.
		hourTensTopAnim.setInterpolator(new LinearInterpolator());

		hourTensBottomAnim = AnimationUtils.loadAnimation(this.getActivity(),
				R.anim.hour_tens_up);
		hourTensBottomAnim.setInterpolator(new LinearInterpolator());

		// Every top animation uses hour_tens_down and every bottom one uses hour_tens_up, but each
		// digit gets its own loaded Animation instance.
		hourOnesTopAnim = AnimationUtils.loadAnimation(this.getActivity(),
				R.anim.hour_tens_down);
		hourOnesTopAnim.setInterpolator(new LinearInterpolator());

		hourOnesBottomAnim = AnimationUtils.loadAnimation(this.getActivity(),
				R.anim.hour_tens_up);
		hourOnesBottomAnim.setInterpolator(new LinearInterpolator());

		minuteTensTopAnim = AnimationUtils.loadAnimation(this.getActivity(),
				R.anim.hour_tens_down);
		minuteTensTopAnim.setInterpolator(new LinearInterpolator());

		minuteTensBottomAnim = AnimationUtils.loadAnimation(this.getActivity(),
				R.anim.hour_tens_up);
		minuteTensBottomAnim.setInterpolator(new LinearInterpolator());

		minuteOnesTopAnim = AnimationUtils.loadAnimation(this.getActivity(),
				R.anim.hour_tens_down);
		minuteOnesTopAnim.setInterpolator(new LinearInterpolator());

		minuteOnesBottomAnim = AnimationUtils.loadAnimation(this.getActivity(),
				R.anim.hour_tens_up);
		minuteOnesBottomAnim.setInterpolator(new LinearInterpolator());

		secondTensTopAnim = AnimationUtils.loadAnimation(this.getActivity(),
				R.anim.hour_tens_down);
		secondTensTopAnim.setInterpolator(new LinearInterpolator());

		secondTensBottomAnim = AnimationUtils.loadAnimation(this.getActivity(),
				R.anim.hour_tens_up);
		secondTensBottomAnim.setInterpolator(new LinearInterpolator());

		secondOnesTopAnim = AnimationUtils.loadAnimation(this.getActivity(),
				R.anim.hour_tens_down);
		secondOnesTopAnim.setInterpolator(new LinearInterpolator());

		secondOnesBottomAnim = AnimationUtils.loadAnimation(this.getActivity(),
				R.anim.hour_tens_up);
		secondOnesBottomAnim.setInterpolator(new LinearInterpolator());

		/******************************************************************************************/
		/** 时:分:秒 */
		hourPanel = (LinearLayout) findRootView(R.id.hour_panel);
		minutePanel = (LinearLayout) findRootView(R.id.minute_panel);
		secondPanel = (LinearLayout) findRootView(R.id.second_panel);

		/******************************************************************************************/

		/** 秒个位 */
		secondOnesBackTop = (ImageView) findRootView(R.id.second_ones_back_top);
		secondOnesBackBottom = (ImageView) findRootView(R.id.second_ones_back_bottom);
		secondOnesFrontTop = (ImageView) findRootView(R.id.second_ones_front_top);
		secondOnesFrontBottom = (ImageView) findRootView(R.id.second_ones_front_bottom);
		/** 秒十位 */
		secondTensBackTop = (ImageView) findRootView(R.id.second_tens_back_top);
		secondTensBackBottom = (ImageView) findRootView(R.id.second_tens_back_bottom);
		secondTensFrontTop = (ImageView) findRootView(R.id.second_tens_front_top);
		secondTensFrontBottom = (ImageView) findRootView(R.id.second_tens_front_bottom);
		/** 分个位 */
		minuteOnesBackTop = (ImageView) findRootView(R.id.minute_ones_back_top);
		minuteOnesBackBottom = (ImageView) findRootView(R.id.minute_ones_back_bottom);
		minuteOnesFrontTop = (ImageView) findRootView(R.id.minute_ones_front_top);
		minuteOnesFrontBottom = (ImageView) findRootView(R.id.minute_ones_front_bottom);
		/** 分十位 */
		minuteTensBackTop = (ImageView) findRootView(R.id.minute_tens_back_top);
		minuteTensBackBottom = (ImageView) findRootView(R.id.minute_tens_back_bottom);
		minuteTensFrontTop = (ImageView) findRootView(R.id.minute_tens_front_top);
		minuteTensFrontBottom = (ImageView) findRootView(R.id.minute_tens_front_bottom);
		/** 时个位 */
		hourOnesBackTop = (ImageView) findRootView(R.id.hour_ones_back_top);
		hourOnesBackBottom = (ImageView) findRootView(R.id.hour_ones_back_bottom);
		hourOnesFrontTop = (ImageView) findRootView(R.id.hour_ones_front_top);
		hourOnesFrontBottom = (ImageView) findRootView(R.id.hour_ones_front_bottom);
		/** 时十位 */
		hourTensBackTop = (ImageView) findRootView(R.id.hour_tens_back_top);
		hourTensBackBottom = (ImageView) findRootView(R.id.hour_tens_back_bottom);
		hourTensFrontTop = (ImageView) findRootView(R.id.hour_tens_front_top);
		hourTensFrontBottom = (ImageView) findRootView(R.id.hour_tens_front_bottom);

		// With no guess data only the view lookups happen, and neither the refresh task nor the
		// tick task is posted.
		if (guessData != null)
		{

			this.flightDateView.setText(guessData.getFlightDate());

			// A code is shown only when the name maps to a non-empty code and the name is longer
			// than one character; otherwise the view keeps its layout text.
			if ((!StringUtils
					.isEmptyString(AirportDataStore.getInstance(this.getActivity())
							.getAirportCodeByName(guessData.getDeptCityCode())))
					&& (guessData.getDeptCityCode().length() > 1))
			{
				deptCityView.setText(AirportDataStore
						.getInstance(this.getActivity()).getAirportCodeByName(
								guessData.getDeptCityCode()));
			}

			if ((!StringUtils
					.isEmptyString(AirportDataStore.getInstance(this.getActivity())
							.getAirportCodeByName(guessData.getDestCityCode())))
					&& (guessData.getDestCityCode().length() > 1))
			{
				destCityView.setText(AirportDataStore
						.getInstance(this.getActivity()).getAirportCodeByName(
								guessData.getDestCityCode()));
			}

			this.flightNoView.setText(guessData.getFlightNo());

			// The length check makes substring(0, 2) safe. For example, "AB1234" looks up logo and
			// airline name by "AB".
			if ((!StringUtils.isEmptyString(guessData.getFlightNo()))
					&& (guessData.getFlightNo().length() > 1))
			{
				airlineLogo.setImageResource(StringUtils.getWeatherIconByCode(guessData
						.getFlightNo().substring(0, 2)));

				airlineNameView
						.setText(AirportDataStore
								.getInstance(this.getActivity()).getCorpName(
										guessData.getFlightNo().substring(0, 2)));
			}

			beanSummaryView.setText("旅豆总数:" + guessData.getBean_num() + "   本次已投注:"
					+ guessData.getBean_init());

			// The result ribbon is visible only when its text is non-empty; the ribbon's whole
			// layout takes clicks either way.
			if (!TextUtils.isEmpty(guessData.getResultBar()))
			{
				resultBarView.setVisibility(View.VISIBLE);
				resultBarView.setText(guessData.getResultBar());

				resultBarView.setOnClickListener(new DetailsClickListener4(this));
			}
			else
			{
				resultBarView.setVisibility(View.GONE);
			}

			resultBarLayout.setOnClickListener(new IntroClickListener3(this));

			// State 3 asks for a new guess: the header places it (1102003).
			if (guessData.getFlag() == 3)
			{
				headerView.setText("点此竞猜");
				headerView.setOnClickListener(new GuessClickListener(this));
			}

			// 刷新任务
			if (guessData.getRefreshTime() > 0)
			{
				// The refresh time is in seconds, so 30 posts after 30000 ms. A value of zero or
				// below falls back to 60000 ms.
				handler.postDelayed(refreshRunnable,
						guessData.getRefreshTime() * 1000);
			}
			else
			{
				handler.postDelayed(refreshRunnable, 60000);
			}

			/** 天 */
			if (Math.abs(guessData.getDeptTimeStamp()) >= 86400000)
			{
				daysLabel.setVisibility(View.VISIBLE);
				hourPanel.setVisibility(View.GONE);
				minutePanel.setVisibility(View.GONE);
				secondPanel.setVisibility(View.GONE);

				dayCountLabel.setVisibility(View.GONE);
				dayCountSuffixLabel.setVisibility(View.GONE);

				/** 还有多少天 */
				int totalDays = (int) Math.abs(Math.floor(guessData
						.getDeptTimeStamp() / 86400000L));

				// e.g. 259200000 ms is 3 days. 7 gives secondOnes 7; 45 gives secondTens 4,
				// secondOnes 5, minuteOnes 0; 123 gives minuteOnes 1, secondTens 2, secondOnes 3.
				// Four digits draw nothing; five or more redraw the current field values.
				if (String.valueOf(totalDays).length() == 1)
				{
					minuteOnes = 0;
					secondTens = 0;
					secondOnes = totalDays;

					// Each day digit is drawn with 0 as the previous value.
					flipDigit(secondOnes, 0, secondOnesBackTop,
							secondOnesBackBottom, secondOnesFrontTop,
							secondOnesFrontBottom, secondOnesTopAnim,
							secondOnesBottomAnim);

					flipDigit(secondTens, 0, secondTensBackTop,
							secondTensBackBottom, secondTensFrontTop,
							secondTensFrontBottom, secondTensTopAnim,
							secondTensBottomAnim);

					flipDigit(minuteOnes, 0, minuteOnesBackTop,
							minuteOnesBackBottom, minuteOnesFrontTop,
							minuteOnesFrontBottom, minuteOnesTopAnim,
							minuteOnesBottomAnim);

				}
				else if (String.valueOf(totalDays).length() == 2)
				{

					minuteOnes = 0;
					secondTens = (int) Math.floor(totalDays / 10);
					secondOnes = totalDays % 10;

					flipDigit(secondOnes, 0, secondOnesBackTop,
							secondOnesBackBottom, secondOnesFrontTop,
							secondOnesFrontBottom, secondOnesTopAnim,
							secondOnesBottomAnim);

					flipDigit(secondTens, 0, secondTensBackTop,
							secondTensBackBottom, secondTensFrontTop,
							secondTensFrontBottom, secondTensTopAnim,
							secondTensBottomAnim);

					flipDigit(minuteOnes, 0, minuteOnesBackTop,
							minuteOnesBackBottom, minuteOnesFrontTop,
							minuteOnesFrontBottom, minuteOnesTopAnim,
							minuteOnesBottomAnim);

				}
				else if (String.valueOf(totalDays).length() == 3)
				{

					minuteOnes = (int) Math.floor(totalDays / 100);
					secondTens = totalDays % 100 / 10;
					secondOnes = totalDays % 10;

					flipDigit(secondOnes, 0, secondOnesBackTop,
							secondOnesBackBottom, secondOnesFrontTop,
							secondOnesFrontBottom, secondOnesTopAnim,
							secondOnesBottomAnim);

					flipDigit(secondTens, 0, secondTensBackTop,
							secondTensBackBottom, secondTensFrontTop,
							secondTensFrontBottom, secondTensTopAnim,
							secondTensBottomAnim);

					flipDigit(minuteOnes, 0, minuteOnesBackTop,
							minuteOnesBackBottom, minuteOnesFrontTop,
							minuteOnesFrontBottom, minuteOnesTopAnim,
							minuteOnesBottomAnim);

				}
				else if (String.valueOf(totalDays).length() == 4)
				{
					// 四位天数不刷新数字
				}
				else
				{

					flipDigit(secondOnes, 0, secondOnesBackTop,
							secondOnesBackBottom, secondOnesFrontTop,
							secondOnesFrontBottom, secondOnesTopAnim,
							secondOnesBottomAnim);

					flipDigit(secondTens, 0, secondTensBackTop,
							secondTensBackBottom, secondTensFrontTop,
							secondTensFrontBottom, secondTensTopAnim,
							secondTensBottomAnim);

					flipDigit(minuteOnes, 0, minuteOnesBackTop,
							minuteOnesBackBottom, minuteOnesFrontTop,
							minuteOnesFrontBottom, minuteOnesTopAnim,
							minuteOnesBottomAnim);

				}

			}
			else
			{

				/** 还有多少时、分、秒 */
				this.totalHours = (int) Math.abs(Math.floor(guessData
						.getDeptTimeStamp() / 3600000));
				// Because hours stay below 24 here, one or two digits cover every case; minutes
				// and seconds below also stay within 0–59.
				if (String.valueOf(totalHours).length() == 1)
				{
					hourOnes = totalHours;
					hourTens = 0;

				}
				else if (String.valueOf(totalHours).length() == 2)
				{

					hourTens = (int) Math.floor(totalHours / 10);
					hourOnes = totalHours % 10;

				}

				this.totalMinutes = (int) Math.abs(Math.floor(guessData
						.getDeptTimeStamp() % 3600000 / 60000));
				if (String.valueOf(totalMinutes).length() == 1)
				{
					minuteOnes = totalMinutes;
					minuteTens = 0;

				}
				else if (String.valueOf(totalMinutes).length() == 2)
				{

					minuteTens = (int) Math.floor(totalMinutes / 10);
					minuteOnes = totalMinutes % 10;

				}

				this.totalSeconds = (int) Math.abs(Math.floor(guessData
						.getDeptTimeStamp() % 3600000 % 60000 / 1000));
				if (String.valueOf(totalSeconds).length() == 1)
				{
					secondOnes = totalSeconds;
					secondTens = 0;

				}
				else if (String.valueOf(totalSeconds).length() == 2)
				{

					secondTens = (int) Math.floor(totalSeconds / 10);
					secondOnes = totalSeconds % 10;

				}

				/** 刷新时、分、秒各位 */
				flipDigit(secondOnes, 0, secondOnesBackTop, secondOnesBackBottom,
						secondOnesFrontTop, secondOnesFrontBottom,
						secondOnesTopAnim, secondOnesBottomAnim);

				flipDigit(secondTens, 0, secondTensBackTop, secondTensBackBottom,
						secondTensFrontTop, secondTensFrontBottom,
						secondTensTopAnim, secondTensBottomAnim);

				flipDigit(minuteOnes, 0, minuteOnesBackTop, minuteOnesBackBottom,
						minuteOnesFrontTop, minuteOnesFrontBottom,
						minuteOnesTopAnim, minuteOnesBottomAnim);

				flipDigit(minuteTens, 0, minuteTensBackTop, minuteTensBackBottom,
						minuteTensFrontTop, minuteTensFrontBottom,
						minuteTensTopAnim, minuteTensBottomAnim);

				flipDigit(hourOnes, 0, hourOnesBackTop, hourOnesBackBottom,
						hourOnesFrontTop, hourOnesFrontBottom, hourOnesTopAnim,
						hourOnesBottomAnim);

				flipDigit(hourTens, 0, hourTensBackTop, hourTensBackBottom,
						hourTensFrontTop, hourTensFrontBottom, hourTensTopAnim,
						hourTensBottomAnim);

				// 倒计时计数
				handler.post(tickRunnable);

			}
		}

		return rootView;
	}

	/** 倒计时构建新的日历图片文件 */
	private String createHourImage(String filename, int top, int resid)
	{
		/* 从资源文件获得图 */
		Bitmap originImage = BitmapFactory.decodeResource(this.getResources(), resid);
		/* 原图区域与绘制区域 */
		Rect originRect = new Rect(0, 0, originImage.getWidth(),
				originImage.getHeight());
		// finalImage below is cut from originImage itself, not from anything drawn here.
		Rect drawRect = new Rect(8 + 17, 24 + 22, originImage
				.getWidth() + 15, originImage.getHeight() + 46);

		/* 新建一个未绑定位图的Canvas */
		Canvas canvas = new Canvas();
		/* 绘制原图 */
		canvas.drawBitmap(originImage, originRect, drawRect, null);

		/* 获得原图得高和宽 */
		int height = originImage.getHeight();
		int width = originImage.getWidth();

		Bitmap finalImage = null;

		/* 上半部 */
		if (top == 0)
		{
			finalImage = Bitmap.createBitmap(originImage, 0, 0, width,
					height / 2);
		}
		else
		{ /* 下半部 */
			finalImage = Bitmap.createBitmap(originImage, 0, height / 2, width,
					height / 2);
		}

		/* 每次生成的图片名称相同，写入前先删除旧文件 */

		try
		{
			// The file is removed and rewritten under the same name on every call, so its contents
			// are only valid until the next call with that name.
			getActivity().deleteFile(filename);
			/* 写图片 */
			FileOutputStream fos = getActivity().openFileOutput(filename,
					Context.MODE_PRIVATE);

			finalImage.compress(Bitmap.CompressFormat.PNG, 100, fos);

			fos.flush();
			fos.close();

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		/* 回收图片 */
		finalImage.recycle();
		originImage.recycle();

		/* 返回图片绝对路径用setImage..就可以直接显示了 */
		return getActivity().getFilesDir() + "/" + filename;
	}

	/**
	 * 刷新数字
	 */
	final void flipDigit(int front, int mID, ImageView frontTop,
			ImageView front_bottom, ImageView frontB_d, ImageView fontB_t,
			Animation top_anim, Animation bottom_anim)
	{

		/* 播放动画 */
		if (top_anim != null)
		{
			frontTop.startAnimation(top_anim);
		}
		if (bottom_anim != null)
		{
			front_bottom.startAnimation(bottom_anim);
		}

		/* 两背景图都为当前主体端数字图 */
		int mIdentifier = getResources().getIdentifier(
				"b_" + front, "drawable",
				getActivity().getPackageName()); // 获取资源ID
		// Each file is decoded right after it is written, before the next flipDigit call
		// overwrites it; reordering these steps would show another digit's image.
		frontTop.setImageBitmap(BitmapFactory.decodeFile(createHourImage(
				"top_hour_back.png", 0, mIdentifier)));
		front_bottom.setImageBitmap(BitmapFactory
				.decodeFile(createHourImage("bottom_hour_back.png", 1,
						mIdentifier)));

		/* 两前景图为上次的数字图 */
		int m2Identifier = getResources().getIdentifier("b_" + mID,
				"drawable", getActivity().getPackageName()); // 获取资源ID
		frontB_d.setImageBitmap(BitmapFactory.decodeFile(createHourImage(
				"top_hour_front.png", 0, m2Identifier)));
		fontB_t.setImageBitmap(BitmapFactory.decodeFile(createHourImage(
				"bottom_hour_front.png", 1, m2Identifier)));

	}

	/** 停止动画计时 */
	final void stopTimers()
	{
		// Both tasks are removed from the queue and then nulled. onCreateView makes new ones, so
		// this must run before the view is rebuilt.
		handler.removeCallbacks(refreshRunnable);
		handler.removeCallbacks(tickRunnable);

		refreshRunnable = null;
		tickRunnable = null;

	}

	/** 寻找视图 */
	private View findRootView(int resid)
	{
		return rootView.findViewById(resid);
	}

	@Override
	public final void onDestroyView()
	{

		// Timers are stopped whenever the view is destroyed, so no task runs against views that
		// are gone.
		super.onDestroyView();

		/** 停止动画计时 */
		stopTimers();
	}

}
