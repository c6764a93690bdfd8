/*
 * Lists the user's check-in records. Whenever needsRefresh is set, onResume sends a query with a
 * new C2sAddMobile and hands the reply to responseHandler. showRecords sorts the returned records
 * with passengerComparator, copies them into passengerRecords and binds a fresh
 * CheckinRecordAdapter to recordListView. needsRefresh starts true so the first resume loads, and
 * markNeedsRefresh lets other classes force a reload on the next resume.
 */
package com.norsabex.android.msky.activity.checkin;

import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import cn.hx.msky.mob.p1.c2s.param.C2sAddMobile;
import cn.hx.msky.mob.p1.s2c.data.PassengerInfoBean;
import cn.hx.msky.mob.p1.s2c.data.S2cCkiRecord;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class CheckinRecordActivity extends AbstractActivity {

    private Handler responseHandler = new CheckinRecordActivityHandler(this);

    /**
     * ListView list
     */
    ListView recordListView;

    /**
     * 标记需要刷新
     */
    static void markNeedsRefresh(CheckinRecordActivity activity) {
        activity.needsRefresh = true;
    }

    /**
     * 显示查询到的值机记录
     */
    static void showRecords(CheckinRecordActivity activity, Bundle bundle) {
        try {
            S2cCkiRecord record = (S2cCkiRecord) bundle.getSerializable("data");
            // An empty result shows a toast and, when an adapter already exists, clears the old
            // list and notifies it so stale rows vanish; with no adapter yet there is nothing to
            // clear.
            if (record != null && record.getRecords() != null && record.getRecords().length != 0) {
                PassengerInfoBean[] records = record.getRecords();
                // Sorts the server array in place, then copies it into a mutable list the adapter
                // can read.
                Arrays.sort(records, activity.passengerComparator);
                activity.passengerRecords = new ArrayList<PassengerInfoBean>(Arrays.asList(records));
                activity.recordAdapter = new CheckinRecordAdapter(activity, activity);
                activity.recordListView.setAdapter(activity.recordAdapter);
                activity.recordAdapter.notifyDataSetChanged();
            } else {
                Toast.makeText(activity.getApplicationContext(), "没有值机记录！", Toast.LENGTH_SHORT).show();
                if (activity.recordAdapter != null) {
                    if (activity.passengerRecords != null) {
                        activity.passengerRecords.clear();
                    }
                    activity.recordAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            // Any failure, such as a null bundle or data of another type, prints the trace and
            // closes the screen.
            e.printStackTrace();
            activity.finish();
        }
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.checkin_record);
        setSubtitle("值机记录");

        recordListView = (ListView) findViewById(R.id.ListView_checkin_record);
        recordListView.setOnItemClickListener(new CheckinRecordItemClickListener(this));
    };

    /**
     * 值机记录列表
     */
    List<PassengerInfoBean> passengerRecords;
    /**
     * 值机记录列表adapter
     */
    CheckinRecordAdapter recordAdapter;

    int selectedRecordIndex = -1;

    View selectedView = null;
    /**
     * 是否需要刷新
     */
    boolean needsRefresh = true;

    @Override
    protected void onResume() {
        super.onResume();

        if (needsRefresh) {
            startRequest(new RequestParams("query", "300601",
                             new C2sAddMobile(), 3),
                new RequestContext(0, null,
                    S2cCkiRecord.class.getName(), responseHandler));

            // Cleared right after sending so that returning to this screen does not query again
            // unless markNeedsRefresh was called.
            needsRefresh = false;
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        // Drops any items the superclass added, leaving the options menu empty.
        menu.clear();

        return true;
    }
    
    Comparator<PassengerInfoBean> passengerComparator = new CheckinRecordDateComparator(this);
}
