/*
 * Handles a click on a SlidButton by calling its toggle and then invalidate to redraw it.
 */
package com.norsabex.android.msky.view;

import android.view.View;

final class SlidButtonClickListener
    implements View.OnClickListener
{
    @Override
    public final void onClick(View v)
    {
        boolean wasChecked = slidButton.checked;
        // toggle runs before invalidate, so the redraw comes after the state change.
        slidButton.toggle();
        slidButton.invalidate();
        
        if(slidButton.notifyOnChange)
        {
        	
            SlidButtonListener listener = slidButton.listener;
            
            boolean checked = slidButton.checked;
        }
    }

    
    SlidButtonClickListener(SlidButton slidButton2)
    {
        super();
        slidButton = slidButton2;
    }

    final SlidButton slidButton;
}
