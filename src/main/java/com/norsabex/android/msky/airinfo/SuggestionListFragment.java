package com.norsabex.android.msky.airinfo;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import cn.hx.msky.mob.p1.s2c.data.S2cGetSuggest;
import cn.hx.msky.mob.p1.s2c.data.S2cQuestionAnswer;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * "看回复" tab: the user's feedback with the replies (S2cGetSuggest).
 */
public final class SuggestionListFragment extends BaseInfoFragment implements Handler.Callback {
	private ListView listView;
	private Handler listHandler = new Handler(this);

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.feedback_look_activity, null);
		listView = (ListView) findViewById(R.id.listview);
		refresh();
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	/**
	 * Reloads the list without a progress dialog, since the tab may load while hidden.
	 */
	public final void refresh() {
		// The request id of this list was lost with the class; 200144, next to the FAQ page's
		// 200143, is this project's choice.
		RequestParams requestParams = new RequestParams("query", "200144", 3);
		RequestContext requestContext = new RequestContext(0, getString(R.string.suggest_read_error),
				"cn.hx.msky.mob.p1.s2c.data.S2cGetSuggest", listHandler);
		sendRequestWithoutCache(requestParams, requestContext);
	}

	@Override
	public final boolean handleMessage(Message msg) {
		Bundle data = msg.getData();
		if (msg.what == 1 && data.getInt("requestid") == 0 && listView != null) {
			S2cGetSuggest suggest = (S2cGetSuggest) data.getSerializable("data");
			List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
			for (S2cQuestionAnswer qa : suggest.getQaList()) {
				Map<String, String> row = new HashMap<String, String>();
				row.put("content", qa.getContent());
				row.put("time", qa.getTime());
				rows.add(row);
			}
			listView.setAdapter(new SimpleAdapter(getActivity(), rows, R.layout.feedbackitem,
					new String[] { "content", "time" }, new int[] { R.id.content, R.id.time }));
		}
		return true;
	}
}
