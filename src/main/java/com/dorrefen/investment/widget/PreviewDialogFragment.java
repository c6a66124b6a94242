package com.dorrefen.investment.widget;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrefen.investment.utils.GlideImageLoader;

import java.util.ArrayList;

/**
 * 全屏看大图：左右滑动切换，点击图片关闭；顶部显示 "当前/总数"，有说明文字时显示在底部。
 */
public class PreviewDialogFragment extends DialogFragment {

    private static final String KEY_URLS = "urls";
    private static final String KEY_TITLES = "titles";
    private static final String KEY_INDEX = "index";

    private ArrayList<String> urls;
    private ArrayList<String> titles;
    private TextView tvIndex;
    private TextView tvTitle;

    public PreviewDialogFragment() {
    }

    /**
     * @param titles 每张图的说明，可为 null
     */
    public PreviewDialogFragment(ArrayList<String> urls, ArrayList<String> titles, int index) {
        Bundle args = new Bundle();
        args.putStringArrayList(KEY_URLS, urls);
        args.putStringArrayList(KEY_TITLES, titles);
        args.putInt(KEY_INDEX, index);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        Bundle args = getArguments();
        urls = args != null && args.getStringArrayList(KEY_URLS) != null
                ? args.getStringArrayList(KEY_URLS) : new ArrayList<String>();
        titles = args != null ? args.getStringArrayList(KEY_TITLES) : null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setBackgroundColor(Color.BLACK);

        ViewPager viewPager = new ViewPager(inflater.getContext());
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                GlideImageLoader.loadAuthImage(container.getContext(), urls.get(position), imageView, 0);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPosition(position);
            }
        });
        root.addView(viewPager);

        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        tvIndex = new TextView(inflater.getContext());
        tvIndex.setTextColor(Color.WHITE);
        tvIndex.setPadding(padding, padding * 2, padding, padding);
        root.addView(tvIndex, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));

        tvTitle = new TextView(inflater.getContext());
        tvTitle.setTextColor(Color.WHITE);
        tvTitle.setPadding(padding, padding, padding, padding * 2);
        root.addView(tvTitle, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        int index = getArguments() != null ? getArguments().getInt(KEY_INDEX, 0) : 0;
        index = Math.max(0, Math.min(index, urls.size() - 1));
        viewPager.setCurrentItem(index, false);
        showPosition(index);
        return root;
    }

    private void showPosition(int position) {
        tvIndex.setText(urls.isEmpty() ? "" : (position + 1) + "/" + urls.size());
        String title = titles != null && position < titles.size() ? titles.get(position) : null;
        tvTitle.setText(title);
        tvTitle.setVisibility(title == null || title.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
