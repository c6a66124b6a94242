/*
 * Captures bitmaps of views for circle mode and holds the screen measurements needed to scale
 * them. init reads the real display size once and derives a scale that maps the screen width to
 * 720 pixels. It also builds in advance an error bitmap that is returned whenever a capture fails.
 * Until init succeeds, the sizes and the scale stay -1 and the error bitmap is null.
 * captureElement crops one element out of its root view, and captureView and captureActivity copy
 * drawing caches. captureJpeg renders a stack of windows at the scaled size, can outline a hit
 * area, and compresses the result to JPEG.
 */
package com.prilania.cysdk.circle;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.prilania.cysdk.collection.ActivityRegistry;
import com.prilania.cysdk.collection.DeviceInfoCollector;
import com.prilania.cysdk.collection.ViewElement;
import com.prilania.cysdk.collection.ViewTreeWalker;
import com.prilania.cysdk.regex.MetaDataReader;
import com.prilania.cysdk.regex.ResourceUtils;

import java.io.ByteArrayOutputStream;

public class ScreenCapture {
    private static boolean initialized = false;
    private static int screenWidth = -1;
    private static int scaledWidth = -1;
    private static int screenHeight = -1;
    private static int scaledHeight = -1;
    /**
     * Ratio of the 720-pixel snapshot width to the real screen width; it is -1 until init
     * succeeds.
     */
    private static double scale = -1;
    private static float density;
    /**
     * Bitmap showing the failure label, shared by every failed capture; it stays null until init
     * finishes.
     */
    private static Bitmap errorBitmap;

    @SuppressLint("NewApi")
    static void init() {
        // The early returns below leave initialized false when the collector or the context is
        // missing, so a later call retries.
        if(initialized){
            return;
        }

        DeviceInfoCollector deviceInfoCollector = DeviceInfoCollector.getInstance();
        if(deviceInfoCollector == null){
            return;
        }
        Context applicationContext = deviceInfoCollector.getApplicationContext();
        //如果应用未设置application，这里可能会为null
        if (applicationContext == null) {
            return;
        }
        DisplayMetrics dm = new DisplayMetrics();
        Display display = ((WindowManager) applicationContext.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
        // On API 17 and above getRealMetrics includes system decorations such as the navigation
        // bar, so the snapshot covers the whole screen; older versions fall back to getMetrics,
        // which can exclude them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealMetrics(dm);
        } else {
            display.getMetrics(dm);
        }
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // Example: a 1440x2560 display gives scale 0.5, scaledWidth 720 and scaledHeight 1280; the
        // width always lands on 720 apart from rounding.
        scale = 720.0 / screenWidth;
        scaledWidth = (int) (scale * screenWidth);
        scaledHeight = (int) (scale * screenHeight);
        initialized = true;
        density = dm.density;

        TextPaint paint = new TextPaint();
        // Padding of 2 dp on each side of the label; the bitmap is sized from the measured text
        // bounds plus this padding.
        int padding = (int) (2 * dm.density);
        Rect bounds = new Rect();
        paint.setAntiAlias(true);
        paint.setColor(0xff333333);
        paint.setTextSize(14 * dm.density);
        paint.getTextBounds("截图失败", 0, "截图失败".length(), bounds);
        // ALPHA_8 keeps only alpha, so the label is stored as a mask of the text shape.
        errorBitmap = Bitmap.createBitmap(bounds.width() + padding * 2, bounds.height() + padding * 2, Bitmap.Config.ALPHA_8);
        Canvas canvas = new Canvas(errorBitmap);
        canvas.drawText("截图失败", padding, bounds.height(), paint);
    }

    /**
     * 返回截图失败时显示的位图
     */
    public static Bitmap getBitmap() {
        return errorBitmap;
    }

    public static Bitmap captureElement(ViewElement element) {
        Bitmap bitmap = null;
        Rect rect = new Rect();
        // The visible rect is in the root view's coordinate space, which is why the root view is
        // drawn below rather than the element's own view.
        element.mView.getGlobalVisibleRect(rect);

        View root = element.mView.getRootView();

        try {
            // When the element carries its own rect, intersect narrows rect to the overlap; if
            // they do not overlap, the exception lands in the catch, so the caller gets the error
            // bitmap.
            if(element.mRect != null && !rect.intersect(element.mRect)){
                throw new IllegalStateException("Invisible rect");
            }


            // A zero-sized rect makes createBitmap throw, which also ends in the error bitmap.
            bitmap = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            // Translating by the negated rect origin and then clipping makes root.draw paint only
            // that region, placed at the bitmap's top-left corner.
            canvas.translate(-rect.left, -rect.top);
            canvas.clipRect(rect);
            root.draw(canvas);
        } catch (Exception e) {
            // A partly drawn bitmap is recycled before the fallback; the shared errorBitmap is
            // returned as is, so callers must not recycle what they get back, and it is null if
            // init has not run.
            if (bitmap != null) {
                bitmap.recycle();
            }
            bitmap = errorBitmap;
        }
        return bitmap;
    }

    /**
     * 根据View获取一个view的大图
     */
    public static Bitmap captureView(View view) {
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = null;
        if (view != null && view.getDrawingCache() != null) {
            // The cache is copied so that the result survives disabling the cache on the next
            // line; the method returns null when no cache could be built.
            bitmap = Bitmap.createBitmap(view.getDrawingCache());
            view.setDrawingCacheEnabled(false);
        }
        return bitmap;
    }

    /**
     * 获取Activity特定范围的截图
     */
    public static Bitmap captureActivity(Activity activity, Rect rect) {
        View view = activity.getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap b1 = view.getDrawingCache();
        // rect must lie within the decor view's cached bitmap or createBitmap throws; the copy is
        // taken before destroyDrawingCache releases the cache.
        Bitmap bitmap = Bitmap.createBitmap(
                b1, rect.left, rect.top, rect.width(), rect.height());
        view.destroyDrawingCache();
        return bitmap;
    }


    /**
     * Renders the views at snapshot scale, draws the highlight if one is given, and encodes the
     * result as JPEG at quality 70. On any failure it encodes the error bitmap at quality 50
     * instead, or returns null if that bitmap was never built.
     */
    private static byte[] renderToJpeg(View[] views, RectF highlightRect) {
        byte[] result = null;
        try {
            Bitmap bitmap = renderViews(views);
            // This new Canvas has no scale applied, so highlightRect must already be in scaled
            // snapshot pixels, not screen pixels.
            if (highlightRect != null) {
                Canvas canvas = new Canvas(bitmap);
                Context context = DeviceInfoCollector.getInstance().getApplicationContext();
                Paint paint = new Paint();
                float defaultRadius = MetaDataReader.dp2px(DeviceInfoCollector.getInstance().getApplicationContext(),
                        3);
                paint.setColor(ResourceUtils.getColor("cydata_light_red"));
                // A filled light-red rounded rect is drawn first, then the same shape is stroked
                // in red with a 1 dp line, which gives a tinted area with a darker border.
                canvas.drawRoundRect(highlightRect, defaultRadius, defaultRadius, paint);
                paint.setStyle(Paint.Style.STROKE);

                paint.setStrokeWidth(MetaDataReader.dp2px(context, 1));
                paint.setColor(ResourceUtils.getColor("cydata_red"));
                canvas.drawRoundRect(highlightRect, defaultRadius, defaultRadius, paint);

            }
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, bos);
            // The rendered bitmap is recycled once compressed; only the byte array leaves this
            // method.
            bitmap.recycle();
            result = bos.toByteArray();
            bos.close();
        } catch (Exception e) {
            if (errorBitmap != null) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                errorBitmap.compress(Bitmap.CompressFormat.JPEG, 50, bos);
                result = bos.toByteArray();
            }
        }
        return result;
    }

    /**
     * Render all views to certain bitmap with same scale of the window's.
     *
     * @param views Provide views to be drawn.
     * @return the rendered bitmap
     */
    static Bitmap renderViews(View[] views) {
        // If init has not run, the sizes are -1 and createBitmap throws; renderToJpeg catches that
        // and falls back to the error bitmap.
        Bitmap bitmap = Bitmap.createBitmap(ScreenCapture.getScaledWidth(), ScreenCapture.getScaledHeight(),
                Bitmap.Config.RGB_565);
        Canvas c = new Canvas(bitmap);
        // The scale lets views draw in screen coordinates and still land on the 720-wide bitmap.
        c.scale((float) ScreenCapture.getScale(), (float) ScreenCapture.getScale());
        int[] pos = new int[2];

        // Tells isTraversable whether this stack contains more than one main window, which can
        // change which windows it accepts.
        boolean has = ViewTreeWalker.countMainWindows(views) > 1;

        for (View view : views) {
            if (view instanceof PartFrameLayout) {
                continue;
            }
            if (view.getVisibility() != View.VISIBLE || view.getWidth() == 0 || view.getHeight() == 0) {
                continue;
            }
            String windowName = ActivityRegistry.getInstance().getViewName(view);
            if (!ViewTreeWalker.isTraversable(view, windowName, has)) {
                continue;
            }

            // Skip Views which holds a "DO_NOT_DRAW" tag on them
            Object tag = view.getTag();
            if (tag != null && "DO_NOT_DRAW".equals(tag)) {
                continue;
            }

            // Each view is drawn at its on-screen position; save and restore stop the translation
            // from building up across views, while the outer scale stays in place.
            view.getLocationOnScreen(pos);
            c.save(Canvas.MATRIX_SAVE_FLAG);
            c.translate(pos[0], pos[1]);
            view.draw(c);
            c.restore();
        }
        return bitmap;
    }

    /**
     * Capture the views as scaled JPEG bytes, marking the hit area if given.
     *
     * @param views    Provide views to be drawn.
     * @param rectFHit Area to mark, or null.
     * @return JPEG bytes or empty
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    static byte[] captureJpeg(View[] views, RectF rectFHit) {
        // renderToJpeg yields null only when rendering failed and no error bitmap exists; this
        // becomes an empty array, so callers never get null.
        byte[] ret = renderToJpeg(views, rectFHit);
        return ret == null ? new byte[0] : ret;
    }

    /**
     * Gets width of screen size.
     *
     * @return int in pixels
     */
    static int getWindowWidth() {
        return screenWidth;
    }

    /**
     * Get width of scaled screen size.
     *
     * @return int in pixels
     */
    static int getScaledWidth() {
        return scaledWidth;
    }

    /**
     * Gets height of screen size.
     *
     * @return int in pixels
     */
    static int getWindowHeight() {
        return screenHeight;
    }

    /**
     * Get height of scaled screen size.
     *
     * @return int in pixels
     */
    static int getScaledHeight() {
        return scaledHeight;
    }

    /**
     * Gets scale for Screen snapshot.
     *
     * @return double the scale
     */
    public static double getScale() {
        return scale;
    }

    public static float getDensity() {
        return density;
    }
}
