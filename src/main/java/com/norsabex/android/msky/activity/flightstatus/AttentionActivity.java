/*
 * Shows the user's followed flights from the local SubscribeDao, sorted by flight number,
 * alongside a two-tab pager and a slide-out Panel toggled by a custom action-bar button. onResume
 * reloads the list and silently asks the server for fresh status of current or past flights that
 * are neither arrived nor cancelled. Tapping a row queries that flight through the inherited
 * queryFlightStatus. Long-pressing asks for confirmation, and onPositiveButtonClicked then sends
 * one cancel request covering every matching local record. selectedPosition and dialog carry state
 * from the long press to the dialog callbacks.
 */
package com.norsabex.android.msky.activity.flightstatus;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import cn.hx.msky.mob.p1.c2s.param.C2sAddAttention;
import cn.hx.msky.mob.p1.c2s.param.C2sCancelSubFs;
import cn.hx.msky.mob.p1.c2s.param.C2sSearchFlyByCode;
import cn.hx.msky.mob.p1.c2s.param.C2sSearchFlyStatus;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.database.SubscribeDao;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;
import com.norsabex.android.msky.util.StringUtils;
import com.norsabex.android.msky.view.Panel;
import com.norsabex.android.msky.view.UmeTabPageIndicator;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AttentionActivity extends BaseFlightStatusActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, ISimpleDialogListener
{
	private int selectedPosition;
	final String[] tabTitles = { "按航班号", "按城市名" };
	/**
	 * Receives the silent batch status refresh sent in onResume; single-flight queries use the
	 * base class's own handler.
	 */
	private Handler handler2 = new AttentionHandler(this);

	/**
	 * onResume replaces this with a new list rather than filling it in place, then calls
	 * adapter.notifyDataSetChanged.
	 */
	List<C2sAddAttention>	attentions	= new ArrayList();
	AttentionListAdapter	adapter;
	ImageView filterButton;
	private android.view.animation.Animation slideInAnimation;
	private android.view.animation.Animation slideOutAnimation;
	View emptyView;
	private FrameLayout contentLayout;
	private DialogFragment dialog;
	private ListView attentionList;
	private MenuItem menuItem;
	Panel panel;
	Comparator<C2sAddAttention> flightNoComparator = new FlightNoComparator(this);
	Comparator<C2sAddAttention> cityComparator = new CityComparator(this);

	/**
	 * Package-visible static wrapper that sorts the given list in place with the given comparator.
	 */
	static void sort(List list, Comparator comparator)
	{
		Collections.sort(list, comparator);
	}

	@Override
	public final void onPositiveButtonClicked(int id)
	{
		// Reads the row saved by onItemLongClick, so the adapter must still hold the same rows
		// when the dialog is confirmed.
		C2sAddAttention bean = (C2sAddAttention)this.adapter.getItem(this.selectedPosition);
		// Several local records can share the same flight number, date and cities, so every
		// matching subid goes into one cancel request.
		List<C2sAddAttention> subs = SubscribeDao.getInstance(getApplicationContext()).queryMatching(bean.getRflightno(), bean.getRflightdate(), bean.getRfromcity(), bean.getRtocity());
		C2sCancelSubFs beanSubs = new C2sCancelSubFs();
		List<String> ids = new ArrayList();
		if (subs != null && subs.size() != 0)
		{
			C2sAddAttention sub = null;
			int i = 0;
			for(int len=subs.size();i<len;i++)
			{
				sub = subs.get(i);
				ids.add(String.valueOf(sub.getSubid()));
			}
			beanSubs.setSubidList(ids);
			// Request 200305 is sent with a CancelAttentionHandler that also receives bean, the
			// row being removed.
			RequestParams params = new RequestParams("query", "200305", beanSubs, 3);
			RequestContext context = new RequestContext(1, "对不起，取消关注失败", "cn.hx.msky.mob.p1.s2c.data.S2cCancelSubFs", new CancelAttentionHandler(this, bean));

			startRequest(params, context);
			this.dialog.dismiss();
		}
	}

	@Override
	public final void onNegativeButtonClicked(int id)
	{
		this.dialog.dismiss();
	}

	@Override
	public void onClick(View v)
	{
		int id = v.getId();
		// 9527 is the id given to filterButton in onCreateOptionsMenu, so only that button reaches
		// the panel toggle.
		if (id == 9527)
		{
			// An open panel closes with the slide-in-from-right animation, and a closed one opens
			// with the slide-in-from-left animation, each animation with its own listener.
			if (this.panel.isOpen())
			{
				// Each animation is loaded once on first use and then reused for later toggles.
				if (this.slideInAnimation == null)
				{
					this.slideInAnimation = AnimationUtils.loadAnimation(this, R.anim.ume_slide_in_right);
					this.slideInAnimation.setAnimationListener(new SlideInAnimationListener(this));
				}
				this.panel.toggle();
				this.filterButton.startAnimation(this.slideInAnimation);
			}
			else
			{
				if (this.slideOutAnimation == null)
				{
					this.slideOutAnimation = AnimationUtils.loadAnimation(this, R.anim.ume_slide_in_left);
					this.slideOutAnimation.setAnimationListener(new SlideOutAnimationListener(this));
				}
				this.panel.toggle();
				this.filterButton.startAnimation(this.slideOutAnimation);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ume_attention_content);
		this.contentLayout = ((FrameLayout)findViewById(R.id.id_contentimage));
		setSubtitle("关注列表");

		this.panel = ((Panel)findViewById(R.id.attentionPanelConfig));
		ViewPager pager = (ViewPager)findViewById(R.id.pager);
		// The pages come from FlightPagerAdapter built from tabTitles, and the indicator follows
		// the same pager.
		pager.setAdapter(new FlightPagerAdapter(tabTitles, getSupportFragmentManager()));
		UmeTabPageIndicator indicator = (UmeTabPageIndicator)findViewById(R.id.indicator);
		indicator.setViewPager(pager);
		this.attentionList = ((ListView)findViewById(R.id.attention_list));
		this.adapter = new AttentionListAdapter(this);
		this.attentionList.setAdapter(this.adapter);
		this.attentionList.setOnItemLongClickListener(this);
		this.attentionList.setOnItemClickListener(this);
		this.emptyView = findViewById(R.id.empty_view);
		// The list shows emptyView while the adapter has no rows, and tapping emptyView is handled
		// by EmptyViewClickListener.
		this.attentionList.setEmptyView(this.emptyView);
		this.emptyView.setOnClickListener(new EmptyViewClickListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Menu item with group 0, id 1 and order 1; its action view is replaced by the custom
		// filterButton, so taps go to onClick.
		this.menuItem = menu.add(0, 1, 1, R.string.attention_button_manager);
		this.menuItem.setIcon(R.drawable.ume_menu_attention_configure_disable);
		this.filterButton = ((ImageView)getLayoutInflater().inflate(R.layout.ume_flight_attention_filter, null));
		this.filterButton.setImageResource(R.drawable.ume_menu_attention_configure_disable);
		this.filterButton.setOnClickListener(this);
		this.filterButton.setId(9527);
		MenuItemCompat.setActionView(this.menuItem, this.filterButton);
		MenuItemCompat.setShowAsAction(this.menuItem, MenuItem.SHOW_AS_ACTION_ALWAYS);
		// With no followed flights, the panel is toggled right away through the button's own click
		// path.
		if (this.attentions.size() == 0 || this.attentions == null)
		{
			this.filterButton.performClick();
		}
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		C2sAddAttention bean = (C2sAddAttention)this.adapter.getItem(position);
		// headerOffset is the content layout's height less 40dp converted by StringUtils.dpToPx;
		// for example, if that returns 80, a 1000px layout gives 920.
		int margin = StringUtils.dpToPx(getApplicationContext(), 40.0F);
		this.headerOffset = (this.contentLayout.getHeight() - margin);
		queryFlightStatus(bean.getRflightno(), bean.getRflightdate(), bean.getRfromcity(), bean.getRtocity());
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Remembered so onPositiveButtonClicked knows which row to delete.
		this.selectedPosition = position;

		// The builder shows the dialog immediately, and the returned fragment is kept so both
		// button callbacks can dismiss it.
		this.dialog = SimpleDialogFragment.createBuilder(getApplicationContext(), getSupportFragmentManager()).setTitle("确定删除此航班关注?").setPositiveButtonText(R.string.ok).setNegativeButtonText(R.string.cancel).show();

		return true;
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Reloaded on every resume so that subscriptions added or removed elsewhere show up.
		this.attentions = SubscribeDao.getInstance(getApplicationContext()).getAll();
		// Collections.sort is stable, so sorting by city first and flight number second leaves
		// rows ordered by flight number, with ties kept in city order.
		Collections.sort(this.attentions, this.cityComparator);
		Collections.sort(this.attentions, this.flightNoComparator);
		this.adapter.notifyDataSetChanged();

		String currentDate = StringUtils.getCurrentDate();
		String date = null;
		C2sSearchFlyStatus status = null;
		C2sSearchFlyByCode code = null;
		List<C2sSearchFlyByCode> searchFlyByCode = new ArrayList();
		for (C2sAddAttention bean : this.attentions)
		{
			date = bean.getRflightdate();
			// Dates are compared as strings, so this means on or before today only when both
			// values use the same zero-padded format; future flights and empty dates are skipped.
			if ((!StringUtils.isEmptyString(date)) && (date.compareTo(currentDate) <= 0))
			{
				String fstatus = bean.getStatus();
				// Flights whose status is the arrived or cancelled text are left out of the
				// refresh.
				if ((!"到达".equalsIgnoreCase(fstatus)) && (!"取消".equalsIgnoreCase(fstatus)))
				{
					code = new C2sSearchFlyByCode();
					code.setRdate(bean.getRflightdate());
					code.setRflycode(bean.getRflightno());
					code.setRstartcity(bean.getRfromcity());
					code.setRendcity(bean.getRtocity());

					searchFlyByCode.add(code);
				}
			}
		}
		// No request is sent when no flight qualifies.
		if (searchFlyByCode.size() != 0)
		{
			status = new C2sSearchFlyStatus();
			C2sSearchFlyByCode[] codes = new C2sSearchFlyByCode[searchFlyByCode.size()];
			searchFlyByCode.toArray(codes);
			status.setSearchFlyByCode(codes);
			// The whole batch goes in one C2sSearchFlyStatus, sent silently with results going to
			// handler2.
			RequestParams params = new RequestParams("query", "200304", status, 2);
			RequestContext context = new RequestContext(0, "获取航班动态信息失败", "cn.hx.msky.mob.p1.s2c.data.S2cSearchFlyStatus", this.handler2);
			startSilentRequest(params, context);
		}
		// filterButton is null until the options menu has been created; when flights exist and the
		// panel is open, it is closed through onClick.
		if ((this.filterButton != null) && (this.attentions.size() > 0) && (this.panel.isOpen()))
		{
			this.filterButton.performClick();
		}
	}
}
