/*
 * Shows a flight's route on an osmdroid map and as a horizontal strip of route steps inside a
 * sliding drawer. onCreate reads the flight from the "flight" intent extra, starts a route query
 * whose result goes to routeResultHandler, and sets up the map, the time views, the message area
 * and the drawer. calculateDistances must run before drawRoute and updateRouteView, because it
 * fills geoPoints, segmentDistances, totalDistance and actualDistance, which both of them read.
 * updateRouteView finds the segment the plane is in, and buildRouteSteps draws that segment's
 * progress as white and grey dots.
 */
package com.norsabex.android.msky.activity.flightstatus;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;
import android.widget.Toast;

import cn.hx.msky.mob.p1.c2s.param.C2sGetFlightRoute;
import cn.hx.msky.mob.p1.s2c.data.S2cFlightRoute;
import cn.hx.msky.mob.p1.s2c.data.S2cFlyRoutePos;
import cn.hx.msky.mob.p1.s2c.data.S2cSearchFlyByCode;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;
import com.norsabex.android.msky.util.StringUtils;
import com.norsabex.android.msky.view.FlightMapMessageLayout;
import com.norsabex.android.msky.view.OnPageChangedListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.osmdroid.api.IMapController;
import org.osmdroid.tileprovider.constants.OpenStreetMapTileProviderConstants;
import org.osmdroid.tileprovider.tilesource.AppTileSourceFactory;
import org.osmdroid.util.BoundingBoxE6;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.mylocation.MyLocationHelper;

public class FlightMapActivity extends AbstractActivity implements
		View.OnClickListener, OnPageChangedListener {
	MapView mapView;
	SlidingDrawer drawer;

	/**
	 * 航班实体
	 */
	S2cSearchFlyByCode flight;

	/**
	 * Route returned by the server. Its position list has one more entry than segmentDistances,
	 * because calculateDistances adds one distance for each adjacent pair of positions.
	 */
	S2cFlightRoute route;

	private MyLocationHelper locationOverlay;

	/**
	 * Set by drawRoute; onResume schedules an animation message only once this is non-null.
	 */
	RouteAnimationOverlay routeOverlay;

	/**
	 * 航线上每个点的信息
	 */
	List<GeoPoint> geoPoints = new ArrayList<GeoPoint>();

	/**
	 * 航线每一段的长度
	 */
	List<Double> segmentDistances = new ArrayList<Double>();

	/**
	 * 航段显示当前位置滑动的基数，单位是dp
	 */
	private static final int SCROLL_BASE = 23;
	/**
	 * Sum of the dot counts of the segments before the plane's segment. buildRouteSteps adds to it
	 * and updateRouteView turns it into the scroll offset; nothing in this class sets it back to
	 * zero.
	 */
	int scrollUnits = 0;

	/**
	 * Sum of all segment lengths in miles, accumulated by calculateDistances.
	 */
	double totalDistance;

	/**
	 * Equals totalDistance when the status is 到达; otherwise it is totalDistance times flyDisRatio.
	 */
	double actualDistance;

	/**
	 * Set by updateRouteView to (cumulative sum - actualDistance) / segment length. For example, a
	 * 100-mile segment ending at sum 300 with actualDistance 260 gives 40 / 100 = 0.4, so with 10
	 * dots the first 4 are white.
	 */
	float stepRatio;

	/**
	 * 已飞行距离占总距离的比例
	 */
	double flyDisRatio;

	/**
	 * Same view as R.id.fscr_plan; clicking it opens the departure page of messageLayout.
	 */
	TextView departTimeView;

	TextView arriveTimeView;

	/**
	 * Created only when the cached "togong" directory exists at onCreate.
	 */
	ProgressDialog progressDialog;
	Handler progressHandler;

	/**
	 * 航班的提醒消息区域
	 */
	private FlightMapMessageLayout messageLayout;

	/**
	 * Blocks the time-view clicks after a message page has been opened; onPageChanged sets it back
	 * to false.
	 */
	private boolean arrivalBannerShown;

	/**
	 * 当前航班状态描述
	 */
	String pstatus;

	/**
	 * 处理动画消息的handler
	 */
	private Handler animationHandler = new FlightMapHandler(this);

	/**
	 * 处理航线查询结果的handler
	 */
	private Handler routeResultHandler = new FlightRouteHandler(this);

	/**
	 * 航段信息区域
	 */
	private LinearLayout stepsLayout;

	/**
	 * 处理ScrollView滚动的事件
	 */
	private View.OnTouchListener touchListener = new FlightMapTouchBlocker(this);

	/**
	 * Degrees to radians, e.g. 90 gives π/2.
	 */
	private static double toRadians(double n) {
		return n / 180 * Math.PI;
	}

	/**
	 * Pixel width divided by density, rounded by adding 0.5 before truncation, e.g. 1080 px at
	 * density 3 gives 360 dp.
	 */
	private static int screenWidthDp(Context context) {
		return (int) (context.getResources().getDisplayMetrics().widthPixels
				/ context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * length is the number of segments to draw and miniLength is the index of the plane's segment.
	 * Each segment is inflated as a step item with a dot count. Segments before miniLength get
	 * white dots (mask 0), segments after it get grey dots, and the plane's own segment is split
	 * by stepRatio.
	 */
	private void buildRouteSteps(int length, int miniLength) {
		String cityName = "";
		for (int i = 0; i < length; i++) {
			if (route != null && route.getPosList() != null) {
				cityName = route.getPosList().get(i).getCityName();
			}
			View view = LayoutInflater.from(FlightMapActivity.this).inflate(
					R.layout.template_route_step_item, null);
			int step = 2;
			RelativeLayout stepLayout = (RelativeLayout) view
					.findViewById(R.id.step_box);
			TextView cityText = (TextView) view.findViewById(R.id.cityName);
			ImageView cycle = (ImageView) view.findViewById(R.id.circle_area);
			stepLayout.setTag(i + "");
			// With two or three segments the dot count depends on screen width: 360 dp gives (360
			// - 80) / 25 = 11 dots each for two segments, and 11 / 2 = 5 for three.
			if (length == 2) {
				step = (screenWidthDp(FlightMapActivity.this) - 80) / 25;
			} else if (length == 3) {
				int totalLength = (screenWidthDp(FlightMapActivity.this) - 80)
						/ 25;
				step = totalLength / 2;
			} else {
				// The dot count scales with the segment's share of the total, so a segment with
				// 40% of the distance gets 40 / 4 = 10 dots.
				double flyLength = segmentDistances.get(i);
				// 当前航段在整体路程中的比例
				double flyRatio = flyLength / totalDistance;
				double percentage = flyRatio * 100;
				step = ((int) percentage) / 4;// 航段越长，显示的点数按比例放大
			}

			if (step < 2) {// 最小值用2，保证出现伪虚线和实心线
				step = 2;
			}

			if (i < miniLength) {
				scrollUnits += step;
			}

			if (i == 0) {
				stepLayout.setVisibility(View.VISIBLE);
				cycle.setVisibility(View.VISIBLE);
				// Plane in the first segment: its circle is hidden, and a line with mask 1 (20 px
				// left margin) is placed after dot start.
				if (miniLength == i) {// 飞机位于第一个航段
					int start = (int) (step * stepRatio);
					for (int j = 0; j < step; j++) {
						if (j < start) {
							addDotSegment(j, stepLayout, 0);
						} else {
							addDotSegment(j, stepLayout, 1);
						}
					}
					cycle.setVisibility(View.INVISIBLE);
					addLineSegment(start, stepLayout, 1);
				} else {
					int flying = 0;
					if (i < miniLength) {
						flying = 0;
					} else {
						flying = 1;
					}
					for (int j = 0; j < step; j++) {
						addDotSegment(j, stepLayout, flying);
					}
				}
				cycle.setImageResource(R.drawable.flight_icon);
				cityText.setTextSize(14);
			} else if (i == length - 1) {
				int fly = 0;
				if (i <= miniLength) {
					fly = 0;
					cycle.setImageResource(R.drawable.circle_full);
				} else {
					fly = 1;
					cycle.setImageResource(R.drawable.circle_empty);
				}
				stepLayout.setVisibility(View.VISIBLE);
				for (int j = 0; j < step; j++) {
					addDotSegment(j, stepLayout, fly);
				}
				cityText.setTextSize(12);
			} else {
				// The plane's segment in the middle of the route splits its dots at stepRatio *
				// step and places the line after that dot.
				if (i == miniLength) {
					int miniStep = (int) (stepRatio * step);
					stepLayout.setVisibility(View.VISIBLE);
					cycle.setImageResource(R.drawable.circle_full);
					for (int s = 0; s < step; s++) {
						if (s < miniStep) {
							addDotSegment(s, stepLayout, 0);
						} else {
							addDotSegment(s, stepLayout, 1);
						}
					}
					addLineSegment(miniStep, stepLayout, 0);
				} else {
					stepLayout.setVisibility(View.VISIBLE);
					int fly = 0;
					if (i <= miniLength) {
						fly = 0;
						cycle.setImageResource(R.drawable.circle_full);
					} else {
						fly = 1;
						cycle.setImageResource(R.drawable.circle_empty);
					}
					for (int j = 0; j < step; j++) {
						addDotSegment(j, stepLayout, fly);
					}
				}
				cityText.setTextSize(12);
			}
			if (StringUtils.isBlank(cityName)) {
				cycle.setVisibility(View.GONE);
				cityText.setVisibility(View.INVISIBLE);
			} else {
				// Names longer than four characters are cut to four, followed by "...".
				if (cityName.length() > 4) {
					cityName = cityName.substring(0, 4) + "...";
				}
				cityText.setText(cityName);
			}
			stepsLayout.addView(view);
			// Index i + 1 stays in range because updateRouteView never makes length larger than
			// posList.size() - 1.
			if (i == length - 1) {
				RelativeLayout last = null;
				cityName = route.getPosList().get(i + 1).getCityName();
				view = LayoutInflater.from(FlightMapActivity.this).inflate(
						R.layout.template_route_step_arrow, null);
				cycle = (ImageView) view.findViewById(R.id.circle_area);
				last = (RelativeLayout) view.findViewById(R.id.step_last);
				// If the plane is partway through the last segment, the line goes into that
				// segment's layout. Otherwise, with stepRatio at 1, the line goes at the start of
				// the arrow layout and the circle is hidden.
				if (stepRatio < 1 && i == miniLength) {
					int miniStep = (int) (stepRatio * step);
					addLineSegment(miniStep, stepLayout, 0);
					cycle.setVisibility(View.VISIBLE);
				} else if (i == miniLength) {
					addLineSegment(0, last, 0);
					cycle.setVisibility(View.INVISIBLE);
				}
				cityText = (TextView) view.findViewById(R.id.last_city_name);
				cityText.setTextSize(14);
				cityText.setText(cityName);
				stepsLayout.addView(view);
			}
		}
	}

	/**
	 * Dots carry ids of index + 1, so start > 0 places the line right of dot index start - 1.
	 * leftMargin is in pixels.
	 */
	private void addLineSegment(int start, RelativeLayout firstStep,
			int maskState) {
		View view = LayoutInflater.from(FlightMapActivity.this).inflate(
				R.layout.template_route_step_line, null);
		RelativeLayout.LayoutParams lineParam = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		if (start > 0) {
			lineParam.addRule(RelativeLayout.RIGHT_OF, start);
		}
		if (maskState == 1) {
			lineParam.leftMargin = 20;
		}

		lineParam.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		firstStep.addView(view, lineParam);
	}

	/**
	 * 以航线起点和终点的中点为地图中心，offset 为 true 时中心纬度减 8
	 */
	void centerMap(boolean offset) {
		// Needs at least two points; the center is the plain average of the first and last
		// latitude and longitude.
		if (geoPoints != null && geoPoints.size() > 1) {
			GeoPoint start = geoPoints.get(0);
			GeoPoint end = geoPoints.get(geoPoints.size() - 1);
			IMapController controller = mapView.getController();
			double latitude = (start.getLatitude() + end.getLatitude()) / 2.0;
			if (offset) {
				latitude -= 8.0;
			}
			double longitude = (end.getLongitude() + start.getLongitude()) / 2.0;
			controller.animateTo(new GeoPoint(latitude, longitude));
		}
	}

	/**
	 * Dots chain left to right: dot 0 sits right of circle_area, and dot i sits right of the view
	 * with id i, which is dot i - 1. The ids repeat in every step layout, but each RelativeLayout
	 * resolves its rules among its own children only.
	 */
	private void addDotSegment(int i, RelativeLayout stepLayout, int maskState) {
		final RelativeLayout.LayoutParams dotParam = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		View view = LayoutInflater.from(FlightMapActivity.this).inflate(
				R.layout.template_route_step_dot, null);
		dotParam.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		if (i == 0) {
			dotParam.addRule(RelativeLayout.RIGHT_OF, R.id.circle_area);
		} else {
			dotParam.leftMargin = 10;
			dotParam.addRule(RelativeLayout.RIGHT_OF, i);
		}
		view.setId(i + 1);
		if (maskState == 1) {
			view.setBackgroundColor(Color.parseColor("#939393"));
		} else {
			view.setBackgroundColor(Color.WHITE);
		}
		stepLayout.addView(view, dotParam);
	}

	/**
	 * 解析航线各点坐标，计算每一段航线的长度、总长度和已飞行的距离
	 */
	void calculateDistances(S2cFlightRoute flightRoute) {
		// flightRoute.getPosList() must be non-null.
		List<S2cFlyRoutePos> posList = flightRoute.getPosList();
		for (S2cFlyRoutePos pos : posList) {
			try {
				// Stops at the first unparsable position, so geoPoints can be shorter than
				// posList.
				geoPoints.add(new GeoPoint(Double.parseDouble(pos.getLat()),
						Double.parseDouble(pos.getLon())));
			} catch (Exception e) {
				// 坐标无法解析时不再继续添加
				break;
			}
		}
		for (int i = 0; i < posList.size() - 1; i++) {
			double lat1;
			double lon1;
			double lat2;
			double lonDiff;
			try {
				lat1 = Double.parseDouble(posList.get(i).getLat());
				lon1 = Double.parseDouble(posList.get(i).getLon());
				lat2 = Double.parseDouble(posList.get(i + 1).getLat());
				lonDiff = lon1
						- Double.parseDouble(posList.get(i + 1).getLon());
			} catch (Exception e) {
				// 坐标无法解析时该航段长度记为0，保持航段与各点对应
				segmentDistances.add(0.0);
				continue;
			}
			double sinPart = Math.sin(toRadians(lat1))
					* Math.sin(toRadians(lat2));
			double cosPart = Math.cos(toRadians(lat1))
					* Math.cos(toRadians(lat2));
			// Spherical law of cosines. The clamp keeps rounding error from pushing the value past
			// ±1, where Math.acos returns NaN.
			double cosAngle = Math.cos(toRadians(lonDiff)) * cosPart + sinPart;
			if (cosAngle > 1.0) {
				cosAngle = 1.0;
			} else if (cosAngle < -1.0) {
				cosAngle = -1.0;
			}
			// 球面余弦公式，结果换算为英里
			double distance = Math.acos(cosAngle) * 180.0 / Math.PI * 60.0
					* 1.1515;
			totalDistance += distance;
			segmentDistances.add(distance);
		}
		// flight and its pstatus must be non-null here.
		flyDisRatio = flight.getFlyDisRatio();
		pstatus = flight.getPstatus();
		if (pstatus.equals("到达")) {
			actualDistance = totalDistance;
		} else {
			actualDistance = totalDistance * flyDisRatio;
		}
	}

	/**
	 * 格式化时间.
	 * 
	 * @param time
	 *            为分钟数
	 * 
	 * @return 格式化后的时间
	 * */
	static String formatFlyTime(String time) {
		// For example, "135" gives 2 hours and 15 minutes, written "2小时15分钟". Exactly 60 takes the
		// else branch and gives "60分钟". A non-numeric value returns "".
		if (StringUtils.isEmptyString(time)) {
			return "";
		}

		String flyTime = "";
		int h = 0;
		int m = 0;
		try {
			int value = Integer.parseInt(time);
			if (value > 60) {
				h = value / 60;
				m = value % 60;
			} else {
				m = value;
			}

			if (h > 0) {
				flyTime = flyTime + h + "小时";
			}
			flyTime = flyTime + m + "分钟";

		} catch (Exception e) {
			e.printStackTrace();
		}
		return flyTime;
	}

	/**
	 * 按航线总长度设置缩放级别和动画时长，添加航线图层
	 */
	void drawRoute() {
		// These calls throw on an empty list, so at least one point must have been parsed before
		// drawRoute runs.
		geoPoints.get(0);
		geoPoints.get(geoPoints.size() - 1);
		long duration;
		// For example, 1000 miles gives zoom 5 and a duration of 1000 * 10 / 3 = 3333.
		if (totalDistance < 800.0) {
			mapView.getController().setZoom(5);
			duration = (long) (totalDistance * 10.0 / 2.0);
		} else if (totalDistance < 1600.0) {
			mapView.getController().setZoom(5);
			duration = (long) (totalDistance * 10.0 / 3.0);
		} else if (totalDistance < 5500.0) {
			mapView.getController().setZoom(3);
			duration = (long) (totalDistance * 10.0 / 6.0);
		} else {
			mapView.getController().setZoom(2);
			duration = (long) (totalDistance * 10.0 / 9.0);
		}
		mapView.getOverlayManager().add(
				new RouteEndpointsOverlay(this, this, route.getPosList().get(0),
						route.getPosList().get(route.getPosList().size() - 1)));
		routeOverlay = new RouteAnimationOverlay(this, this);
		routeOverlay.setDuration(duration);
		mapView.getOverlayManager().add(routeOverlay);
	}

	/**
	 * 显示航班的时间、航站楼、登机口等信息
	 */
	void showFlightInfo() {
		// The distance and the formatted fly time are joined with two spaces, and 全程： is prefixed
		// only when the result is non-empty. Each time falls back through three fields, then to
		// "--".
		S2cSearchFlyByCode code = flight;
		if (code == null) {
			return;
		}
		TextView offTimeView = (TextView) findViewById(R.id.off_time_desc);
		offTimeView.getPaint().setFakeBoldText(true);
		offTimeView.setText(code.getOffTimeDesc());
		TextView distanceView = (TextView) findViewById(R.id.flight_distance);
		String distanceText = "";
		if (!StringUtils.isEmptyString(code.getFlightDistance())) {
			distanceText = code.getFlightDistance() + "  ";
		}
		if (!StringUtils.isEmptyString(code.getFlyTime())) {
			distanceText = distanceText + formatFlyTime(code.getFlyTime());
		}
		distanceView.setText(!StringUtils.isEmptyString(distanceText) ? "全程："
				+ distanceText : distanceText);
		((TextView) findViewById(R.id.plane_type)).setText(code
				.getPlanetype());
		findViewById(R.id.fscr_plan);
		if (!StringUtils.isBlank(code.getPrealtime1())) {
			departTimeView.setText(code.getPrealtime1());
		} else if (!StringUtils.isBlank(code.getPtd())) {
			departTimeView.setText(code.getPtd());
		} else if (!StringUtils.isBlank(code.getPplantime1())) {
			departTimeView.setText(code.getPplantime1());
		} else {
			departTimeView.setText("--");
		}
		if (!StringUtils.isBlank(code.getPrealtime2())) {
			arriveTimeView.setText(code.getPrealtime2());
		} else if (!StringUtils.isBlank(code.getPta())) {
			arriveTimeView.setText(code.getPta());
		} else if (!StringUtils.isBlank(code.getPplantime2())) {
			arriveTimeView.setText(code.getPplantime2());
		} else {
			arriveTimeView.setText("--");
		}
		String depTerminal = code.getPterminal1();
		((TextView) findViewById(R.id.dep_terminal)).setText(StringUtils
				.isEmptyString(depTerminal) ? "--" : depTerminal);
		String ckiCounter = code.getCkiCounter();
		((TextView) findViewById(R.id.checkin_counter)).setText(StringUtils
				.isEmptyString(ckiCounter) ? "--" : ckiCounter);
		String gate = code.getPgate1();
		((TextView) findViewById(R.id.boarding_gate)).setText(StringUtils
				.isEmptyString(gate) ? "--" : gate);
		String arrTerminal = code.getPterminal2();
		((TextView) findViewById(R.id.arr_terminal)).setText(StringUtils
				.isEmptyString(arrTerminal) ? "--" : arrTerminal);
		String baggageTurn = code.getBaggageTurn();
		((TextView) findViewById(R.id.baggage_turn)).setText(StringUtils
				.isEmptyString(baggageTurn) ? "--" : baggageTurn);
		String exit = code.getExit();
		((TextView) findViewById(R.id.arr_exit)).setText(StringUtils
				.isEmptyString(exit) ? "--" : exit);
	}

	/**
	 * Finds the plane's segment and stepRatio, trims the steps to the last position that has a
	 * city name, then either builds the steps or collapses the strip, and finally scrolls the
	 * strip to the plane.
	 */
	final void updateRouteView() {
		if (null == route || null == route.getPosList()
				|| route.getPosList().size() <= 1) {
			return;
		}

		int size = segmentDistances.size();

		double sum = 0;
		int miniLength = 0;
		if (actualDistance == totalDistance || "到达".equals(pstatus)) {
			// 飞机已经到达，显示最后一个航段
			miniLength = size - 1;
			stepRatio = 1f;
		} else {// 飞机飞行中，找出当前所在航段
			// For segments 100, 200 and 100 with actualDistance 250, the sums are 0, 100 and 300.
			// The loop stops at i = 2, giving miniLength 1 and stepRatio 50 / 200 = 0.25. With
			// actualDistance 0 it stops at i = 0 and leaves stepRatio unchanged.
			for (int i = 0; i <= size; i++) {
				if (sum >= actualDistance || i >= size) {
					if (i > 0) {
						miniLength = i - 1;
						double cut = sum - actualDistance;
						stepRatio = (float) (cut / segmentDistances.get(i - 1));
					}
					break;
				}
				sum += segmentDistances.get(i);
			}
		}

		int length = 0;
		// Scans from the end for a position with a city name at index i. That gives i segments,
		// and miniLength is capped at i - 1. If no such position is found, length stays 0.
		for (int i = route.getPosList().size() - 1; i > 0; i--) {
			if (StringUtils.isBlank(route.getPosList().get(i).getCityName())) {
				continue;
			}
			if (miniLength > i - 1) {
				length = i;
				miniLength = i - 1;
			} else {
				length = i;
			}
			break;
		}

		// With one segment or none, the strip is hidden and the drawer height becomes 164 dp in
		// pixels, e.g. 480 dpi gives 492.
		if (length <= 1) {
			stepsLayout.setVisibility(View.GONE);
			ViewGroup.LayoutParams layoutParams = drawer.getLayoutParams();
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			layoutParams.height = (int) (dm.densityDpi * 164f / 160f);
		} else {
			buildRouteSteps(length, miniLength);
		}

		final HorizontalScrollView myScrollView = (HorizontalScrollView) this
				.findViewById(R.id.hScrollView);
		// 26 px per earlier segment plus scrollUnits * 23 dp. For example, miniLength 2,
		// scrollUnits 20 and density 2 give 52 + 920 = 972.
		final int scrollX = miniLength * 26
				+ (int) (scrollUnits * SCROLL_BASE
						* getResources().getDisplayMetrics().density + 0.5f);

		myScrollView.post(new HorizontalScrollRunnable(this, myScrollView,
				scrollX));
	}

	@Override
	public final void onPageChanged(int page) {
		switch (page) {
		case 0:
			arrivalBannerShown = false;
			departTimeView.setTextColor(Color.WHITE);
			arriveTimeView.setTextColor(0xFFBAE18D);
			break;
		default:
			arrivalBannerShown = false;
			arriveTimeView.setTextColor(Color.WHITE);
			departTimeView.setTextColor(0xFFBAE18D);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fscr_plan:
			if (!arrivalBannerShown && messageLayout.showDeparturePage()) {
				arrivalBannerShown = true;
			}
			break;
		case R.id.fscr_act:
			if (!arrivalBannerShown && messageLayout.showArrivalPage()) {
				arrivalBannerShown = true;
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_flight_map);
		setSubtitle("飞行地图");
		initTitleBar();
		// 加载航班基础信息
		flight = (S2cSearchFlyByCode) getIntent().getSerializableExtra(
				"flight");
		if (flight == null) {
			Toast.makeText(getApplicationContext(), "本航班暂无飞行图!!",
					Toast.LENGTH_SHORT).show();
		} else {
			C2sGetFlightRoute param = new C2sGetFlightRoute();
			param.setFlightNo(flight.getPflycode());
			param.setDepAirport(flight.getPairport1());
			param.setArrAirport(flight.getPairport2());
			RequestContext requestContext = new RequestContext(0,
					"获取航线图失败",
					"cn.hx.msky.mob.p1.s2c.data.S2cFlightRoute",
					routeResultHandler);
			startRequest(new RequestParams("query", "200361", param, 2),
					requestContext);
		}

		mapView = (MapView) this.findViewById(R.id.map);
		mapView.setTileSource(AppTileSourceFactory.TOGONG);
		mapView.setUseSafeCanvas(true);
		// Limits scrolling to latitudes of ±85 degrees and the full range of longitudes.
		mapView.setScrollableAreaLimit(new BoundingBoxE6(85.0, 180.0, -85.0, -180.0));
		mapView.setMultiTouchControls(true);
		mapView.setOnTouchListener(new DrawerCloseTouchListener(this));
		departTimeView = (TextView) this.findViewById(R.id.fscr_plan);
		arriveTimeView = (TextView) this.findViewById(R.id.fscr_act);
		departTimeView.setOnClickListener(this);
		arriveTimeView.setOnClickListener(this);
		messageLayout = (FlightMapMessageLayout) this
				.findViewById(R.id.messageArea);
		messageLayout.setOnPageChangedListener(this);

		stepsLayout = (LinearLayout) this.findViewById(R.id.steps);

		final View beforeScroll = this.findViewById(R.id.hScrollBeforeView);
		beforeScroll.setOnTouchListener(touchListener);

		final View afterScroll = this.findViewById(R.id.hScrollAfterView);
		afterScroll.setOnTouchListener(touchListener);

		drawer = (SlidingDrawer) this.findViewById(R.id.drawer);
		drawer.setOnDrawerOpenListener(new FlightMapDrawerOpenListener(this));
		drawer.setOnDrawerCloseListener(new FlightMapDrawerCloseListener(this));

		if (new File(OpenStreetMapTileProviderConstants.OSMDROID_PATH, "togong").exists()) {
			progressDialog = ProgressDialog.show(this, null,
					"首次启动初始化地图数据");
			progressHandler = new FlightMapCancelHandler(this);
			new TogongCacheCleaner(this, (byte) 0).start();
		}
		// Must come after stepsLayout and drawer are assigned, because updateRouteView uses both.
		updateRouteView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView = null;
		route = null;
		geoPoints = null;
		segmentDistances = null;
		routeOverlay = null;
		stepsLayout = null;
		System.gc();

	}

	@Override
	protected void onPause() {
		super.onPause();
		locationOverlay.onPause(this);
		locationOverlay = null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		locationOverlay = new MyLocationHelper(this, mapView);
		locationOverlay.onResume(this);
		if (routeOverlay != null) {
			Message msg = animationHandler.obtainMessage();
			animationHandler.sendMessageDelayed(msg, 1000);
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null
				&& (getIntent().getExtras().containsKey("flyByCode"))) {
			S2cSearchFlyByCode s2cSearchFlyByCode = (S2cSearchFlyByCode) bundle
					.getSerializable("flyByCode");
			if ("到达".equals(s2cSearchFlyByCode.getPstatus())
					&& messageLayout.showArrivalPage()) {
				arrivalBannerShown = true;
			}
		}
	}
}
