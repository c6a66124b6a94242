package com.renvevex.cropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import com.renvevex.cropview.scroll.ScrollerCompat;

/**
 * Shows an image under a crop frame. The image can be dragged, flung and pinched, but always
 * covers the frame; getOutput returns the part of the image inside the frame.
 */
public class CropView extends ImageView {
    private static final float MAX_ZOOM = 8f;

    private final Matrix matrix = new Matrix();
    private final RectF frame = new RectF();
    private final Paint dimPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private final ScrollerCompat scroller;
    private Bitmap bitmap;
    private int aspectX;
    private int aspectY;
    private int lastFlingX;
    private int lastFlingY;

    public CropView(Context context) {
        this(context, null);
    }

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        dimPaint.setColor(0x99000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        scroller = ScrollerCompat.create(context);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
                        detector.getFocusX(), detector.getFocusY());
                fitToFrame();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                matrix.postTranslate(-distanceX, -distanceY);
                fitToFrame();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                startFling((int) velocityX, (int) velocityY);
                return true;
            }
        });
    }

    public CropRequest of(Uri source) {
        return new CropRequest(this, source);
    }

    /** Called by CropRequest.initialize with the decoded image (null when it couldn't be read). */
    void setup(Bitmap bitmap, int aspectX, int aspectY) {
        this.bitmap = bitmap;
        this.aspectX = aspectX;
        this.aspectY = aspectY;
        setImageBitmap(bitmap);
        resetMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetMatrix();
    }

    /** Places the frame in the middle of the view and the whole frame over the image's centre. */
    private void resetMatrix() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float margin = Math.min(getWidth(), getHeight()) * 0.05f;
        float availWidth = getWidth() - 2 * margin;
        float availHeight = getHeight() - 2 * margin;
        float frameWidth = availWidth;
        float frameHeight = availHeight;
        if (aspectX > 0 && aspectY > 0) {
            frameHeight = frameWidth * aspectY / aspectX;
            if (frameHeight > availHeight) {
                frameHeight = availHeight;
                frameWidth = frameHeight * aspectX / aspectY;
            }
        }
        float left = (getWidth() - frameWidth) / 2f;
        float top = (getHeight() - frameHeight) / 2f;
        frame.set(left, top, left + frameWidth, top + frameHeight);

        float scale = minScale();
        matrix.setScale(scale, scale);
        matrix.postTranslate(frame.centerX() - bitmap.getWidth() * scale / 2f,
                frame.centerY() - bitmap.getHeight() * scale / 2f);
        setImageMatrix(matrix);
    }

    /** The smallest scale at which the image still covers the frame. */
    private float minScale() {
        return Math.max(frame.width() / bitmap.getWidth(), frame.height() / bitmap.getHeight());
    }

    private float currentScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private RectF imageRect() {
        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(rect);
        return rect;
    }

    /** Keeps the zoom within bounds and moves the image back over any uncovered part of the frame. */
    private void fitToFrame() {
        if (bitmap == null) {
            return;
        }
        float scale = currentScale();
        float min = minScale();
        if (scale < min) {
            matrix.postScale(min / scale, min / scale, frame.centerX(), frame.centerY());
        } else if (scale > min * MAX_ZOOM) {
            matrix.postScale(min * MAX_ZOOM / scale, min * MAX_ZOOM / scale, frame.centerX(), frame.centerY());
        }
        RectF rect = imageRect();
        float dx = 0;
        float dy = 0;
        if (rect.left > frame.left) {
            dx = frame.left - rect.left;
        } else if (rect.right < frame.right) {
            dx = frame.right - rect.right;
        }
        if (rect.top > frame.top) {
            dy = frame.top - rect.top;
        } else if (rect.bottom < frame.bottom) {
            dy = frame.bottom - rect.bottom;
        }
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
    }

    private void startFling(int velocityX, int velocityY) {
        if (bitmap == null) {
            return;
        }
        RectF rect = imageRect();
        // The fling moves the image by an offset from where it is now, as far as the frame allows.
        lastFlingX = 0;
        lastFlingY = 0;
        scroller.fling(0, 0, velocityX, velocityY,
                Math.round(frame.right - rect.right), Math.round(frame.left - rect.left),
                Math.round(frame.bottom - rect.bottom), Math.round(frame.top - rect.top), 0, 0);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (bitmap != null && scroller.computeScrollOffset()) {
            matrix.postTranslate(scroller.getCurrX() - lastFlingX, scroller.getCurrY() - lastFlingY);
            lastFlingX = scroller.getCurrX();
            lastFlingY = scroller.getCurrY();
            fitToFrame();
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || frame.isEmpty()) {
            return;
        }
        // Dims everything outside the frame, then outlines it.
        canvas.drawRect(0, 0, getWidth(), frame.top, dimPaint);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), dimPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, dimPaint);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, dimPaint);
        canvas.drawRect(frame, framePaint);
    }

    /**
     * The part of the image inside the frame, at the image's own resolution; null before an image
     * is loaded.
     */
    public Bitmap getOutput() {
        if (bitmap == null || frame.isEmpty()) {
            return null;
        }
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        RectF source = new RectF(frame);
        inverse.mapRect(source);
        int left = Math.max(0, Math.round(source.left));
        int top = Math.max(0, Math.round(source.top));
        int width = Math.min(bitmap.getWidth() - left, Math.round(source.width()));
        int height = Math.min(bitmap.getHeight() - top, Math.round(source.height()));
        if (aspectX > 0 && aspectX == aspectY) {
            width = height = Math.min(width, height);
        }
        if (width <= 0 || height <= 0) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }
}
