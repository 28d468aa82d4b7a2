/*
 * Draws a green square outline centred in the view, sized to its shorter side, for use as a focus
 * frame.
 */
package com.fenlemex.agenttraining.utils.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * 对焦框：在控件中间画一个正方形的框
 */
public class FocusView extends View {

    private Paint mPaint;
    private float strokeWidth;

    /**
     * Created in code; this is its only constructor.
     */
    public FocusView(Context context) {
        super(context);
        // 2 dp converted to pixels; at density 3 the stroke is 6 px.
        strokeWidth = 2 * context.getResources().getDisplayMetrics().density;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.GREEN);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(strokeWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 边长取宽高里短的一边，线宽的一半留在框外会被裁掉，所以往里缩一半
        float side = Math.min(getWidth(), getHeight()) - strokeWidth;
        float left = (getWidth() - side) / 2;
        float top = (getHeight() - side) / 2;
        canvas.drawRect(left, top, left + side, top + side, mPaint);
    }
}
