/*
 * Two-pass gesture setup: the user draws a new pattern in record mode, then redraws it in check
 * mode, and only a matching second pass can be saved. The field step is state shared with
 * GestureDrawListener: 0 drawing, 1 first pattern recorded, 2 confirming, 3 confirmation matched.
 * Button clicks and listener callbacks both advance it. The pattern is written under "FAL", and
 * loadSavedPattern reads it back here and in ApplockActivity.
 */
package com.norsabex.android.msky.activity.applock;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.util.Base64Codec;
import com.norsabex.android.msky.view.AppLockView;

import java.util.ArrayList;
import java.util.List;

public class ApplockSettingActivity extends AbstractActivity implements View.OnClickListener {

	List<Integer> pattern;
	TextView tipText;
	AppLockView lockView;
	Button confirmButton;
	Button cancelButton;

	int step = 0;

	Handler handler = new SettingRetryHandler(this);

	/**
	 * Returns null when nothing is stored. Each decoded byte is XORed with 0x6a, the same constant
	 * used when saving, so peg 3 is stored as 0x69 and decodes back to 3; this round-trips for
	 * indices 0 to 127.
	 */
	public static List<Integer> loadSavedPattern(Context context) {
		List<Integer> saved = null;
		String str = PreferenceData.getMQString(context, "FAL", null);
		if (str != null) {
			saved = new ArrayList<Integer>();
			// 存储的图案为各点序号异或0x6a后的Base64
			byte[] data = Base64Codec.decodeLenient(str);
			for (int i = 0; i < data.length; i++) {
				saved.add(data[i] ^ 0x6a);
			}
		}
		return saved;
	}

	/**
	 * Enabled buttons get white text and disabled ones dark grey, so the colour matches whether
	 * the button can be clicked.
	 */
	static void setButtonState(Button button, boolean enable) {
		button.setEnabled(enable);
		if (enable) {
			button.setTextColor(0xFFFFFFFF);
		} else {
			button.setTextColor(0xFF4C4C4C);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btnCancel:
			// At step 1 the cancel button reads "retry"; it returns to step 0 with a cleared view
			// and confirm disabled.
			if (step == 0) {
				finish();
			} else if (step == 1) {
				// 重试
				step = 0;
				lockView.reset();
				setButtonState(confirmButton, false);
				cancelButton.setText("取消");
				tipText.setText("画解锁图案");
			} else if (step == 2 || step == 3) {
				finish();
			}
			break;
		case R.id.btnConfirm:
			// Switches from recording to checking: the view is given the first pattern and record
			// mode is turned off, so the next drawing is compared instead of stored.
			if (step == 1) {
				// 确定
				lockView.reset();
				cancelButton.setText("取消");
				confirmButton.setText("确认");
				setButtonState(confirmButton, false);

				tipText.setText("再次画图案以确认:");
				lockView.setRecordMode(false);
				lockView.setPattern(pattern);

			} else if (step == 3) {
				// 保存
				byte[] data = new byte[pattern.size()];
				for (int i = 0; i < pattern.size(); i++) {
					data[i] = (byte) (pattern.get(i) ^ 0x6a);
				}
				PreferenceData.putMQString(this, "FAL",
						Base64Codec.encode(data));
				Toast.makeText(getApplicationContext(), "设置成功", Toast.LENGTH_LONG).show();
				loadSavedPattern(this);
				setResult(RESULT_OK);
				finish(); // 结束
			}
			// Runs after every confirm click, so step 1 becomes 2 and step 3 becomes 4.
			step++;
			break;
		default:

			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.applock_setting);
		initTitleBar();

		tipText = (TextView) findViewById(R.id.pattern_confirm_tip);
		lockView = (AppLockView) findViewById(R.id.alp_42447968_lockscreen_view);

		confirmButton = (Button) findViewById(R.id.btnConfirm);
		cancelButton = (Button) findViewById(R.id.btnCancel);
		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);

		// In record mode the first drawing comes back through onSelectionChanged instead of being
		// compared.
		lockView.setRecordMode(true);
		lockView.setCallback(new GestureDrawListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		menu.clear();
		return true;
	}

}
