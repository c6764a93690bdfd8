/*
 * Turns a successful aircraft-type reply into list rows for the owning fragment. Only messages
 * with what == 1 and requestid 0 are handled, and all others are ignored. Each
 * S2cAirCorpTypeListSub becomes a map holding its type name and code, and the map is appended to
 * owner.planList. A SimpleAdapter that shows only the name is then set on the fragment's list.
 */
package com.norsabex.android.msky.airinfo;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.SimpleAdapter;

import cn.hx.msky.mob.p1.s2c.data.S2cAirCorpTypeList;
import cn.hx.msky.mob.p1.s2c.data.S2cAirCorpTypeListSub;

import com.norsabex.android.msky.app.R;

import java.util.HashMap;
import java.util.Map;

 final class AirCorpTypeHandler extends Handler {
	final AirCorpTypeFragment owner;

	AirCorpTypeHandler(AirCorpTypeFragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message message) {
		Bundle data = message.getData();
		int i = data.getInt("requestid");
		switch (message.what) {
		default:
			return;
		case 1:
			switch (i) {
			case 0:
				S2cAirCorpTypeList aTypeList = (S2cAirCorpTypeList) data
						.getSerializable("data");
				S2cAirCorpTypeListSub[] types = aTypeList.getParray();
				for (int p = 0; p < types.length; ++p) {
					Map<String, String> planMap = new HashMap<String, String>();
					planMap.put("local_plane_name", types[p].getPtypename());
					planMap.put("local_aircorp_code", types[p].getPcode());
					// Rows are appended, never replaced, so a second reply adds its types after
					// the first reply's types.
					owner.planList.add(planMap);
				}
				// Without an attached activity there is no Context for the adapter. The rows stay
				// in planList, but no adapter is built and the list is left untouched.
				if (this.owner.getActivity() == null) {
					break;
				}
				owner.adapter = new SimpleAdapter(
						this.owner.getActivity(), owner.planList,
						R.layout.item_plane_type, new String[] { "local_plane_name" },
						new int[] { R.id.piant_name });
				owner.listView.setAdapter(owner.adapter);
				break;
			}
			return;
		}
	}
}
