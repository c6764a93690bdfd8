/*
 * Renders the detail page for one flight passed in the arguments under "data", and lets the user
 * subscribe to it or cancel a subscription. onCreateView builds the view once: it fills the text
 * fields from the flight and computes departTime, arriveTime, flyRatio and onTimeRate.
 * FlightRefreshHandler applies those values later, when setUserVisibleHint posts to it. Helper
 * listeners in this package hold the fragment and read its package-private fields. The favourite
 * action icon sends subscribe or cancel requests through sendRequest, and attentionHandler
 * receives the replies.
 */
package com.norsabex.android.msky.airinfo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.MenuItemCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.hx.msky.mob.p1.c2s.param.C2sAddAttention;
import cn.hx.msky.mob.p1.c2s.param.C2sCancelSubFs;
import cn.hx.msky.mob.p1.s2c.data.S2cSearchFlyByCode;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.activity.flightstatus.FlightDetailActivity;
import com.norsabex.android.msky.activity.flightstatus.FlightMapActivity;
import com.norsabex.android.msky.activity.flightstatus.PunctualityRateActivity;
import com.norsabex.android.msky.activity.flightstatus.SubscribeActivity;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.database.CityCodeStore;
import com.norsabex.android.msky.database.SubscribeDao;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;
import com.norsabex.android.msky.util.StringUtils;
import com.norsabex.android.msky.view.FlightStatusTitle;
import com.norsabex.android.msky.view.PunctualityRateView;

import java.util.ArrayList;
import java.util.List;

public class FlightDetailFragment extends BaseInfoFragment implements View.OnClickListener
{

    /**
     * Package-private so that FlightRefreshHandler can push progress values into it after
     * creation.
     */
    FlightStatusTitle statusTitle;
    PunctualityRateView punctualityView;
    private TextView baggageValue;
    private TextView baggageLabel;
    /**
     * Set once from the arguments in onCreateView, and read by the helper listeners and handlers
     * in this package.
     */
    S2cSearchFlyByCode flight;
    /**
     * Read from SubscribeDao at creation. It picks the favourite icon and decides whether a click
     * subscribes or cancels.
     */
    public boolean subscribed;
    ImageView menuIcon;
    private String emptyText = "--";
    /**
     * Handed back to the activity's queryFlightByIndex by the fourth overflow item.
     */
    private int position;

    private TextView preflightText;
    private TextView blockText;
    private LinearLayout blockLayout;

    /**
     * Computed in onCreateView and applied later by FlightRefreshHandler through
     * statusTitle.setStatus.
     */
    String departTime;
    String arriveTime;
    float flyRatio;
    /**
     * A fraction rather than a percentage, so "85%" becomes 0.85. It is 0 when the value is
     * missing or cannot be parsed.
     */
    float onTimeRate;

    private View.OnClickListener airportClickListener = new AirportClickListener(this);
    private Handler refreshHandler = new FlightRefreshHandler(this);
    private Handler attentionHandler = new SubscribeMessageHandler(this);
    /**
     * Holds the most recent subscribe request built in onClick.
     */
    C2sAddAttention attentionRequest;

    /**
     * When the server sent a block-flight description, shows it in place of the preflight row and
     * returns true, so callers skip their own preflight text. Otherwise it touches no view and
     * returns false.
     */
    private boolean showBlockDesc(S2cSearchFlyByCode s2cFlight)
    {
        boolean isBlockFlight = false;
        if (!TextUtils.isEmpty(s2cFlight.getBlockFlightDesc()))
        {
        	blockLayout.setVisibility(View.GONE);
            blockText.setVisibility(View.VISIBLE);
            blockText.setText(s2cFlight.getBlockFlightDesc());
            isBlockFlight = true;
        }
        return isBlockFlight;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle)
    {
        // The view is built only on the first call. Later calls reuse rootView and only rerun
        // refreshUI, so the flight shown is the one read at first creation.
        if (rootView == null)
        {
            rootView = layoutInflater.inflate(R.layout.fragment_flight_detail, null);
            statusTitle = (FlightStatusTitle) findViewById(R.id.flight_info);
            punctualityView = (PunctualityRateView) findViewById(R.id.ontimerate_layout);
            // The title is a third of the screen width high and the rate view is a square a tenth
            // wide, so a 1080 px screen gives 360 and 108.
            RelativeLayout.LayoutParams relativeParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, AppState.screenWidth / 3);
            statusTitle.setLayoutParams(relativeParam);
            ViewGroup.LayoutParams param = punctualityView.getLayoutParams();
            param.height = AppState.screenWidth / 10;
            param.width = AppState.screenWidth / 10;
            punctualityView.setLayoutParams(param);
            flight = (S2cSearchFlyByCode) getArguments().getSerializable("data");
            position = getArguments().getInt("position");
            ((FlightDetailActivity) getActivity()).searchFlight(flight.getPflycode());
            statusTitle.setTitle(flight.getPstatus());
            //几小时几分钟 显示值规则：若CheckIn Over，则为Checkin Over：XX。若无CheckIn Over，则为起飞时间。若无起飞时间，则为落地时间。若无落地时间，则为飞行时长。
            String time = "";
            if (!StringUtils.isEmptyString(flight.getCkiOverDesc()))
            {
            	time = flight.getCkiOverDesc();
            }
            else if(!StringUtils.isEmptyString(flight.getDepofftime()))
            {
            	time = flight.getDepofftime();
            }
            else if(!StringUtils.isEmptyString(flight.getArrofftime()))
            {
            	time = flight.getArrofftime();
            }
            else
            {
            	time = flight.getFlightDuration();
            }
            ((TextView) findViewById(R.id.flightHoursMinutes)).setText(time);
            //起飞城市 = 起飞城市名+起飞航站楼=广州T3
            String startCity = CityCodeStore.getInstance(getActivity()).lookupCityName(flight.getPairport1());
            if(!TextUtils.isEmpty(flight.getPterminal1()))
            {
            	startCity = startCity + flight.getPterminal1();
            }
            ((TextView) findViewById(R.id.fistCity)).setText(startCity);
            //起飞日期显示值规则 = 起飞日期 + 起飞时区，时区用空格分隔，示例：2013/01/01   上海
            String date = flight.getPdate1().replace("-", "/");
            // Dashes become slashes, so yyyy-MM-dd turns into yyyy/MM/dd. The zone is added only
            // when it is non-empty and the flag is exactly 1.
            if (!TextUtils.isEmpty(flight.getDeptTimeZone())&&1==flight.getTimeZoneFlag())
            {
            	date = date+ "   "+flight.getDeptTimeZone();
            }
            ((TextView) findViewById(R.id.fistDate)).setText(date);
            ((TextView) findViewById(R.id.planTime1)).setText(flight.getPplantime1());
            // The actual departure time wins. For the statuses tested in the else branch, the
            // estimated time getPtd is shown instead, or "--" when it is empty.
            if (!TextUtils.isEmpty(flight.getPrealtime1()))
            {
                ((TextView) findViewById(R.id.realTime1)).setText(flight.getPrealtime1());
            }
            else if(flight.getPstatus().equals("") || flight.getPstatus().equals(""))
            {
                ((TextView) findViewById(R.id.planTimeEngName1)).setText("");
                if (!TextUtils.isEmpty(flight.getPtd()))
                    ((TextView) findViewById(R.id.realTime1)).setText(flight.getPtd());
                else
                    ((TextView) findViewById(R.id.realTime1)).setText("--");
            }
            ((TextView) findViewById(R.id.fistLanded)).setText(flight.getPgate1());

            //目标城市 = 目标城市名+目标城市航站楼=北京T3
            String endCity = CityCodeStore.getInstance(getActivity()).lookupCityName(flight.getPairport2());
            if(!TextUtils.isEmpty(flight.getPterminal2()))
            {
            	endCity = endCity + flight.getPterminal2();
            }
            ((TextView) findViewById(R.id.goalCity)).setText(endCity);
            
            //到达日期与起飞日期不同或有时区标记时显示到达日期，并追加目标时区
            if (!TextUtils.isEmpty(flight.getPdate2())&&(!flight.getPdate1().equals(flight.getPdate2())||1==flight.getTimeZoneFlag()))
            {
            	   String date2 = flight.getPdate2().replace("-", "/");
                   if (!TextUtils.isEmpty(flight.getDestTimeZone()))
                   {
                	   date2 = date2+ "   "+flight.getDestTimeZone();
                   }
                ((TextView) findViewById(R.id.goalDate)).setText(date2);
            }
            ((TextView) findViewById(R.id.planTime2)).setText(flight.getPplantime2());
            if (!TextUtils.isEmpty(flight.getPrealtime2()))
            {
                ((TextView) findViewById(R.id.realTime2)).setText(flight.getPrealtime2());
            }
            else if(flight.getPstatus().equals("") || flight.getPstatus().equals("") || flight.getPstatus().equals(""))
            {
                ((TextView) findViewById(R.id.planTimeEngName2)).setText("");
                if (!TextUtils.isEmpty(flight.getPta()))
                    ((TextView) findViewById(R.id.realTime2)).setText(flight.getPta());
                else
                    ((TextView) findViewById(R.id.realTime2)).setText("--");
            }
            ((TextView) findViewById(R.id.goalLanded)).setText(flight.getBaggageTurn());
            // Only the part before the first dash is shown, so "A320-200" splits to "A320".
            if (flight.getPlanetype().contains("-"))
            {
                String[] planetypes = flight.getPlanetype().split("\\-");
                ((TextView) findViewById(R.id.PlaneName)).setText(planetypes[0]);
            }
            else
                ((TextView) findViewById(R.id.PlaneName)).setText(flight.getPlanetype());
            ((TextView) findViewById(R.id.PlaneAge)).setText(flight.getPlaneage());
            // The counter text is trimmed only for the emptiness test; the untrimmed value is what
            // gets displayed.
            if(flight.getCkiCounter() != null && !StringUtils.isEmptyString(flight.getCkiCounter().trim())) {
            	((TextView) findViewById(R.id.cheackcounter)).setText(flight.getCkiCounter());
            }

            else
            {
                ((TextView) findViewById(R.id.cheackcounter)).setText("--");
            }

            // goalLanded already holds the baggage turn from above, and the branches below
            // overwrite it.
            baggageLabel = (TextView) rootView.findViewById(R.id.baggagelabel);
            baggageValue = (TextView) rootView.findViewById(R.id.goalLanded);

           if(!"".equals(flight.getPstatus()) && !"".equals(flight.getPstatus())) {
            	baggageLabel.setText("");
            	baggageValue.setText("--");
            }else if((null != flight.getBaggageTurn() && null != flight.getExit()) && (!StringUtils.isEmptyString(flight.getExit().trim()) && !StringUtils.isEmptyString(flight.getBaggageTurn().trim())) ){//都有值的时候，显示  行李转盘/出口
            	baggageLabel.setText("行李转盘/出口");
                baggageValue.setText(flight.getBaggageTurn() + "/" + flight.getExit());
            }else if((null != flight.getBaggageTurn()) && (!StringUtils.isEmptyString(flight.getBaggageTurn()))){
                baggageLabel.setText("");
                baggageValue.setText(flight.getBaggageTurn());
            }else if((null != flight.getExit()) && (!StringUtils.isEmptyString(flight.getExit().trim()))){
                baggageLabel.setText("");
            	baggageValue.setText(flight.getExit());
            }else {
                baggageLabel.setText("");
                baggageValue.setText("--");
            }

            String rate = flight.getOntime();
            onTimeRate = 0;
            if(!TextUtils.isEmpty(rate) && !rate.equals("--"))
            {
                try
                {
                    // Parses the text before the last percent sign and divides by 100, so "85.5%"
                    // gives 0.855. Without a "%", lastIndexOf returns -1, substring throws, and
                    // the catch keeps 0.
                    onTimeRate = Float.parseFloat(rate.substring(0, rate.lastIndexOf("%")))/100;
                }
                catch (Exception e)
                {
                    onTimeRate = 0;
                }
            }

            ((TextView)findViewById(R.id.preflight_status)).setText(flight.getPreflightstatus());

            S2cSearchFlyByCode tmpFlight = flight;
            // The server's distance ratio is narrowed from double to float.
            flyRatio = (float) tmpFlight.getFlyDisRatio();

            // The departure time falls back from actual to estimated to planned, with
            // StringUtils.isBlank deciding each step.
            if(!StringUtils.isBlank(tmpFlight.getPrealtime1()))
            {
                departTime = tmpFlight.getPrealtime1();
            }
            else if(!StringUtils.isBlank(tmpFlight.getPtd()))
            	departTime = tmpFlight.getPtd();
            else
            	departTime = tmpFlight.getPplantime1();

            // arriveTime is assigned only in this branch, which also forces flyRatio to 1.
            // Otherwise arriveTime keeps its earlier value, which is null on first creation.
            if(tmpFlight.getPstatus().equals(""))
            {
                flyRatio = 1;
                if(!StringUtils.isBlank(tmpFlight.getPrealtime2()))
                {
                	arriveTime = tmpFlight.getPrealtime2();
                }
                else if(!StringUtils.isBlank(tmpFlight.getPta()))
                	arriveTime = tmpFlight.getPta();
                else
                	arriveTime = tmpFlight.getPplantime2();
             }

            preflightText = (TextView)rootView.findViewById(R.id.preflight_status);
            blockText = (TextView)rootView.findViewById(R.id.blockflight_status);
            blockLayout = (LinearLayout)rootView.findViewById(R.id.ll_preflight_status);

            // Flag "0" handles the row itself and never calls showBlockDesc. It shows the status
            // as a clickable text with the go icon, or the preflight number without the icon, or
            // hides the row when neither is present. For every other flag the block description
            // takes priority.
            if ("0".equals(flight.getPreflightflag()))
            {
                ((ImageView)findViewById(R.id.preflight_go_icon)).setVisibility(View.VISIBLE);
                String msg = flight.getPreflightstatus();
                if(null != msg && msg.length() > 0) {
                	msg = msg.replace("", "\n").replace("", "\n");
                    preflightText.setText(msg);
                    // Only this case gets a click listener, matching the go icon that stays
                    // visible.
                    preflightText.setOnClickListener(new FlightDetailClickListener(this));
                }else if(!StringUtils.isEmptyString(flight.getPreflightno())) {
                	msg = "本航班的前序航班是" + flight.getPreflightno();
                	preflightText.setText(msg);
                	((ImageView)findViewById(R.id.preflight_go_icon)).setVisibility(View.INVISIBLE);
                }else {
                	msg = "";
                	preflightText.setText(msg);
                	preflightText.setVisibility(View.GONE);
                	((ImageView)findViewById(R.id.preflight_go_icon)).setVisibility(View.INVISIBLE);
                }
            }
            //前序航班标记为-1时显示“暂无前序航班信息”
            else if("-1".equals(flight.getPreflightflag()))
            {
            	if(!showBlockDesc(flight)){
            		preflightText.setText("暂无前序航班信息");
                    ((ImageView)findViewById(R.id.preflight_go_icon)).setVisibility(View.INVISIBLE);
            	}
            }
            //前序航班标记为-2时显示前序航班状态
            else if("-2".equals(flight.getPreflightflag()))
            {
            	if(!showBlockDesc(flight)){
            		preflightText.setText(flight.getPreflightstatus());
                	preflightText.setVisibility(View.VISIBLE);
            		((ImageView)findViewById(R.id.preflight_go_icon)).setVisibility(View.INVISIBLE);
            	}
            }
            else
            {
            	if(!showBlockDesc(flight)){
            		preflightText.setText("");
            		preflightText.setVisibility(View.INVISIBLE);
            		((ImageView)findViewById(R.id.preflight_go_icon)).setVisibility(View.INVISIBLE);
            	}
            }
            // Both time blocks share one AirportClickListener, which tells them apart by view id.
            RelativeLayout rl = (RelativeLayout)findViewById(R.id.rl_flight_detail_departtime);
            rl.setOnClickListener(airportClickListener);
            rl = (RelativeLayout)findViewById(R.id.rl_flight_detail_arrivetime);
            rl.setOnClickListener(airportClickListener);

            LinearLayout acula = (LinearLayout)findViewById(R.id.flight_info_acula);
            acula.setOnClickListener(new PlaneImageClickListener(this));

            String strGate1 = flight.getPgate1();
            // When the departure gate is non-empty and the departure airport is in the listed
            // codes, the gate arrow is shown and the gate row becomes clickable.
            if (strGate1 == null || "".equals(strGate1))
            {
                strGate1 = emptyText;
            }
            else if (!"".equals(strGate1))
            {
                // Upper-casing the code makes the match ignore case.
                String pairPort1 = flight.getPairport1().toUpperCase();
                if (pairPort1.equals("CAN") || pairPort1.equals("") || pairPort1.equals("") || pairPort1.equals("") ||
                    pairPort1.equals("") || pairPort1.equals("") || pairPort1.equals("SHA") || pairPort1.equals("") ||
                    pairPort1.equals("") || pairPort1.equals("") || pairPort1.equals(""))
                {
                    rootView.findViewById(R.id.iv_flight_detail_gate_arrow).setVisibility(View.VISIBLE);
                    LinearLayout fistLanded = (LinearLayout)findViewById(R.id.ll_flight_detail_dearturegate);
                    fistLanded.setOnClickListener(new BoardingGateClickListener(this));
                }
            }

            // Looks up the subscription by flight code, date and both airports, the same key
            // onClick passes to queryType1.
            subscribed = SubscribeDao.getInstance(getActivity()).exists(flight.getPflycode(), flight.getPdate1(), flight.getPairport1(), flight.getPairport2());
        }

        // Runs on every call, including calls that reuse an existing rootView.
        refreshUI(); 
        super.onCreateView(layoutInflater, viewGroup, bundle);
        return rootView;
    }

    /**
     * Adds a favourite action item (group 1, id 1) whose image view is its action view, so taps
     * reach this fragment's onClick rather than onOptionsItemSelected. It also adds four overflow
     * items in group 0 with ids 1 to 4.
     */
    @Override
    public final void createOptionsMenu(Menu menu)
    {
        MenuItem menuItem;
        LayoutInflater menuInflator = getActivity().getLayoutInflater();
        menuIcon = (ImageView)menuInflator.inflate(R.layout.action_item_favor, null);
        menuItem = menu.add(1, 1, 0, null);
        if(!subscribed)
        {
            menuItem.setIcon(R.drawable.icon_favor_gray);
            menuIcon.setImageResource(R.drawable.icon_favor_gray);
        }
        else
        {
            menuItem.setIcon(R.drawable.icon_favor);
            menuIcon.setImageResource(R.drawable.icon_favor);
        }
        menuIcon.setOnClickListener(this);
        menuIcon.setId(9527);
        MenuItemCompat.setActionView(menuItem, menuIcon);
        MenuItemCompat.setShowAsAction(menuItem, MenuItem.SHOW_AS_ACTION_ALWAYS);

        // moreMenu belongs to AbstractActivity, so the host activity must be that type.
        SubMenu moreMenu = ((AbstractActivity)getActivity()).moreMenu;
        MenuItem rate = moreMenu.add(0, 1, 1, "");
        rate.setIcon(R.drawable.menu_icon_fxyqgl);
        MenuItem favor = moreMenu.add(0, 2, 2, "");
        favor.setIcon(R.drawable.menu_icon_xzphfkd);
        MenuItem map = moreMenu.add(0, 3, 3, "");
        map.setIcon(R.drawable.menu_icon_fxytfjc);
        MenuItem switchNext = moreMenu.add(0, 4, 4, "");
        switchNext.setIcon(R.drawable.menu_icon_fhhbgp);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuitem)
    {
    	boolean flag = false;
        // The group check keeps the action item, which also has id 1 but is in group 1, from being
        // taken for the rate item.
        if (menuitem.getGroupId() == 0 && menuitem.getItemId() == 1)
        {
            Intent intent = new Intent(getActivity(), PunctualityRateActivity.class);
            intent.putExtra("startCity", flight.getPcity1());
            intent.putExtra("endCity", flight.getPcity2());
            intent.putExtra("flightDate", flight.getPdate1());
            intent.putExtra("startCityCode", flight.getPairport1());
            intent.putExtra("endCityCode", flight.getPairport2());
            intent.putExtra("", flight.getPflycode());
            startActivity(intent);
            flag=true;
        }
        else if (menuitem.getGroupId() == 0 && menuitem.getItemId() == 2)
        {
            Intent intent = new Intent(getActivity(), SubscribeActivity.class);
            intent.putExtra("flight", flight);
            startActivity(intent);
            flag=true;
        }
        else if (menuitem.getGroupId() == 0 && menuitem.getItemId() == 3)
        {
            Intent intent = new Intent(getActivity(), FlightMapActivity.class);
            intent.putExtra("flight", flight);
            startActivity(intent);
            flag=true;
        }
        else if (menuitem.getGroupId() == 0 && menuitem.getItemId() == 4)
        {
            ((FlightDetailActivity)getActivity()).queryFlightByIndex(position);
            flag=true;
        }else{
        	// Ids not handled here go to the superclass, which supplies the return value.
        	flag=super.onOptionsItemSelected(menuitem);
        }
        return flag;
    }

    /**
     * Searches rootView, so it only works after onCreateView has inflated it.
     */
    @Override
    public final View findViewById(int id)
    {
        return rootView.findViewById(id);
    }

    @Override
    public final void onActivityCreated(Bundle bundle)
    {
        super.onActivityCreated(bundle);
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser)
        {
            // Each time the page becomes visible, a refresh is posted 200 ms later, and
            // FlightRefreshHandler then applies the values computed in onCreateView.
            refreshHandler.sendEmptyMessageDelayed(1, 200);
        }
    }

    @Override
    public void onClick(View view)
    {
        // Cancelling collects every stored subscription id for this flight key into one request
        // with request id 1. If none are stored, nothing is sent.
        if (subscribed)
        {
            SubscribeDao subscribeDao = SubscribeDao.getInstance(appContext);
            List<C2sAddAttention> subscribes = subscribeDao.queryType1(flight.getPflycode(), flight.getPdate1(), flight.getPairport1(), flight.getPairport2());

            C2sCancelSubFs cancelAttention = new C2sCancelSubFs();
            List<String> subids = new ArrayList<String>();
            if (null != subscribes && subscribes.size() != 0)
            {
                for (C2sAddAttention subscribe : subscribes)
                {
                    subids.add(String.valueOf(subscribe.getSubid()));
                }
                cancelAttention.setSubidList(subids);

                sendRequest(new RequestParams("query", "", cancelAttention, 3), new RequestContext(1, "对不起，取消关注失败", "", attentionHandler));
            }
        }
        else
        {
            // Subscribing copies the flight's fields into a new request and adds the logged-in
            // phone and name from preferences, or empty strings when absent. It is sent with
            // request id 0, and attentionHandler gets the reply.
            C2sAddAttention attentionRequest = new C2sAddAttention();
            S2cSearchFlyByCode s2cFlight = flight;
            attentionRequest.setRairline(s2cFlight.getPname());
            attentionRequest.setRflightno(s2cFlight.getPflycode());
            attentionRequest.setStatus(s2cFlight.getPstatus());
            attentionRequest.setRflightdate(s2cFlight.getPdate1());
            attentionRequest.setRfromcity(s2cFlight.getPairport1());
            attentionRequest.setRtocity(s2cFlight.getPairport2());
            attentionRequest.setRmobile(PreferenceData.getMQString(getActivity(), "logined_phonenumber", ""));
            attentionRequest.setRname(PreferenceData.getMQString(getActivity(), "logined_name", ""));
            attentionRequest.setRentrance("1");
            attentionRequest.setRdeptime(s2cFlight.getPplantime1());
            attentionRequest.setRarrtime(s2cFlight.getPplantime2());
            attentionRequest.setRstartport(s2cFlight.getPterminal1());
            attentionRequest.setRendport(s2cFlight.getPterminal2());
            // The field points at the same object, so the two setters that follow still reach the
            // stored request.
            this.attentionRequest = attentionRequest;
            attentionRequest.setRsubtype("1");
            attentionRequest.setRrecvrole("0");
            sendRequest(new RequestParams("query", "", attentionRequest, 3), new RequestContext(0, "", "", attentionHandler));
        }
    }

}
