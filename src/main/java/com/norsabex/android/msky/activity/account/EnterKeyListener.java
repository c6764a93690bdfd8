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

	EnterKeyListener( LoginActivity loginActivity )
	{
		activity = loginActivity;
	}

	@Override
	public final boolean onKey( View view, int keyCode, KeyEvent keyEvent )
	{
		// The login fires once per Enter press and not again on the key-down event.
		if( keyEvent.getAction() == KeyEvent.ACTION_UP )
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
