/*
 * Fragment that shows one guess result, read from the serializable argument under key "data". It
 * inflates its layout, binds the bean-count text, the result-bar text and the click layout, and
 * fills the texts only when that argument is present. The click layout always gets its listener,
 * even without data.
 */
package com.norsabex.android.msky.activity.skypeas;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.hx.msky.mob.p1.s2c.data.S2cMskyUserPointsGuess;

import com.norsabex.android.msky.R;

public final class GuessResultFragment extends Fragment {

  private View rootView;
  private TextView beanCountText;
  private TextView resultBarText;
  private RelativeLayout clickLayout;
  S2cMskyUserPointsGuess pointsGuess;
  private View.OnClickListener layoutClickListener = new IntroClickListener(this);

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup parent,
      Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.skypeas_guess_fragment_result, null);
    // getArguments() returns null if the fragment was created without an argument bundle, so
    // callers must always supply one or this line throws NullPointerException.
    pointsGuess =
        (S2cMskyUserPointsGuess) getArguments().getSerializable("data");
    beanCountText = (TextView) rootView.findViewById(R.id.guess_bean_count);
    resultBarText = (TextView) rootView.findViewById(R.id.result_bar);
    clickLayout =
        (RelativeLayout) rootView.findViewById(R.id.guess_result_click_layout);
    clickLayout.setOnClickListener(layoutClickListener);
    if (pointsGuess != null) {
      // The result bar is shown and made clickable only for non-empty text; null or "" hides it
      // with GONE so it takes no space.
      if (!TextUtils.isEmpty(pointsGuess.getResultBar())) {
        resultBarText.setVisibility(View.VISIBLE);
        resultBarText.setText(pointsGuess.getResultBar());
        resultBarText.setOnClickListener(new DetailsClickListener(this));
      } else {
        resultBarText.setVisibility(View.GONE);
      }
      // For example, a bean count of 12 gives "您共有旅豆:12个". Without the argument this text keeps
      // its layout default.
      beanCountText.setText("您共有旅豆:" + pointsGuess.getBean_num() + "个");
    }
    return rootView;
  }
}
