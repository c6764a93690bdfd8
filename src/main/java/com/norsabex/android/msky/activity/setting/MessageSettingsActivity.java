/*
 * Message reminder settings screen. Changes to the reminder switch and to do-not-disturb go to the
 * server through InstallController, and their replies go to MessageSettingsHandler. Vibrate, LED,
 * sound and ringtone are stored only in local preferences. onCreate loads each preference into its
 * checkbox and makes the boxes unclickable, so the whole row takes the click. onResume shows or
 * hides the dependent rows according to the reminder switch. The static accessors share keys and
 * defaults with onCreate; CustomMessageActivity and SettingsActivity also read them.
 */
package com.norsabex.android.msky.activity.setting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.hx.msky.mob.p1.c2s.param.C2sMsgNoticeSet;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.install.InstallController;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;

/**
 * 消息设置
 * 
 */
public class MessageSettingsActivity extends AbstractActivity implements
		View.OnClickListener {
	private RelativeLayout msgSwitchRow;
	private RelativeLayout notDisturbRow;
	private RelativeLayout vibrateRow;
	private RelativeLayout ledRow;
	private RelativeLayout voiceRow;
	private RelativeLayout ringtoneRow;
	CheckBox msgSwitchCheck;
	CheckBox notDisturbCheck;
	private CheckBox vibrateCheck;
	private CheckBox ledCheck;
	private CheckBox voiceCheck;
	private TextView ringtoneName;

	private boolean msgSwitch;
	private boolean notDisturb;
	private boolean vibrateEnabled;
	private boolean ledEnabled;
	private boolean voiceSwitch;
	/**
	 * onKeyUp reads these two flags on Back to decide whether to return RESULT_OK. They are
	 * package-private, so code in this package can set them.
	 */
	boolean notifyChanged;
	boolean dndChanged;

	/**
	 * 保存选择的铃声Uri
	 */
	private Uri ringtoneUri = null;

	/**
	 * Receives the replies to updateMsgSwitch and updateNotDisturb.
	 */
	private Handler handler = new MessageSettingsHandler(this);

	/**
	 * 设置消息提醒开关
	 */
	public static void setMsgSwitch(Context context, boolean isOpen) {
		PreferenceData.putMQBoolean(context, "msg_switch",
				isOpen);
	}

	public static boolean isVoiceSwitchOn(Context context) {
		return PreferenceData.getMQBoolean(context,
				"msg_voice_switch", true);
	}

	public static void setNotDisturb(Context context, boolean notDisturb) {
		PreferenceData.putMQBoolean(context, "msg_not_disturb",
				notDisturb);
	}

	/**
	 * 消息开关控制
	 */
	void updateMsgSwitch(boolean isOpen) {
		C2sMsgNoticeSet c2sMsgNoticeSet = new C2sMsgNoticeSet();
		int isOpenInt;

		if (isOpen) {
			isOpenInt = 1;
		} else {
			isOpenInt = 0;

		}

		int isSendAtNightInt;
		// Do-not-disturb is read from preferences rather than from the field loaded in onCreate.
		// On maps to night flag 0 and off maps to 1.
		boolean notDisturb = PreferenceData.getMQBoolean(
				MessageSettingsActivity.this, "msg_not_disturb",
				false);
		if (notDisturb) {
			isSendAtNightInt = 0;
		} else {
			isSendAtNightInt = 1;
		}

		c2sMsgNoticeSet.setIsOpen(isOpenInt);
		// The level comes from CustomMessageActivity's preference (default 2), so turning
		// reminders on or off resends the chosen level instead of resetting it.
		c2sMsgNoticeSet.setNoticeLevel(CustomMessageActivity.getNoticeLevel(this));
		c2sMsgNoticeSet.setIsSendAtNight(isSendAtNightInt);
		RequestParams params = new RequestParams("query",
				"1000020", c2sMsgNoticeSet,
				3);

		RequestContext requestContext = new RequestContext(
				9, null,
				"cn.hx.msky.mob.p1.s2c.data.S2cMsgNoticeSet", handler);
		InstallController controller = new InstallController(this);
		controller.startInForeground(params, requestContext, this);
	}

	/**
	 * 获取消息提醒振动开关
	 */
	public static boolean isVibrateOn(Context context) {
		return PreferenceData.getMQBoolean(context,
				"msg_vibrate", false);
	}

	/**
	 * 设置消息提醒声音开关
	 */
	private static void setVoiceSwitch(Context context, boolean isOpen) {
		PreferenceData.putMQBoolean(context,
				"msg_voice_switch", isOpen);
	}

	private void updateNotDisturb(boolean open) {
		C2sMsgNoticeSet c2sMsgNoticeSet = new C2sMsgNoticeSet();
		int isSendAtNightInt;
		// open means do-not-disturb is on and is sent as night flag 0. The reminder switch is
		// always sent as open, which matches this row being visible only while the reminder box is
		// checked.
		if (open) {
			isSendAtNightInt = 0;
		} else {
			isSendAtNightInt = 1;
		}

		c2sMsgNoticeSet.setIsSendAtNight(isSendAtNightInt);
		c2sMsgNoticeSet.setIsOpen(1);
		c2sMsgNoticeSet.setNoticeLevel(CustomMessageActivity.getNoticeLevel(this));
		RequestParams params = new RequestParams("query",
				"1000020", c2sMsgNoticeSet,
				3);

		RequestContext requestContext = new RequestContext(
				0, "免打扰设置失败",
				"cn.hx.msky.mob.p1.s2c.data.S2cMsgNoticeSet", handler);
		InstallController controller = new InstallController(this);
		controller.startInForeground(params, requestContext, this);
	}

	/**
	 * 获取消息提醒led指示开关
	 */
	public static boolean isLedOn(Context context) {
		return PreferenceData.getMQBoolean(context, "msg_led",
				true);
	}

	/**
	 * 获取消息定制声音
	 */
	public static String getVoiceUrl(Context context) {
		return PreferenceData.getMQString(context,
				"msg_voice_url", "");
	}

	/**
	 * 设置震动提醒
	 */
	private static void setVibrate(Context context, boolean isOpen) {
		PreferenceData.putMQBoolean(context, "msg_vibrate",
				isOpen);
	}

	/**
	 * 设置led指示灯
	 */
	private static void setLed(Context context, boolean isOpen) {
		PreferenceData.putMQBoolean(context, "msg_led", isOpen);
	}

	public static boolean isMsgSwitchOn(Context context) {
		return PreferenceData.getMQBoolean(context,
				"msg_switch", true);
	}

	/**
	 * 获取免打扰开关状态
	 */
	public static boolean isNotDisturbOn(Context context) {
		return PreferenceData.getMQBoolean(context,
				"msg_not_disturb", false);
	}

	/**
	 * 显示消息提醒相关设置项
	 */
	final void showRows() {
		notDisturbRow.setVisibility(View.VISIBLE);
		vibrateRow.setVisibility(View.VISIBLE);
		ledRow.setVisibility(View.VISIBLE);
		voiceRow.setVisibility(View.VISIBLE);
		// The ringtone row depends on the sound switch as well as on the reminder switch.
		if (voiceCheck.isChecked()) {
			ringtoneRow.setVisibility(View.VISIBLE);
		} else {
			ringtoneRow.setVisibility(View.GONE);
		}
	}

	/**
	 * 隐藏消息提醒相关设置项
	 */
	final void hideRows() {
		notDisturbRow.setVisibility(View.GONE);
		vibrateRow.setVisibility(View.GONE);
		ledRow.setVisibility(View.GONE);
		voiceRow.setVisibility(View.GONE);
		ringtoneRow.setVisibility(View.GONE);

	}

	/**
	 * 显示当前铃声名称
	 */
	private void updateRingtoneName() {
		// A missing or empty stored name falls back to the default caption.
		if (!TextUtils.isEmpty(PreferenceData.getMQString(this,
				"msg_voice_name", null))) {
			ringtoneName.setText("当前铃声:"
					+ PreferenceData.getMQString(this,
							"msg_voice_name", null));
		} else {
			ringtoneName.setText("收到提醒时播放铃声");
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		/**
		 * 保存所选铃声的Uri和标题
		 */
		try {
			// Neither requestCode nor resultCode is checked. A null intent or a null picked Uri
			// throws inside the try, which only prints the error, so the stored Uri and name stay
			// as they were.
			ringtoneUri = data
					.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
			PreferenceData.putMQString(this,
					"msg_voice_url", ringtoneUri.toString());
			Ringtone rt = RingtoneManager.getRingtone(this, ringtoneUri);
			// A ringtone with an empty title keeps the name stored earlier.
			if (!TextUtils.isEmpty(rt.getTitle(this))) {
				PreferenceData.putMQString(this,
						"msg_voice_name", rt.getTitle(this));
			}
			updateRingtoneName();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.msg_switch:
			// A checked box means reminders are on. Turning them off asks for confirmation first:
			// the positive button, labelled 取消, only closes the dialog, and the negative 确定 button
			// passes to MessageSettingsClickListener. Turning reminders on sends the request
			// directly.
			if (msgSwitchCheck.isChecked()) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						MessageSettingsActivity.this);
				builder.setTitle("确定要关闭消息提醒？");
				builder.setMessage("关闭后，您将不会再收到航班的相关消息！");
				builder.setPositiveButton("取消", null);
				builder.setNegativeButton("确定", new MessageSettingsClickListener(
						MessageSettingsActivity.this));
				builder.show();
			} else {
				updateMsgSwitch(true);
			}

			break;
		case R.id.msg_not_disturb:
			// The box is not flipped here; the request asks for the opposite of its current state.
			if (notDisturbCheck.isChecked()) {
				updateNotDisturb(false);
			} else {
				updateNotDisturb(true);
			}

			break;
		case R.id.msg_vibrate:
			// Local-only toggles flip the box and store the new value together, so the box and the
			// preference stay in step.
			if (vibrateCheck.isChecked()) {
				vibrateCheck.setChecked(false);
				setVibrate(this, false);
			} else {
				vibrateCheck.setChecked(true);
				setVibrate(this, true);
			}
			break;
		case R.id.msg_led:
			if (ledCheck.isChecked()) {
				ledCheck.setChecked(false);
				setLed(this, false);
			} else {
				ledCheck.setChecked(true);
				setLed(this, true);
			}
			break;
		case R.id.msg_voice:
			if (voiceCheck.isChecked()) {
				voiceCheck.setChecked(false);
				setVoiceSwitch(this, false);
				// Turning sound off also hides the ringtone row, as showRows does.
				ringtoneRow.setVisibility(View.GONE);
			} else {
				voiceCheck.setChecked(true);
				setVoiceSwitch(this, true);
				ringtoneRow.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.msg_ringtone:
			Intent intent = new Intent();
			intent.setAction(RingtoneManager.ACTION_RINGTONE_PICKER);
			intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, "选择铃声");
			intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE,
					RingtoneManager.TYPE_NOTIFICATION);
			intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false);
			// Passing the stored Uri lets the picker preselect the current ringtone. The choice
			// comes back through onActivityResult.
			ringtoneUri = Uri.parse(getVoiceUrl(this));
			if (ringtoneUri != null) {
				intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI,
						ringtoneUri);
			}
			startActivityForResult(intent, 10);
			break;
		default:
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_message_settings);
		AppState.appContext = this;

		// These defaults must match the static accessors: reminders on, do-not-disturb off,
		// vibrate off, LED on, sound on.
		msgSwitch = PreferenceData.getMQBoolean(this,
				"msg_switch", true);
		notDisturb = PreferenceData.getMQBoolean(this,
				"msg_not_disturb", false);
		vibrateEnabled = PreferenceData.getMQBoolean(this,
				"msg_vibrate", false);
		ledEnabled = PreferenceData.getMQBoolean(this,
				"msg_led", true);
		voiceSwitch = PreferenceData.getMQBoolean(this,
				"msg_voice_switch", true);

		setSubtitle("消息设置");

		msgSwitchRow = (RelativeLayout) findViewById(R.id.msg_switch);
		notDisturbRow = (RelativeLayout) findViewById(R.id.msg_not_disturb);
		vibrateRow = (RelativeLayout) findViewById(R.id.msg_vibrate);
		ledRow = (RelativeLayout) findViewById(R.id.msg_led);
		voiceRow = (RelativeLayout) findViewById(R.id.msg_voice);
		ringtoneRow = (RelativeLayout) findViewById(R.id.msg_ringtone);

		msgSwitchCheck = (CheckBox) findViewById(R.id.msg_switch_check);
		notDisturbCheck = (CheckBox) findViewById(R.id.msg_not_disturb_check);
		vibrateCheck = (CheckBox) findViewById(R.id.msg_vibrate_check);
		ledCheck = (CheckBox) findViewById(R.id.msg_led_check);
		voiceCheck = (CheckBox) findViewById(R.id.msg_voice_check);
		ringtoneName = (TextView) findViewById(R.id.msg_ringtone_name);

		// The boxes ignore direct taps, so every change goes through the row click in onClick.
		msgSwitchCheck.setClickable(false);
		notDisturbCheck.setClickable(false);
		vibrateCheck.setClickable(false);
		ledCheck.setClickable(false);
		voiceCheck.setClickable(false);

		msgSwitchRow.setOnClickListener(this);
		notDisturbRow.setOnClickListener(this);
		vibrateRow.setOnClickListener(this);
		ledRow.setOnClickListener(this);
		voiceRow.setOnClickListener(this);
		ringtoneRow.setOnClickListener(this);

		msgSwitchCheck.setChecked(msgSwitch);
		notDisturbCheck.setChecked(notDisturb);
		vibrateCheck.setChecked(vibrateEnabled);
		ledCheck.setChecked(ledEnabled);
		voiceCheck.setChecked(voiceSwitch);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// RESULT_OK is the value SettingsActivity.onActivityResult checks before it logs in or
		// disconnects the message connection. If neither flag is set, Back gets the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && (notifyChanged || dndChanged)) {
			setResult(RESULT_OK);
			finish();
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This runs on each return to the screen, after any picker result has been delivered, so
		// the row visibility and the ringtone caption show the latest stored values.
		if (msgSwitchCheck.isChecked()) {
			showRows();
		} else {
			hideRows();
		}
		updateRingtoneName();
	}

}
