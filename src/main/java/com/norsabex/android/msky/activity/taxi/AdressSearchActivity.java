/*
 * Address search screen. Its list is filled from location results passed in the launching intent
 * or, when none are passed, from up to three saved history entries stored as JSON in preferences.
 * After each load searchHandler receives message 0. Typing text shows a hint row offering the
 * typed text as the address, and clearing the text reloads the list. onCreate binds all views
 * first, then loads, then attaches the text watcher and the clear, confirm, item-click and
 * hint-row listeners.
 */
package com.norsabex.android.msky.activity.taxi;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.hx.msky.mob.p1.s2c.data.S2cBaiduMapData;
import cn.hx.msky.mob.p1.s2c.data.S2cLocationInfoList;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.data.PreferenceData;

import java.util.ArrayList;
import java.util.List;

public class AdressSearchActivity extends AbstractActivity implements
        TextWatcher {

    EditText searchInput;
    ListView resultList;
    SearchResultAdapter resultAdapter;
    InputMethodManager inputMethodManager;
    LinearLayout searchHintLayout;
    LinearLayout historyLayout;
    /**
     * Each loadResults call replaces this with a new list rather than clearing the old one.
     */
    List<S2cBaiduMapData> results;
    private TextView addressHintText;
    private Button confirmButton;
    private ImageButton clearButton;
    
    private Handler searchHandler = new AdressSearchHandler(this);

    Handler listHandler = new AddressSearchHandler(this);

    final void loadResults() {
        results = new ArrayList<S2cBaiduMapData>();
        S2cLocationInfoList list = (S2cLocationInfoList) getIntent()
                .getSerializableExtra("data");
        // The intent data wins whenever it carries a non-null location list, even an empty one;
        // history is read only otherwise.
        if (list != null && list.getLocationInfos() != null) {
            for (int i=0; i<list.getLocationInfos().size();i++) {
                S2cBaiduMapData data = list.getLocationInfos()
                        .get(i);
                results.add(data);
            }
        }else {
            // no locations passed in: show the saved search history
            Gson gson=new GsonBuilder().create();
            S2cBaiduMapData historyData1 = null;
            S2cBaiduMapData historyData2 = null;
            S2cBaiduMapData historyData3 = null;
            try {
                // A missing key yields the default "", which Gson parses to null, so that entry is
                // skipped below.
                historyData1 = gson.fromJson(PreferenceData.getMQString(
                        getApplicationContext(), "search_name_frist", ""),
                        S2cBaiduMapData.class);
                historyData2 = gson.fromJson(PreferenceData.getMQString(
                        getApplicationContext(), "search_name_second", ""),
                        S2cBaiduMapData.class);
                historyData3 = gson.fromJson(PreferenceData.getMQString(
                        getApplicationContext(), "search_name_third", ""),
                        S2cBaiduMapData.class);
            } catch (JsonSyntaxException e) {
                // A malformed entry stops parsing at that point. Entries read before it are kept,
                // and the ones after it stay null; e.g. a bad second entry leaves the third
                // unread.
                e.printStackTrace();
            }
            if (historyData1!=null) {
                // The layout is shown if at least one history entry was read.
                historyLayout.setVisibility(View.VISIBLE);
                results.add(historyData1);
            }
            if (historyData2!=null) {
                historyLayout.setVisibility(View.VISIBLE);
                results.add(historyData2);
            }
            if (historyData3!=null) {
                historyLayout.setVisibility(View.VISIBLE);
                results.add(historyData3);
            }
            // With no history entry at all, the layout is hidden with INVISIBLE, which keeps its
            // space.
            if (results.size() == 0) {
                historyLayout.setVisibility(View.INVISIBLE);
            }
            
        }
        // Sent on both paths, only after results is complete.
        searchHandler.sendEmptyMessage(0);
    }

    @Override
    public void afterTextChanged(Editable arg0) {
        // The text is trimmed, so whitespace-only input counts as empty below.
        String searchText = searchInput.getText().toString().trim();
        // The hint is "将“" + text + "”作为地址", so its length is the text length plus 7.
        SpannableString string = new SpannableString("将“" + searchText + "”作为地址");
        String namme = arg0.toString().trim();
        if ("".equals(namme)) {
            searchHintLayout.setVisibility(View.INVISIBLE);
            System.out.println("..........");
            // Removing every entry empties the current list before loadResults swaps in a fresh
            // one.
            results.removeAll(results);
            loadResults();
        }else {
            searchHintLayout.setVisibility(View.VISIBLE);
            int length = searchText.length();
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(20, true);
            // Three size spans: 20 over the first character, 25 over the quoted text with its
            // quotes, and 20 over the last four characters.
            string.setSpan(sizeSpan, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            sizeSpan = new AbsoluteSizeSpan(25, true);
            // Worked example with "abc" (length 3): the string has 10 chars. The spans are 0–1
            // "将", 1–6 "“abc”" and 6–10 "作为地址".
            string.setSpan(sizeSpan, 1, length+3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            sizeSpan = new AbsoluteSizeSpan(20, true);
            string.setSpan(sizeSpan, length+3, length+7, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            addressHintText.setText(string);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
            int arg3) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.address_search_activity);
        setSubtitle("地理位置");
        searchHintLayout = (LinearLayout) findViewById(R.id.search_address_hint);
        historyLayout = (LinearLayout) findViewById(R.id.taxi_history_hint_layout);
        addressHintText = (TextView)findViewById(R.id.search_address_hint_text);
        confirmButton=(Button)findViewById(R.id.design_left_button);
        searchInput = (EditText) findViewById(R.id.search_input);
        resultList = (ListView) findViewById(R.id.all_search_result_list);
        clearButton = (ImageButton)findViewById(R.id.address_image);
        // loadResults needs historyLayout already bound, and it runs before the watcher is
        // attached so the initial load does not trigger afterTextChanged.
        loadResults();
        searchInput.addTextChangedListener(this);
        clearButton.setOnClickListener(new AdressSearchClearListener(this));
        confirmButton.setOnClickListener(new AdressSearchClickListener(this));
        resultList.setOnItemClickListener(new AdressSearchItemClickListener(this));
        searchHintLayout.setOnClickListener(new AdressSearchConfirmListener(this));
    }

    @Override
    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        
    }

}
