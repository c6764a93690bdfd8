// Stand-in for com.reside.slidingmenu.lib.app.SlidingFragmentActivity from the app's renamed copy of
// the SlidingMenu library (jfeinstein10), which no registry serves. It extends the app's own base
// activity, whose API MainActivity uses through it.
package com.reside.slidingmenu.lib.app;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.norsabex.android.msky.activity.AbstractActivity;
import com.reside.slidingmenu.lib.SlidingMenu;

/**
 * An activity whose window holds a SlidingMenu: the content view set through setContentView goes
 * above, the view set through setBehindContentView goes behind (the menu).
 */
public class SlidingFragmentActivity extends AbstractActivity {

    private SlidingMenu slidingMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        slidingMenu = new SlidingMenu(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        setContentView(getLayoutInflater().inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        view.setLayoutParams(params);
        slidingMenu.setContent(view);
        attachSlidingMenu();
    }

    public void setBehindContentView(int layoutResID) {
        setBehindContentView(getLayoutInflater().inflate(layoutResID, null));
    }

    public void setBehindContentView(View view) {
        slidingMenu.setMenu(view);
        attachSlidingMenu();
    }

    public SlidingMenu getSlidingMenu() {
        return slidingMenu;
    }

    private void attachSlidingMenu() {
        if (slidingMenu.getParent() == null) {
            super.setContentView(slidingMenu, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}
