/*
 * Screen with name and code inputs plus a submit button for ticket verification.
 * VerifyClickListener sends the request, and VerifyResultHandler shows the outcome.
 */
package com.norsabex.android.msky.airinfo;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import cn.hx.msky.mob.p1.c2s.param.C2sVerifyETk;

import com.norsabex.android.msky.R;

public final class VerifyTicketFragment extends BaseInfoFragment
{

    Button submitButton;
    EditText nameInput;
    EditText codeInput;
    /**
     * Null until the first click. VerifyClickListener replaces it on each click, and
     * VerifyResultHandler reads it.
     */
    C2sVerifyETk verifyRequest;
    private android.view.View.OnClickListener submitListener;
    Handler resultHandler;

    /**
     * The listener and handler are created once per fragment instance and reused whenever the view
     * is recreated.
     */
    public VerifyTicketFragment()
    {
        submitButton = null;
        nameInput = null;
        codeInput = null;
        verifyRequest = null;
        submitListener = new VerifyClickListener(this);
        resultHandler = new VerifyResultHandler(this);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle)
    {
        // Both inputs are null until this runs, and the click listener checks them for null before
        // reading.
        rootView = layoutInflater.inflate(R.layout.ticket_validate_activity1, null);
        super.onCreateView(layoutInflater, viewGroup, bundle);
        submitButton = (Button) findViewById(R.id.ticket_validate_submit);
        submitButton.setOnClickListener(submitListener);
        nameInput = (EditText) findViewById(R.id.ticket_validate_input);
        codeInput = (EditText) findViewById(R.id.ticket_validate_code_input);
        return rootView;
    }
}
