/*
 * Turns touch gestures into drag and fling input for a Panel by writing straight into the panel's
 * fields. onDown clears the accumulated offsets and calls prepareTracking. onScroll accumulates
 * finger movement, bounds it by the panel's content size and stores it as trackX and trackY.
 * onFling switches the panel to FLYING and posts its animation runnable. Orientation 1 uses the
 * vertical axis, and every other value uses the horizontal one.
 */
package com.norsabex.android.msky.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class PanelGestureListener
    implements GestureDetector.OnGestureListener
{

    @Override
    public final boolean onDown(MotionEvent motionEvent)
    {
        scrollOffsetY = 0.0F;
        scrollOffsetX = 0.0F;
        panel.prepareTracking();
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float velocityX, float velocityY)
    {
        panel.state = PanelState.FLYING;
        // Only the velocity along the panel's axis is kept.
        panel.velocity = (panel.orientation != 1 ? velocityX : velocityY);
        panel.post(panel.animationRunnable);
        return true;
    }

    @Override
    public final void onLongPress(MotionEvent motionEvent)
    {
    }

    @Override
    public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float distanceX, float distanceY)
    {
    	panel.state = PanelState.TRACKING;
        
        float trackX = 0;
        float trackY = 0;
        
        if(panel.orientation == 1)
        {
            // GestureDetector reports distance as previous minus current position, so subtracting
            // it accumulates the finger's displacement since the down event, positive downwards.
            scrollOffsetY = scrollOffsetY - distanceY;
            if(panel.position == 0)
            {
            	
                // Position 0 passes the range -contentHeight to 0 to Panel.clamp, and other
                // positions pass 0 to contentHeight. For example, with contentHeight 200 in
                // position 0, an offset of -50 lies inside the range and an offset of 30 lies
                // above it.
                trackY = Panel.clamp(scrollOffsetY, -panel.contentHeight, 0);
                trackX = 0;
            } else
            {
                trackY = Panel.clamp(scrollOffsetY, 0, panel.contentHeight);
                trackX=0;
            }
        } else
        {
            scrollOffsetX = scrollOffsetX - distanceX;
            if(panel.position == 2)
            {
                // Horizontally, position 2 uses -contentWidth to 0 and every other position uses 0
                // to contentWidth.
                trackX = Panel.clamp(scrollOffsetX, -panel.contentWidth, 0);
                trackY=0;
            } else
            {
                trackX = Panel.clamp(scrollOffsetX, 0, panel.contentWidth);
                trackY=0;
            }
        }
        // The panel is invalidated only when the track actually changed, which avoids redraws
        // while the finger moves outside the range.
        if(trackX != panel.trackX || trackY != panel.trackY)
        {
            panel.trackX = trackX;
            panel.trackY = trackY;
            panel.invalidate();
        }
        return true;
    }

    @Override
    public final void onShowPress(MotionEvent motionEvent)
    {
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent motionEvent)
    {
        // Returning false leaves taps unconsumed by this listener.
        return false;
    }

    /**
     * Overwrites the accumulated offsets. onDown resets them to 0, so this only affects a drag
     * when it is called after the down event.
     */
    public final void setStartPosition(int i, int j)
    {
        scrollOffsetX = i;
        scrollOffsetY = j;
    }

    PanelGestureListener(Panel panel1)
    {
        super();
        panel = panel1;
    }

    float scrollOffsetX;
    float scrollOffsetY;
    final Panel panel;
}
