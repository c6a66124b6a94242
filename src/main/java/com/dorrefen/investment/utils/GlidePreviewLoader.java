/*
 * Adapts Glide to the preview library's ImageLoader and opens the preview dialog. loadImage loads
 * a thumbnail as a centre-cropped bitmap and relays Glide's start, ready and failure events to the
 * library callback. cancelLoad stops the fragment's requests, and attachContext clears Glide's
 * memory cache. Both showPreviewDialog overloads remove any fragment tagged "PreviewDialog" and
 * add the new dialog to the back stack, so only one preview is shown at a time.
 */
package com.dorrefen.investment.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.dorrefen.investment.R;
import com.dorrefen.investment.widget.PreviewDialogFragment;

import java.util.ArrayList;

public class GlidePreviewLoader implements com.previewlibrary.loader.ImageLoader {

    @Override
    public void loadImage(@NonNull Fragment context, @NonNull String thumbnailUrl, @NonNull final com.previewlibrary.loader.LoadCallback<Bitmap> loadCallback) {

        // The SOURCE disk cache strategy stores the downloaded original, and the placeholder is
        // shown until the bitmap is ready.
        com.bumptech.glide.Glide.with(context).load(thumbnailUrl).asBitmap().placeholder(R.drawable.img_preview_placeholder).centerCrop()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE).into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> glideAnimation) {
                loadCallback.onResourceReady(resource);
            }

            @Override
            public void onLoadStarted(Drawable placeholder) {
                // The base target handles the placeholder before the library is told that loading
                // started.
                super.onLoadStarted(placeholder);
                loadCallback.onLoadStarted();
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                // Only the error drawable is passed on; the exception is not forwarded.
                loadCallback.onLoadFailed(errorDrawable);
            }
        });
    }

    @Override
    public void cancelLoad(@NonNull Fragment context) {
        // Calls onStop on the request manager tied to the fragment, which stops that fragment's
        // loads.
        com.bumptech.glide.Glide.with(context).onStop();
    }

    @Override
    public void attachContext(@NonNull Context context) {
        // Glide's clearMemory must run on the main thread.
        com.bumptech.glide.Glide.get(context).clearMemory();
    }


    public static void showPreviewDialog(FragmentManager fragmentManager, ArrayList<String> bigUrlList, ArrayList<String> smallUrlList, int index) {
        PreviewDialogFragment dialog = new PreviewDialogFragment(bigUrlList, smallUrlList, index);

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The old dialog is removed in the same transaction that shows the new one, and the
        // transaction is added to the back stack before show commits it.
        Fragment prev = fragmentManager.findFragmentByTag("PreviewDialog");
        if (prev != null) {
            transaction.remove(prev);
        }
        transaction.addToBackStack(null);

        dialog.show(transaction, "PreviewDialog");
    }

    public static void showPreviewDialog(FragmentManager fragmentManager, ArrayList<String> bigUrlList, int index) {
        // Same as the overload above, with no thumbnail list.
        PreviewDialogFragment dialog = new PreviewDialogFragment(bigUrlList, null, index);

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment prev = fragmentManager.findFragmentByTag("PreviewDialog");
        if (prev != null) {
            transaction.remove(prev);
        }
        transaction.addToBackStack(null);

        dialog.show(transaction, "PreviewDialog");
    }

}
