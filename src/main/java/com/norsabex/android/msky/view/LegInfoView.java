/*
 * Builds one flight-leg row of an itinerary. bindLeg inflates the leg_info_view layout and fills
 * its labels from an S2cLegInfoBean. Times pass through formatTime. Airport codes go through
 * getAirportName, which asks AirportDataStore for a city name, and each terminal goes through
 * formatTerminal and is appended to that name. The row bindLeg returns is inflated without a
 * parent and is not added to this LinearLayout, so the caller attaches it.
 */
package com.norsabex.android.msky.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.hx.msky.mob.p1.s2c.data.S2cLegInfoBean;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.database.AirportDataStore;
import com.norsabex.android.msky.util.StringUtils;

/************************************************************
 * 航班信息视图
 * @ClassName: LegInfoView
 ******************************************************************/
public final class LegInfoView extends LinearLayout
{

    public LegInfoView(Context context)
    {
        super(context);
        this.context = context;
        // The layout itself takes full width and wraps its content's height.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);

		inflater = LayoutInflater.from(context);

    }

    
    /**
     * 格式化航班时间，判断字符串是否是4位，是处理，否显示源数据
     * @param day 航班时间
     * @return 如果不是4位 原数据   否则返回HH：mm格式
     */
    private static String formatTime(String day)
    {
        if (StringUtils.isEmptyString(day))
        {
            return day;
        }
        
        // Example: "0930" becomes "09:30", while "930" or "09:30" is returned as received. Nothing
        // checks that the characters are digits.
        if (day.length() == 4)
        {
            return new StringBuilder(String.valueOf(day.substring(0, 2))).append(":").append(day.substring(2)).toString();
        }
        
        return day;
    }
    
    /**
     * 获取机场名称
     * @param code 机场三字码
     * @return 机场名称
     */
    private String getAirportName(String code)
    {
        // The name starts empty, so an empty code skips the lookup and the code itself is
        // returned.
        String name = "";
        if (!StringUtils.isEmptyString(code))
        {
            try
            {
                AirportDataStore.getInstance(context);
				name = AirportDataStore.getCityNameByCode(code);
            }
            catch (Exception e)
            {
                // A failed lookup falls back to the raw code instead of propagating the exception.
                e.printStackTrace();
                name = code;
            }
        }
        
        // An empty lookup result also falls back to the code, so the caller gets the city name
        // when one was found and the code as passed otherwise.
        if (!StringUtils.isEmptyString(name))
        {
            return name;
        }
        else
        {
            return code;
        }
    }
    
    /**
     * 格式化航站信息
     * @param terminal 航站信息
     * @return 格式化后的航站信息
     */
    private static String formatTerminal(String terminal)
    {
        // Empty values and the placeholders "__" and "--" become two spaces, leaving a gap after
        // the airport name. Other values, such as "T2", are appended straight after the name.
        if (StringUtils.isEmptyString(terminal) || "__".equals(terminal) || "--".equals(terminal))
        {
            return "  ";
        }
        
        return terminal;
    }
    
    /**
     * 绑定行程图
     * @param bean 航班信息
     * @return rootView
     */
    public final View bindLeg(int stop, int index, S2cLegInfoBean bean)
    {
		 // Each call inflates a new row and overwrites the rootView field, so that field refers
		 // only to the most recent row.
		 rootView = inflater.inflate(R.layout.leg_info_view, null);
		 textView = (TextView) rootView.findViewById(R.id.TV_LEG_INDEX);
        // The stop number is shown only when stop is nonzero and index is not 1; for example, stop
        // 2 with index 3 shows "2". Otherwise the label is INVISIBLE, which keeps its space so the
        // columns stay aligned.
        if (stop != 0 && index != 1)
        {
            textView.setText(new StringBuilder(String.valueOf(stop)).toString());
        }
        else
        {
            textView.setVisibility(View.INVISIBLE);
        }
        
        // With a null bean only the index label is set, and the row keeps its layout defaults.
        if (bean != null)
        {
			textView = (TextView) rootView.findViewById(R.id.TV_LEG_CABIN);
            String selectedCabinDesc = bean.getSelectedCabinDesc();
            textView.setText(selectedCabinDesc);
			textView = (TextView) rootView.findViewById(R.id.TV_LEG_TAKEOFFDATE);
            textView.setText(formatTime(bean.getDepartureTime()));
			textView = (TextView) rootView.findViewById(R.id.TV_LEG_TAKEOFFCITY);
            // Only the departure city label is drawn with fake bold text.
            textView.getPaint().setFakeBoldText(true);
            textView.setText((new StringBuilder(String.valueOf(getAirportName(bean.getDepartureAirport())))).append(formatTerminal(bean.getDepartureTerm())).toString());
			textView = (TextView) rootView.findViewById(R.id.TV_LEG_LANDINGDATE);
            textView.setText(formatTime(bean.getArrivalTime()));
			textView = (TextView) rootView.findViewById(R.id.TV_LEG_LANDINGCITY);
            textView.setText((new StringBuilder(String.valueOf(getAirportName(bean.getArrivalAirport())))).append(formatTerminal(bean.getArrivalTerm())).toString());
            // The stop icon is removed with GONE, taking no space, when the bean reports zero or
            // fewer stops.
            if (bean.getStop() <= 0)
            {
                stopImage = (ImageView) rootView.findViewById(R.id.IV_LEG_STOP);
                stopImage.setVisibility(View.GONE);
            }
            // Each day-offset label appears only when its value contains a plus sign, such as
            // "+1". Otherwise the label keeps the visibility set in the layout.
            if (!StringUtils.isEmptyString(bean.getArrad()) && bean.getArrad().contains("+"))
            {
				textView = (TextView) rootView.findViewById(R.id.TV_LEG_LANDING_ADD_DAY);
                textView.setText(bean.getArrad());
				textView.setVisibility(View.VISIBLE);
            }
            if (!StringUtils.isEmptyString(bean.getDepad()) && bean.getDepad().contains("+"))
            {
				textView = (TextView) rootView.findViewById(R.id.TV_LEG_TAKEOFF_ADD_DAY);
                textView.setText(bean.getDepad());
				textView.setVisibility(View.VISIBLE);
            }
        }
        
        return rootView;
    }

	private LayoutInflater inflater;

	private Context context;

    /**
     * Package-visible scratch reference, reused for each label lookup in bindLeg.
     */
    TextView textView;
    
    ImageView stopImage;
	private View rootView;
}
