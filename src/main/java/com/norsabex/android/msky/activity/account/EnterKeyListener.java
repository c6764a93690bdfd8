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
		// Action 1 is KeyEvent.ACTION_UP, so the login fires once per Enter press and not again on
		// the key-down event.
		if( keyevent.getAction() == 1 )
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
