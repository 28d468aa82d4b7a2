// Stand-in for bm PhotoView (com.bm.library.PhotoView): an ImageView that, after enable(), zooms with a pinch
// between 1x and setMaxScale(); disenable() turns zooming off and resets the scale.
package com.bm.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * This stub scales the whole view through setScaleX and setScaleY about its centre instead of the
 * image inside it, and it has no dragging or double-tap zoom as the library has.
 */
public class PhotoView extends ImageView {
    private boolean zoomEnabled;
    private float maxScale = 2.5f;
    private float scale = 1f;
    private ScaleGestureDetector detector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                applyScale(scale * d.getScaleFactor());
                return true;
            }
        });
    }

    public void enable() {
        zoomEnabled = true;
    }

    public void disenable() {
        zoomEnabled = false;
        applyScale(1f);
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    private void applyScale(float s) {
        scale = Math.max(1f, Math.min(s, maxScale));
        setScaleX(scale);
        setScaleY(scale);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (zoomEnabled) {
            detector.onTouchEvent(event);
            if (detector.isInProgress() || event.getPointerCount() > 1) {
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
