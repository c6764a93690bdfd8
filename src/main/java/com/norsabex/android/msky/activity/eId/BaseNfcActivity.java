/*
 * Routes NFC tags to subclasses through foreground dispatch. onCreate builds a single-top
 * PendingIntent back to the concrete class, plus the intent filters and tech list, and keeps them
 * all in static fields. onResume enables dispatch with them and onPause disables it, so Android's
 * create, resume, pause order is what makes them ready in time. Each dispatched tag arrives in
 * onNewIntent, which hands an IsoDep to onTagDiscovered once. After that it ignores further tags
 * until a subclass clears nfcHadRequest.
 */
package com.norsabex.android.msky.activity.eId;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.NfcA;
import android.os.Bundle;
import android.util.Log;

import com.norsabex.android.msky.activity.AbstractActivity;

public abstract class BaseNfcActivity extends AbstractActivity {

    protected static final String TAG = BaseNfcActivity.class.getName();
    /**
     * Fetched again on every onResume, so onPause sees the adapter from the latest resume; it is
     * null on devices without NFC.
     */
    protected static NfcAdapter nfcAdapter = null;
    private static PendingIntent pendingIntent = null;
    private static IntentFilter[] intentFilters = null;
    private static String[][] techLists = null;

    /**
     * 标志NFC是否已经标签介入已经处理
     */
    protected boolean nfcHadRequest = false;

    /**
     * Runs on the main thread from onNewIntent, only for ACTION_TECH_DISCOVERED tags that expose
     * IsoDep.
     */
    protected abstract void onTagDiscovered(IsoDep isoDep);

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");

        Log.d(TAG, "init...");
        // Prepare PendingIntent; mutable, since NFC dispatch fills in the tag (required from API 31)
        pendingIntent = PendingIntent
                .getActivity(this, 0, new Intent(getApplicationContext(), getClass())
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), PendingIntent.FLAG_MUTABLE);

        IntentFilter techFilter = new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED);
        IntentFilter ndefFilter = new IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED);
        IntentFilter tagFilter = new IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED);
        try {
            ndefFilter.addDataType("*/*");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new RuntimeException("fail", e);
        }
        intentFilters = new IntentFilter[]{techFilter, ndefFilter, tagFilter};

        // Prepare techLists
        techLists = new String[][]{new String[]{IsoDep.class.getName(), NfcA.class.getName()}};

        // Each newly created activity starts out accepting a tag.
        nfcHadRequest = false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d(TAG, "onNewIntent...nfcHadRequest = " + nfcHadRequest);
        // Blocks a second tag while the first is still being handled; subclasses reset the flag
        // when they are ready for another tap.
        if (nfcHadRequest) {
            Log.d(TAG, "nfcHadRequest has been true already!");
            return;
        }
        String action = intent.getAction();
        if (action == null || action.equals("")) {
            Log.d(TAG, "resolveIntent...action = " + action);
        } else {
            Log.d(TAG, "resolveIntent...action = " + action);
            IsoDep isoDep;
            if (NfcAdapter.ACTION_TECH_DISCOVERED.equals(action)) {
                Log.d(TAG, "resolveIntent - ACTION_TECH_DISCOVERED");
                Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
                Log.d(TAG, "resolveIntent - doISODep...");
                // Set before IsoDep.get, so a tag without IsoDep still blocks later tags until the
                // flag is reset.
                nfcHadRequest = true;
                isoDep = IsoDep.get(tag);
                if (isoDep != null) {
                    onTagDiscovered(isoDep);
                }
            } else if (NfcAdapter.ACTION_TAG_DISCOVERED.equals(action)) {
                Log.d(TAG, "resolveIntent - ACTION_TAG_DISCOVERED");
                // A plain tag discovery only uses up the one-tag guard; no callback runs.
                nfcHadRequest = true;
            } else {
                // NDEF discoveries also end up here, although a filter was registered for them.
                Log.d(TAG, "resolveIntent - the action is NOT support action, action = " + action);
            }

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "onPause");
        // Disables only under the same condition that onResume used to enable.
        if (nfcAdapter != null && nfcAdapter.isEnabled()) {
            nfcAdapter.disableForegroundDispatch(this);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        if (nfcAdapter != null && nfcAdapter.isEnabled()) {
            // Because of FLAG_ACTIVITY_SINGLE_TOP, the tag intent reaches this instance through
            // onNewIntent instead of starting a new activity.
            nfcAdapter.enableForegroundDispatch(this, pendingIntent, intentFilters, techLists);
        }
    }

}
