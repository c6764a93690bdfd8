/*
 * Lists the panel's states; PanelGestureListener sets TRACKING while dragging and FLYING on fling.
 */
package com.norsabex.android.msky.view;

/**********************************************
  * 状态集
  * @ClassName: PanelState
  **************************************************/
enum PanelState
{
    ABOUT_TO_ANIMATE, ANIMATING, READY, TRACKING, FLYING
    
}
