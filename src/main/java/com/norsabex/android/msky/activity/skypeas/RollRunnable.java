/*
 * Countdown tick for a six-digit flip clock (HH:MM:SS), held as separate digit fields on the
 * owning fragment. Each run reschedules itself after tickInterval, then decrements the
 * seconds-ones digit. When a digit underflows to -1, it is reset, that flip is animated, and the
 * next digit to the left is decremented. flipDigit receives the new value, the previous value, the
 * digit's four half-card views and its two animations. An underflow of the hours-tens digit makes
 * the host activity reload guess data.
 */
package com.norsabex.android.msky.activity.skypeas;

final class RollRunnable implements Runnable {
  RollRunnable(SkypeasGuessFragment fragment) {
    this.owner = fragment;
  }

  public final void run() {
    try {
      // Rescheduling comes first, so the next tick is queued even if a later step throws; the
      // catch below only logs.
      owner.handler.postDelayed(this, owner.tickInterval);
      owner.secondOnes--;
      // No borrow case: e.g. secondOnes 3 becomes 2 and flips from 3 to 2. At 0 it becomes -1 and
      // takes the else branch.
      if (owner.secondOnes != -1) {
        owner.flipDigit(owner.secondOnes, owner.secondOnes + 1,
            owner.secondOnesBackTop, owner.secondOnesBackBottom,
            owner.secondOnesFrontTop, owner.secondOnesFrontBottom,
            owner.secondOnesTopAnim, owner.secondOnesBottomAnim);
        return;
      } else {
        // Borrow: the ones digit wraps to 9, animated as a flip from 0, and the tens digit is
        // decremented next. Trace from 00:01:00: seconds ones 0→9, seconds tens 0→5, minute ones
        // 1→0, showing 00:00:59.
        owner.secondOnes = 9;
        owner.flipDigit(owner.secondOnes, 0, owner.secondOnesBackTop,
            owner.secondOnesBackBottom, owner.secondOnesFrontTop,
            owner.secondOnesFrontBottom, owner.secondOnesTopAnim,
            owner.secondOnesBottomAnim);
        owner.secondTens--;
        if (owner.secondTens != -1) {
          owner.flipDigit(owner.secondTens, owner.secondTens + 1,
              owner.secondTensBackTop, owner.secondTensBackBottom,
              owner.secondTensFrontTop, owner.secondTensFrontBottom,
              owner.secondTensTopAnim, owner.secondTensBottomAnim);
          return;
        } else {
          // Tens of seconds and tens of minutes wrap to 5, not 9, because each holds only 0 to 5.
          owner.secondTens = 5;
          owner.flipDigit(owner.secondTens, 0, owner.secondTensBackTop,
              owner.secondTensBackBottom, owner.secondTensFrontTop,
              owner.secondTensFrontBottom, owner.secondTensTopAnim,
              owner.secondTensBottomAnim);
          owner.minuteOnes--;
          if (owner.minuteOnes != -1) {
            owner.flipDigit(owner.minuteOnes, owner.minuteOnes + 1,
                owner.minuteOnesBackTop, owner.minuteOnesBackBottom,
                owner.minuteOnesFrontTop, owner.minuteOnesFrontBottom,
                owner.minuteOnesTopAnim, owner.minuteOnesBottomAnim);
            return;
          } else {
            // Minute and hour ones digits wrap to 9, like the seconds ones.
            owner.minuteOnes = 9;
            owner.flipDigit(owner.minuteOnes, 0, owner.minuteOnesBackTop,
                owner.minuteOnesBackBottom, owner.minuteOnesFrontTop,
                owner.minuteOnesFrontBottom, owner.minuteOnesTopAnim,
                owner.minuteOnesBottomAnim);
            owner.minuteTens--;
            if (owner.minuteTens != -1) {
              owner.flipDigit(owner.minuteTens, owner.minuteTens + 1,
                  owner.minuteTensBackTop, owner.minuteTensBackBottom,
                  owner.minuteTensFrontTop, owner.minuteTensFrontBottom,
                  owner.minuteTensTopAnim, owner.minuteTensBottomAnim);
              return;
            } else {
              owner.minuteTens = 5;
              owner.flipDigit(owner.minuteTens, 0, owner.minuteTensBackTop,
                  owner.minuteTensBackBottom, owner.minuteTensFrontTop,
                  owner.minuteTensFrontBottom, owner.minuteTensTopAnim,
                  owner.minuteTensBottomAnim);
              owner.hourOnes--;
              if (owner.hourOnes != -1) {
                owner.flipDigit(owner.hourOnes, owner.hourOnes + 1,
                    owner.hourOnesBackTop, owner.hourOnesBackBottom,
                    owner.hourOnesFrontTop, owner.hourOnesFrontBottom,
                    owner.hourOnesTopAnim, owner.hourOnesBottomAnim);
                return;
              } else {
                owner.hourOnes = 9;
                owner.flipDigit(owner.hourOnes, 0, owner.hourOnesBackTop,
                    owner.hourOnesBackBottom, owner.hourOnesFrontTop,
                    owner.hourOnesFrontBottom, owner.hourOnesTopAnim,
                    owner.hourOnesBottomAnim);
                owner.hourTens--;
                if (owner.hourTens != -1) {
                  owner.flipDigit(owner.hourTens, owner.hourTens + 1,
                      owner.hourTensBackTop, owner.hourTensBackBottom,
                      owner.hourTensFrontTop, owner.hourTensFrontBottom,
                      owner.hourTensTopAnim, owner.hourTensBottomAnim);
                  return;
                } else {
                  // countdown finished: reload the guess data
                  ((SkypeasGuessActivity) owner.getActivity()).loadGuessData();
                  return;
                }
              }
            }
          }
        }
      }
    } catch (Exception e) {
      // Any exception in a tick, such as a ClassCastException from the host activity or a null
      // view, is printed and swallowed.
      e.printStackTrace();
      System.out.println("exception...");
    }
  }

  final SkypeasGuessFragment owner;
}
