/*
 * Shows the driver assigned to a taxi call, read from the S2cCallTaxi passed as the "data" extra.
 * The order time comes from the "time" extra, or is today's date as yyyy/MM/dd when that extra is
 * empty. Taps on accept, cancel and the driver info each go to a separate listener class that
 * receives this activity. showPickedUpDialog builds a two-button confirmation whose buttons have
 * their own listeners.
 */
package com.norsabex.android.msky.activity.taxi;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.hx.msky.mob.p1.s2c.data.S2cCallTaxi;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;

import java.util.Calendar;

public class TaxiDriverOrderActivity extends AbstractActivity {

    private TextView     driverMobileText;

    private TextView     driverLicenseText;

    private TextView     driverNameText;

    private TextView     timeText;

    private Button       acceptButton;

    private Button       cancelButton;

    private LinearLayout driverInfoLayout;

    Handler              driverHandler = new TaxiDriverCancelHandler(this);

    static void showPickedUpDialog(TaxiDriverOrderActivity activity) {

        new AlertDialog.Builder(activity).setTitle("提示")
                .setMessage("确定司机已接到您?")
                .setPositiveButton("确定", new TaxiDriverPayDialogListener(activity))
                .setNegativeButton("取消", new TaxiDriverDismissListener(activity))
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.taxi_driver_order);

        setSubtitle("接机服务");

        acceptButton = (Button) findViewById(R.id.accept_taxi_order);

        cancelButton = (Button) findViewById(R.id.cancel_taxi_order);

        driverNameText = (TextView) findViewById(R.id.driver_name);

        driverLicenseText = (TextView) findViewById(R.id.driver_license);

        driverMobileText = (TextView) findViewById(R.id.driver_mobile);

        timeText = (TextView) findViewById(R.id.tx_order_time);

        driverInfoLayout = (LinearLayout) findViewById(R.id.driver_info_layout);

        String dateTime = getIntent().getStringExtra("time");

        if (TextUtils.isEmpty(dateTime)) {

            Calendar calendar = Calendar.getInstance();

            // Calendar months are zero-based, hence the +1. Month and day are zero-padded, so
            // March 5 gives year/03/05.
            dateTime = calendar.get(Calendar.YEAR) + "/"

                    + padTwoDigits(calendar.get(Calendar.MONTH) + 1) + "/"

                    + padTwoDigits(calendar.get(Calendar.DAY_OF_MONTH));

        }

        timeText.setText(dateTime);

        S2cCallTaxi data = (S2cCallTaxi) getIntent().getSerializableExtra("data");

        // Without data, the driver fields keep their layout defaults and only a toast is shown;
        // the listeners are still attached.
        if (data != null) {

            driverNameText.setText(data.getDriverName() + "");

            driverLicenseText.setText(data.getDriverLicense() + "");

            driverMobileText.setText(data.getDriverMobile() + "");
        } else {

            Toast.makeText(getApplicationContext(), "数据为空", Toast.LENGTH_SHORT)

            .show();
        }

        acceptButton.setOnClickListener(new TaxiDriverOrderClickListener(this));

        cancelButton.setOnClickListener(new TaxiDriverCancelClickListener(this));

        driverInfoLayout.setOnClickListener(new TaxiDriverPhoneClickListener(this));
    }

    /**
     * Zero-pads values below 10, so 7 becomes "07" and 12 stays "12".
     */
    private static String padTwoDigits(int value) {
        if (value < 10) {
            return 0 + "" + value;
        } else {
            return value + "";
        }
    }
}
