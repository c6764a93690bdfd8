/*
 * Manages friend subscriptions for the single flight passed in the "flight" intent extra. onCreate
 * loads the stored subscriptions for that flight and lists them. The OK button validates the phone
 * number, builds a subscription from the flight and the typed name, and sends it unless the DAO
 * already holds it. A long press asks for confirmation and then sends a cancel request for that
 * entry. A menu item opens a contacts picker whose result fills the name and phone fields.
 */
package com.norsabex.android.msky.activity.flightstatus;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.MenuItemCompat;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import cn.hx.msky.mob.p1.c2s.param.C2sAddAttention;
import cn.hx.msky.mob.p1.c2s.param.C2sCancelSubFs;
import cn.hx.msky.mob.p1.s2c.data.S2cSearchFlyByCode;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.activity.util.SelectConstactsActivity;
import com.norsabex.android.msky.bean.RoutePair;
import com.norsabex.android.msky.database.SubscribeDao;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class SubscribeActivity extends AbstractActivity implements ISimpleDialogListener, View.OnClickListener, AdapterView.OnItemLongClickListener {
    SubscriptionListAdapter adapter;
    /**
     * The subscription most recently built by onClick; it is replaced even when the duplicate
     * check stops the request.
     */
    C2sAddAttention pendingAttention;
    private ListView listView;
    private EditText nameEdit;
    private EditText phoneEdit;
    private DialogFragment dialog;
    /**
     * List position of the last long-pressed row, read when the delete is confirmed.
     */
    private int selectedPosition;
    /**
     * Receives the result of the subscribe request started in onClick.
     */
    private Handler handler = new SubscriptionResultHandler(this);
    /**
     * Stored subscriptions for the intent's flight code, date, departure and arrival airport,
     * loaded in onCreate.
     */
    List<C2sAddAttention> attentionList;

    /**
     * Cancels the subscription chosen by the last long press by sending its subid, as a
     * one-element string list, in a cancel request. The dialog is dismissed straight after the
     * request starts, without waiting for the reply. The button id argument is not read.
     */
    @Override
    public final void onPositiveButtonClicked(int i) {
        C2sAddAttention c2sAddAttention = (C2sAddAttention) this.adapter.getItem(this.selectedPosition);
        C2sCancelSubFs c2sCancelSubFs = new C2sCancelSubFs();
        ArrayList arrayList = new ArrayList();
        arrayList.add(String.valueOf(c2sAddAttention.getSubid()));
        c2sCancelSubFs.setSubidList(arrayList);
        // SubscriptionCancelHandler receives the entry itself, so the reply can be tied to that
        // subscription.
        startRequest(new RequestParams("query", "200305", c2sCancelSubFs, 3), new RequestContext(1, "对不起，取消关注失败", "cn.hx.msky.mob.p1.s2c.data.S2cCancelSubFs", new SubscriptionCancelHandler(this, c2sAddAttention)));
        this.dialog.dismiss();
    }

    @Override
    public final void onNegativeButtonClicked(int i) {
        this.dialog.dismiss();
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Only an OK result (-1) for request code 1, the code used by the contacts menu item, is
        // handled.
        if (i2 == -1 && i == 1) {
            RoutePair routePair = (RoutePair) intent.getSerializableExtra("constacts");
            // RoutePair.origin fills the name field and destination fills the phone field.
            this.nameEdit.setText(routePair.origin);
            this.phoneEdit.setText(routePair.destination);
        }
    }

    /**
     * Only the OK button is handled; clicks from any other view do nothing.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnOk) {
            // Trimmed first, so a whitespace-only entry such as "  " becomes empty and triggers
            // the toast with no request sent.
            String trim = this.phoneEdit.getText().toString().trim();
            if (TextUtils.isEmpty(trim)) {
                Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                return;
            }
            // Every flight field comes from the "flight" extra; the receiver type and entrance are
            // fixed to "0" and "1".
            C2sAddAttention c2sAddAttention = new C2sAddAttention();
            S2cSearchFlyByCode s2cSearchFlyByCode = (S2cSearchFlyByCode) getIntent().getSerializableExtra("flight");
            c2sAddAttention.setRsubtype("0");
            c2sAddAttention.setRrecvrole("0");
            c2sAddAttention.setRairline(s2cSearchFlyByCode.getPname());
            c2sAddAttention.setStatus(s2cSearchFlyByCode.getPstatus());
            c2sAddAttention.setRflightno(s2cSearchFlyByCode.getPflycode());
            c2sAddAttention.setRflightdate(s2cSearchFlyByCode.getPdate1());
            c2sAddAttention.setRfromcity(s2cSearchFlyByCode.getPairport1());
            c2sAddAttention.setRtocity(s2cSearchFlyByCode.getPairport2());
            c2sAddAttention.setRentrance("1");
            c2sAddAttention.setRname(this.nameEdit.getText().toString());
            c2sAddAttention.setRdeptime(s2cSearchFlyByCode.getPplantime1());
            c2sAddAttention.setRarrtime(s2cSearchFlyByCode.getPplantime2());
            c2sAddAttention.setRstartport(s2cSearchFlyByCode.getPterminal1());
            c2sAddAttention.setRendport(s2cSearchFlyByCode.getPterminal2());
            this.pendingAttention = c2sAddAttention;
            this.pendingAttention.setRmobile(trim);
            this.pendingAttention.setRname(this.nameEdit.getText().toString());
            this.pendingAttention.setRrecvrole(String.valueOf(0));
            // A subscription the DAO already contains gets a toast instead of a duplicate request.
            if (SubscribeDao.getInstance(getApplicationContext()).contains(this.pendingAttention)) {
                Toast.makeText(getApplicationContext(), "此手机号已订阅过此航班", Toast.LENGTH_SHORT).show();
            } else {
                // The result goes to the handler field with request context id 0.
                startRequest(new RequestParams("query", "100074", this.pendingAttention, 1), new RequestContext(0, "订阅失败", "cn.hx.msky.mob.p1.s2c.data.S2cSubFlightstatus", this.handler));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe);
        setSubtitle("好友订阅");
        this.listView = (ListView) findViewById(android.R.id.list);
        this.nameEdit = (EditText) findViewById(R.id.nameEdit);
        this.phoneEdit = (EditText) findViewById(R.id.phoneEdit);
        findViewById(R.id.btnOk).setOnClickListener(this);
        S2cSearchFlyByCode s2cSearchFlyByCode = (S2cSearchFlyByCode) getIntent().getSerializableExtra("flight");
        // The flight's code, date and two airports select which stored subscriptions appear.
        this.attentionList = SubscribeDao.getInstance(getApplicationContext()).queryType0(s2cSearchFlyByCode.getPflycode(), s2cSearchFlyByCode.getPdate1(), s2cSearchFlyByCode.getPairport1(), s2cSearchFlyByCode.getPairport2());
        // attentionList is filled before the adapter is constructed.
        this.adapter = new SubscriptionListAdapter(this);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemLongClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is cleared first so repeated calls do not add the contacts item twice.
        menu.clear();
        MenuItem add = menu.add(1, 0, 0, "通讯录");
        add.setIcon(R.drawable.menu_add_firend);
        MenuItemCompat.setShowAsAction(add, MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long j) {
        // Remembered so onPositiveButtonClicked can look up which entry to cancel.
        this.selectedPosition = i;
        // The dialog is kept in a field so both button callbacks can dismiss it.
        this.dialog = SimpleDialogFragment.createBuilder(this, getSupportFragmentManager()).setMessage((CharSequence) "确定删除此条订阅?").setPositiveButtonText(R.string.ok).setNegativeButtonText(R.string.cancel).show();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Group 1, item 0 is the contacts item added in onCreateOptionsMenu, and request code 1 is
        // the one onActivityResult checks.
        if (item.getGroupId() == 1 && item.getItemId() == 0) {
            startActivityForResult(new Intent(this, SelectConstactsActivity.class), 1);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
