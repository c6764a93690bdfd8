/*
 * Lets the user enter the password for one frequent-flyer card and sends it to the server; the
 * card number to display arrives in the launch intent's cardnum extra. The ifNeedVeriCode extra
 * picks the mode. With 1, the screen also shows a verification-code image fetched by
 * requestVericode, and confirm sends the password, the typed code and the uuid from the code
 * response. Otherwise confirm sends only the password. All requests report to inputHandler, and
 * the static helpers showVericodeImage and startInputTask give other classes access to the code
 * image and the keyboard task. onWindowFocusChanged sizes the spacer once so that the top and
 * bottom blocks fill the screen height.
 */
package com.norsabex.android.msky.activity.checkin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.hx.msky.mob.p1.c2s.param.C2sAirlineCode;
import cn.hx.msky.mob.p1.c2s.param.C2sSetffppwd;
import cn.hx.msky.mob.p1.s2c.data.S2cFFPAirlineVericode;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;

import java.lang.reflect.Method;

/**
 * 常客卡信息密码输入页面
 */
public class FFCCardInputPasswordActivity extends AbstractActivity implements View.OnClickListener {

	// 从server端获取的验证码，在输入时弹窗使用
	S2cFFPAirlineVericode vericodeResponse = new S2cFFPAirlineVericode();

	// 成员变量，控件的引用占用内存
	private LinearLayout verifyLayout;
	private Button confirmButton;
	EditText passwordInput;
	EditText vericodeInput;
	private LinearLayout vericodeImageLayout;
	private Button refreshVericodeButton;
	private LinearLayout passwordLayout;
	ImageView vericodeImage;
	ProgressBar vericodeProgress;
	private String airlineCode;// 航司代码
	/**
	 * 1 selects password plus verification code; any other value, including 0 when the
	 * ifNeedVeriCode extra is missing, selects password only.
	 */
	private int verifyMode = 0;
	// 操作时间控制
	private long lastRefreshTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.ffc_password);

		// topLayout, spacerView and bottomLayout must be found here because onWindowFocusChanged,
		// which runs after onCreate, sizes the spacer from them.
		topLayout = (LinearLayout) findViewById(R.id.ffc_password_top_layout);
		spacerView = findViewById(R.id.ffc_password_spacer);
		bottomLayout = (LinearLayout) findViewById(R.id.ffc_password_bottom_layout);
		findViewById(R.id.recommend_ffc).setVisibility(View.GONE);
		findViewById(R.id.card_number_input_layout).setVisibility(View.GONE);

		// android.R.id.button1 is the confirm button: its text is set by mode below, and its click
		// goes to the first case of onClick.
		confirmButton = (Button) findViewById(android.R.id.button1);
		verifyLayout = (LinearLayout) findViewById(R.id.verify_layout);
		vericodeImageLayout = (LinearLayout) findViewById(R.id.vericode_image_layout);
		vericodeProgress = (ProgressBar) findViewById(R.id.vericode_progress);
		vericodeImage = (ImageView) findViewById(R.id.vericode_image);

		// 获取跳转库是否需要验证码
		verifyMode = getIntent().getIntExtra("ifNeedVeriCode", 0);
		// 需要密码而且需要验证码
		if (verifyMode == 1) {
			setSubtitle("查看里程");
			verifyLayout.setVisibility(View.VISIBLE);
			vericodeImageLayout.setVisibility(View.VISIBLE);
			// In code mode the progress bar shows and the image stays hidden while
			// requestVericode, sent at the end of this branch, is in flight.
			vericodeProgress.setVisibility(View.VISIBLE);
			vericodeImage.setVisibility(ImageView.GONE);
			confirmButton.setText("查看里程");

			// 获取需要查看的航司
			airlineCode = getIntent().getStringExtra("fpNo");
			// 获取验证码
			requestVericode();
			// 不需要验证码
		} else {
			setSubtitle("常客卡信息");
			verifyLayout.setVisibility(View.GONE);
			vericodeImageLayout.setVisibility(View.GONE);
			confirmButton.setText("添加");
		}
		((TextView) findViewById(R.id.vertitle)).setText(R.string.input_password_desc);
		// 显示常客卡号
		((TextView) findViewById(R.id.card_type)).setText(getIntent().getStringExtra("cardnum"));
		findViewById(R.id.cardtype).setBackgroundResource(R.drawable.ffc_cardtype_input_style);
		findViewById(R.id.has_cardnumber).setVisibility(View.VISIBLE);

		passwordInput = (EditText) findViewById(R.id.password_input);
		vericodeInput = (EditText) findViewById(R.id.vericode_input);
		vericodeInput.setOnFocusChangeListener(new PasswordFocusListener(this));
		passwordLayout = (LinearLayout) findViewById(R.id.password_input_layout);
		refreshVericodeButton = (Button) findViewById(R.id.refreshvcode);
		refreshVericodeButton.setOnClickListener(this);

		passwordInput.setOnFocusChangeListener(new VeriCodeFocusListener(this));

		verifyLayout.setOnClickListener(new PasswordFieldClickListener(this));
		passwordLayout.setOnClickListener(new CardNumberFieldClickListener(this));

		findViewById(android.R.id.button1).setOnClickListener(this);
	}

	/** 主菜单选项 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Clearing the menu and returning true leaves this screen with an empty options menu.
		super.onCreateOptionsMenu(menu);
		// 先清空
		menu.clear();
		return true;
	}

	/**
	 * Receives the results of the three requests this screen sends, told apart by context code: 0
	 * for a password-only submit, 2 for a submit with a code, and 3 for the code image.
	 */
	private Handler inputHandler = new CardInputPasswordHandler(this);;
	/**
	 * startInputTask runs this on a new thread on each call.
	 */
	Runnable inputTask = new PasswordHideKeyboardRunnable(this);

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// 确认键
		case android.R.id.button1:
			// Code mode checks both fields and stops at the first empty one with a toast, before
			// any request is built.
			if (verifyMode == 1) {
				// 点击提交密码
				String ffpPassword = passwordInput.getText().toString().trim();
				// 输入的验证码
				String vericode = vericodeInput.getText().toString().trim();
				if (TextUtils.isEmpty(ffpPassword)) {
					Toast.makeText(getApplication(), R.string.input_password_err, Toast.LENGTH_SHORT).show();
					break;
				}
				if (TextUtils.isEmpty(vericode)) {
					Toast.makeText(getApplication(), "请输入验证码", Toast.LENGTH_SHORT).show();
					break;
				}
				// 由服务器端生成的使用户操作一一对应的一个ID
				String uuid = vericodeResponse.getUuid().trim();
				if (TextUtils.isEmpty(ffpPassword)) {
					Toast.makeText(getApplication(), R.string.input_password_err, Toast.LENGTH_SHORT).show();
					break;
				}
				if (TextUtils.isEmpty(vericode)) {
					Toast.makeText(getApplication(), "请输入验证码", Toast.LENGTH_SHORT).show();
					break;
				}
				// 设置常客卡密码接口1101051
				C2sSetffppwd param = new C2sSetffppwd();
				// 所要设置密码的常客卡主键ID
				param.setFfpId(getIntent().getLongExtra("cardId", -1));
				// The card id set above is -1 when the intent has no cardId extra; the password
				// and code are sent trimmed.
				param.setFfpPwd(ffpPassword);
				param.setVeriCode(vericode);
				// The uuid is whatever vericodeResponse holds at this moment, so it comes from the
				// most recent code response stored in that field.
				param.setUuid(uuid);
				RequestParams reqParams = new RequestParams("query",
						"1101051", param,
						3);
				RequestContext reqContext = new RequestContext(2,
						"设置常客卡密码失败",
						"cn.hx.msky.mob.p1.s2c.data.S2cSetffppwd", inputHandler);
				startRequest(reqParams, reqContext);

			} else {
				// 点击 提交密码下的添加按钮
				String ffpPassword = passwordInput.getText().toString().trim();
				// 密码不可为空
				if (TextUtils.isEmpty(ffpPassword)) {
					Toast.makeText(getApplication(), R.string.input_password_err, Toast.LENGTH_SHORT).show();
					break;
				}
				// 封装成对应的C2S并向server端提交请求
				C2sSetffppwd param = new C2sSetffppwd();
				// 所要设置密码的常客卡主键ID
				param.setFfpId(getIntent().getLongExtra("cardId", -1));
				param.setFfpPwd(ffpPassword);
	            // Password-only mode sends a different request, 300912, carrying just the card id
	            // and password, with context code 0.
	            RequestParams reqParams = new RequestParams("query",
	    				"300912", param,
	    				3);
				RequestContext reqContext = new RequestContext(0,
						"设置密码失败", "cn.hx.msky.mob.p1.s2c.data.S2cSetffppwd", inputHandler);
				startRequest(reqParams, reqContext);
			}
			break;
		// 刷新验证码
		case R.id.refreshvcode:
			long nowTime = System.currentTimeMillis();
			// Ignores taps less than 3 seconds apart. With the last refresh at 10000 ms, a tap at
			// 12500 ms is dropped (2500 ≤ 3000) and one at 13001 ms is accepted. The first tap
			// passes because lastRefreshTime starts at 0.
			if ((nowTime - lastRefreshTime) > 3000) {
				lastRefreshTime = nowTime;
				// 显示进度条
				vericodeProgress.setVisibility(ProgressBar.VISIBLE);
				vericodeImage.setVisibility(ImageView.GONE);
				requestVericode();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void finish() {
		// 监听返回，自动隐藏键盘
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Because finish is overridden, the keyboard is hidden on every path that closes the
		// activity through finish.
		View focus = getCurrentFocus();
		// No view may hold focus, e.g. when finishing after a successful reply.
		if (focus != null) {
			inputMethodManager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
		super.finish();
	}

	// 调整顶部菜单和菜单间空隙
	LinearLayout topLayout;
	View spacerView;
	LinearLayout bottomLayout;
	boolean layoutAdjusted = false;

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Runs once: the first focus change, whether focus is gained or lost, sets layoutAdjusted,
		// and later calls return here.
		if (layoutAdjusted)
			return;
		// 屏幕高度（像素）
		int height = getWindowManager().getDefaultDisplay().getHeight();
		// 状态栏高度（像素）
		int statusHeight = 0;
		// 测量规格
		int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		try {
			// The status bar height comes from the framework's internal dimen resource, found by
			// reflection. Any exception leaves statusHeight at 0, which makes the spacer that much
			// taller.
			Class<?> localClass = Class.forName("com.android.internal.R$dimen");
			Object localObject = localClass.newInstance();
			int i5 = Integer.parseInt(localClass.getField("status_bar_height").get(localObject).toString());
			statusHeight = getResources().getDimensionPixelSize(i5);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		topLayout.measure(widthSpec, heightSpec);
		// The heights used are the views' laid-out heights from getHeight, read after measure.
		int topLayoutHeightMeasured = topLayout.getHeight();

		bottomLayout.measure(widthSpec, heightSpec);
		int bottomLayoutHeightMeasured = bottomLayout.getHeight();
		// The spacer takes the height left over, for example 1280 screen - 300 top - 500 bottom -
		// 50 status bar = 430 pixels; a negative result is clamped to 0 below.
		int spacerHeightMeasured = height - topLayoutHeightMeasured - bottomLayoutHeightMeasured - statusHeight + 0;

		if (spacerHeightMeasured > 0) {
		} else {
			spacerHeightMeasured = 0;
		}
		spacerView.getLayoutParams().height = spacerHeightMeasured;

		layoutAdjusted = true;
	}

	// 获取验证码
	final void requestVericode() {
		// 封装C2S,向server端提交
		C2sAirlineCode param = new C2sAirlineCode();
		// Asks for the code image of the airline named by the fpNo extra. It uses
		// startSilentRequest instead of the startRequest the submits use, and the result goes to
		// inputHandler with context code 3.
		param.setAirlineCode(airlineCode);
		RequestParams reqParams = new RequestParams("query", "1101011",
				param, 3);
		RequestContext reqContext = new RequestContext(3,
				"获取验证码失败！", "cn.hx.msky.mob.p1.s2c.data.S2cFFPAirlineVericode", inputHandler);
		startSilentRequest(reqParams, reqContext);
	}

	// 通过反射弹出键盘，失败时使用普通方式
	static void showSoftInput(View view, InputMethodManager manager) {
		try {
			// Calls showSoftInputUnchecked by reflection. If the method is missing or the call
			// throws, it falls back to the public showSoftInput on the given view, which the
			// reflected path does not use.
			Method method = manager.getClass().getMethod("showSoftInputUnchecked", int.class, ResultReceiver.class);
			method.setAccessible(true);
			method.invoke(manager, 0, null);
		} catch (Exception e) {
			manager.showSoftInput(view, 0);
		}
	}

	// 显示服务器返回的验证码图片
	static void showVericodeImage(FFCCardInputPasswordActivity activity) {
		// Decodes the image bytes held in vericodeResponse, so the array must not be null. Bytes
		// that do not decode give a null bitmap, which leaves the view without an image.
		byte[] vericodeImg = activity.vericodeResponse.getVericodeImg();
		Bitmap bitmap = BitmapFactory.decodeByteArray(vericodeImg, 0, vericodeImg.length);
		activity.vericodeImage.setImageBitmap(bitmap);
	}

	static void startInputTask(FFCCardInputPasswordActivity activity) {
		// Each call starts a new thread running the same inputTask instance.
		new Thread(activity.inputTask).start();
	}
}
