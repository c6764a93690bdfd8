/*
 * Advances a six-digit hours:minutes:seconds display stored on a DelayCountdownFragment by one
 * second per run, and re-posts itself on the fragment's handler every 1000 ms. Each digit is a
 * field on the fragment. A digit that overflows resets to zero and carries into the next place.
 * Every digit that changes is redrawn through showDigit, which receives the new value, a previous
 * value, the digit's four image views and its two animations. When the hour tens would reach 3,
 * the host activity is asked to reload its guess data.
 */
package com.norsabex.android.msky.activity.skypeas;

/**
 * 数字翻转计时任务
 */
final class FlipTickRunnable implements Runnable
{
    final DelayCountdownFragment fragment;

    FlipTickRunnable(DelayCountdownFragment countdownFragment)
    {
        fragment = countdownFragment;
    }

    @Override
    public final void run()
    {
        try
        {
        	// The next run is posted before any digit work, so the loop keeps going even when a
        	// later step throws into the catch below.
        	fragment.handler.postDelayed(this, 1000L);
        	
        	// 逐位进位：秒个位 -> 秒十位 -> 分个位 -> 分十位 -> 时个位 -> 时十位
            fragment.secondOnes = fragment.secondOnes + 1;
            // Seconds ones run from 0 to 9. For example, 4 becomes 5 and is drawn with 4 as the
            // previous digit.
            if (fragment.secondOnes < 10)
            {
            	fragment.showDigit(fragment.secondOnes, fragment.secondOnes - 1, fragment.secondOnesTopBack, fragment.secondOnesBottomBack, fragment.secondOnesTopFront, fragment.secondOnesBottomFront, fragment.secondOnesSpinCw, fragment.secondOnesSpinCcw);
            }
            else
            {
            	fragment.secondOnes = 0;
            	// On a wrap the previous-digit argument is 0, not 9, so the redraw pairs 0 with 0.
            	fragment.showDigit(fragment.secondOnes, 0, fragment.secondOnesTopBack, fragment.secondOnesBottomBack, fragment.secondOnesTopFront, fragment.secondOnesBottomFront, fragment.secondOnesSpinCw, fragment.secondOnesSpinCcw);
            	
            	fragment.secondTens = fragment.secondTens + 1;
                // Seconds tens and minutes tens run from 0 to 5, so a value of 59 rolls over to
                // the next place.
                if (fragment.secondTens < 6)
                {
                	fragment.showDigit(fragment.secondTens, fragment.secondTens - 1, fragment.secondTensTopBack, fragment.secondTensBottomBack, fragment.secondTensTopFront, fragment.secondTensBottomFront, fragment.secondTensSpinCw, fragment.secondTensSpinCcw);
                }
                else
                {
                	fragment.secondTens = 0;
                	fragment.showDigit(fragment.secondTens, 0, fragment.secondTensTopBack, fragment.secondTensBottomBack, fragment.secondTensTopFront, fragment.secondTensBottomFront, fragment.secondTensSpinCw, fragment.secondTensSpinCcw);
                	
                	fragment.minuteOnes = fragment.minuteOnes + 1;
                    if (fragment.minuteOnes < 10)
                    {
                    	fragment.showDigit(fragment.minuteOnes, fragment.minuteOnes - 1, fragment.minuteOnesTopBack, fragment.minuteOnesBottomBack, fragment.minuteOnesTopFront, fragment.minuteOnesBottomFront, fragment.minuteOnesSpinCw, fragment.minuteOnesSpinCcw);
                    }
                    else
                    {
                    	fragment.minuteOnes = 0;
                    	fragment.showDigit(fragment.minuteOnes, 0, fragment.minuteOnesTopBack, fragment.minuteOnesBottomBack, fragment.minuteOnesTopFront, fragment.minuteOnesBottomFront, fragment.minuteOnesSpinCw, fragment.minuteOnesSpinCcw);
                    	
                    	fragment.minuteTens = fragment.minuteTens + 1;
                        // Example: 00:09:59 resets seconds ones, seconds tens and minutes ones to
                        // 0, then draws minutes tens as 1 over 0, giving 00:10:00.
                        if (fragment.minuteTens < 6)
                        {
                        	fragment.showDigit(fragment.minuteTens, fragment.minuteTens - 1, fragment.minuteTensTopBack, fragment.minuteTensBottomBack, fragment.minuteTensTopFront, fragment.minuteTensBottomFront, fragment.minuteTensSpinCw, fragment.minuteTensSpinCcw);
                        }
                        else
                        {
                        	fragment.minuteTens = 0;
                        	fragment.showDigit(fragment.minuteTens, 0, fragment.minuteTensTopBack, fragment.minuteTensBottomBack, fragment.minuteTensTopFront, fragment.minuteTensBottomFront, fragment.minuteTensSpinCw, fragment.minuteTensSpinCcw);
                        	
                        	fragment.hourOnes = fragment.hourOnes + 1;
                            // Hours ones run from 0 to 9 with no 24-hour limit. For example,
                            // 19:59:59 becomes 20:00:00.
                            if (fragment.hourOnes < 10)
                            {
                            	fragment.showDigit(fragment.hourOnes, fragment.hourOnes - 1, fragment.hourOnesTopBack, fragment.hourOnesBottomBack, fragment.hourOnesTopFront, fragment.hourOnesBottomFront, fragment.hourOnesSpinCw, fragment.hourOnesSpinCcw);
                            }
                            else
                            {
                            	fragment.hourOnes = 0;
                            	fragment.showDigit(fragment.hourOnes, 0, fragment.hourOnesTopBack, fragment.hourOnesBottomBack, fragment.hourOnesTopFront, fragment.hourOnesBottomFront, fragment.hourOnesSpinCw, fragment.hourOnesSpinCcw);
                            	
                            	fragment.hourTens = fragment.hourTens + 1;
                                // Hour tens is only drawn while below 3. On the tick after
                                // 29:59:59 the field is left at 3 without a redraw and
                                // loadGuessData is called, which requires the host to be a
                                // SkypeasGuessActivity.
                                if (fragment.hourTens < 3)
                                {
                                	fragment.showDigit(fragment.hourTens, fragment.hourTens - 1, fragment.hourTensTopBack, fragment.hourTensBottomBack, fragment.hourTensTopFront, fragment.hourTensBottomFront, fragment.hourTensSpinCw, fragment.hourTensSpinCcw);
                                }
                                else
                                {
                                	((SkypeasGuessActivity)fragment.getActivity()).loadGuessData();
                                }
                            }
                        }
                    }
                }
            	
            }
        }
        catch (Exception e)
        {
            // Any exception is printed and this run ends; the following run was already posted at
            // the top.
            e.printStackTrace();
            System.out.println("exception...");
        
        }
    	
    }
}
