/*
 * Provides the form for adding a frequent-flyer card: card number, name, an agreement checkbox,
 * and a verification code when the chosen airline requires one. The airline choice comes back
 * through onActivityResult. That result sets airlineCode and needVericode, and it shows or hides
 * the verification views. Verification images are fetched with silent request 1101011, whose reply
 * goes to vericodeHandler, and the change-image button may refetch at most once every three
 * seconds. Helper listener classes receive the activity and act on its package-visible fields, and
 * finish hides the soft keyboard before closing.
 */
package com.norsabex.android.msky.activity.checkin;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.hx.msky.mob.p1.c2s.param.C2sAirlineCode;
import cn.hx.msky.mob.p1.s2c.data.S2cFFPAirlineVericode;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;

import java.lang.reflect.Method;

public class FFCCardAddActivity extends AbstractActivity implements View.OnClickListener
{
	EditText cardNoInput;
	EditText nameInput;
	EditText vericodeInput;
	ImageView vericodeImage;
	private LinearLayout cardNoLayout;
	private LinearLayout nameLayout;
	private LinearLayout vericodeLayout;
	private LinearLayout vericodeImageLayout;
	ProgressBar progressBar;
	/**
	 * Starts as an empty instance, so showVericodeImage reads from this object before any reply
	 * has arrived.
	 */
	S2cFFPAirlineVericode vericodeInfo = new S2cFFPAirlineVericode();
	String airlineCode;
	boolean needVericode = false;
	Runnable vericodeRefresher = new HideKeyboardRunnable(this);
	Handler vericodeHandler = new CardAddHandler(this);
	private Button submitButton;
	/**
	 * Starts at zero, so the first tap on the change-image button always passes the three-second
	 * check.
	 */
	private long lastRequestTime;
	Button okButton;
	private TextView airlineText;

	// falls back to the public API when the hidden unchecked variant is unavailable
	static void forceShowSoftInput(View view, InputMethodManager manager)
	{
		try
		{
			Method method = manager.getClass().getMethod("showSoftInputUnchecked", int.class, ResultReceiver.class);
			method.setAccessible(true);
			method.invoke(manager, 0, null);
		}
		catch (Exception e)
		{
			manager.showSoftInput(view, 0);
		}
	}

	static void showVericodeImage(FFCCardAddActivity activity)
	{
		byte[] vericodeImg = activity.vericodeInfo.getVericodeImg();
		// decodeByteArray returns null for bytes it cannot decode, and that leaves the image view
		// empty.
		Bitmap bitmap = BitmapFactory.decodeByteArray(vericodeImg, 0, vericodeImg.length);
		activity.vericodeImage.setImageBitmap(bitmap);
	}

	static void startVericodeThread(FFCCardAddActivity activity)
	{
		// Each call starts a fresh thread that runs the same shared runnable.
		new Thread(activity.vericodeRefresher).start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ffpcard_add);
		setSubtitle("常客卡添加");
		cardNoInput = (EditText) findViewById(R.id.cardno_input);
		nameInput = (EditText) findViewById(R.id.name_input);
		vericodeInput = (EditText) findViewById(R.id.vericode_input);
		vericodeImage = (ImageView) findViewById(R.id.vericode_image);
		cardNoLayout = (LinearLayout) findViewById(R.id.cardno_layout);
		nameLayout = (LinearLayout) findViewById(R.id.name_layout);
		vericodeLayout = (LinearLayout) findViewById(R.id.vericode_layout);
		vericodeImageLayout = (LinearLayout) findViewById(R.id.vericode_image_layout);
		progressBar = (ProgressBar) findViewById(R.id.progress);
		submitButton = (Button) findViewById(R.id.change_img_button);
		submitButton.setOnClickListener(this);
		cardNoLayout.setOnClickListener(new CardNumberClickListener(this));
		vericodeLayout.setOnClickListener(new VeriCodeClickListener(this));
		nameLayout.setOnClickListener(new PasswordClickListener(this));
		// focusListener is initialized at construction, so it is non-null here despite being
		// declared below onCreate.
		cardNoInput.setOnFocusChangeListener(focusListener);
		nameInput.setOnFocusChangeListener(focusListener);
		vericodeInput.setOnFocusChangeListener(focusListener);
		findViewById(R.id.airline_layout).setOnClickListener(
				new AirlineSelectClickListener(this));
		airlineText = (TextView) findViewById(R.id.airline_text);
		okButton = (Button) findViewById(android.R.id.button1);
		okButton.setOnClickListener(new SubmitClickListener(this));
		findViewById(R.id.taxi_button).setVisibility(View.VISIBLE);
		
		SpannableString ss = new SpannableString("我已阅读免责声明并同意授权");
		ClickableSpan span = new MYURLSpan(this, "免责声明", "http://www.app.example/app/protocol/ffp.html");
		// The clickable span covers the whole sentence, from 0 to its full length, not just the
		// disclaimer words, so tapping anywhere in it opens the link.
		ss.setSpan(span, 0, "我已阅读免责声明并同意授权".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		TextView detail = (TextView) findViewById(R.id.content_tip1);
		detail.setText(ss);
		detail.setMovementMethod(LinkMovementMethod.getInstance());
		CheckBox cb = (CheckBox) findViewById(R.id.agree_checkbox);
		cb
				.setOnCheckedChangeListener(new AgreementCheckListener(
						this));
		
	}

	private View.OnFocusChangeListener focusListener=new FocusBackgroundListener(this);
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		super.onCreateOptionsMenu(menu);
		menu.clear();
		return true;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Only a successful result for request code 1 is handled. Cancelled results and other
		// request codes leave the form unchanged.
		if (resultCode == RESULT_OK && requestCode == 1)
		{
			airlineCode = data.getStringExtra("code");
			String airlineName = data.getStringExtra("name");
			// A missing "ifneed" extra defaults to 0, which hides the verification section.
			int ifNeed = data.getIntExtra("ifneed", 0);
			airlineText.setText(airlineCode + " " + airlineName);
			if (ifNeed == 1)
			{
				// airlineCode is assigned above before requestVericode runs, because the request
				// reads that field. The progress bar replaces the image until the reply arrives.
				needVericode = true;
				vericodeLayout.setVisibility(View.VISIBLE);
				vericodeImageLayout.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.VISIBLE);
				vericodeImage.setVisibility(View.GONE);
				requestVericode();
			}
			else
			{
				needVericode = false;
				vericodeLayout.setVisibility(View.GONE);
				vericodeImageLayout.setVisibility(View.GONE);
			}
		}
	}

	
	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
			case R.id.change_img_button:
				// The gap must be strictly over 3000 ms. With taps at t, t+2000 and t+3001, only
				// the first and third refetch, measured from the last accepted tap.
				if ((System.currentTimeMillis() - lastRequestTime) > 3 * 1000)
				{
					lastRequestTime = System.currentTimeMillis();
					requestVericode();
					progressBar.setVisibility(View.VISIBLE);
					vericodeImage.setVisibility(View.GONE);
				}
				break;
			default:
				break;
		}
	}

	final void requestVericode()
	{
		C2sAirlineCode c2s = new C2sAirlineCode();
		c2s.setAirlineCode(airlineCode);
		RequestParams params = new RequestParams("query", "1101011", c2s, 3);
		RequestContext requestContext = new RequestContext(3, "获取验证码失败！", S2cFFPAirlineVericode.class
				.getName(), vericodeHandler);
		// Sent with startSilentRequest, while the other screens here use startRequest. The reply
		// is parsed as S2cFFPAirlineVericode and goes to vericodeHandler under context id 3.
		startSilentRequest(params, requestContext);
	}

	@Override
	public void finish()
	{
		// Overriding finish makes every close path hide the keyboard first. When no view has focus
		// there is no window token, and the hide step is skipped.
		InputMethodManager in = (InputMethodManager) FFCCardAddActivity.this.getSystemService(INPUT_METHOD_SERVICE);
		View focus = FFCCardAddActivity.this.getCurrentFocus();
		if (focus != null)
		{
			in.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
		super.finish();
	}

}
