package com.norsabex.android.msky.airinfo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.hx.msky.mob.p1.c2s.param.C2sAirCorpDetail;
import cn.hx.msky.mob.p1.s2c.data.S2cCommonTel;
import cn.hx.msky.mob.p1.s2c.data.S2cCommonTelSub;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.adapter.CommonTelAdapter;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;
import com.norsabex.android.msky.util.SystemUtils;

/**
 * Service phone tab of an airline: the phone list (request 100044, as for an airport, with the
 * airline code) and a confirm dialog before dialling.
 */
public final class AirCorpPhoneFragment extends BaseInfoFragment implements Handler.Callback,
		AdapterView.OnItemClickListener, DialogInterface.OnClickListener {
	private ListView telListView;
	private CommonTelAdapter telAdapter;
	private String phoneNumber;
	private Handler telHandler = new Handler(this);

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.airportdetail_acticity, null);
		telListView = (ListView) findViewById(R.id.listview);
		telListView.setOnItemClickListener(this);
		// Like AirCorpTypeFragment, the list is fetched once and reattached to a recreated view.
		if (telAdapter == null) {
			C2sAirCorpDetail param = new C2sAirCorpDetail();
			param.setRcode(getArguments().getString("code"));
			RequestParams requestParams = new RequestParams("query", "100044", param, 3);
			RequestContext requestContext = new RequestContext(0, "对不起，服务电话查询失败",
					"cn.hx.msky.mob.p1.s2c.data.S2cCommonTel", telHandler);
			sendRequest(requestParams, requestContext);
		} else {
			telListView.setAdapter(telAdapter);
		}
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public final boolean handleMessage(Message msg) {
		Bundle data = msg.getData();
		if (msg.what == 1 && data.getInt("requestid") == 0) {
			S2cCommonTel tel = (S2cCommonTel) data.getSerializable("data");
			telAdapter = new CommonTelAdapter(getActivity(), tel.getParray());
			telListView.setAdapter(telAdapter);
		}
		return true;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		S2cCommonTelSub tel = (S2cCommonTelSub) telAdapter.getItem(position);
		// Entries without a number are ignored; dashes are dropped only from the number dialled.
		if (!TextUtils.isEmpty(tel.getPtel())) {
			phoneNumber = tel.getPtel().replace("-", "");
			new AlertDialog.Builder(getActivity()).setTitle(R.string.dialog_call)
					.setMessage(tel.getPtelname() + "\n\n" + tel.getPtel())
					.setPositiveButton(R.string.ok, this)
					.setNegativeButton(R.string.cancel, null).show();
		}
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		SystemUtils.callPhone(phoneNumber, getActivity());
	}
}
