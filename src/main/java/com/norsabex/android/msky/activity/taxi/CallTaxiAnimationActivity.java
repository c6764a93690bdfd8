/*
 * Waiting screen after a taxi call. It spins a progress image and posts startRunnable at once and
 * timeoutRunnable after five seconds, both on the same handler. The cancel button gets a
 * CancelClickListener. Back calls cancelOrder, which sends a cancel request for the order id from
 * the launching intent and closes the screen.
 */
package com.norsabex.android.msky.activity.taxi;

import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.hx.msky.mob.p1.c2s.param.C2sCancelCallTaxi;
import cn.hx.msky.mob.p1.s2c.data.S2cCallTaxi;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;

public class CallTaxiAnimationActivity extends AbstractActivity {

  int elapsed = 0;
  int intervalMs = 1000;
  Handler handler = new Handler();
  TextView subtitleText;
  TextView statusText;
  Runnable startRunnable = new CountdownTicker(this);
  Runnable timeoutRunnable = new OrderQueryTask(this);
  Handler messageHandler = new CallTaxiResultHandler(this);
  private Button cancelButton;

  private Handler cancelHandler = new CancelTaxiResultHandler(this);

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.call_taxi_animation_activity);
    setSubtitle("接机服务");
    ImageView imageButton = (ImageView) findViewById(R.id.call_taxi_image_val);
    Animation animationRotate = AnimationUtils.loadAnimation(this,
        R.anim.call_taxi_progress_rotate);
    animationRotate.setInterpolator(new LinearInterpolator());
    if (animationRotate != null) {
      imageButton.startAnimation(animationRotate); // 开始动画
    }
    cancelButton = (Button) findViewById(R.id.call_taxi_cancel_button);
    subtitleText = (TextView) findViewById(R.id.animation_subtitle_text);
    statusText = (TextView) findViewById(R.id.animation_status_text);
    handler.post(startRunnable);
    // 5 * 1000 ms, i.e. timeoutRunnable runs five seconds after creation unless removed.
    handler.postDelayed(timeoutRunnable, 5 * 1000);
    // 取消接机
    cancelButton.setOnClickListener(new CancelClickListener(this));
  }

  protected void onDestroy() {
    // Removes a still-pending timeoutRunnable so it cannot run after the activity is destroyed;
    // startRunnable is not removed here.
    handler.removeCallbacks(timeoutRunnable);
    super.onDestroy();
  }

  protected final boolean handleBack() {
    // Returning true marks back as handled; cancelOrder has already called finish.
    cancelOrder();
    return true;
  }

  // 取消接机
  final void cancelOrder() {
    S2cCallTaxi callTaxi =
        (S2cCallTaxi) this.getIntent().getSerializableExtra("data");
    C2sCancelCallTaxi param = new C2sCancelCallTaxi();
    // Without the intent extra, the request still goes out, with neither order id nor cancel type
    // set.
    if (callTaxi != null) {
      param.setOrderId(callTaxi.getOrderId());
      param.setCancelType(0);
    }
    int m = 1;
    // The response class name is passed by string and the reply goes to cancelHandler.
    startRequest(new RequestParams("query", "300764", param,
        3), new RequestContext(m, null,
        "cn.hx.msky.mob.p1.s2c.data.S2cCancelCallTaxi", cancelHandler));
    // finish is called right after the request starts, without waiting for its reply.
    this.finish();
  }

  protected void onPause() {
    super.onPause();
  }
}
