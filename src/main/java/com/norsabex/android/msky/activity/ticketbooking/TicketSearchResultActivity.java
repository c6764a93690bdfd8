/*
 * Shows one-way ticket search results for a route and day, paging through server replies and
 * letting the user change the day, the sort order and whether tickets with stops are shown.
 * onCreate reads the search parameters and the first reply from the intent, and loadResults and
 * refreshList draw them. Later pages and day changes go through queryTickets, whose replies
 * QueryResultHandler passes back into loadResults. allTickets holds every ticket received for the
 * day and ticketList the filtered subset the adapter shows. The sort type is kept in the
 * "ticketSortHistory" preference, reapplied in memory by sortAndNotify and sent as the order of
 * each query.
 */
package com.norsabex.android.msky.activity.ticketbooking;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.hx.msky.mob.p1.c2s.param.C2sSearchTk;
import cn.hx.msky.mob.p1.s2c.data.S2cSearchTKFly;
import cn.hx.msky.mob.p1.s2c.data.S2cSearchTkSub;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.adapter.TicketListAdapter;
import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.database.AirportDataStore;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;
import com.norsabex.android.msky.util.StringUtils;
import com.norsabex.android.msky.view.OnSwitchChangedListener;
import com.norsabex.android.msky.view.UmeSwitchBtn;
import com.norsabex.android.msky.view.XListView;
import com.norsabex.android.msky.view.XListViewRefreshListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class TicketSearchResultActivity extends AbstractActivity implements XListViewRefreshListener {

    /**
     * Tickets the adapter shows: allTickets filtered by the stop switch, in server order unless
     * sortAndNotify sorted it.
     */
    List<S2cSearchTkSub> ticketList;
    /**
     * Index 0 to 4 in menu order: price up, price down, time up, time down, flight number.
     */
    int sortType;
    XListView listView;
    /**
     * Created by the first refreshList call; null before that.
     */
    TicketListAdapter adapter;
    String requestDate;
    private C2sSearchTk searchParam;
    private TextView resultCountView;
    /**
     * Compared with page by loadResults; when the two are equal no further page is requested.
     */
    private int pageSize;

    private final Comparator<S2cSearchTkSub> priceAscComparator = new PriceAscComparator(
            this);
    private final Comparator<S2cSearchTkSub> priceDescComparator = new PriceDescComparator(
            this);
    private final Comparator<S2cSearchTkSub> departTimeComparator = new DepartTimeComparator(
            this);
    private final Comparator<S2cSearchTkSub> flightNumComparator = new FlightNumComparator(
            this);

    /**
     * Next page to request; back to 1 after a fresh query or once the last page has arrived.
     */
    int page = 1;
    /**
     * Set while a query is outstanding so queryTickets ignores repeated calls; QueryResultHandler
     * clears it.
     */
    boolean loading = false;
    /**
     * Every ticket received for the current day across pages; loadResults only appends, so pages
     * accumulate until a fresh query clears it.
     */
    List<S2cSearchTkSub> allTickets;

    private TextView dateTextView;
    private TextView dateLabelView;
    /**
     * Current search day; shiftDate changes this object in place.
     */
    private Date date;
    private SimpleDateFormat dateFormat;
    /**
     * Today as yyyyMMdd, compared with the search date to hide the previous-day button.
     */
    private String todayText;
    
    /**
     * sortType as of the last loaded page; onLoadMore restarts from page 1 when sortType differs,
     * because the server ordered earlier pages by the old sort.
     */
    private int savedSortType;

    // 1 moves the search date one day back, any other value one day forward
    int dayOffset;
    private Button prevDateButton;
    private Button nextDateButton;

    /**
     * Adds one reply page; the Bundle must hold an S2cSearchTKFly under "data", or the getSize
     * call below throws.
     */
    void loadResults(Bundle bundle) {
        S2cSearchTKFly data = (S2cSearchTKFly) bundle.getSerializable("data");
        resultCountView.setText("\u5171" + data.getSize() + "\u4e2a\u7ed3\u679c");

        pageSize = data.getPageSize();

        S2cSearchTkSub[] parray = data.getParray();
        if (parray != null) {
        	// ticketList is rebuilt from all pages so far, so earlier pages keep the same filter;
        	// a null parray leaves both lists as they were.
        	ticketList.clear();
            allTickets.addAll(Arrays.asList(parray));
            
			// true, the default, keeps tickets with stops; false keeps only those whose stop is
			// "0".
			if (PreferenceData.getMQBoolean(this,
					"ticketsearchresultinterstop", true)) {
				ticketList.addAll(allTickets); 
			} else {

				for (int i = 0; i < allTickets.size(); i++) {
					if (allTickets.get(i).getStop().equals("0")) {
						ticketList.add(allTickets.get(i));
					}
				}

			}
            

        }
        
        
      
        listView.stopLoadMore();
        // Records which sort these pages were fetched with, for onLoadMore.
        savedSortType = sortType;
        
        // With pageSize 3, the first two replies raise page to 2 and then 3 and keep pull-load on;
        // the third finds page equal to 3, turns pull-load off and resets page to 1.
        if(pageSize == page ) {
        	listView.setPullLoadEnabled(false);
        	page = 1;
        }else {
        	listView.setPullLoadEnabled(true);
        	page ++;
        }
    }

    /**
     * Sends a query for the current day and page. initList restarts at page 1 with empty lists and
     * a visible request; otherwise the next page is fetched silently. changeDate first moves the
     * day by dayOffset.
     */
    void queryTickets(boolean initList, boolean changeDate) {
        // Only one query at a time; a call made while loading is dropped, not queued.
        if (loading) {
            return;
        }

        loading = true;
        if (changeDate) {
        	// shiftDate changes date in place, and the new day is written into searchParam before
        	// the message is built.
        	Date changedDate = shiftDate();
            searchParam.setRbegdate(dateFormat.format(changedDate));
        }

        	String order = "";
        	// The server receives the sort so paging follows the same order; a sortType outside 0
        	// to 4 sends an empty order.
        	switch(sortType) {
				case 0: order = "price_up"; break;
				case 1: order = "price_down"; break;
				case 2: order = "time_up"; break;
				case 3: order = "time_down"; break;
				case 4: order = "airCorp"; break;
			}
            searchParam.setOrder(order);
        

        if (initList) {
        	ticketList.clear();
            allTickets.clear();
            page = 1;
        }
        searchParam.setPage(page);

        // The message is built from route, times, date and page; an empty or "ERROR" result means
        // no request is sent.
        String message = StringUtils.buildServiceMessage(6,
                getApplicationContext(), new String[] {
                        searchParam.getRbeg3code(), searchParam.getRend3code(),
                        searchParam.getRbegtime(), searchParam.getRendtime(),
                        searchParam.getRbegdate(),
                        String.valueOf(searchParam.getPage()) });

        RequestParams request = new RequestParams("query", "300053",
                searchParam, message);

        RequestContext requestContext = new RequestContext(
                0,
                getString(R.string.sr_search),
                "cn.hx.msky.mob.p1.s2c.data.S2cSearchTKFly",
                queryHandler);
        
        if (!TextUtils.isEmpty(message) && !message.equals("ERROR")) {
            if(initList)
               startRequest(request, requestContext);
            else
               startSilentRequest(request, requestContext);
        } else {
            loading = false;
            // Moves the day back the opposite way so date again matches the day shown: dayOffset 1
            // had moved back, so one day is added.
            if (changeDate) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                calendar.add(Calendar.DAY_OF_MONTH, dayOffset == 1 ? 1 : -1);
                date.setTime(calendar.getTimeInMillis());
                searchParam.setRbegdate(dateFormat.format(date));
            }
            Toast.makeText(getApplicationContext(), "\u5ba2\u6237\u7aef\u6570\u636e\u9519\u8bef",
                    Toast.LENGTH_SHORT).show();
        }
    }

    private AdapterView.OnItemClickListener itemClickListener = new SearchResultItemClickListener(
            this);

    /**
     * The first call creates the adapter, adds the header and wires item clicks; later calls
     * refresh the date text and redraw. sort tells sortAndNotify whether to reorder ticketList.
     */
    void refreshList(boolean sort) {
        if (adapter == null) {
            adapter = new TicketListAdapter(this, ticketList);
            sortAndNotify(sort);
            View header = View.inflate(this,
                    R.layout.ticket_search_result_header, null); 
            listView.addHeaderView(header);
            
        
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(itemClickListener);
        } else {
            updateDateViews();
            sortAndNotify(sort);
        }
    }

    /**
     * A name starting with either of the two prefixes is cut down to that prefix for the subtitle;
     * other names pass unchanged, and a null name throws.
     */
    private static String normalizeCity(String cityName) {
        if (cityName.startsWith("\u5317\u4eac")) {
            cityName = "\u5317\u4eac";
        }
        if (cityName.startsWith("\u4e0a\u6d77")) {
            cityName = "\u4e0a\u6d77";
        }
        return cityName;
    }

    /**
     * Sorts ticketList in place when sort is true, picking the comparator by sortType; case 3
     * reverses the departure-time order, which moves unparseable times to the front. A sortType
     * outside 0 to 4 leaves the order unchanged. The list is then handed to the adapter and
     * redrawn.
     */
    @SuppressWarnings("unchecked")
    void sortAndNotify(boolean sort) {
    	List<S2cSearchTkSub> tempList = ticketList;
        if (sort) {
            switch (sortType) {
            case 0:
                Collections.sort(tempList, priceAscComparator);
                break;
            case 1:
                Collections.sort(tempList, priceDescComparator);
                break;
            case 2:
                Collections.sort(tempList, departTimeComparator);
                break;
            case 3:
                Collections.sort(tempList, Collections
                        .reverseOrder(departTimeComparator));
                break;
            case 4:
                Collections.sort(tempList, flightNumComparator);
                break;
            }
        }
        adapter.setTickets(tempList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows the search day as yyyy-MM-dd with its weekday name from StringUtils.
     */
    private void updateDateViews() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        
        String dateView = simpleDateFormat.format(date);
        String dayStr = StringUtils.getWeekdayName(date);

        dateLabelView.setText(dayStr);
        dateTextView.setText(dateView);
    }

    /**
     * Resets both buttons to enabled, visible and white, then hides the previous-day button when
     * StringUtils.compareNumericStrings(todayText, search date) returns 1. It reads searchParam's
     * date, so it reflects the day last written into the request rather than the date field.
     */
    final void updateDateButtons() {
        prevDateButton.setEnabled(true);
        nextDateButton.setEnabled(true);

        prevDateButton.setVisibility(View.VISIBLE);
        nextDateButton.setVisibility(View.VISIBLE);

        prevDateButton.setTextColor(Color.WHITE);
        nextDateButton.setTextColor(Color.WHITE);

        String s = searchParam.getRbegdate();
        if (StringUtils.compareNumericStrings(todayText, s) == 1) {
            prevDateButton.setEnabled(false);
            prevDateButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Moves the date object one day by dayOffset, back for 1 and forward otherwise, and returns
     * that same object, so the field and the caller's value match; searchParam is not updated
     * here. Calendar handles month and year ends, so the first of a month moves back to the last
     * day of the previous month.
     */
    final Date shiftDate() {
    	Date shiftedDate = date;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(shiftedDate);

        if (dayOffset == 1) {
            calendar.add(Calendar.DAY_OF_MONTH, -1); 
        } else {
            calendar.add(Calendar.DAY_OF_MONTH, +1); 
        }
        
        shiftedDate.setTime(calendar.getTime().getTime());
        return shiftedDate;
    }

    private Handler dialogHandler = new SortDialogHandler(this);

    private final OnSwitchChangedListener stopToggleListener = new StopToggleListener(
            this);

    /**
     * Handed to each RequestContext in queryTickets to receive the replies.
     */
    private final Handler queryHandler = new QueryResultHandler(this);

    private final View.OnClickListener dateClickListener = new DayTabClickListener(
            this);


    /**
     * Left empty; pull-down refresh is switched off in onCreate.
     */
    @Override
    public final void onRefresh() {
    }

    /**
     * Fetches the next page silently when the sort is unchanged since the last page; otherwise
     * restarts from page 1 so the server returns pages in the new order.
     */
    @Override
    public final void onLoadMore() {
        if(savedSortType == sortType) {
        	queryTickets(false, false);
        } else {
        	queryTickets(true, false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ticket_search_result);


        // The intent carries "request_date", "request_tk" and the first reply under "data", which
        // loadResults reads at the end of onCreate.
        Intent intent = getIntent();
        requestDate = intent.getExtras().getString("request_date");
        searchParam = (C2sSearchTk) intent.getExtras().getSerializable(
                "request_tk");

        if (searchParam == null) {
            finish();
        }

        ticketList = new ArrayList<S2cSearchTkSub>();
        allTickets = new ArrayList<S2cSearchTkSub>();

        
        try {
            // todayText takes today's date and date takes the day parsed from searchParam; if
            // parsing fails, date falls back to tomorrow.
            dateFormat = new SimpleDateFormat("yyyyMMdd");
            Calendar c = Calendar.getInstance();
            todayText = dateFormat.format(c.getTime());
            
            String dateStr = searchParam.getRbegdate();
            Date parsedDate = dateFormat.parse(dateStr);
            
            date = parsedDate;
        } catch (ParseException exception) {
        	Date tomorrow = new Date();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(tomorrow);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            
            date = calendar.getTime();
            
            calendar.setTimeInMillis(System.currentTimeMillis());
        }


        listView = (XListView) findViewById(R.id.ticket_result_body);
        // Pull-down refresh is off; pulling up loads the next page through onLoadMore.
        listView.setPullRefreshEnabled(false);
        listView.setPullLoadEnabled(true);
        listView.setXListViewListener(TicketSearchResultActivity.this);

        resultCountView = (TextView) findViewById(R.id.ticket_result__header_resultcount);
        dateLabelView = (TextView) findViewById(R.id.ticket_result_date_label);
        dateTextView = (TextView) findViewById(R.id.ticket_result_date);

        prevDateButton = (Button) findViewById(R.id.ticket_result_prevdate_btn);
        nextDateButton = (Button) findViewById(R.id.ticket_result_nextdate_btn);

        prevDateButton.setOnClickListener(dateClickListener);
        nextDateButton.setOnClickListener(dateClickListener);

        final UmeSwitchBtn umeSwitchBtn = (UmeSwitchBtn) findViewById(R.id.ticket_result_header_switch);
        umeSwitchBtn.setOnSwitchChangedListener(stopToggleListener);
        umeSwitchBtn.setChecked(
            PreferenceData.getMQBoolean(TicketSearchResultActivity.this,
                "ticketsearchresultinterstop", true));

        // Uses "2" when no sort was saved, as the search screen did for the first page.
        sortType = Integer.parseInt(PreferenceData.getMQString(this,
                "ticketSortHistory", "2"));
        
        // Kept equal to sortType so the first load-more continues paging instead of restarting.
        savedSortType = sortType;

        AirportDataStore.getInstance(getApplicationContext());
        // Airport codes map to city names through AirportDataStore, after getInstance is called
        // with the application context.
        String fromCity = normalizeCity(AirportDataStore
                .getCityNameByCode(searchParam.getRbeg3code()));
        AirportDataStore.getInstance(getApplicationContext());
        String toCity = normalizeCity(AirportDataStore
                .getCityNameByCode(searchParam.getRend3code()));
        setSubtitle(fromCity.concat("-").concat(toCity));

        // Buttons and date views are set before the first page is drawn; the first page comes from
        // the intent, so no query is made at start.
        updateDateButtons();
        updateDateViews();
        
        loadResults(getIntent().getExtras());
        refreshList(false);
    }

    @Override
    protected void onDestroy() {
        // Saves the current sort so the next screen and onPrepareOptionsMenu start with it.
        PreferenceData.putMQString(this, "ticketSortHistory", sortType + "");
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Item id 1 is the sort entry added in onPrepareOptionsMenu; the dialog rows must keep the
        // 0 to 4 order of sortType, with the current sort checked.
        switch (item.getItemId()) {
        case 1:
            String[] sortitems = {getResources().getString(R.string.ticket_sort_price_up),
                    getResources().getString(R.string.ticket_sort_price_down),
                    getResources().getString(R.string.ticket_sort_time_up),
                    getResources().getString(R.string.ticket_sort_time_down),
                    getResources().getString(R.string.ticket_sort_airline) };
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setSingleChoiceItems(sortitems, sortType, new SortChoiceListener(this));
            dialog.setPositiveButton("\u786e\u5b9a", new SortConfirmListener(this));
            dialog.create().show();
            break;
        default:
            break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Rebuilds the sort entry each time the menu is prepared, reloading sortType from the
        // preference so its title names the saved sort; savedSortType is reset too, so the next
        // load-more continues paging.
        moreMenu.clear();
        int sortname = 0;
        SubMenu sortMenu = moreMenu;
        sortType = Integer.parseInt(PreferenceData.getMQString(this,
                "ticketSortHistory", "2"));
        savedSortType = sortType;
        switch (sortType) {
        case 0:
            sortname = R.string.ticket_sort_price_up; break;
        case 1:
            sortname = R.string.ticket_sort_price_down; break;
        case 2:
            sortname = R.string.ticket_sort_time_up; break;
        case 3:
            sortname = R.string.ticket_sort_time_down; break;
		case 4:
			sortname = R.string.ticket_sort_airline; break;

        }
        sortMenu.add(0, 1, 0, sortname).setIcon(R.drawable.menu_sort);
        return super.onPrepareOptionsMenu(menu);
    }

   
}
