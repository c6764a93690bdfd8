/*
 * Validates the pay form before ordering. The trimmed fee is stored in activity.taxiFee even when
 * empty, and only a non-empty fee with an existing callTaxi triggers requestFastTaxi; otherwise a
 * toast appears.
 */
package com.norsabex.android.msky.activity.taxi;

import android.view.View;
import android.widget.Toast;

final class TaxiPayClickListener
    implements android.view.View.OnClickListener
{

    TaxiPayClickListener(TaxiPickUpPayActivity taxiPickUpPayActivity)
    {
        super();
        activity = taxiPickUpPayActivity;
    }

    @Override
    public final void onClick(View view)
    {
        // TaxiPayResultHandler later reads this field as the amount to pay.
        activity.taxiFee = activity.feeInput.getText().toString().trim();
        if(activity.taxiFee.equals(""))
            Toast.makeText(activity.getApplicationContext(), "", Toast.LENGTH_SHORT).show();
        else
        if(activity.callTaxi == null)
            Toast.makeText(activity.getApplicationContext(), "", Toast.LENGTH_SHORT).show();
        else
            activity.requestFastTaxi(activity.callTaxi);
    }

    final TaxiPickUpPayActivity activity;
}
