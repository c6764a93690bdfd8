/*
 * Shows the details of one airport traffic line in both directions. onCreate takes the city code
 * and line name from the intent, binds the title, text and row views, and sends query "100051" for
 * that line. AirportTrafficDetailHandler receives the response, and showDetail writes each field
 * into its row or hides the row when the field is empty. The second direction is hidden as a whole
 * only when all three of its detail fields are empty.
 */
package com.norsabex.android.msky.activity.airport;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.hx.msky.mob.p1.c2s.param.C2sAirPortTrafficDetail;
import cn.hx.msky.mob.p1.s2c.data.S2cAirPortTrafficDetail;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;
import com.norsabex.android.msky.util.StringUtils;

public class AirportTrafficDetailActivity extends AbstractActivity {
    String cityCode;
    TextView exp1Text;
    TextView exp2Text;
    LinearLayout expRow1;
    LinearLayout expRow2;
    private String lineName;
    TextView runLine1Text;
    TextView runLine2Text;
    LinearLayout runLineRow1;
    LinearLayout runLineRow2;

    TextView runTime1Text;
    TextView runTime2Text;
    LinearLayout runTimeRow1;
    LinearLayout runTimeRow2;
    TextView segment1Title;
    TextView segment2Title;

    private Handler detailHandler = new AirportTrafficDetailHandler(this);

    /**
     * Hides the row when content is empty by StringUtils.isEmptyString and otherwise sets the
     * text; it never makes a hidden row visible again.
     */
    private static void setTextOrHide(View layout, TextView txt, String content) {
        if (StringUtils.isEmptyString(content)) {
            // GONE, so the row also takes no space.
            layout.setVisibility(View.GONE);
            return;
        }
        txt.setText(content);
        return;
    }

    // Fills both directions of the line; the second one is hidden when it has no data
    static void showDetail(AirportTrafficDetailActivity activity, S2cAirPortTrafficDetail detail) {
        activity.segment1Title.setText(detail.getPbeg1() + " - " + detail.getPend1());
        // The trim makes an explanation made only of spaces count as empty, so its row is hidden;
        // the run line and run time values are not trimmed.
        setTextOrHide(activity.expRow1, activity.exp1Text, detail.getPexp1().trim());
        setTextOrHide(activity.runLineRow1, activity.runLine1Text, detail.getPrunline1());
        setTextOrHide(activity.runTimeRow1, activity.runTime1Text, detail.getPruntime1());
        // Only the three detail fields are checked; the second direction's endpoints alone do not
        // keep it visible.
        if (StringUtils.isEmptyString(detail.getPexp2()) && StringUtils.isEmptyString(detail.getPrunline2())
                && StringUtils.isEmptyString(detail.getPruntime2())) {
            activity.segment2Title.setVisibility(View.GONE);
            activity.expRow2.setVisibility(View.GONE);
            activity.runLineRow2.setVisibility(View.GONE);
            activity.runTimeRow2.setVisibility(View.GONE);
        } else {
            // The endpoints are written end first, the reverse of the first title: with beg2 "A"
            // and end2 "B" the title reads "B - A".
            activity.segment2Title.setText(detail.getPend2() + " - " + detail.getPbeg2());
            setTextOrHide(activity.expRow2, activity.exp2Text, detail.getPexp2().trim());
            setTextOrHide(activity.runLineRow2, activity.runLine2Text, detail.getPrunline2());
            setTextOrHide(activity.runTimeRow2, activity.runTime2Text, detail.getPruntime2());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_airport_traffic_detail);
        Intent intent = getIntent();
        // Both extras are read only when cityCode is present and non-empty; otherwise both fields
        // stay null, the subtitle is left unchanged, and the request below is still sent with
        // them.
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("cityCode"))) {
            this.cityCode = intent.getStringExtra("cityCode");
            this.lineName = intent.getStringExtra("lineName");
            setSubtitle(this.lineName);
        }
        // Every view that showDetail writes to is bound here, before the request is started.
        this.segment1Title = (TextView) findViewById(R.id.segment1_title_text);
        this.exp1Text = (TextView) findViewById(R.id.exp_text1);
        this.runLine1Text = (TextView) findViewById(R.id.run_line_text1);
        this.runTime1Text = (TextView) findViewById(R.id.run_time_text1);
        this.segment2Title = (TextView) findViewById(R.id.segment2_title_text);
        this.exp2Text = (TextView) findViewById(R.id.exp_text2);
        this.runLine2Text = (TextView) findViewById(R.id.run_line_text2);
        this.runTime2Text = (TextView) findViewById(R.id.run_time_text2);
        this.expRow1 = (LinearLayout) findViewById(R.id.exp_row1);
        this.runLineRow1 = (LinearLayout) findViewById(R.id.run_line_row1);
        this.runTimeRow1 = (LinearLayout) findViewById(R.id.run_time_row1);
        this.expRow2 = (LinearLayout) findViewById(R.id.exp_row2);
        this.runLineRow2 = (LinearLayout) findViewById(R.id.run_line_row2);
        this.runTimeRow2 = (LinearLayout) findViewById(R.id.run_time_row2);
        String sn = this.cityCode;
        String ln = this.lineName;

        C2sAirPortTrafficDetail v = new C2sAirPortTrafficDetail();
        v.setRcode(sn);
        v.setRlinename(ln);
        RequestParams req = new RequestParams("query", "100051", v,
            1);
        // Request id 0 with an empty failure message; detailHandler receives the result.
        RequestContext rcontext = new RequestContext(0, "", "cn.hx.msky.mob.p1.s2c.data.S2cAirPortTrafficDetail",
            detailHandler);
        startRequest(req, rcontext);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Clearing after the base class has filled the menu leaves this screen with an empty
        // options menu.
        menu.clear();
        return true;
    }
}
