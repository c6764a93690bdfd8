/*
 * Shows a focusable drop-down menu under a title-bar view and turns each button tap into a
 * numbered message on the caller's Handler. The constructor inflates the layout, hides the scan
 * button and its divider when isCheckIn is false, and registers this object as the click listener.
 * show places the window, and onClick closes it before posting 1001, 1002 or 1003.
 */
package com.norsabex.android.msky.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.norsabex.android.msky.R;

public final class ActionPopupMenu implements View.OnClickListener {
	private PopupWindow popupWindow;
	private Handler handler;
	
	/**
	 * The context must be an Activity, because it is cast to reach its layout inflater; any other
	 * Context throws ClassCastException.
	 */
	public ActionPopupMenu(Context context, Handler handler , boolean isCheckIn) {
		Activity activity = (Activity) context;
		View view = activity.getLayoutInflater().inflate(R.layout.titlebar_actionbar_poupwindow, null);
		// Outside check-in mode the scan button and its separator are set to GONE, so the listener
		// attached to that button below is never reached.
		if(!isCheckIn)
		{
			view.findViewById(R.id.titlebar_actionbar_poupwindow_btn_richScan).setVisibility(View.GONE);
			view.findViewById(R.id.titlebar_actionbar_poupwindow_view).setVisibility(View.GONE);
		}
		popupWindow = new PopupWindow(view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		view.findViewById(R.id.titlebar_actionbar_poupwindow_btn_multiScan).setOnClickListener(this);
		view.findViewById(R.id.titlebar_actionbar_poupwindow_btn_richScan).setOnClickListener(this);
		view.findViewById(R.id.titlebar_actionbar_poupwindow_btn_addTrip).setOnClickListener(this);
		this.handler = handler;
	}
	
	/**
	 * The anchor's layout params must be LinearLayout.LayoutParams or the cast throws. The menu is
	 * pinned to the right edge, offset by half the anchor's right margin after dpToPx, and its top
	 * sits just under the anchor: an anchor at y=100 and 48 tall puts the menu at y=148.
	 */
	public void show(View view, Context context) {
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
		int rightMargin = StringUtils.dpToPx(context, params.rightMargin);
		ColorDrawable dw = new ColorDrawable(0);
		popupWindow.setBackgroundDrawable(dw);
		popupWindow.showAtLocation(view, Gravity.RIGHT|Gravity.TOP, rightMargin/2, location[1]+view.getHeight());
		// These settings come after showAtLocation, so update() is needed to apply them to the
		// window that is already showing.
		popupWindow.setFocusable(true);
		popupWindow.setAnimationStyle(R.style.PopupTransparentAnimation);
		popupWindow.setOutsideTouchable(true);
		popupWindow.update();
    }
	
	public boolean isShowing() {
        return popupWindow != null ? popupWindow.isShowing() : false;
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

	@Override
	public void onClick(View v) {
		popupWindow.dismiss();
		switch(v.getId()) {
		case R.id.titlebar_actionbar_poupwindow_btn_multiScan: {
			handler.sendEmptyMessage(1001);
			break;
		}
		case R.id.titlebar_actionbar_poupwindow_btn_addTrip: {
			handler.sendEmptyMessage(1002);
			break;
		}
		case R.id.titlebar_actionbar_poupwindow_btn_richScan:{
			handler.sendEmptyMessage(1003);
			break;
		}
		}
	}

}
