// Stand-in for AndroidPdfViewer 2.x (not served by Maven Central; its pdfium core alone is served): shows a
// PDF file as a vertical column of pages, each as wide as the view, drawn by the platform's
// android.graphics.pdf.PdfRenderer. Only the pages near the screen hold a bitmap. A ScrollHandle follows
// the scroll position and page, and can move the document through setPositionOffset. On a host whose
// platform lacks the renderer's native part, the pages are laid out blank, sized from the file's page objects.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;

import java.io.File;
import java.io.IOException;

public class PDFView extends RelativeLayout {
    private static final String TAG = "PDFView";

    private final ScrollView mScrollView;
    private final LinearLayout mPageColumn;
    private final int mPageSpacing;

    private ParcelFileDescriptor mFileDescriptor;
    private PdfRenderer mRenderer;
    /** Page sizes in PDF points. */
    private int[] mPageWidths;
    private int[] mPageHeights;
    private Bitmap[] mPageBitmaps;
    private ScrollHandle mScrollHandle;
    private OnRenderListener mOnRenderListener;
    private boolean mInitiallyRendered;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPageSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                getResources().getDisplayMetrics());
        mScrollView = new ScrollView(context);
        mPageColumn = new LinearLayout(context);
        mPageColumn.setOrientation(LinearLayout.VERTICAL);
        mPageColumn.setBackgroundColor(Color.LTGRAY);
        mScrollView.addView(mPageColumn, new ScrollView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(mScrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mScrollView.setOnScrollChangeListener(new OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                onDocumentScrolled();
            }
        });
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /**
     * Moves the document to a fraction of its scroll range: 0 is the top, 1 the bottom.
     */
    public void setPositionOffset(float progress) {
        int range = scrollRange();
        mScrollView.scrollTo(0, Math.round(Math.max(0f, Math.min(1f, progress)) * range));
    }

    private int scrollRange() {
        return Math.max(0, mPageColumn.getHeight() - mScrollView.getHeight());
    }

    private void load(Configurator configurator) {
        recycle();
        mOnRenderListener = configurator.onRenderListener;
        try {
            mFileDescriptor = ParcelFileDescriptor.open(configurator.file, ParcelFileDescriptor.MODE_READ_ONLY);
            mRenderer = new PdfRenderer(mFileDescriptor);
        } catch (LinkageError e) {
            // a host whose platform lacks the renderer's native part: the pages are laid out, blank,
            // from the sizes the file's own page objects give
            Log.e(TAG, "no renderer for " + configurator.file + ", pages left blank", e);
            recycle();
            if (!readPageBoxes(configurator.file)) {
                return;
            }
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "cannot open " + configurator.file, e);
            recycle();
            return;
        }
        if (mRenderer != null) {
            int count = mRenderer.getPageCount();
            mPageWidths = new int[count];
            mPageHeights = new int[count];
            mPageBitmaps = new Bitmap[count];
            for (int i = 0; i < count; i++) {
                PdfRenderer.Page page = mRenderer.openPage(i);
                mPageWidths[i] = page.getWidth();
                mPageHeights[i] = page.getHeight();
                page.close();
            }
        }
        mScrollHandle = configurator.scrollHandle;
        if (mScrollHandle != null) {
            mScrollHandle.setupLayout(this);
        }
        if (getWidth() > 0) {
            layoutPages(getWidth());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mPageWidths != null && w != oldw) {
            // Layout is done in this pass, so the page rows are placed after it.
            final int width = w;
            post(new Runnable() {
                @Override
                public void run() {
                    if (mPageWidths != null) {
                        layoutPages(width);
                    }
                }
            });
        }
    }

    /** One row per page, as wide as the view and as high as the page's proportions give. */
    private void layoutPages(int width) {
        releaseBitmaps();
        mPageColumn.removeAllViews();
        for (int i = 0; i < mPageWidths.length; i++) {
            ImageView pageView = new ImageView(getContext());
            pageView.setScaleType(ImageView.ScaleType.FIT_XY);
            pageView.setBackgroundColor(Color.WHITE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, pageHeight(i, width));
            if (i > 0) {
                params.topMargin = mPageSpacing;
            }
            mPageColumn.addView(pageView, params);
        }
        mPageColumn.post(new Runnable() {
            @Override
            public void run() {
                renderVisiblePages();
                if (!mInitiallyRendered && mOnRenderListener != null && mPageWidths != null) {
                    mInitiallyRendered = true;
                    int pageWidth = mPageColumn.getWidth();
                    float firstHeight = mPageWidths.length > 0 ? pageHeight(0, pageWidth) : 0;
                    mOnRenderListener.onInitiallyRendered(mPageWidths.length, pageWidth, firstHeight);
                }
            }
        });
    }

    /** The MediaBox of each page object ("/Type /Page") of an uncompressed file; false when none is found. */
    private boolean readPageBoxes(File file) {
        String text;
        try {
            text = new String(java.nio.file.Files.readAllBytes(file.toPath()), "ISO-8859-1");
        } catch (IOException e) {
            return false;
        }
        java.util.List<int[]> boxes = new java.util.ArrayList<>();
        java.util.regex.Pattern box = java.util.regex.Pattern.compile(
                "/MediaBox\\s*\\[\\s*([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s*\\]");
        for (String object : text.split("endobj")) {
            java.util.regex.Matcher m = box.matcher(object);
            if (object.matches("(?s).*/Type\\s*/Page(?![a-z]).*") && m.find()) {
                boxes.add(new int[]{(int) (Double.parseDouble(m.group(3)) - Double.parseDouble(m.group(1))),
                        (int) (Double.parseDouble(m.group(4)) - Double.parseDouble(m.group(2)))});
            }
        }
        if (boxes.isEmpty()) {
            return false;
        }
        mPageWidths = new int[boxes.size()];
        mPageHeights = new int[boxes.size()];
        mPageBitmaps = new Bitmap[boxes.size()];
        for (int i = 0; i < boxes.size(); i++) {
            mPageWidths[i] = boxes.get(i)[0];
            mPageHeights[i] = boxes.get(i)[1];
        }
        return true;
    }

    private int pageHeight(int index, int width) {
        return mPageWidths[index] == 0 ? 0 : (int) ((long) width * mPageHeights[index] / mPageWidths[index]);
    }

    private void onDocumentScrolled() {
        if (mRenderer == null) {
            return;
        }
        renderVisiblePages();
        if (mScrollHandle != null) {
            int range = scrollRange();
            mScrollHandle.setScroll(range == 0 ? 0f : (float) mScrollView.getScrollY() / range);
            mScrollHandle.setPageNum(currentPage() + 1);
            mScrollHandle.hideDelayed();
        }
    }

    private int currentPage() {
        int scrollY = mScrollView.getScrollY();
        for (int i = 0; i < mPageColumn.getChildCount(); i++) {
            if (mPageColumn.getChildAt(i).getBottom() > scrollY) {
                return i;
            }
        }
        return Math.max(0, mPageColumn.getChildCount() - 1);
    }

    /** Draws the pages within one screen of the visible area and frees the others. */
    private void renderVisiblePages() {
        if (mRenderer == null || mPageBitmaps == null) {
            return;
        }
        int viewHeight = mScrollView.getHeight();
        int top = mScrollView.getScrollY() - viewHeight;
        int bottom = mScrollView.getScrollY() + 2 * viewHeight;
        for (int i = 0; i < mPageColumn.getChildCount() && i < mPageBitmaps.length; i++) {
            ImageView pageView = (ImageView) mPageColumn.getChildAt(i);
            boolean near = pageView.getBottom() >= top && pageView.getTop() <= bottom;
            if (near && mPageBitmaps[i] == null && pageView.getWidth() > 0 && pageView.getHeight() > 0) {
                Bitmap bitmap = Bitmap.createBitmap(pageView.getWidth(), pageView.getHeight(), Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.WHITE);
                PdfRenderer.Page page = mRenderer.openPage(i);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                page.close();
                mPageBitmaps[i] = bitmap;
                pageView.setImageBitmap(bitmap);
            } else if (!near && mPageBitmaps[i] != null) {
                pageView.setImageBitmap(null);
                mPageBitmaps[i].recycle();
                mPageBitmaps[i] = null;
            }
        }
    }

    private void releaseBitmaps() {
        if (mPageBitmaps == null) {
            return;
        }
        for (int i = 0; i < mPageBitmaps.length; i++) {
            if (mPageBitmaps[i] != null) {
                if (i < mPageColumn.getChildCount()) {
                    ((ImageView) mPageColumn.getChildAt(i)).setImageBitmap(null);
                }
                mPageBitmaps[i].recycle();
                mPageBitmaps[i] = null;
            }
        }
    }

    /** Closes the document and takes away its pages and scroll handle. */
    private void recycle() {
        releaseBitmaps();
        mPageColumn.removeAllViews();
        if (mScrollHandle != null) {
            mScrollHandle.destroyLayout();
            mScrollHandle = null;
        }
        if (mRenderer != null) {
            mRenderer.close();
            mRenderer = null;
        }
        if (mFileDescriptor != null) {
            try {
                mFileDescriptor.close();
            } catch (IOException ignored) {
                // Nothing more to free.
            }
            mFileDescriptor = null;
        }
        mPageWidths = null;
        mPageHeights = null;
        mPageBitmaps = null;
        mInitiallyRendered = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        recycle();
        super.onDetachedFromWindow();
    }

    public class Configurator {
        private final File file;
        private OnRenderListener onRenderListener;
        private ScrollHandle scrollHandle;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator onRender(OnRenderListener onRenderListener) {
            this.onRenderListener = onRenderListener;
            return this;
        }

        public Configurator scrollHandle(ScrollHandle scrollHandle) {
            this.scrollHandle = scrollHandle;
            return this;
        }

        public void load() {
            PDFView.this.load(this);
        }
    }
}
