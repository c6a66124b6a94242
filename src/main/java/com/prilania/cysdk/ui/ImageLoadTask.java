/*
 * Downloads an image from the first URL passed to execute on a background thread, then shows it in
 * the given ImageView on the UI thread. Any failure during download or decoding yields null, and
 * onPostExecute then shows the placeholder resource instead.
 */
package com.prilania.cysdk.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.prilania.cysdk.util.Logger;

import java.io.InputStream;
import java.net.URL;

/**
 * Task for async load image
 */
public class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {

    private Context ctx;
    private int placeholderResId;
    ImageView imageView = null;

    public ImageLoadTask(Context context, ImageView imageView, int placeholderResId) {
        this.imageView = imageView;
        this.ctx = context;
        this.placeholderResId = placeholderResId;
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        return downloadBitmap(params);
    }

    protected Bitmap downloadBitmap(String... src) {
        // At least one URL must be passed. This index is read outside the try block, so an empty
        // argument list is not caught here.
        String url = src[0];
        Bitmap bm = null;
        try {
            URL aURL = new URL(url);
            InputStream is = aURL.openStream();
            // decodeStream returns null for data it cannot decode, and that case also ends in the
            // placeholder.
            bm = BitmapFactory.decodeStream(is);
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.info("downLoadImage", e.getMessage());
        }
        return bm;
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        Resources res = ctx.getResources();
        Drawable d = null;
        if (result != null) {
            d = new BitmapDrawable(res, result);
            if (d != null) {
                imageView.setImageDrawable(d);
            }
        } else {
            imageView.setImageResource(placeholderResId);
        }
    }
}
