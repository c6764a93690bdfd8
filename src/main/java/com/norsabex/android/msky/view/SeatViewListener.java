package com.norsabex.android.msky.view;

/*********************************************
 * 座位图事件监听
 * @ClassName: SeatViewListener
 ************************************************/
public interface SeatViewListener
{
    /**
     * 入参
     * @param index 座位序号
     */
    public void onSeatSelected(int index);
    
    /**
     * Index is the seats position whose selection was cleared.
     */
    public void onSeatDeselected(int index);

    /**
     * 入参
     * @param index 座位序号
     */
    public void onSeatTapped(int index);

    
    /**
     * Index is the maxSelect slot whose earlier seat lies on another floor.
     */
    public void onSeatConflict(int index);

    /**
     * 当滑动到顶部
     */
    public void onTopOverscroll();
    
    /**
     * 当滑动到底部
     */
    public void onBottomOverscroll();
}
