package com.norsabex.android.msky.airinfo;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norsabex.android.msky.install.InstallController;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;

/**
 * Fragment基类，统一处理请求发送及菜单
 * 
 */
public class BaseInfoFragment extends Fragment {
	InstallController requestHelper;
	/**
	 * Subclasses inflate into rootView before calling super.onCreateView, which returns it.
	 */
	protected View rootView;
	protected Context appContext;
	private Activity hostActivity;

	/**
	 * Same as AbstractActivity.startRequest: progress dialog, install first when needed.
	 */
	public final void sendRequest(RequestParams req, RequestContext reqContext) {
		requestHelper = new InstallController(getActivity());
		requestHelper.startInForeground(req, reqContext, getActivity());
	}

	/**
	 * Same as AbstractActivity.startSilentRequest: no progress dialog, errors still reported.
	 */
	public final void sendRequestWithoutCache(RequestParams req, RequestContext reqContext) {
		requestHelper = new InstallController(getActivity());
		requestHelper.startDefault(req, reqContext);
	}

	/**
	 * The activity of the last attach; unlike getActivity it stays set after detach, for replies
	 * that arrive late.
	 */
	public final Activity getHostActivity() {
		return hostActivity;
	}

	public View findViewById(int id) {
		return rootView.findViewById(id);
	}

	/**
	 * Rebuilds the host's options menu, so createOptionsMenu sees the current state.
	 */
	public final void refreshUI() {
		if (getActivity() != null) {
			getActivity().supportInvalidateOptionsMenu();
		}
	}

	/**
	 * Hook for subclasses that add items to the host's options menu.
	 */
	public void createOptionsMenu(Menu menu) {
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		hostActivity = activity;
		appContext = activity.getApplicationContext();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		setHasOptionsMenu(true);
		return rootView;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		createOptionsMenu(menu);
	}
}
