package me.imid.swipebacklayout.lib.app;

import android.support.v4.app.FragmentActivity;

/**
 * Stand-in for the SwipeBackLayout library's activity (not served by any registry). The app calls
 * none of its swipe API; its activities only need it as their FragmentActivity base.
 */
public class SwipeBackActivity extends FragmentActivity {
}
