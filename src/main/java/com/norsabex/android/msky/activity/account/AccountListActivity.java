/*
 * Shows the signed-in account's saved certificates in two lists and opens the add-certificate
 * screen from the action bar. Each onResume sends a query whose reply goes to queryHandler, and
 * showCertList turns that reply into lists, adapters and click listeners. Certificates with
 * rushFlag 1 go to the rush list, which is shown only when it has rows; every other certificate
 * goes to the normal list. The Chinese and English names come in with the launching intent, are
 * passed on to the editor, and are replaced by any names the editor returns.
 */
package com.norsabex.android.msky.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.MenuItemCompat;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.Toast;

import cn.hx.msky.mob.p1.c2s.param.C2sVerifyETk;
import cn.hx.msky.mob.p1.s2c.data.S2cAccountIDItem;
import cn.hx.msky.mob.p1.s2c.data.S2cAccountList;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;
import com.norsabex.android.msky.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class AccountListActivity extends AbstractActivity {

	String[] certTypeNames = { "身份证", "护照", "其他证件", "其他证件", "其他证件", "其他证件" };

	ListView rushListView;
	ListView certListView;
	List<S2cAccountIDItem> rushCerts;
	List<S2cAccountIDItem> certs;
	NormalCertListAdapter certAdapter;
	RushCertListAdapter rushAdapter;

	String chineseName;
	String englishName;

	boolean hasIdCert = false;

	S2cAccountIDItem selectedCert;

	/**
	 * Sums the height of every row by building and measuring each row view with no size limit,
	 * then adds one divider between each pair of rows; for 3 rows of 40 px and a 2 px divider it
	 * returns 120 + 2 * 2 = 124.
	 */
	private static int measureListHeight(ListView lv) {
		if (lv == null || lv.getAdapter() == null) {
			return 0;
		}
		BaseAdapter adpt = (BaseAdapter) lv.getAdapter();
		int h = 0;
		for (int i = 0; i < adpt.getCount(); i++) {
			View itemView = adpt.getView(i, null, lv);
			if (itemView == null) {
				break;
			}
			itemView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			h += itemView.getMeasuredHeight();
		}
		return h + (adpt.getCount() - 1) * lv.getDividerHeight();
	}

	/**
	 * Uses measured sizes, so it is called from onWindowFocusChanged and after the lists are
	 * filled. For content 800, title bar 100, header 50, info panel 200 and lists 500, the need of
	 * 850 exceeds 800 and the info panel is hidden to leave room for the lists.
	 */
	final void adjustLayout() {
		int viewHeight = findViewById(R.id.content).getMeasuredHeight();// 内容视图高度
		int topbarHeight = getTitleBar().getBarHeight();// 标题栏高度
		int listHeight = 0;
		listHeight += measureListHeight(certListView);
		listHeight += measureListHeight(rushListView);
		if (viewHeight < topbarHeight + findViewById(R.id.certlist_hd).getMeasuredHeight() + findViewById(R.id.cert_info).getMeasuredHeight() + listHeight) {
			findViewById(R.id.cert_info).setVisibility(View.GONE);
		}
	}

	/**
	 * An English name of exactly two space-separated parts is sent as given name then surname, and
	 * anything else goes whole as surname. So "A B" gives givenName A and surName B, while "A B C"
	 * gives surName "A B C". Request code 1 is the one onActivityResult acts on.
	 */
	void launchCertEditor(Intent intent) {
		final Intent i = getIntent();
		intent.putExtra("chnName", chineseName);
		if (!TextUtils.isEmpty(englishName)) {
			String[] names = englishName.split(" ");
			if (names.length == 2) {
				intent.putExtra("givenName", names[0]);
				intent.putExtra("surName", names[1]);
			} else {
				intent.putExtra("surName", englishName);
			}
		}
		intent.putExtra("validateChnName", i.getIntExtra("validateChnName", 0));// 实名姓名(中文)验证状态
		intent.putExtra("validateEngName", i.getIntExtra("validateEngName", 0));// 实名姓名(英文)验证状态
		startActivityForResult(intent, 1);
	}

	/**
	 * Reads the S2cAccountList under "data" and rebuilds both lists and adapters on every call, so
	 * repeated queries replace earlier rows rather than append.
	 */
	static void showCertList(AccountListActivity activity, Bundle bundle) {
		List<S2cAccountIDItem> allCerts = ((S2cAccountList) bundle.getSerializable("data")).getCerts();
		if (allCerts != null) {
			activity.certs = new ArrayList<S2cAccountIDItem>();
			activity.rushCerts = new ArrayList<S2cAccountIDItem>();
			activity.hasIdCert = false;
			// 按 rushFlag 将证件分为两组
			for (int i = 0; i < allCerts.size(); i++) {
				// A certificate goes to exactly one of the two lists, but type 0 is checked for
				// both.
				if (allCerts.get(i).getRushFlag() == 1) {
					activity.rushCerts.add(allCerts.get(i));
				} else {
					activity.certs.add(allCerts.get(i));
				}
				if (allCerts.get(i).getCertType() == 0) {
					// This flag is cleared before the loop, so it is true only when the current
					// list holds a type 0 cert.
					activity.hasIdCert = true;
				}
			}
			activity.certListView = (ListView) activity.findViewById(R.id.cert_list);
			activity.certAdapter = new NormalCertListAdapter(activity);
			activity.certListView.setAdapter(activity.certAdapter);
			activity.certListView.setOnItemClickListener(activity.certClickListener);
			if (activity.rushCerts.size() > 0) {
				activity.findViewById(R.id.rushcert_layout).setVisibility(View.VISIBLE);
				activity.rushListView = (ListView) activity.findViewById(R.id.rushcert_list);
				activity.rushAdapter = new RushCertListAdapter(activity);
				activity.rushListView.setAdapter(activity.rushAdapter);
				activity.rushListView.setOnItemClickListener(activity.rushClickListener);
			} else {
				activity.findViewById(R.id.rushcert_layout).setVisibility(View.GONE);
			}
			activity.adjustLayout();
			if (allCerts.size() != 0) {
				return;
			}
		}
		// An empty list is shown above too (no rows, no rush section), so a deleted last
		// certificate leaves the screen; a null list keeps the earlier rows.
		Toast.makeText(activity.getApplicationContext(), "没有证件信息，请添加！", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Built with this activity so the reply to queryAccountList can call showCertList on it.
	 */
	Handler queryHandler = new AccountListHandler(this);

	final void queryAccountList() {
		startRequest(new RequestParams("query", "300318", new C2sVerifyETk(), 3), new RequestContext(0, null,
				"cn.hx.msky.mob.p1.s2c.data.S2cAccountList", queryHandler));
	}

	AdapterView.OnItemClickListener certClickListener = new NormalCertClickListener(this);

	AdapterView.OnItemClickListener rushClickListener = new RushCertClickListener(this);

	Handler resultHandler = new DeleteCertHandler(this);

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (resultCode == RESULT_OK && requestCode == 1) {
			// 新增证件后更新所有证件所使用的姓名
			String chnName = intent.getStringExtra("chnName");
			String engName = intent.getStringExtra("engName");
			boolean ch = !TextUtils.isEmpty(chnName);
			boolean en = !TextUtils.isEmpty(engName);
			if (ch) {
				chineseName = chnName;
			}
			if (en) {
				englishName = engName;
			}
			// Adapters are notified only when a name changed, and each is checked for null because
			// an adapter exists only after a list was shown.
			if (ch || en) {
				if (certAdapter != null) {
					certAdapter.notifyDataSetChanged();
				}
				if (rushAdapter != null) {
					rushAdapter.notifyDataSetChanged();
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_cert_list);
		setTitle(R.string.account_cert_man);
		chineseName = getIntent().getStringExtra("chnName");
		// The English name is rebuilt from the surname and given name extras so launchCertEditor
		// can split it again.
		englishName = StringUtils.joinWithSpace(getIntent().getStringExtra("surName"), getIntent().getStringExtra("givenName"));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuItem item = menu.add(0, 2, 0, "添加").setIcon(R.drawable.ic_add);
		MenuItemCompat.setShowAsAction(item, MenuItem.SHOW_AS_ACTION_ALWAYS);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent intent;
		switch (item.getItemId()) {
		// Id 2 is the "add" item created in onCreateOptionsMenu, and "hasID" tells the editor
		// whether a type 0 certificate is already on file.
		case 2:
			intent = new Intent();
			intent.setClass(this, AccountAddCertActivity.class);
			intent.putExtra("hasID", hasIdCert);
			launchCertEditor(intent);
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Queries on every resume, so returning from the editor reloads the list from the server.
		queryAccountList();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		adjustLayout();
	}
}
