/*
 * Edits one frequent flyer card: its type is chosen on CheckinfoFrequentFlyerCardListActivity, its
 * number is typed in, and confirming returns both to the caller. Values in the incoming "cardType"
 * and "cardNum" extras prefill the form, while the result uses the keys "cardType" and "cardNo".
 * Pressing Enter in the number field runs the same checks as the confirm button.
 */
package com.norsabex.android.msky.activity.checkin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;

/**
 * 常旅客卡信息
 * 
 *
 */
public class CheckinfoFrequentFlyerCardActivity extends AbstractActivity implements View.OnClickListener,
		View.OnKeyListener {

	private TextView cardTypeView;
	private EditText cardNoEdit;
	private Button confirmButton;
	private InputMethodManager inputMethodManager5;
	
	@Override 
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 199 is the type picker; its "frequentFlyerCard" extra replaces the shown type,
		// so a later confirm returns that value.
		if (resultCode == this.RESULT_OK) {
			if (requestCode == 199) {
				String cardType = data.getStringExtra("frequentFlyerCard");
				cardTypeView.setText(cardType);
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.frequentflyercard_selectcardtype_layout) {
			// The screen's own intent is re-targeted rather than a new one built, so every
			// incoming extra, including the "airline" code the list screen queries with, goes
			// along to it.
			Intent intent = this.getIntent();
			intent.setClass(this, CheckinfoFrequentFlyerCardListActivity.class);
			this.startActivityForResult(intent, 199);
			inputMethodManager5.hideSoftInputFromWindow(v.getWindowToken(), 0);
		} else if (v.getId() == R.id.frequentflyercard_confirm) {
			String cardType = cardTypeView.getText().toString();
			// Type is checked before number, so with both empty only the type message shows.
			if (TextUtils.isEmpty(cardType)) {
				Toast.makeText(this, "请选择您的常客卡类型", Toast.LENGTH_LONG).show();
			} else {
				String cardNo = cardNoEdit.getText().toString();
				if (TextUtils.isEmpty(cardNo)) {
					Toast.makeText(this, "请填写您的常客卡号", Toast.LENGTH_LONG).show();
				} else {
					Intent intent = new Intent();
					intent.putExtra("cardType", cardType);
					intent.putExtra("cardNo", cardNo);
					this.setResult(RESULT_OK, intent);
					inputMethodManager5.hideSoftInputFromWindow(v.getWindowToken(), 0);
					this.finish();
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.checkin_frequentflyercard);
		setSubtitle("编辑常客卡");
		RelativeLayout selectCardTypeLayout = (RelativeLayout) this
				.findViewById(R.id.frequentflyercard_selectcardtype_layout);
		selectCardTypeLayout.setOnClickListener(this);
		confirmButton = (Button) this.findViewById(R.id.frequentflyercard_confirm);
		confirmButton.setOnClickListener(this);
		cardTypeView = (TextView) this
				.findViewById(R.id.frequentflyercard_cardtype);
		cardNoEdit = (EditText) this
				.findViewById(R.id.frequentflyercard_cardno);
		cardNoEdit.setOnKeyListener(this);
		Intent intent = this.getIntent();
		String cardType = intent.getStringExtra("cardType");
		String cardNo = intent.getStringExtra("cardNum");
		if (!TextUtils.isEmpty(cardType)) {
			cardTypeView.setText(cardType);
		}
		if (!TextUtils.isEmpty(cardNo)) {
			cardNoEdit.setText(cardNo);
		}
		// Fetched at the end of onCreate; onClick uses it, and clicks cannot arrive before
		// onCreate returns.
		inputMethodManager5 = (InputMethodManager) this
		.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		menu.clear();
		return true;
	}

	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only the release of Enter triggers confirm; the press and all other keys return false so
		// the field handles them normally.
		boolean consume = false;
		if (event.getAction() == KeyEvent.ACTION_UP
				&& keyCode == KeyEvent.KEYCODE_ENTER) {
			confirmButton.performClick();
			consume = true;
		}
		return consume;
	}

}
