/*
 * Routes the FAQ request outcome back to FAQActivity. For what 1, it loads the reply's URL into
 * the WebView, or closes the activity when the reply or its URL is empty. For what 2, it shows the
 * faq_fetching string as a toast.
 */
package com.norsabex.android.msky.activity.feedback;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.hx.msky.mob.p1.s2c.data.S2cGetFAQ;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.util.StringUtils;

final class FaqHandler extends Handler
{
	final FAQActivity activity;

	FaqHandler(FAQActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		switch (msg.what)
		{
			case 1:
			{
				S2cGetFAQ data = (S2cGetFAQ)msg.getData().getSerializable("data");
				if (data == null || StringUtils.isEmptyString(data.getURL()))
				{
					this.activity.finish();
				}
				else
				{
					this.activity.webView.loadUrl(data.getURL());
				}
				break;
			}
			case 2:
			{
				Toast.makeText(this.activity, R.string.faq_fetching, Toast.LENGTH_LONG).show();
				break;
			}
		}
	}
}
