/*
 * Click handler that asks the fragment's host activity to load recent guesses; the host must be a
 * SkypeasGuessActivity or the cast throws ClassCastException.
 */
package com.norsabex.android.msky.activity.skypeas;

import android.view.View;

final class GuessClickListener implements View.OnClickListener {
  GuessClickListener(SkypeasGuessFragment fragment) {
    this.owner = fragment;
  }

  public final void onClick(View view) {
    ((SkypeasGuessActivity) owner.getActivity()).loadRecentGuesses();
  }

  final SkypeasGuessFragment owner;
}
