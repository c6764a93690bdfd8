/*
 * Drives the one-way flight search form: departure and arrival airport, travel date, optional
 * airline and a departure-hour range picked on a RangeBar. onCreate fills the form from stored
 * preferences, then from values held in AppState, and finally from "from"/"to"/"date" intent
 * extras, which also start a search at once. The city, date and airline pickers report back
 * through onActivityResult, keyed by request codes 1, 2, 3 and 7. Click handling and result
 * messages go to separate listener and handler classes, each given this activity and reading its
 * package-visible fields. Past searches are kept as a JSON list in preferences, newest first,
 * capped at five, and shown from the options menu.
 */
package com.norsabex.android.msky.activity.ticketbooking;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.MenuItemCompat;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.hx.msky.mob.p1.c2s.param.C2sInternationalSchedule;
import cn.hx.msky.mob.p1.c2s.param.C2sSearchTk;
import cn.hx.msky.mob.p1.c2s.param.SeachHistoryC2SBean;

import com.edmodo.rangebar.RangeBar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.bean.MapPoint;
import com.norsabex.android.msky.data.AirCorpData;
import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.database.CityCodeStore;
import com.norsabex.android.msky.util.StringUtils;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TicketSearchOneWayActivity extends AbstractActivity {

    /**
     * Departure-hour window in whole hours; the defaults 0 and 24 cover the full day.
     */
    int minHour = 0;
    int maxHour = 24;
    TextView minTimeText;
    TextView maxTimeText;

    /**
     * Both cities always have a value after onCreate: a stored choice, a default airport or a
     * lookup from the intent's codes.
     */
    MapPoint departCity = null;
    MapPoint arriveCity = null;

    TextView departCityView;
    TextView arriveCityView;
    private TextView dateView;
    TextView aircorpView;
    /**
     * Date as text in year-month-day form, zero-padded as built in onCreate; the picker result and
     * AppState.userId can replace it.
     */
    String travelDate = null;
    AirCorpData aircorp = null;
    private GsonBuilder gsonBuilder = null;
    Gson gson = null;
    /**
     * Null when no history is stored; rebuilt from preferences on every loadSearchHistory call.
     */
    List<SeachHistoryC2SBean> searchHistory;
    Type historyType;

    /**
     * Request objects that are copied into a history entry only when non-null.
     */
    C2sSearchTk ticketSearch;
    C2sInternationalSchedule internationalSchedule;

    /**
     * Resets the list to null first, so a missing or empty stored string leaves null rather than
     * an earlier list. It needs the gson created in onCreate, and it sets historyType, which
     * saveSearchHistory later needs to write the list back.
     */
    final void loadSearchHistory() {
        searchHistory = null;
        String history =
                PreferenceData.getMQString(TicketSearchOneWayActivity.this, "SEACHHISTORY", null);
        historyType = new SearchHistoryTypeToken(TicketSearchOneWayActivity.this).getType();
        if (history != null && !"".equals(history)) {
            searchHistory = gson.fromJson(history, historyType);
        }
    }

    // 根据保存的排序方式返回排序关键字
    static String getSortOrder(TicketSearchOneWayActivity activity) {
        // The saved index is stored as text and defaults to "2", giving "time_up"; an index
        // outside 0 to 4 yields an empty string, and non-numeric text makes parseInt throw
        // NumberFormatException.
        int sortIndex = Integer.parseInt(
                PreferenceData.getMQString(activity, "ticketSortHistory", "2"));
        String sortOrder = "";
        switch (sortIndex) {
            case 0:
                sortOrder = "price_up";
                break;
            case 1:
                sortOrder = "price_down";
                break;
            case 2:
                sortOrder = "time_up";
                break;
            case 3:
                sortOrder = "time_down";
                break;
            case 4:
                sortOrder = "airCorp";
                break;
            default:
                break;
        }
        return sortOrder;
    }

    // 保存当前查询条件，最多保留5条查询历史
    static void saveSearchHistory(TicketSearchOneWayActivity activity) {
        // Reloads so the merge below starts from what is stored now and historyType is set for
        // toJson.
        activity.loadSearchHistory();
        List<SeachHistoryC2SBean> list = new ArrayList<>();
        SeachHistoryC2SBean current = new SeachHistoryC2SBean();
        // Nothing is written when either city is null, so the stored history stays unchanged.
        if (activity.departCity != null && activity.arriveCity != null) {
            current.setCitystart(activity.departCity);
            current.setCitydst(activity.arriveCity);
            if (activity.aircorp != null) {
                current.setAircorp(activity.aircorp);
            }
            if (activity.ticketSearch != null) {
                current.setC2sSearchTk(activity.ticketSearch);
            }
            if (activity.internationalSchedule != null) {
                current.setC2sInternationalSchedule(activity.internationalSchedule);
            }
            list.add(current);
            // Older entries follow the current one in their stored order, and the copy stops once
            // five entries are in the list. Example: stored A,B,C,D,E on other routes gives
            // current,A,B,C,D, and E is dropped.
            if (activity.searchHistory != null && activity.searchHistory.size() > 0) {
                for (int i = 0; i < activity.searchHistory.size(); i++) {
                    SeachHistoryC2SBean item = activity.searchHistory.get(i);
                    // An older entry with the same route is kept only when exactly one of the two
                    // has an airline, or both have different airline codes. The same route with
                    // the same airline, or with no airline on either side, is dropped as a
                    // duplicate.
                    // MapPoint keeps the city code in name; code is not always set.
                    if (activity.departCity.getName().equals(item.getCitystart().getName())
                            && activity.arriveCity.getName().equals(item.getCitydst().getName())) {
                        if (activity.aircorp != null && item.getAircorp() != null) {
                            if (!activity.aircorp.getAircorpCode().equals(item.getAircorp().getAircorpCode())) {
                                list.add(item);
                                if (list.size() >= 5) {
                                    break;
                                }
                            }
                        } else if (activity.aircorp == null && item.getAircorp() != null) {
                            list.add(item);
                            if (list.size() >= 5) {
                                break;
                            }
                        } else if (activity.aircorp != null && item.getAircorp() == null) {
                            list.add(item);
                            if (list.size() >= 5) {
                                break;
                            }
                        }
                    } else {
                        list.add(item);
                        if (list.size() >= 5) {
                            break;
                        }
                    }
                }
            }
            // Serializing with historyType keeps the element type, so loadSearchHistory can read
            // the list back as SeachHistoryC2SBean objects.
            PreferenceData.putMQString(activity, "SEACHHISTORY",
                    activity.gson.toJson(list, activity.historyType));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled picker or one that returns no data leaves the form unchanged.
        if (intent == null || resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1: {
                // The chosen city is written to the same preference keys that onCreate reads, so
                // the choice returns on the next launch. The code comes from name and the flag
                // from selected.
                Serializable departCityName = intent.getSerializableExtra("city");
                if (departCityName != null) {
                    departCity = (MapPoint) departCityName;
                    String toCityName = departCity.city;
                    PreferenceData.putMQString(getApplicationContext(),
                            "SEACHBOOKINGBIGENCITYNAME", toCityName);
                    PreferenceData.putMQString(getApplicationContext(),
                            "SEACHBOOKINGBIGENCITYCODE", departCity.name);
                    PreferenceData.putMQBoolean(getApplicationContext(),
                            "SEACHBOOKINGBIGENCITYCIVIL", departCity.selected);
                    departCityView.setText(toCityName);
                }
                break;
            }
            case 2: {
                Serializable arriveCityName = intent.getSerializableExtra("city");
                if (arriveCityName != null) {
                    arriveCity = (MapPoint) arriveCityName;
                    String toCityName = arriveCity.city;
                    PreferenceData.putMQString(getApplicationContext(),
                            "SEACHBOOKINGENDCITYNAME", toCityName);
                    PreferenceData.putMQString(getApplicationContext(),
                            "SEACHBOOKINGENDCITYCODE", arriveCity.name);
                    PreferenceData.putMQBoolean(getApplicationContext(),
                            "SEACHBOOKINGENDCITYCIVIL", arriveCity.selected);
                    arriveCityView.setText(toCityName);
                }
                break;
            }
            case 3: {
                String date = intent.getStringExtra("date");

                if (date != null && !"".equals(date.trim())) {

                    // The date is kept in AppState.userId as well; onCreate prefers that value
                    // over today's date, so the choice outlives this activity instance while the
                    // process runs.
                    AppState.userId = date;

                    // The label appends the weekday name after two spaces; travelDate holds the
                    // bare date.
                    String weekDay = StringUtils.getWeekdayName(StringUtils.parseDate(date));
                    String toCityName = date + "  " + weekDay;
                    dateView.setText(toCityName);
                    travelDate = date;
                }
                break;
            }
            case 7: {
                Serializable aircorpBundle = intent.getSerializableExtra("aircorp");
                if (aircorpBundle != null) {
                    aircorp = (AirCorpData) aircorpBundle;

                    // Kept in AppState too, so onCreate can restore the airline when the form is
                    // opened again.
                    AppState.airCorp = aircorp;

                    aircorpView.setText(aircorp.getAircorpName());
                }
                break;
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ticket_search_one_way2);
        // gson must exist before any history load or save, since both use it.
        gsonBuilder = new GsonBuilder();
        gson = gsonBuilder.create();
        setTitle(R.string.shortcut_search);
        departCityView = (TextView) findViewById(R.id.left_city);
        departCityView.setOnClickListener(cityClickListener);
        arriveCityView = (TextView) findViewById(R.id.right_city);
        arriveCityView.setOnClickListener(cityClickListener);
        ImageView imgButton = (ImageView) findViewById(R.id.swapIcon);
        imgButton.setOnClickListener(swapClickListener);

        RelativeLayout relayLay = (RelativeLayout) findViewById(R.id.fly_date_layout);
        relayLay.setOnClickListener(dateClickListener);
        dateView = (TextView) findViewById(R.id.search_fly_date);
        Calendar calendar = Calendar.getInstance();
        // Adding 0 days leaves the calendar on today.
        calendar.add(Calendar.DAY_OF_MONTH, 0);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        // Calendar months start at 0, so month + 1 is printed. For March, month is 2, so "0" is
        // added and then 3, giving "03". For October, month is 9, a single digit, but month != 9
        // skips the zero because 10 already has two digits. A day of 5 becomes "05".
        StringBuffer sf = new StringBuffer();
        sf.append(year).append("-");
        if ((String.valueOf(month)).length() == 1 && month != 9) {
            sf.append("0");
        }
        sf.append(month + 1).append("-");
        if ((String.valueOf(day)).length() == 1) {
            sf.append("0");
        }
        sf.append(day);

        travelDate = sf.toString();
        dateView.setText(travelDate + " " + StringUtils.getWeekdayName(StringUtils.parseDate(travelDate)));

        minTimeText = (TextView) findViewById(R.id.gang_min_time);
        maxTimeText = (TextView) findViewById(R.id.gang_max_time);
        RangeBar rangeBar = (RangeBar) findViewById(R.id.gang_rangebar);
        rangeBar.setConnectingLineColor(getResources().getColor(R.color.green));
        rangeBar.setOnRangeBarChangeListener(new TimeRangeChangeListener(this));
        // The library build the app used took a tick spacing of a quarter of the screen width
        // and 6 steps; the RangeBar served here spaces its ticks itself and takes their count:
        // 6 steps of 4 hours.
        rangeBar.setTickCount(6 + 1);

        RelativeLayout relayLay3 = (RelativeLayout) findViewById(R.id.fly_airline_layout);
        relayLay3.setOnClickListener(aircorpClickListener);
        aircorpView = (TextView) findViewById(R.id.airAgent);

        Button btn = (Button) findViewById(R.id.query);
        btn.setOnClickListener(searchClickListener);

        String biggen_city =
                PreferenceData.getMQString(getApplicationContext(),
                        "SEACHBOOKINGBIGENCITYNAME", null);
        String biggen_city_code =
                PreferenceData.getMQString(getApplicationContext(),
                        "SEACHBOOKINGBIGENCITYCODE", null);

        boolean biggen_bl =
                PreferenceData.getMQBoolean(getApplicationContext(),
                        "SEACHBOOKINGBIGENCITYCIVIL", true);

        String arrive_city =
                PreferenceData.getMQString(getApplicationContext(),
                        "SEACHBOOKINGENDCITYNAME", null);
        String arrive_city_code =
                PreferenceData.getMQString(getApplicationContext(),
                        "SEACHBOOKINGENDCITYCODE", null);
        boolean arrive_bl =
                PreferenceData.getMQBoolean(getApplicationContext(),
                        "SEACHBOOKINGENDCITYCIVIL", true);
        // An empty stored name or code falls back to a default airport; a missing civil flag reads
        // as true.
        if (StringUtils.isEmptyString(biggen_city_code)
                || StringUtils.isEmptyString(biggen_city)) {
            departCityView.setText("北京首都");
            departCity = new MapPoint("PEK", "北京首都", null, true);
        } else {
            departCityView.setText(biggen_city);
            departCity =
                    new MapPoint(biggen_city_code, biggen_city, null, biggen_bl);
        }
        if (StringUtils.isEmptyString(arrive_city)
                || StringUtils.isEmptyString(arrive_city_code)) {
            arriveCityView.setText("上海虹桥");
            arriveCity = new MapPoint("SHA", "上海虹桥", null, true);
        } else {
            arriveCityView.setText(arrive_city);
            arriveCity =
                    new MapPoint(arrive_city_code, arrive_city, null, arrive_bl);
        }

        // The airline is restored only when both its name and its code are non-empty, so a partial
        // AppState value leaves the field unset.
        if (AppState.airCorp != null
                && !StringUtils.isEmptyString(AppState.airCorp.getAircorpName())
                && !StringUtils.isEmptyString(AppState.airCorp.getAircorpCode())) {
            aircorpView.setText(AppState.airCorp.getAircorpName());
            aircorp = AppState.airCorp;
            
        }

        // A date kept from an earlier pick replaces today's date in both the label and travelDate.
        if (!StringUtils.isEmptyString(AppState.userId)) {
            String toCityName = AppState.userId + "  " + StringUtils.getWeekdayName(StringUtils.parseDate(AppState.userId));
            
            dateView.setText(toCityName);
            travelDate = AppState.userId;
        }

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("from")){
                String depCode = bundle.getString("from");
                String ariCode = bundle.getString("to");
                String tDate = bundle.getString("date");
                // These codes override the cities set above. Only the labels set earlier stay on
                // screen.
                departCity = CityCodeStore.getInstance(getApplicationContext()).findCityByCode(depCode);
                arriveCity = CityCodeStore.getInstance(getApplicationContext()).findCityByCode(ariCode);
                // For zero-padded year-month-day text, string order matches date order. So the
                // intent's date is taken only when it falls after the current one; an earlier date
                // keeps today or the restored date.
                if (tDate.compareTo(travelDate) > 0) {
                    travelDate = tDate;
                }
                // The listener is set again, and performClick runs the search while onCreate is
                // still running.
                Button searchBtn = (Button) findViewById(R.id.query);
                searchBtn.setOnClickListener(searchClickListener);
                searchBtn.performClick();
            }
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        menu.clear();
        MenuItemCompat.setShowAsAction(menu
                .add(Menu.NONE, 2, Menu.NONE, "查询历史")
                .setIcon(R.drawable.menu_history), MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 2) {
            // Reloading here makes the dialog show what is stored now, including any changes made
            // since the last menu tap.
            loadSearchHistory();
            if (searchHistory != null && searchHistory.size() >= 0) {
                // Each label reads "from-to" city names, then the airline name, or "不限制" when the
                // entry has no airline or an empty name. The slot after the entries holds the
                // clear-history option. Index 0 is preselected, and SearchHistoryDialogListener
                // acts on the choice.
                String[] search = new String[searchHistory.size() + 1];
                for (int i = 0; i < searchHistory.size() && i < 5; i++) {
                    String startcode = searchHistory.get(i).getCitystart().getCity();
                    String dstCode = searchHistory.get(i).getCitydst().getCity();
                    String aircorpName = "";
                    if (searchHistory.get(i).getAircorp() != null) {
                        aircorpName = searchHistory.get(i).getAircorp().getAircorpName();
                        if (aircorpName == null || "".equals(aircorpName)) {
                            aircorpName = "不限制";
                        }
                    } else {
                        aircorpName = "不限制";
                    }

                    String history = startcode + "-" + dstCode + "    " + aircorpName;
                    search[i] = history;
                }
                search[searchHistory.size()] = "清空查询历史";
                new AlertDialog.Builder(new ContextThemeWrapper(
                        TicketSearchOneWayActivity.this,
                        R.style.AlertDialogTicketSearch))
                        .setTitle("查询历史").setSingleChoiceItems(search, 0,
                                new SearchHistoryDialogListener(TicketSearchOneWayActivity.this)).show();

            } else {
                Toast.makeText(this, "你还没有查询过航班!", Toast.LENGTH_SHORT).show();
            }

        }
        // The superclass result is returned for every item, the history item included.
        return super.onOptionsItemSelected(item);
    }

    // 起飞到达城市选择
    private View.OnClickListener cityClickListener = new CitySelectClickListener(this);

    // 起飞到达城市互换
    private View.OnClickListener swapClickListener = new SwapCityClickListener(this);

    // 日期选择
    private View.OnClickListener dateClickListener = new DateSelectClickListener(this);

    // 航空公司
    private View.OnClickListener aircorpClickListener = new AirlineSelectClickListener(this);

    // 查询
    private View.OnClickListener searchClickListener = new SearchSubmitListener(this);

    // 消息传送
    Handler handler = new SearchResultHandler(this);
}
