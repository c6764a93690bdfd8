/*
 * Screen with one input and a submit button for looking up an itinerary. The click listener builds
 * and sends the request, and TravelQueryResultHandler opens the result.
 */
package com.norsabex.android.msky.airinfo;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.norsabex.android.msky.R;

public final class TravelQueryFragment extends BaseInfoFragment
{

    Button submitButton;
    EditText queryInput;
    private android.view.View.OnClickListener submitListener;
    Handler resultHandler;

    /**
     * The listener and handler are built once per fragment, so they persist across view recreation
     * while the views are rebound in onCreateView.
     */
    public TravelQueryFragment()
    {
        submitButton = null;
        queryInput = null;
        submitListener = new TravelQueryClickListener(this);
        resultHandler = new TravelQueryResultHandler(this);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle)
    {
        // rootView is set before the base onCreateView runs. queryInput stays null until this
        // method runs, which the click listener checks for.
        rootView = layoutInflater.inflate(R.layout.ticket_validate_activity2, null);
        super.onCreateView(layoutInflater, viewGroup, bundle);
        submitButton = (Button) findViewById(R.id.ticket_validate_submit);
        submitButton.setOnClickListener(submitListener);
        queryInput = (EditText) findViewById(R.id.ticket_validate_input);
        return rootView;
    }
}
