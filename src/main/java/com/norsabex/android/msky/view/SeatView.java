/*
 * Renders a seat map from a String matrix as a grid of bitmaps, with labels in a 50 px top band
 * and 30 px side gutters. onMeasure derives the cell size from the available width and the seat
 * bitmap's aspect ratio, clamps it, and sets the view size. It then places every booked seat on
 * the current floor into a cell rectangle. onDraw paints headers, row labels or exits, and seat
 * bitmaps by code, then a numbered white circle over each booked seat that has bounds. Scrolling
 * runs through the Scroller and computeScroll, and touches go to a GestureDetector.
 */
package com.norsabex.android.msky.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.norsabex.android.msky.app.pro.R;
import com.norsabex.android.msky.bean.PosterInfo;
import com.norsabex.android.msky.util.StringUtils;

import java.util.List;

public class SeatView extends View {
    
    /**
     * Held per view; onMeasure rewrites it from the bitmap aspect ratio.
     */
    float cellHeight = 100f;
    /**
     * Only seats whose getDepth() equals this value get bounds and numbered circles.
     */
    int floor;
    int viewWidth;
    int viewHeight;
    float cellWidth;
    float horizontalMargin;
    /**
     * Created in onMeasure at one seat's size and reused as a moving cursor: each drawing step
     * calls offsetTo before drawing, and stored bounds are copies of it. It stays null until the
     * first measure with a matrix, which addSeat checks.
     */
    RectF seatRect;
    Scroller scroller;
    
    boolean selectionMode;

    /**
     * Row 0 holds column headers, and column 0 holds row labels or the exit marker "E". The
     * remaining cells hold seat codes; the last column of each row is not drawn.
     */
    String[][] seatMatrix;
    /**
     * Booked seats drawn as numbered circles; the number is the list position plus one, so
     * removing an entry renumbers the ones after it. It must be non-null before addSeat or before
     * a measure with a matrix.
     */
    List<PosterInfo> seats;
    boolean scrollLocked;
    private GestureDetector gestureDetector;

    int maxSelect;
    boolean editable;

    SeatViewListener seatListener;
    private Context context;
    /**
     * Static, so each constructor overwrites these bounds for every SeatView instance with its own
     * attributes.
     */
    private static int minCellWidth = 50;   // 单元格最小宽度
    private static int maxCellWidth = 150; // 单元格最大宽度
    private TextPaint textPaint;
    private float textHeight;
    private Paint circlePaint;
    private Bitmap seatBitmap, badSeatBitmap, selectedSeatBitmap,
                   exitSeatBitmap;
    private Rect seatSrcRect;

    public SeatView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Ume_seatView);
        minCellWidth = (int) a.getDimension(1, 50.0F);
        maxCellWidth = (int) a.getDimension(0, 150.0F);
        this.context = context;
        a.recycle();
        this.scroller = new Scroller(context);
        this.textPaint = new TextPaint();
        this.textPaint.setAntiAlias(true);
        this.textPaint.setColor(0xff606366);
        this.textPaint.setTextSize(20F);
        this.textPaint.setStyle(Paint.Style.STROKE);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // abs(bottom + top) serves as the text height when centering text vertically around a
        // baseline.
        this.textHeight = Math.abs(fm.bottom + fm.top);

        this.circlePaint = new Paint();
        this.circlePaint.setAntiAlias(true);
        this.circlePaint.setColor(0xffffffff);

        Resources r = context.getResources();
        this.seatBitmap = BitmapFactory.decodeResource(r, R.drawable.seat_available);
        this.badSeatBitmap = BitmapFactory.decodeResource(r, R.drawable.seat_unavailable);
        this.selectedSeatBitmap = BitmapFactory.decodeResource(r, R.drawable.seat_selected);
        this.exitSeatBitmap = BitmapFactory.decodeResource(r, R.drawable.seat_exit);
        // All four seat bitmaps are drawn through this source rectangle, taken from the
        // available-seat bitmap's size.
        this.seatSrcRect = new Rect(0, 0, this.seatBitmap.getWidth(), this.seatBitmap.getHeight());
        // Touch handling goes through this detector; onTouchEvent forwards each event to it.
        this.gestureDetector = new GestureDetector(context, new SeatViewGestureListener(this));
    }
    public final void setFloor(final int floor) {
        this.floor = floor;
    }
    
    public final void addSeat(final PosterInfo seat) {
            this.seats.add(seat);
            
            // Bounds are set only once the view has been measured; otherwise the
            // next onMeasure assigns them. getHeight is the column and getWidth the row.
            if (this.seatRect != null && !TextUtils.isEmpty(seat.getSubtitle()) && seat.getDepth() == this.floor) {
                this.seatRect.offsetTo(this.horizontalMargin + this.cellWidth * (seat.getHeight() - 1) + 30, 50 + this.cellHeight * (seat.getWidth() - 1));
                seat.setBounds(new RectF(this.seatRect));
            }
            invalidate();
    }
    
    
    public final void setSeatListener(final SeatViewListener seatListener) {
        this.seatListener = seatListener;
    }
    

    
    /**
     * Keeps the caller's list reference, so addSeat and removeSeat modify that same list.
     */
    public final void setSeats(final List<PosterInfo> seats) {
        this.seats = seats;
    }
    
    public final void setEditable(final boolean editable) {
        this.editable = editable;
    }
    
    /**
     * Resets the scroll to the origin and requests layout, so onMeasure recomputes cell sizes and
     * seat bounds for the new matrix.
     */
    public final void setSeatMatrix(final String[][] matrix) {
        this.seatMatrix = matrix;
        this.scrollTo(0, 0);
        
        this.requestLayout();
        this.invalidate();
    }
    
    public final void setMaxSelect(final int max) {
        this.maxSelect = max;
    }
    
    public final void setScrollLocked(final boolean scrollLocked) {
        this.scrollLocked = scrollLocked;
        // Stops any scroll or fling in progress, so the view halts at its current offset.
        this.scroller.abortAnimation();
    }
    
    
    /**
     * Before the entry is dropped, the matrix cell under it is set back to "V" when it has a
     * subtitle, or to "*" otherwise; a zero row or column index skips that step. Example: a seat
     * at row 3, column 5 with a subtitle writes "V" into seatMatrix[3][5].
     */
    public final void removeSeat(final int index) {
        PosterInfo seat = this.seats.get(index);
        if (seat.getWidth() != 0 && seat.getHeight() != 0) {
            if (!TextUtils.isEmpty(seat.getSubtitle())) {
                this.seatMatrix[seat.getWidth()][seat.getHeight()] = "V";
            } else {
                this.seatMatrix[seat.getWidth()][seat.getHeight()] = "*";
            }
        }
        this.seats.remove(index);
        invalidate();
    }
    
    public final void setSelectionMode(final boolean selectionMode) {
        this.selectionMode = selectionMode;
    }
    
    @Override
    public void computeScroll() {
        // While the scroller is still animating, each frame scrolls to its current point and posts
        // another frame.
        if (this.scroller.computeScrollOffset()) {
            this.scrollTo(this.scroller.getCurrX(), this.scroller.getCurrY());
            postInvalidate();
        }
    }
    
    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        if (this.seatMatrix == null) {
            return;
        }
        for (int i = 1; i < this.seatMatrix[0].length - 1; i++) {
            String text = this.seatMatrix[0][i];
            if (text != null) {
                // Headers are centered in each cell after the 30 px left gutter, with the baseline
                // centered in the 50 px top band.
                canvas.drawText(text, 30 + this.cellWidth * (i - 1)
                                       + (this.cellWidth - this.textPaint.measureText(text)) / 2,
                                               (this.textHeight + 50) / 2, this.textPaint);
            }
        }
        //画左右的舱门
        for (int i = 1; i < this.seatMatrix.length; i++) {
            String text = this.seatMatrix[i][0];
            if (text != null) {
                if (text.equals("E")) {
                    // Exit markers are drawn at both edges of their row, horizontalMargin in from
                    // the left and the same distance in from the right.
                    this.seatRect.offsetTo(this.horizontalMargin, 50 + this.cellHeight * (i - 1));
                    canvas.drawBitmap(this.exitSeatBitmap, this.seatSrcRect, this.seatRect, null);
                    this.seatRect.offsetTo(getWidth() - this.horizontalMargin - this.seatRect.width(),
                                                                    50 + this.cellHeight * (i - 1));
                    canvas.drawBitmap(this.exitSeatBitmap, this.seatSrcRect, this.seatRect, null);
                } else { 
                    // Other labels are centered in the 30 px gutters on both sides and vertically
                    // centered in the row.
                    canvas.drawText(text, (30 - this.textPaint.measureText(text)) / 2,
                                    50 + this.cellHeight * (i - 1)
                                                 + (this.cellHeight + this.textHeight) / 2, this.textPaint);
                    canvas.drawText(text, getWidth() - 30 + (30 - this.textPaint.measureText(text)) / 2,
                                    50 + this.cellHeight * (i - 1)
                                                   + (this.cellHeight + this.textHeight) / 2, this.textPaint);
                }
            }
        }
        
        //画非预订的座位
        for (int i = 1; i < this.seatMatrix.length; i++) {
            for (int j = 1; j < this.seatMatrix[i].length - 1; j++) {
                String text = this.seatMatrix[i][j];
                if (text == null) {
                    continue;
                }
                
                // Cell origin: x = horizontalMargin + cellWidth*(j-1) + 30, y = 50 +
                // cellHeight*(i-1). With cellWidth 102, cellHeight 99 and margin 1.5, cell [2][3]
                // starts at (235.5, 149).
                this.seatRect.offsetTo(this.horizontalMargin + this.cellWidth * (j - 1) + 30, 50 + this.cellHeight * (i - 1));
                
                if (text.equals("*")) {
                    canvas.drawBitmap(
                                    this.seatBitmap, this.seatSrcRect, this.seatRect, null);
                } else if (text.equals("@") || text.equals("$") ) {
                    canvas.drawBitmap(
                                    this.badSeatBitmap, this.seatSrcRect, this.seatRect, null);
                } else if (text.equals("=") || text.equals("") || text.equals(" ")) {
                    continue;
                } else { // 其他非路径标识符，绘画为不可预定区域
                    canvas.drawBitmap(
                                    this.selectedSeatBitmap, this.seatSrcRect, this.seatRect, null);
                }
            }
            
        }
        
        // this.seats是订票时，被预定的座位。
        if (this.seats != null) {
            for (int i = 0; i < this.seats.size(); i++) {
                PosterInfo seat = this.seats.get(i);
                RectF rect = seat.getBounds();
                // Seats without bounds (empty subtitle, or added before the first measure) are
                // skipped. The circle radius is cellHeight/5, so 20 px at a 100 px cell.
                if (seat.getDepth() == this.floor && rect != null) {
                    // 绘制圆形
                    canvas.drawCircle(rect.centerX(), rect.centerY(), (cellHeight * 2 / 5) / 2, this.circlePaint);
                    // 绘制文本
                    String text = String.valueOf(i + 1);
                    // The shared paint is shrunk to 12 for the number and put back to 20
                    // afterwards, because headers and row labels are drawn with it at 20.
                    this.textPaint.setTextSize(12F);
                    float x = this.textPaint.measureText(text);
                    Paint.FontMetrics fm = textPaint.getFontMetrics();
                    float y = Math.abs(fm.bottom + fm.top);
                    canvas.drawText(text, rect.centerX() - x / 2, rect.centerY() + y / 2, this.textPaint);
                    this.textPaint.setTextSize(20F);
                }
            }
        }
    }
        
    @Override 
    protected void onMeasure(final int widthMeasureSpec, 
            final int heightMeasureSpec) {
        this.viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        // 42 dp is taken off the available height; that value only feeds the zero check below.
        this.viewHeight = MeasureSpec.getSize(heightMeasureSpec) - StringUtils.dpToPx(this.context, 42.0F);
        if (viewWidth == 0 || viewHeight == 0 || seatMatrix == null || seatMatrix == null || seatMatrix[0] == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        
        // 60 covers the two 30 px side gutters, and the label column and the last column are
        // excluded. Example: width 1080 with 12 columns gives cellWidth 1020/10 = 102.
        cellWidth = (float) (viewWidth - 60) / (seatMatrix[0].length - 2);
        
        cellHeight = 100f;
        // Seat width follows the bitmap's aspect ratio at a 100 px height. It is then fitted to
        // the cell, leaving a 3 px gap, and clamped to the min and max. Clamping resets cellWidth
        // to width + 3, so the measured width can then differ from the available width. Example: a
        // square bitmap gives width 100, trimmed to 99, and cellHeight 99.
        float width = cellHeight / this.seatBitmap.getHeight() * this.seatBitmap.getWidth();
        
        if (width > cellWidth - 3) {
            width = cellWidth - 3;
            cellHeight = width / this.seatBitmap.getWidth() * this.seatBitmap.getHeight();
        }
        
        if (width < minCellWidth) {
            width = minCellWidth;
            cellWidth = width + 3;
            cellHeight = width / this.seatBitmap.getWidth() * this.seatBitmap.getHeight();
        }
        
        if (width > maxCellWidth) {
            width = maxCellWidth;
            cellWidth = width + 3;
            cellHeight = width / this.seatBitmap.getWidth() * this.seatBitmap.getHeight();
        }
        // The measured size covers all drawn columns plus both gutters, and all rows below the 50
        // px header band.
        this.setMeasuredDimension((int) (cellWidth * (seatMatrix[0].length - 2) + 60), (int) (cellHeight
                * (seatMatrix.length - 1) + 50));
        this.seatRect = new RectF(0, 0, width, cellHeight);
        // Half the leftover cell width, which centers the seat; with cellWidth 102 and width 99
        // this is 1.5.
        this.horizontalMargin = (cellWidth - this.seatRect.right - this.seatRect.left) / 2f;
        // 重新计算被预定的座位坐标;
        for (PosterInfo seat : this.seats) {
            if (!TextUtils.isEmpty(seat.getSubtitle()) && seat.getDepth() == this.floor) {
                this.seatRect.offsetTo(this.horizontalMargin + this.cellWidth * (seat.getHeight() - 1) + 30, 50 + this.cellHeight * (seat.getWidth() - 1));
                seat.setBounds(new RectF(this.seatRect));
            }
        }
    }
    
    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // Events the gesture detector does not consume fall through to the default View handling.
        return this.gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
