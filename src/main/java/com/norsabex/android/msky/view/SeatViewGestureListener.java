/*
 * Turns gestures on a SeatView into scrolling, flinging and seat selection by reading and writing
 * the view's fields directly. Scrolls and flings keep the scroll position between 0 and the
 * content size minus viewWidth or viewHeight. A tap is mapped to a cell of seatMatrix: "*" cells
 * can be selected, "@" cells are selected and can be cleared, and "$" cells report a tap. A
 * selected seat's PosterInfo entry keeps its row, column and floor in width, height and depth,
 * which is how later taps find or release it.
 */
package com.norsabex.android.msky.view;

import android.graphics.RectF;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.norsabex.android.msky.bean.PosterInfo;

/*****************************************
 * 座位选择手势监听器
 * @ClassName: SeatViewGestureListener
 *******************************************/
final class SeatViewGestureListener implements GestureDetector.OnGestureListener
{
    final SeatView seatView;
    
    SeatViewGestureListener(SeatView view)
    {
        super();
        seatView = view;
    }
    
    @Override
    public final boolean onDown(MotionEvent e)
    {
        // need to abort Fling if user touch the screen
        if (!seatView.scrollLocked && seatView.selectionMode)
        {
            seatView.scroller.abortAnimation();
            
            // The down is reported handled only when scrolling is unlocked and selection mode is
            // on. Otherwise false is returned and any running fling continues.
            return true;
        }
        
        return false;
    }
    
    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {
        if (!seatView.scrollLocked && (seatView.getWidth() >= seatView.viewWidth || seatView.getHeight() >= seatView.viewHeight))
        {
            // Velocities are negated because the scroll position moves opposite to the finger. The
            // bounds run from 0 to content size minus viewport; for example, width 1200 and
            // viewWidth 800 allow scrollX from 0 to 400.
            seatView.scroller.fling(seatView.getScrollX(), seatView.getScrollY(), (int) -velocityX, (int) -velocityY, 0, seatView.getWidth() - seatView.viewWidth, 0,
                    seatView.getHeight() - seatView.viewHeight);
            seatView.invalidate();
            
            return true;
        }
        
        return false;
    }
    
    @Override
    public final void onLongPress(MotionEvent e)
    {
    }
    
    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
    {
    	// A single step with distanceY above 80 in a non-editable view is reported as top
    	// overscroll and does not scroll. So is a step below -60 while an editable view sits at
    	// scrollY 0, which is reported as bottom overscroll.
    	if(!seatView.editable && distanceY>80 && seatView.seatListener != null) {
    		seatView.seatListener.onTopOverscroll();
    	}else if(seatView.editable && seatView.getScrollY()==0 && distanceY<-60 && seatView.seatListener != null) {
    		seatView.seatListener.onBottomOverscroll();
    	}else {
        
	        boolean hasScroll = false;
	        float sx = distanceX;
	        float sy = distanceY;
	        
	        // Example with width 1200 and viewWidth 800: at scrollX 380, a distanceX of 50 would
	        // pass 400, so sx becomes 20. At scrollX 10, a distanceX of -30 gives sx -10, stopping
	        // at 0.
	        if (seatView.getWidth() > seatView.viewWidth)
	        {
	            // keep the scroll inside the horizontal bounds
	            if (seatView.getScrollX() + distanceX > seatView.getWidth() - seatView.viewWidth)
	            {
	                sx = (float) (seatView.getWidth() - seatView.viewWidth) - (float) (seatView.getScrollX());
	            }
	            else if (seatView.getScrollX() + distanceX < 0)
	            {
	                sx = -seatView.getScrollX();
	            }
	            hasScroll = true;
	        }
	        else
	        {
	            // With no horizontal room, that axis stays fixed.
	            sx = 0;
	        }
	        
	        if (seatView.getHeight() > seatView.viewHeight)
	        {
	            // keep the scroll inside the vertical bounds
	            if (seatView.getScrollY() + distanceY > seatView.getHeight() - seatView.viewHeight)
	            {
	                sy = (float) (seatView.getHeight() - seatView.viewHeight) - (float) (seatView.getScrollY());
	            }
	            else if (seatView.getScrollY() + distanceY < 0)
	            {
	                sy = -seatView.getScrollY();
	            }
	            hasScroll = true;
	        }
	        else
	        {
	            sy = 0;
	        }
	        // If neither axis has room, the gesture is not consumed.
	        if (hasScroll)
	        {
	            // Casting to int drops fractions, so steps under one pixel are lost.
	            seatView.scrollBy((int) sx, (int) sy);
	        }
	        else
	        {
	            return false;
	        }
    	}
        
        return true;
    }
    
    @Override
    public final void onShowPress(MotionEvent e)
    {
    }
    
    @Override
    public final boolean onSingleTapUp(MotionEvent e)
    {
        // The tap position is converted to content coordinates because the view is drawn scrolled.
        float x = seatView.getScrollX() + e.getX();
        float y = seatView.getScrollY() + e.getY();
        
        // Rows and columns start at 1 after offsets of 50 and 30 pixels, and row and column 0 hold
        // the labels used for the title below. Example with cellHeight 40: y 135 gives (85 / 40)
        // truncated to 2, so row 3. The cast truncates toward zero, so y 20 also gives row 1, and
        // the rectangle check below filters out such taps.
        int row = (int) ((y - 50.0F) / seatView.cellHeight) + 1;
        int col = (int) ((x - 30.0F) / seatView.cellWidth) + 1;
        
        // Rows may differ in length, so the column is checked against the tapped row's own length.
        if (row < 0 || col < 0 || row >= seatView.seatMatrix.length || col >= seatView.seatMatrix[row].length)
        {
            return false;
        }
        
        if (seatView.seatMatrix[row][col] != null)
        {
            // The shared seatRect is moved onto the tapped cell, shifted by horizontalMargin. The
            // tap must fall inside that rectangle, not just inside the cell.
            seatView.seatRect.offsetTo(seatView.cellWidth * (col - 1) + 30.0F + seatView.horizontalMargin, seatView.cellHeight * (row - 1) + 50.0F);
            
            if (seatView.seatRect.contains(x, y))
            {
                if (seatView.seatMatrix[row][col].equals("*"))
                {
                    // select the seat. notify listener if seat is Tap-able
                    PosterInfo seatInfo = seatView.seats.get(seatView.maxSelect);
                    // If that entry has a subtitle, the seat is not selected here; only
                    // onSeatTapped is reported.
                    if (!TextUtils.isEmpty(seatInfo.getSubtitle()))
                    {
                        if (seatView.seatListener != null)
                        {
                            seatView.seatListener.onSeatTapped(seatView.maxSelect);
                            
                        }
                        
                        
                        return true;
                    }
                    else
                    {
                        // mark it selected
                        seatView.seatMatrix[row][col] = "@";
                        // Width and height hold the previously selected row and column, and 0 in
                        // either means there is no earlier seat.
                        int seatWidth = seatInfo.getWidth();
                        int seatHeight = seatInfo.getHeight();
                        if (seatWidth != 0 && seatHeight != 0)
                        {
                            // A previous seat on the same floor is set back to "*", so one entry
                            // holds one seat. If the stored seat is on another floor, it is left
                            // as it is and onSeatConflict is reported.
                            if (seatInfo.getDepth() == seatView.floor)
                            {
                                // release the previously selected seat
                                seatView.seatMatrix[seatWidth][seatHeight] = "*";
                            }
                            else
                            {
                                // conflict occurred
                                if (seatView.seatListener != null)
                                {
                                    seatView.seatListener.onSeatConflict(seatView.maxSelect);
                                }
                            }
                        }
                        // A copy is stored because seatRect is reused for every tap.
                        seatInfo.setBounds(new RectF(seatView.seatRect));
                        // The title joins the row label from column 0 with the column label from
                        // row 0.
                        seatInfo.setTitle(seatView.seatMatrix[row][0].concat(seatView.seatMatrix[0][col]));
                        seatInfo.setWidth(row);
                        seatInfo.setHeight(col);
                        seatInfo.setDepth(seatView.floor);
                        if (seatView.seatListener != null)
                        {
                            seatView.seatListener.onSeatSelected(seatView.maxSelect);
                        }
                        seatView.invalidate();
                         
                        return true;
                    }
                }
                else if (seatView.seatMatrix[row][col].equals("@"))
                {
                    // de-select the seat
                    // Finds the seat entry on the current floor whose stored bounds contain the
                    // tap, clears it, and reports its index.
                    for (int i = 0; i < seatView.seats.size(); i++)
                    {
                        PosterInfo info = seatView.seats.get(i);
                        RectF seatRect = info.getBounds();
                        if (seatRect == null)
                        {
                            continue;
                        }
                        
                        if (info.getDepth() == seatView.floor && seatRect.contains(x, y))
                        {
                            seatView.seatMatrix[row][col] = "*";
                            // Clearing width and height to 0 means the next selection for this
                            // entry finds no earlier seat to release. Depth is left unchanged.
                            info.setBounds((RectF) null);
                            info.setTitle(null);
                            info.setWidth(0);
                            info.setHeight(0);
                            if (seatView.seatListener != null)
                            {
                                seatView.seatListener.onSeatDeselected(i);
                            }
                            seatView.invalidate();
                             
                            return true;
                        }
                    }
                    return false;
                }
                else if (seatView.seatMatrix[row][col].equals("$"))
                {
                    // A "$" seat is matched by the row, column and floor stored in an entry.
                    for (int i = 0; i < seatView.seats.size(); i++)
                    {
                        PosterInfo seatInfo = seatView.seats.get(i);
                        // With no listener set, no entry matches and the tap is not consumed.
                        if (seatInfo.getWidth() == row && seatInfo.getHeight() == col && seatInfo.getDepth() == seatView.floor && seatView.seatListener != null)
                        {
                            seatView.seatListener.onSeatTapped(i);
                             
                            return true;
                        }
                    }
                    return false;
                }
            }
        }
        
        // Other cell values, a null cell, or a tap outside the seat rectangle are not consumed.
        return false;
    }
}
