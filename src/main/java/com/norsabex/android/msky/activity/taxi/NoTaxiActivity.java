/*
 * Failure screen for the pickup service: it shows the taxi failure layout under the pickup title
 * and wires its contact button to a CloseClickListener bound to this activity.
 */
package com.norsabex.android.msky.activity.taxi;

import android.os.Bundle;
import android.widget.Button;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;

public class NoTaxiActivity extends AbstractActivity {

  private Button contactButton;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.taxi_fail_activity);
    setSubtitle("接机服务");

    contactButton = (Button) findViewById(R.id.taxi_contact_button_id);
    contactButton.setOnClickListener(new CloseClickListener(this));
  }
}
