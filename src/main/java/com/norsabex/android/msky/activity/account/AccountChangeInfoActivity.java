/*
 * Edits one account field, chosen by the "type" intent extra (nickname, Chinese name, English
 * name, or login name with password), on a screen whose input rows are built at runtime. onCreate
 * builds one or two rows through createInputRow, where each row's tag holds its EditText, and
 * attaches watchers that are given this activity and may change the confirm button's state.
 * onClick reads the rows by child index, builds the matching request and sends it through
 * startRequest with the shared handler. handleUpdateResult takes the activity and a reply item: on
 * status 1 it saves the new value to the current user and the local database, returns it as the
 * "result" extra with RESULT_OK and finishes; on any other status it shows a toast. The order in
 * which onCreate creates the rows must match the child indexes that onClick and handleUpdateResult
 * read.
 */
package com.norsabex.android.msky.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.hx.msky.mob.p1.c2s.param.C2s3rdUserUpdateNMP;
import cn.hx.msky.mob.p1.c2s.param.C2sUpdatenickname;
import cn.hx.msky.mob.p1.c2s.param.C2sUserupdatechnname;
import cn.hx.msky.mob.p1.c2s.param.C2sUserupdateenname;
import cn.hx.msky.mob.p1.s2c.data.S2cUpdateUserInfoItem;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.database.DbManager;
import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;
import com.norsabex.android.msky.util.StringUtils;
import com.norsabex.android.msky.util.prefs.LoginCredentials;
import com.norsabex.android.msky.util.prefs.XmppConnectionManager;

/**
 * 修改帐户信息二级界面
 *
 */
public class AccountChangeInfoActivity extends AbstractActivity implements OnClickListener {
	/** 动态显示的输入行 */
	LinearLayout container;
	/**
	 * 类型
	 * nickname新昵称
	 * chnname中文名
	 * engname英文名
	 * loginname登录名
	 */
	String type;
	/**
	 * 是否有输入数据改变
	 */
	boolean hasChanges;

	/** 处理修改请求的返回结果 */	
	private Handler	handler = new AccountChangeInfoHandler(this);
	
	/**
	 * Sends the edit through onClick. It starts disabled in the English-name and login-name modes,
	 * and in the nickname and Chinese-name modes when no original value was passed.
	 */
	Button confirmButton;
	
	
	/**
	 * 处理修改请求的返回结果，成功则更新本地用户信息并返回，失败则提示
	 */
	static void handleUpdateResult(AccountChangeInfoActivity activity, S2cUpdateUserInfoItem item) {
		// A type matching none of the four strings falls through every branch, so the reply is
		// ignored.
		if (activity.type.equals("nickname")) {
			if (item.getStatus() == 1) {
				// The value is read again from the first row's EditText instead of being kept from
				// the request, so it is whatever the field holds when the reply arrives.
				String nickname = ((EditText) activity.container.getChildAt(0).getTag()).getText().toString();
				Intent intent = new Intent();
				AppState.currentUser.setPnickname2(nickname);
				// The returned instance is not used; saveUserInfo is static and is called on the
				// next line.
				DbManager.getInstance(activity.getApplicationContext());
				DbManager.saveUserInfo(AppState.currentUser);
				// The calling screen reads this "result" extra in onActivityResult to refresh what
				// it shows.
				intent.putExtra("result", nickname);
				activity.setResult(RESULT_OK, intent);
				activity.finish();
			} else {
				Toast.makeText(activity, "修改昵称失败", Toast.LENGTH_SHORT).show();
			}
		} else if (activity.type.equals("chnname")) {
			if (item.getStatus() == 1) {
				String chnName = ((EditText) activity.container.getChildAt(0).getTag()).getText().toString();
				Intent intent = new Intent();
				intent.putExtra("result", chnName);
				AppState.currentUser.setPrealname(chnName);
				DbManager.getInstance(activity.getApplicationContext());
				DbManager.saveUserInfo(AppState.currentUser);
				activity.setResult(RESULT_OK, intent);
				activity.finish();
			} else {
				Toast.makeText(activity, "修改中文名失败", Toast.LENGTH_SHORT).show();
			}
		} else if (activity.type.equals("engname")) {
			if (item.getStatus() == 1) {
				Intent intent = new Intent();
				String surName = ((EditText) activity.container.getChildAt(0).getTag()).getText().toString();
				String givenName = ((EditText) activity.container.getChildAt(1).getTag()).getText().toString();
				//名在前，姓在后
				String engName = givenName + " " + surName;
				// For example, surname "Li" in row 0 and given name "Ming" in row 1 give "Ming
				// Li". The caller splits on the last space to get both parts back.
				intent.putExtra("result", engName);
				AppState.currentUser.setPenname(engName);
				DbManager.getInstance(activity.getApplicationContext());
				DbManager.saveUserInfo(AppState.currentUser);
				activity.setResult(RESULT_OK, intent);
				activity.finish();
			} else {
				Toast.makeText(activity, "修改英文名失败", Toast.LENGTH_SHORT).show();
			}
		} else if (activity.type.equals("loginname")) {
			if (item.getStatus() == 1) {
				Intent intent = new Intent();
				String loginName = ((EditText) activity.container.getChildAt(0).getTag()).getText().toString();
				String password = ((EditText) activity.container.getChildAt(1).getTag()).getText().toString();
				//保存新的登录名和密码
				LoginCredentials.saveEncryptedCredential("UME_lGOIN_USER_NAME", loginName, activity);
				LoginCredentials.saveEncryptedCredential("UME_lGOIN_USER_PWD", password, activity);
				// The login name is also stored as a plain preference next to the credential pair,
				// and the relogin call is made only after both credentials are stored.
				PreferenceData.putMQString(activity, "lOGIN_USER_NAME", loginName);
				XmppConnectionManager.getInstance(activity.getApplicationContext()).relogin();
				// The new login name goes into the pnickname field, which the account screen shows
				// as the login name. Clearing the reg type makes that screen hide the login-name
				// arrow the next time it is created.
				AppState.currentUser.setPnickname(loginName);
				AppState.currentUser.setRegType(null);
				DbManager.getInstance(activity.getApplicationContext());
				DbManager.saveUserInfo(AppState.currentUser);
				intent.putExtra("result", loginName);
				activity.setResult(RESULT_OK, intent);
				activity.finish();
			} else {
				Toast.makeText(activity, "修改帐户信息失败", Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	/**
	 * 创建一行输入
	 * @return 此行的根View
	 */
	private View createInputRow(String hint){
		//获取一行界面
		View inputRow = View.inflate(this, R.layout.account_editinfo_row, null);
		// Inflates a row and stores its EditText as the row's tag, so callers reach the field
		// through container.getChildAt(i).getTag(). It hides the hint label when hint is null or
		// empty and appends the row. Rows are indexed in the order they are created.
		EditText editText = (EditText) inputRow.findViewById(R.id.edittext);
		// Each new row asks for focus, so the row created last holds it unless focus is moved
		// later, as the English-name branch does for its first row.
		editText.requestFocus();
		inputRow.setTag(editText);
		//判断hint是否为空，动态设置提示区可见性
		if (!TextUtils.isEmpty(hint)) {
			((TextView) inputRow.findViewById(R.id.hint)).setText(hint);
		}else{
			inputRow.findViewById(R.id.hint).setVisibility(View.GONE);
		}
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// The top margin from the space_more dimension separates stacked rows, including the first
		// row from what sits above the container.
		lp.setMargins(0, getResources().getDimensionPixelSize(R.dimen.space_more), 0, 0);
		//加入到容器
		container.addView(inputRow, lp);
		return inputRow;
	}
	
	
	/**
	 * Overridden so that every way of finishing, including the successful replies in
	 * handleUpdateResult, hides the soft keyboard first.
	 */
	@Override
	public void finish() {
		//关闭输入法窗口 (no focused view, as in ModifyMobileActivity: nothing to hide)
		if (getCurrentFocus() != null) {
			((InputMethodManager)getSystemService(INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		}
		super.finish();
	};
	
	@Override
	public void onClick(View v) {
		// Only the confirm button is handled. Each branch reads the rows in the order onCreate
		// created them and gives RequestContext the failure message, the reply class name and the
		// shared handler.
		switch (v.getId()) {
		case R.id.confirmbutton:
			if (type.equals("nickname")) {
				//创建新昵称请求
				C2sUpdatenickname c2s = new C2sUpdatenickname();
				c2s.setNickname(((EditText) container.getChildAt(0).getTag()).getText().toString());
				startRequest(new RequestParams("query", "300342", c2s, 3),
					new RequestContext(0, "修改用户昵称失败", "cn.hx.msky.mob.p1.s2c.data.S2cUpdateUserInfoItem", handler));
			}else if(type.equals("chnname")){
				//修改中文名称
				C2sUserupdatechnname c2s = new C2sUserupdatechnname();
				c2s.setChnName(((EditText) container.getChildAt(0).getTag()).getText().toString());
				startRequest(new RequestParams("query", "300325", c2s, 3),
					new RequestContext(0, "修改中文姓名失败", "cn.hx.msky.mob.p1.s2c.data.S2cUpdateUserInfoItem", handler));
			}else if (type.equals("engname")) {
				//修改英文名
				C2sUserupdateenname c2s = new C2sUserupdateenname();
				c2s.setSurName(((EditText) container.getChildAt(0).getTag()).getText().toString());
				// The surname comes from row 0 and the given name from row 1, matching the order
				// in which t1 and t2 are created in onCreate.
				c2s.setGivenName(((EditText) container.getChildAt(1).getTag()).getText().toString());
				startRequest(new RequestParams("query", "300326", c2s, 3),
					new RequestContext(0, "修改英文姓名失败",  "cn.hx.msky.mob.p1.s2c.data.S2cUpdateUserInfoItem", handler));
			}else if(type.equals("loginname")){
				//修改帐户信息
				String loginName = ((EditText) container.getChildAt(0).getTag()).getText().toString();
				String password = ((EditText) container.getChildAt(1).getTag()).getText().toString();
				// Validation stops at the first failure, so only one toast shows. For example, a
				// valid login name with a five-character password fails the length check and no
				// request is sent.
				boolean pass = true;
				//检查登录名
				if(!StringUtils.isValidUsername(loginName)){
					pass = false;
					Toast.makeText(this, getString(R.string.invalid_loginname_name), Toast.LENGTH_SHORT).show();
				}else if(password.length()<6){
					//检查密码长度
					pass = false;
					Toast.makeText(this, getString(R.string.pwdlengthtooshort), Toast.LENGTH_SHORT).show();
				}
				if(pass){
					C2s3rdUserUpdateNMP c2s = new C2s3rdUserUpdateNMP();
					c2s.setUserName(loginName);
					c2s.setPassWord(password);
					startRequest(new RequestParams("query", "300360", c2s, 3),
						new RequestContext(0, "修改帐户信息失败", "cn.hx.msky.mob.p1.s2c.data.S2cUpdateUserInfoItem", handler));
				}
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_editinfo);
		container = (LinearLayout) findViewById(R.id.container);
		//获取提交按钮
		confirmButton = (Button) findViewById(R.id.confirmbutton);
		//设置点击事件
		confirmButton.setOnClickListener(this);
		//获取当前修改哪一项
		type = getIntent().getStringExtra("type");
		// type is read without a null check, so whoever starts this screen must pass one of the
		// four values; a missing extra throws here.
		if (type.equals("nickname")) {
			//获取昵称的原始数据
			String originalData = getIntent().getStringExtra("data");
			//如果原始数据为空，不可改变
			if(TextUtils.isEmpty(originalData)){
				// With no original value the button starts disabled; the watcher, which is given
				// the original value, is left to decide on later changes.
				confirmButton.setEnabled(false);
			}
			getTitleBar().setTitle("更改昵称");
			// The watcher is added before setText, so loading the original text already goes
			// through it.
			EditText t = (EditText) createInputRow("昵称用于同道中人,设置后可修改").getTag();
			//给文本框加上改变监视器
			t.addTextChangedListener(new AccountOriginalValueWatcher(this,originalData));
			//设置原始数据
			t.setText(originalData);
			t.setHint("请输入昵称");
			//设置回车监听器
			t.setOnKeyListener(new AccountEnterKeyListener(this));
		}else if (type.equals("chnname")) {
			//获取中文名的原始数据
			String originalData = getIntent().getStringExtra("data");
			//如果原始数据为空，不可改变
			if(TextUtils.isEmpty(originalData)){
				confirmButton.setEnabled(false);
			}
			getTitleBar().setTitle("更改姓名(中文)");
			EditText t = (EditText) createInputRow("中文姓名必须与身份证一致").getTag();
			//给文本框加上改变监视器
			t.addTextChangedListener(new AccountOriginalValueWatcher(this,originalData));
			//设置原始数据
			t.setText(originalData);
			t.setHint("请输入中文姓名");
			//设置回车监听器
			t.setOnKeyListener(new AccountEnterKeyListener(this));
		} else if (type.equals("engname")) {
			String surname = getIntent().getStringExtra("surname");
			String givenname = getIntent().getStringExtra("givenname");
			// Submission starts disabled. Each row's watcher is given the other field and both
			// original values, so a change in either field can be judged against the pair.
			confirmButton.setEnabled(false);
			getTitleBar().setTitle("更改姓名(英文)");
			EditText t1 = (EditText) createInputRow(null).getTag();
			EditText t2 = (EditText) createInputRow(null).getTag();
			// Unlike the single-row modes, the text is set before the watchers are added, so
			// loading the original values does not reach them.
			t1.setText(surname);
			t1.setHint("请输入英文姓");
			//为姓添加内容变化监听
			t1.addTextChangedListener(new AccountFieldChangeWatcher(this, t2, surname, givenname));
			
			
			t2.setText(givenname);
			t2.setHint("请输入英文名");
			t2.addTextChangedListener(new AccountFieldChangeWatcherAlt(this, t1, givenname, surname));
			//添加键 监听
			t2.setOnKeyListener(new AccountEnterKeyListener(this));
			// Row 1 took focus last in createInputRow, so focus is moved back to the surname row.
			t1.requestFocus();
		}else if(type.equals("loginname")){
			// No original values are loaded, each field's watcher is handed the other field, and
			// no enter-key listener is attached in this mode.
			confirmButton.setEnabled(false);
			getTitleBar().setTitle("修改帐户信息");
			EditText t1 = (EditText) createInputRow(null).getTag();
			EditText t2 = (EditText) createInputRow(null).getTag();
			t1.setHint("请输入登录名");
			//为第一个文本框添加字符变化监视器，如果有输入变化同时t2非空即激活
			t1.addTextChangedListener(new AccountEmptyFieldWatcher(this, t2));
			t2.setHint("请输入密码");
			//设置密码输入
			t2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			//为第二个文本框添加字符变化监视器，如果有输入变化同时t1非空即激活
			t2.addTextChangedListener(new AccountEmptyFieldWatcherAlt(this, t1));
		}
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Whatever the superclass added is removed, so this screen shows no menu items.
		menu.clear();
		return true;
	}
	
	
}
