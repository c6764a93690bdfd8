package com.norsabex.android.msky.activity.account;

import android.view.KeyEvent;
import android.view.View;

/**
 * 键盘监听
 *
 */
final class EnterKeyListener implements View.OnKeyListener
{

	final LoginActivity activity;

	EnterKeyListener( LoginActivity loginactivity )
	{
		activity = loginactivity;
	}

	@Override
	public final boolean onKey( View view, int keyCode, KeyEvent keyevent )
	{
		// The login fires once per Enter press and not again on the key-down event.
		if( keyevent.getAction() == KeyEvent.ACTION_UP )
		{
			switch( keyCode )
			{
			case KeyEvent.KEYCODE_ENTER:
				activity.loginButton.performClick();
				// Enter is consumed; every other key returns false and is handled normally.
				return true;
			}
		}
		return false;
	}
}
