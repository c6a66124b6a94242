/*
 * Loads images into views with Glide, both as the image loader for the youth banner and through
 * static helpers. Banner images pass from displayImage to loadImage to loadAuthImage, which
 * attaches the token stored in Hawk under "x-auth-token" as a request header. loadAuthBitmap sends
 * the same header but sets the bitmap itself through a target. The other helpers differ mainly in
 * caching: local files and target loads bypass the memory and disk caches, while loadImageCacheAll
 * caches every version on disk.
 */
package com.dorrefen.investment.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.youth.banner.loader.ImageLoader;

import java.io.File;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, View imageView) {
        // The banner must pass ImageView instances and String paths; anything else makes these
        // casts throw ClassCastException.
        ImageView mImageView = (ImageView) imageView;
        loadImage(context, path, mImageView);
    }

    public void loadImage(Context context, Object path, ImageView imageView) {
        loadAuthImage(context, (String) path, imageView, 0);
    }

    public static void loadAuthImage(Context context, String url, final ImageView imageView, int resize) {
        LazyHeaders.Builder header = new LazyHeaders.Builder()
                .addHeader("x-auth-token", com.orhanobut.hawk.Hawk.get("x-auth-token", ""));

        GlideUrl glideUrl = new GlideUrl(url, header.build());
        // A positive resize is passed to placeholder() as a drawable resource id, not as a size; 0
        // or less loads with no placeholder.
        if (resize > 0) {
            // The application context ties the request to the application's lifetime instead of
            // the calling screen's.
            Glide.with(context.getApplicationContext())
                    .load(glideUrl).asBitmap().placeholder(resize).into(imageView);
        } else {
            Glide.with(context.getApplicationContext())
                    .load(glideUrl).asBitmap().into(imageView);
        }
    }

    /**
     * 加载网络获取的图片
     */
    public static void loadImageSimple(Context context, String url, final ImageView imageView) {
        Glide.with(context)
                .load(url)
                .asBitmap()
                .into(imageView);
    }

    /**
     * 加载本地的图片
     */
    public static void loadLocalFile(Context context, String path, final ImageView imageView) {
        File file = new File(path);
        Glide.with(context)
                .load(file)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(imageView);
    }

    /**
     * 图片Glide中的所有缓存
     */
    public static void loadImageCacheAll(Context context, String url, final ImageView imageView) {
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    public static void loadAuthBitmap(Context context, String url, final ImageView imageView) {
        LazyHeaders.Builder header = new LazyHeaders.Builder()
                .addHeader("x-auth-token", com.orhanobut.hawk.Hawk.get("x-auth-token", ""));

        GlideUrl glideUrl = new GlideUrl(url, header.build());
        Glide.with(context)
                .load(glideUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
                imageView.setImageBitmap(resource);
            }
        });
    }


    /**
     * 从网络加载位图
     */
    public static void loadBitmapTarget(Context context, String url, final SimpleTarget<Bitmap> callback) {
        Glide.with(context)
                .load(url)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(callback);
    }

    /**
     * 根据指定宽高进行加载（可在后台线程调用）
     */
    public static void loadResized(Context context, String url, int width, int height) {
        // into(width, height) starts the load and returns a future that is ignored here, so the
        // caller gets no image back.
        Glide.with(context)
                .load(url)
                .into(width, height);
    }

}
