/*
 * Shows an international route of one or more flight legs, received as a serialized route bean in
 * the launching intent's extras. onCreate inflates one row per leg into a header above a cabin
 * list, adds numbered leg tabs when there is more than one leg, and then sends a stop query for
 * each leg with stops. showStopInfo takes a bundle holding a stop answer and writes it into the
 * row of the leg whose flight number matches. The options menu lists booking phone numbers or
 * opens airline details. getText builds the share sentence and also stores a Base64 JPEG snapshot
 * of the content layout in preferences.
 */
package com.norsabex.android.msky.activity.ticketbooking;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.hx.msky.mob.p1.c2s.param.C2sSearchStop;
import cn.hx.msky.mob.p1.s2c.data.S2cLegInfoBean;
import cn.hx.msky.mob.p1.s2c.data.S2cRouteInfoBean;
import cn.hx.msky.mob.p1.s2c.data.S2cSearchStop;
import cn.hx.msky.mob.p1.s2c.data.S2cSearchStopSub;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.adapter.CabinVectorAdapter;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.activity.airline.AirlineDetailActivity;
import com.norsabex.android.msky.airinfo.ShareContentSource;
import com.norsabex.android.msky.app.AppLog;
import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.database.AirportDataStore;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;
import com.norsabex.android.msky.util.Base64Codec;
import com.norsabex.android.msky.util.StringUtils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * getText is the ShareContentSource hook; it returns text and, as a side effect, saves the screen
 * image under the key share_image.
 */
public class TicketInfoActivityInternational extends AbstractActivity implements ShareContentSource{
	private String fromCityName;
	private String goCityName;
	
    private LinearLayout contentLayout;

    
    /**
     * The application context, used below for inflating rows, airport lookups and toasts.
     */
    Context context;
    /**
     * One inflated row per leg, in the same order as routeInfo.getLegInfos(); showStopInfo relies
     * on that shared index to find a leg's row.
     */
    LinearLayout legLayouts[];
    
    /**
     * One listener serves every departure and arrival button; each button's tag is the airport
     * name and code joined by "|".
     */
    View.OnClickListener legClickListener = new HomeAirportClickListenerIntl(this);
    /**
     * Only created when the route has more than one leg; with a single leg it stays null.
     */
    Button tabButtons[];

    /**
     * Sent as aircorp_code by showPlaneDetail; starts as the empty string.
     */
    String aircorpCode = "";
    
    String requestDate;
    /**
     * Must be in the extras under "data": onCreate, the menu and getText all read its leg list
     * without a null check.
     */
    S2cRouteInfoBean routeInfo;
    
    private ListView listView;
    /**
     * Starts with the cabins of the first leg only.
     */
    CabinVectorAdapter cabinAdapter;
    /**
     * List header that holds every leg row, plus the tab panel when there is more than one leg.
     */
    private LinearLayout legContainer;

    /**
     * Tag of each plane button is the airline code and aircraft type joined by "|".
     */
    View.OnClickListener planeClickListener = new PlaneImageClickListenerIntl(this);
        
    /**
     * Passed into every RequestContext built in queryStops, so stop answers come back through it.
     */
    private Handler handler = new TicketInfoIntlHandler(this);
    
    // Opens the airline detail screen with the plane data already placed in the bundle
    static void showPlaneDetail(TicketInfoActivityInternational activity, Bundle b) {
        try {
            // The keys are written into the caller's bundle itself, so that bundle keeps them
            // after this call.
            b.putInt("type", 400);
            b.putString("aircorp_code", activity.aircorpCode);
            b.putBoolean("has_plane_detail_data", true);
            Intent intent = new Intent();
            intent.setClass(activity, AirlineDetailActivity.class);
            intent.putExtras(b);
            activity.startActivity(intent);
        } catch (Exception e) {
            AppLog.logError("FlightInfoActivity.refreshPlaneDetailView", e.toString());
        }
    }
    
    /**
     * Static bridge to the private openAirlineDetail, for code that holds only a reference to the
     * activity.
     */
    static void showAirlineDetail(TicketInfoActivityInternational activity, String code, String name) {
        activity.openAirlineDetail(code, name);
    }
    
    /**
     * Unlike showPlaneDetail, this sends only the airline code and display name, with no type or
     * plane data keys.
     */
    private void openAirlineDetail(String code,String name){
    	Bundle b = new Bundle();
		b.putString("code", code);
		b.putString("aircorp_name", name);
		
		Intent intent = new Intent();
		intent.setClass(TicketInfoActivityInternational.this, AirlineDetailActivity.class);
		intent.putExtras(b);
		startActivity(intent);
    }
    
    // Shows the stopover details under the leg whose flight number matches the answer
    static void showStopInfo(TicketInfoActivityInternational activity, Bundle b) {
        // The stop answer is expected as a serializable under "data"; a missing value makes the
        // next line throw.
        S2cSearchStop result = (S2cSearchStop) b.getSerializable("data");
        // With no stops, or a null stop array, nothing changes and the stop panel keeps its layout
        // visibility.
        if (result.getStops() != null && result.getStops().length != 0) {
            String flyno = result.getFlyno();
            for (int i = 0; i < activity.routeInfo.getLegInfos().size(); i++) {
                // Dashes are stripped from the leg's flight number before a case-insensitive
                // compare, so a leg number "AB-12" matches an answer flyno "ab12".
                if (flyno.equalsIgnoreCase(activity.routeInfo.getLegInfos().get(i).getFlightNo().replace("-", ""))) {
                    LinearLayout stopLayout = (LinearLayout) activity.legLayouts[i].findViewById(R.id.ll_stop_info);
                    stopLayout.setVisibility(View.VISIBLE);
                    TextView txtStops = (TextView) stopLayout.findViewById(R.id.tv_stop_info);
                    StringBuilder sb = new StringBuilder("");
                    S2cSearchStopSub[] stops = result.getStops();
                    for (int j = 0; j < stops.length; j++) {
                        // Stops are separated by a newline, and each stop takes two lines: its
                        // arrival time, airport and terminal, then its departure time, airport and
                        // terminal.
                        if (j != 0) {
                            sb.append("\n");
                        }
                        S2cSearchStopSub stop = stops[j];
                        sb.append(stop.getStoparvtime()).append("在").append(stop.getStoparvport())
                          .append(stop.getStoparvterm()).append("降落\n").append(stop.getStopdeptime())
                          .append("在").append(stop.getStopdepport()).append(stop.getStopdepterm())
                          .append("起飞");
                    }
                    txtStops.setText(sb.toString());
                    // Only the first leg with a matching flight number is filled in; later legs
                    // with the same number are left unchanged.
                    return;
                }
            }
        }
    }
    
    /**
     * Sends one independent request per leg whose stop count is non-zero, all using code 200135;
     * each answer is decoded as S2cSearchStop and handed to the handler.
     */
    private void queryStops() {
        for (S2cLegInfoBean b : routeInfo.getLegInfos()) {
            if (b.getStop() != 0) {
                C2sSearchStop query = new C2sSearchStop();
                // Dashes are removed from the flight date, while the flight number is sent
                // unchanged.
                query.setFlydate(b.getFlightDate().replace("-", ""));
                query.setFlyno(b.getFlightNo());
                RequestParams params = new RequestParams("query", "200135", query, 2);
                startRequest(params,
                        new RequestContext(1, getString(R.string.msg_waiting_querying), "cn.hx.msky.mob.p1.s2c.data.S2cSearchStop", handler));
            }
        }
    }
    
    /**
     * Collects the distinct airline codes in leg order; vals holds each code's short name, or the
     * code itself when the short name is empty, so both lists stay index-aligned.
     */
    private void showAirlineChoice(){
        List<String> keys = new ArrayList<String>();
        List<String> vals = new ArrayList<String>();
        for(int i=0;i<routeInfo.getLegInfos().size();i++){
        	S2cLegInfoBean b=routeInfo.getLegInfos().get(i);
        	if(!keys.contains(b.getAirline())){
        		keys.add(b.getAirline());
        		if(StringUtils.isEmptyString(b.getAirLineShortName())){
        			vals.add(b.getAirline());
        		}else{
        			vals.add(b.getAirLineShortName());
        		}
        	}
        }
        
        // Zero airlines does nothing, one opens its detail directly, and two or more show a
        // picker.
        if (keys.size() != 0) {
	        if (keys.size() == 1) {
	        	openAirlineDetail(keys.get(0),vals.get(0));
	        } else {
	            
	            String items[] = new String[vals.size()];
	            vals.toArray(items);
	            
	            // The listener gets both lists so it can map the picked row back to the airline
	            // code.
	            AlertDialog mixedDialog = new AlertDialog.Builder(this).setItems(items, new CityPickDialogListener(this,keys,vals)).create();
	            mixedDialog.show();
	        }
        }
    }
        
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        AppLog.logDebug("TicketDetailActivity", "onCreate()");
        
        context = this.getApplicationContext();
        
        setContentView(R.layout.ticketinfo_internal);
        
        contentLayout = (LinearLayout)findViewById(R.id.ticketinfo_content);
        
        // Without extras every field read here stays null, and the leg loop below then fails on
        // routeInfo.
        Bundle b = getIntent().getExtras();
        if(b != null){
            requestDate = b.getString("requestDate");
            routeInfo = (S2cRouteInfoBean) b.getSerializable("data");
            fromCityName = b.getString("fromCityName");
            goCityName = b.getString("goCityName");
        }
        
        setTitle(R.string.title_ticket_intl);
       
        listView = (ListView) findViewById(R.id.ticketinfo_itemlist);
        
        legContainer = new LinearLayout(this);
        legContainer.setOrientation(LinearLayout.VERTICAL);
        legContainer.setGravity(Gravity.CENTER_HORIZONTAL);
        
        LayoutInflater inflater = LayoutInflater.from(context);
        
        
        int legCount = routeInfo.getLegInfos().size();
        LinearLayout legLayout;
        
        legLayouts = new LinearLayout[legCount];
        
        for(int i = 0; i < legCount; i++) {
        	S2cLegInfoBean ticket = routeInfo.getLegInfos().get(i);
        	
            // Rows are inflated with no parent; the container applies its own layout params when
            // addView is called.
            legLayouts[i] = (LinearLayout)inflater.inflate(R.layout.ticketitem_internal, null);
            
            legLayout = legLayouts[i];
            
            ((ImageView)legLayout.findViewById(R.id.ti_iconAircorp)).setImageResource(StringUtils.getWeatherIconByCode(ticket.getAirline()));
            ((TextView)legLayout.findViewById(R.id.ti_txtFlightNo)).setText(" " + ticket.getAirLineShortName() + " " + ticket.getFlightNo());
            ((TextView)legLayout.findViewById(R.id.ti_boardingMeal)).setText(ticket.getMeal());
            
            // Date.getMonth is zero-based, hence the +1 below: a month index of 4 shows as "5月".
            Date dt = StringUtils.parseDate(ticket.getFlightDate());
            
            ((TextView)legLayout.findViewById(R.id.ti_txtMonth)).setText((dt.getMonth() + 1) + "月");
            ((TextView)legLayout.findViewById(R.id.ti_txtDate)).setText(dt.getDate()+"");
            ((TextView)legLayout.findViewById(R.id.ti_txtWeekday)).setText(StringUtils.getWeekdayName(dt));
              
            ((TextView)legLayout.findViewById(R.id.ti_txtDepartureTime)).setText(ticket.getDepartureTime());
            TextView txtDeparture = (TextView)legLayout.findViewById(R.id.ti_txtDeparture);
            
            // The airport name is mapped to a code, and the raw name is kept when the lookup comes
            // back empty.
            String depad=AirportDataStore.getInstance(context).getAirportCodeByName(ticket.getDepartureAirport());
            if(StringUtils.isEmptyString(depad)){
                depad=ticket.getDepartureAirport();
            }
            // The terminal is appended only when it is non-empty and not the "--" placeholder.
            if(!StringUtils.isEmptyString(ticket.getDepartureTerm())&&!"--".equals(ticket.getDepartureTerm())){
                txtDeparture.setText(depad + " " + ticket.getDepartureTerm());
            } else {
                txtDeparture.setText(depad);
            }
            
            ((TextView)legLayout.findViewById(R.id.ti_txtArrivalTime)).setText(ticket.getArrivalTime());
            // When arrad is set and differs from depad (compared ignoring case), the takeoff icon
            // is hidden and the arrival-date icon is shown instead.
            if(!StringUtils.isEmptyString(ticket.getArrad())&&!ticket.getArrad().equalsIgnoreCase(ticket.getDepad())){
                ((ImageView)legLayout.findViewById(R.id.iconTakeoff)).setVisibility(View.INVISIBLE);
                ((ImageView)legLayout.findViewById(R.id.iconArrivalDate)).setVisibility(View.VISIBLE);
            }
            
            TextView txtArrival = (TextView)legLayout.findViewById(R.id.ti_txtArrival);
            
            String arrad=AirportDataStore.getInstance(context).getAirportCodeByName(ticket.getArrivalAirport());
            if(StringUtils.isEmptyString(arrad)){
                arrad=ticket.getArrivalAirport();
            }
            if(!StringUtils.isEmptyString(ticket.getArrivalTerm())&&!"--".equals(ticket.getArrivalTerm())){
                txtArrival.setText(arrad + " " + ticket.getArrivalTerm());
            } else {
                txtArrival.setText(arrad);
            }
            
            ImageView stopIcon = (ImageView)legLayout.findViewById(R.id.iconStop); 
            // This is the same non-zero stop test that queryStops uses to decide which legs to
            // query.
            if(ticket.getStop() != 0) {
                stopIcon.setVisibility(View.VISIBLE);
            }
                
            
            ((TextView)legLayout.findViewById(R.id.ti_txtAircraft)).setText("机型 "+ticket.getAircraft());
            
            
            LinearLayout btnDeparture = (LinearLayout)legLayout.findViewById(R.id.ti_btnDeparture);
            // Because the code falls back to the name, both halves of the tag can be the same
            // string.
            btnDeparture.setTag(ticket.getDepartureAirport() + "|" + depad);
            btnDeparture.setOnClickListener(legClickListener);
            
            LinearLayout btnArrival = (LinearLayout)legLayout.findViewById(R.id.ti_btnArrival);
            btnArrival.setTag(ticket.getArrivalAirport() + "|" + arrad);
            btnArrival.setOnClickListener(legClickListener);   
            
            LinearLayout btnFlight= (LinearLayout)legLayout.findViewById(R.id.ti_iconAircraft);
            btnFlight.setTag(ticket.getAirline() + "|" + ticket.getAircraft());
            btnFlight.setOnClickListener(planeClickListener);
               
            legContainer.addView(legLayout); 
        }
        
        
        LinearLayout tabPanel = new LinearLayout(this);
        LinearLayout.LayoutParams tpl = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tpl.setMargins(0, 20, 0, 10);
        tabPanel.setLayoutParams(tpl);
        tabPanel.setGravity(Gravity.CENTER);
        
        tabPanel.setPadding(5, 5, 5, 5);
        tabPanel.setBackgroundColor(Color.WHITE);
        // The drawable background replaces the white colour set on the line above.
        tabPanel.setBackgroundResource(R.drawable.getticketver);
        
        int tabCount = routeInfo.getLegInfos().size();
        
        // With one leg there are no tabs, and tabButtons stays null.
        if(tabCount!=1){//有两个或两个以上行程，才需要显示行程分段提示
            tabButtons = new Button[tabCount];

            for(int i=0; i<tabCount; i++) {
                tabButtons[i] = new Button(this);
                               
                tabButtons[i].setText("  第   " + (i+1) + "   程  ");
                tabButtons[i].setTextSize(15);
                tabButtons[i].setPadding(5, 5, 5, 5);
                
                // The tag holds the leg index as an Integer, so the tab listener can tell which
                // leg was chosen.
                tabButtons[i].setTag(i);
                
                // Resource 0 clears the background; only the first tab gets the selected drawable,
                // below.
                tabButtons[i].setBackgroundResource(0);
                tabButtons[i].setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                tabButtons[i].setOnClickListener(new LegTabClickListener(this));
                
                tabPanel.addView(tabButtons[i]);
            }
            
            tabButtons[0].setBackgroundResource(R.drawable.getticketoff);
            legContainer.addView(tabPanel);
        }
        
        // The header is added before setAdapter, which older Android versions require for ListView
        // headers.
        listView.addHeaderView(legContainer);
        
        cabinAdapter = new CabinVectorAdapter(context, routeInfo.getLegInfos().get(0).getCabinInfos());
        
        listView.setAdapter(cabinAdapter);
        // Stop queries are sent last, after legLayouts is filled, so any answer can find its leg
        // row.
        queryStops();
    }

    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // moreMenu is cleared first so repeated calls do not add duplicates; the ids 1 and 2 are
        // handled in onOptionsItemSelected.
        moreMenu.clear();
        moreMenu.add(0, 1, 0, "电话预定").setIcon(R.drawable.ic_menu_call); 
        moreMenu.add(0, 2, 0, "航空公司").setIcon(R.drawable.ic_menu_gsxxjs);
        return true;  
    }
    
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()){
		   case 1:{
               // tel and arl stay index-aligned: a leg adds an entry only when its phone is
               // non-empty and not already listed, so two legs sharing one number give one row.
               List<String> tel = new ArrayList<String>();
               List<String> arl = new ArrayList<String>();
               for(int i = 0; i < routeInfo.getLegInfos().size(); i++) {
            	   S2cLegInfoBean ticket = routeInfo.getLegInfos().get(i);
                   if(!StringUtils.isEmptyString(ticket.getTel()) && !tel.contains(ticket.getTel())) {
                       tel.add(ticket.getTel());
                       if(StringUtils.isEmptyString(ticket.getAirLineShortName())){
                    	   arl.add(ticket.getAirline());
                       }else{
                    	   arl.add(ticket.getAirLineShortName());
                       }
                   }
               }
               
               if(tel.size()==0){
            	   Toast.makeText(context, "抱歉，暂时没有订票电话！", Toast.LENGTH_SHORT).show();
               }else{
                   String[] items = new String[arl.size()];
                   
                   for(int j = 0; j < arl.size(); j++) {
                       // Each row reads as the airline name, two spaces, then the phone; the
                       // listener receives only the phone list, matched by row index.
                       items[j] = arl.get(j) + "  " + tel.get(j);
                   }
                   
                   (new AlertDialog.Builder(this)).setTitle("订票电话").setItems(items, new ClipboardDialogListener(this, tel)).create().show();
               }
		   }
		   break;
           //航空公司    
		   case 2:{
		       showAirlineChoice();
           }
		   break;
		}
		// After either action, the item is still passed on to the superclass.
		return super.onOptionsItemSelected(item);
	}

    @Override
   public final String getText() {
        StringBuilder sb = new StringBuilder();
        
        int leg_count = routeInfo.getLegInfos().size();
        // A single leg gives a direct-flight sentence with its flight number and departure and
        // arrival times.
        if (leg_count == 1){
            S2cLegInfoBean ticket = routeInfo.getLegInfos().get(0);
            sb.append("从").append(fromCityName).append("到").append(goCityName)
              .append("可乘坐航班").append(ticket.getFlightNo()).append("直达。")
              .append("该航班计划起飞时间是").append(ticket.getDepartureTime())
              .append("，计划到达时间是").append(ticket.getArrivalTime()).append("。");
        }
        else{
            // The transfer count is the number of legs minus one, so a three-leg route reads
            // "2次转机".
            sb.append("从").append(fromCityName).append("到").append(goCityName)
              .append("可经过").append(leg_count-1).append("次转机到达。");
            S2cLegInfoBean ticket = routeInfo.getLegInfos().get(0);   
            String depad = AirportDataStore.getInstance(context).getAirportCodeByName(ticket.getDepartureAirport());
            if(StringUtils.isEmptyString(depad)){
                depad = ticket.getDepartureAirport();
            }
            String arrad=AirportDataStore.getInstance(context).getAirportCodeByName(ticket.getArrivalAirport());
            if(StringUtils.isEmptyString(arrad)){
                arrad=ticket.getArrivalAirport();
            }
            // Only the first leg is described, followed by the literal text "第2段...".
            sb.append("第1段，").append("乘坐").append(ticket.getFlightNo())
              .append("航班从").append(depad).append("到").append(arrad).append("。")
              .append("第2段...");
                    
        }
        
        // The content layout is captured from its drawing cache, compressed as JPEG at quality 50,
        // and the cache is destroyed once the bytes are taken.
        contentLayout.setDrawingCacheEnabled(true);
        Bitmap bitmap = contentLayout.getDrawingCache();
        
        ByteArrayOutputStream om = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, om);
        byte[ ] b = om.toByteArray();
        contentLayout.destroyDrawingCache();
        
        String img = Base64Codec.encode(b);
        
        // The image is stored Base64-encoded under share_image, while only the sentence is
        // returned to the caller.
        PreferenceData.putMQString(getApplicationContext(),"share_image", img);
        
        return sb.toString();
    }
}
