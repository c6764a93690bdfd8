/*
 * Draws a framing overlay sized from the whole screen's display metrics, not from the view's own
 * size. It draws a horizontal band centred on the screen's mid-height, outlined by a stroked
 * rectangle, with filled masks above and below it and a hint string just above the band.
 */
package com.norsabex.android.msky.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.norsabex.android.msky.app.pro.R;

public class FrameView extends View{
    private  Paint framePaint;
    /**
     * Half the band's height, one fifth of the screen height, so the band covers the middle 40%;
     * it is static, so each construction overwrites it for every instance.
     */
    private static int borderHeight ;
    int screenWidth;
    int screenHeight;
    
	public FrameView(Context context, AttributeSet attrs) {
		super(context, attrs);
		DisplayMetrics displayMetrics = new DisplayMetrics();
		displayMetrics = context.getApplicationContext().getResources().getDisplayMetrics();
		framePaint = new Paint();
        framePaint.setAntiAlias(true);    	
        framePaint.setColor(Color.GREEN);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2.5f);
        framePaint.setAlpha(100); 
		
		screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;  
        borderHeight = screenHeight/5;
	}
	
	@Override
	public void onDraw(Canvas canvas){
		super.onDraw(canvas);
		// setColor replaces all four channels, so the green and the alpha of 100 set in the
		// constructor no longer apply; only anti-aliasing and the stroke width carry over.
		framePaint.setColor(getResources().getColor(R.color.background));
		framePaint.setStyle(Paint.Style.STROKE);
		Rect rect = new Rect(2, screenHeight/2-borderHeight, screenWidth-1, screenHeight/2+borderHeight);
		canvas.drawRect(rect, framePaint);
		
		framePaint.setColor(getResources().getColor(R.color.background));
        framePaint.setStyle(Paint.Style.FILL); 
        //画上下两块遮罩
        rect = new Rect(0, 0, screenWidth, screenHeight/2-borderHeight);
        canvas.drawRect(rect, framePaint);
        rect = new Rect(0, screenHeight/2+borderHeight, screenWidth, screenHeight);
        canvas.drawRect(rect,framePaint);
		
        framePaint.setColor(Color.WHITE);
        framePaint.setTextSize(20);       
        // Baseline 10 px above the band, starting at x 0 with default left alignment.
        canvas.drawText("请将证件置于下面的亮框内",0,screenHeight/2-borderHeight-10,framePaint);
		
	}
}
