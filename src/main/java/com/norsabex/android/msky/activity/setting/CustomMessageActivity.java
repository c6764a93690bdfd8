/*
 * Lets the user pick one of three message reminder levels and keeps the choice in local
 * preferences and on the server. onCreate binds the three rows to onClick, derives sendAtNight
 * from the do-not-disturb preference and marks the stored level, which defaults to 2. A row click
 * puts the level in noticeLevel, sends it through InstallController and writes the preference at
 * once. The check icon moves only when CustomMessageHandler reads a successful reply and redraws
 * from noticeLevel. The static getter and setter share the msg_notice_level key with
 * MessageSettingsActivity, which reads it when it sends its own requests.
 */
package com.norsabex.android.msky.activity.setting;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.hx.msky.mob.p1.c2s.param.C2sMsgNoticeSet;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.install.InstallController;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;

/**
 * 消息定制
 * 
 */
public class CustomMessageActivity extends AbstractActivity implements
		View.OnClickListener {
	private LinearLayout levelOneRow;
	private LinearLayout levelTwoRow;
	private LinearLayout levelThreeRow;

	private ImageView levelOneIcon;
	private ImageView levelTwoIcon;
	private ImageView levelThreeIcon;

	/** 消息提醒级别 **/
	int noticeLevel;
	/** 是否免打扰 **/
	private boolean notDisturb;
	/**
	 * Sent as the server's night flag: 1 when do-not-disturb is off and 0 when it is on. It is
	 * fixed in onCreate, so a later change to do-not-disturb is not seen until this screen is
	 * created again.
	 */
	private int sendAtNight;
	private int savedLevel;

	/**
	 * Replies to updateNoticeLevel arrive here, and the handler reads noticeLevel from this
	 * activity, so that field must be set before the request is sent.
	 */
	private Handler handler = new CustomMessageHandler(this);

	/**
	 * 获取消息通知级别
	 */
	public static int getNoticeLevel(Context context) {
		// Falls back to level 2 when nothing is stored; onCreate reads the same key with the same
		// default.
		return PreferenceData.getMQInt(context, "msg_notice_level",
				2);
	}

	/**
	 * 设置消息通知级别
	 */
	public static void setNoticeLevel(Context context, int level) {
		PreferenceData.putMQInt(context, "msg_notice_level", level);
	}

	/**
	 * 向服务器提交消息通知级别
	 */
	private void updateNoticeLevel(int noticeLevel) {
		C2sMsgNoticeSet c2sMsgNoticeSet = new C2sMsgNoticeSet();
		// Choosing a level always reports the reminder switch as open and pairs it with the night
		// flag computed in onCreate.
		c2sMsgNoticeSet.setIsOpen(1);
		c2sMsgNoticeSet.setIsSendAtNight(sendAtNight);
		c2sMsgNoticeSet.setNoticeLevel(noticeLevel);
		RequestParams params = new RequestParams("query",
				"1000020", c2sMsgNoticeSet,
				3);

		RequestContext requestContext = new RequestContext(
				0, "设置失败,请稍后再试",
				"cn.hx.msky.mob.p1.s2c.data.S2cMsgNoticeSet", handler);
		InstallController controller = new InstallController(this);
		controller.startInForeground(params, requestContext, this);
	}

	/**
	 * After any of these three helpers runs, exactly one check icon is visible; the handler calls
	 * them after a successful reply.
	 */
	final void showLevelOne() {
		levelOneIcon.setVisibility(View.VISIBLE);
		levelTwoIcon.setVisibility(View.GONE);
		levelThreeIcon.setVisibility(View.GONE);
	}

	final void showLevelTwo() {
		levelTwoIcon.setVisibility(View.VISIBLE);
		levelOneIcon.setVisibility(View.GONE);
		levelThreeIcon.setVisibility(View.GONE);
	}

	final void showLevelThree() {
		levelThreeIcon.setVisibility(View.VISIBLE);
		levelOneIcon.setVisibility(View.GONE);
		levelTwoIcon.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.custom_level_1:
			// Each case sets the field first because CustomMessageHandler reads it when the reply
			// comes back. The preference is written right away, before that reply arrives.
			noticeLevel = 1;
			updateNoticeLevel(noticeLevel);
			setNoticeLevel(this, noticeLevel);
			break;
		case R.id.custom_level_2:
			noticeLevel = 2;
			updateNoticeLevel(noticeLevel);
			setNoticeLevel(this, noticeLevel);
			break;
		case R.id.custom_level_3:
			noticeLevel = 3;
			updateNoticeLevel(noticeLevel);
			setNoticeLevel(this, noticeLevel);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_message_custom);

		setSubtitle("消息定制");

		levelOneRow = (LinearLayout) findViewById(R.id.custom_level_1);
		levelTwoRow = (LinearLayout) findViewById(R.id.custom_level_2);
		levelThreeRow = (LinearLayout) findViewById(R.id.custom_level_3);

		levelOneRow.setOnClickListener(this);
		levelTwoRow.setOnClickListener(this);
		levelThreeRow.setOnClickListener(this);

		levelOneIcon = (ImageView) findViewById(R.id.custom_level_1_icon);
		levelTwoIcon = (ImageView) findViewById(R.id.custom_level_2_icon);
		levelThreeIcon = (ImageView) findViewById(R.id.custom_level_3_icon);

		notDisturb = MessageSettingsActivity.isNotDisturbOn(CustomMessageActivity.this);
		// The mapping is inverted: for example, do-not-disturb on gives sendAtNight 0.
		if (notDisturb) {
			sendAtNight = 0;
		} else {
			sendAtNight = 1;
		}

		savedLevel = PreferenceData.getMQInt(this,
				"msg_notice_level", 2);
		// A stored value outside 1 to 3 leaves every icon as the layout defines it.
		if (savedLevel == 1) {
			showLevelOne();
		} else if (savedLevel == 2) {
			showLevelTwo();
		} else if (savedLevel == 3) {
			showLevelThree();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Clearing the menu and returning true gives this screen an empty options menu.
		menu.clear();
		return true;
	}
}
