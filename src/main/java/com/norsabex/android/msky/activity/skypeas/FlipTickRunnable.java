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

    /**
     * Each run advances the displayed clock by one second, carrying digit by digit: seconds ones
     * wrap at 10, seconds tens at 6, minute ones at 10, minute tens at 6, hour ones at 10.
     */
    @Override
    public final void run()
    {
        try
        {
        	// Reposted before the update, so an exception below (caught further down) never stops
        	// the next tick; the task repeats every 1000 ms until its callbacks are removed from
        	// the handler.
        	fragment.handler.postDelayed(this, 1000L);
        	
        	// 逐位进位：秒个位 -> 秒十位 -> 分个位 -> 分十位 -> 时个位 -> 时十位
            fragment.secondOnes = fragment.secondOnes + 1;
            if (fragment.secondOnes < 10)
            {
            	// The new value is drawn over the previous one, its value minus one, e.g. 4 flips
            	// from 3.
            	fragment.flipDigit(fragment.secondOnes, fragment.secondOnes - 1, fragment.secondOnesBackTop, fragment.secondOnesBackBottom, fragment.secondOnesFrontTop, fragment.secondOnesFrontBottom, fragment.secondOnesTopAnim, fragment.secondOnesBottomAnim);
            }
            else
            {
            	fragment.secondOnes = 0;
            	// A wrapped digit is drawn with 0 as both the new and the previous value, then the
            	// carry moves on to the next digit.
            	fragment.flipDigit(fragment.secondOnes, 0, fragment.secondOnesBackTop, fragment.secondOnesBackBottom, fragment.secondOnesFrontTop, fragment.secondOnesFrontBottom, fragment.secondOnesTopAnim, fragment.secondOnesBottomAnim);
            	
            	fragment.secondTens = fragment.secondTens + 1;
                if (fragment.secondTens < 6)
                {
                	fragment.flipDigit(fragment.secondTens, fragment.secondTens - 1, fragment.secondTensBackTop, fragment.secondTensBackBottom, fragment.secondTensFrontTop, fragment.secondTensFrontBottom, fragment.secondTensTopAnim, fragment.secondTensBottomAnim);
                }
                else
                {
                	fragment.secondTens = 0;
                	fragment.flipDigit(fragment.secondTens, 0, fragment.secondTensBackTop, fragment.secondTensBackBottom, fragment.secondTensFrontTop, fragment.secondTensFrontBottom, fragment.minuteOnesTopAnim, fragment.minuteOnesBottomAnim);
                	
                	fragment.minuteOnes = fragment.minuteOnes + 1;
                    if (fragment.minuteOnes < 10)
                    {
                    	fragment.flipDigit(fragment.minuteOnes, fragment.minuteOnes - 1, fragment.minuteOnesBackTop, fragment.minuteOnesBackBottom, fragment.minuteOnesFrontTop, fragment.minuteOnesFrontBottom, fragment.minuteOnesTopAnim, fragment.minuteOnesBottomAnim);
                    }
                    else
                    {
                    	fragment.minuteOnes = 0;
                    	fragment.flipDigit(fragment.minuteOnes, 0, fragment.minuteOnesBackTop, fragment.minuteOnesBackBottom, fragment.minuteOnesFrontTop, fragment.minuteOnesFrontBottom, fragment.minuteOnesTopAnim, fragment.minuteOnesBottomAnim);
                    	
                    	fragment.minuteTens = fragment.minuteTens + 1;
                        if (fragment.minuteTens < 6)
                        {
                        	fragment.flipDigit(fragment.minuteTens, fragment.minuteTens - 1, fragment.minuteTensBackTop, fragment.minuteTensBackBottom, fragment.minuteTensFrontTop, fragment.minuteTensFrontBottom, fragment.minuteTensTopAnim, fragment.minuteTensBottomAnim);
                        }
                        else
                        {
                        	fragment.minuteTens = 0;
                        	fragment.flipDigit(fragment.minuteTens, 0, fragment.minuteTensBackTop, fragment.minuteTensBackBottom, fragment.minuteTensFrontTop, fragment.minuteTensFrontBottom, fragment.minuteTensTopAnim, fragment.minuteTensBottomAnim);
                        	
                        	fragment.hourOnes = fragment.hourOnes + 1;
                            if (fragment.hourOnes < 10)
                            {
                            	fragment.flipDigit(fragment.hourOnes, fragment.hourOnes - 1, fragment.hourOnesBackTop, fragment.hourOnesBackBottom, fragment.hourOnesFrontTop, fragment.hourOnesFrontBottom, fragment.hourOnesTopAnim, fragment.hourOnesBottomAnim);
                            }
                            else
                            {
                            	fragment.hourOnes = 0;
                            	fragment.flipDigit(fragment.hourOnes, 0, fragment.hourOnesBackTop, fragment.hourOnesBackBottom, fragment.hourOnesFrontTop, fragment.hourOnesFrontBottom, fragment.hourOnesTopAnim, fragment.hourOnesBottomAnim);
                            	
                            	fragment.hourTens = fragment.hourTens + 1;
                                // Hour tens runs 0 to 2; when it would reach 3 no digit is redrawn
                                // and the host activity reloads guess data instead. The host must
                                // be a SkypeasGuessActivity, otherwise the cast throws and the
                                // catch below absorbs it.
                                if (fragment.hourTens < 3)
                                {
                                	fragment.flipDigit(fragment.hourTens, fragment.hourTens - 1, fragment.hourTensBackTop, fragment.hourTensBackBottom, fragment.hourTensFrontTop, fragment.hourTensFrontBottom, fragment.hourTensTopAnim, fragment.hourTensBottomAnim);
                                }
                                else
                                {
                                	((SkypeasGuessActivity)fragment.m()).loadGuessData();
                                }
                            }
                        }
                    }
                }
            	
            }
        }
        catch (Exception e)
        {
            // Errors are printed and swallowed; the next tick is already queued.
            e.printStackTrace();
            System.out.println("exception...");
        
        }
    	
    }
}
