/*
 * Shows a promotional image as a modal dialog and opens the image's target link when it is tapped.
 * newInstance stores the title, local image path and target URL in the arguments Bundle, and
 * onCreate reads them back. onCreateView styles the window, binds the views and loads the image
 * from the file path. Both clicks dismiss the dialog; tapping the image first opens its target.
 */
package com.dorrefen.investment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorrefen.investment.h5.WebPageActivity;
import com.dorrefen.investment.utils.GlideImageLoader;

public class PopWindowDialog extends DialogFragment {
    @BindView(R.id.image)
    ImageView mImage;
    @BindView(R.id.close)
    ImageView mCloseBtn;
    private String title;
    private String imagePath;
    private String targetUrl;

    /**
     * Passing the values through setArguments keeps them when the system recreates the fragment,
     * which constructor parameters would not.
     */
    public static PopWindowDialog newInstance(String title, String imagePath, String targetUrl) {
        Bundle args = new Bundle();

        args.putString("title",title);
        args.putString("imagePath", imagePath);
        args.putString("targetUrl", targetUrl);
        PopWindowDialog fragment = new PopWindowDialog();
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle data = getArguments();
        if(data != null){
            title = data.getString("title");
            imagePath = data.getString("imagePath");
            targetUrl = data.getString("targetUrl");

        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Together with setCancelable(false), this makes the dialog ignore outside touches and the
        // back key, so only the close button or the image dismisses it.
        getDialog().setCanceledOnTouchOutside(false);
        setCancelable(false);

        View view = inflater.inflate(R.layout.fragment_popwindow, container);

        ButterKnife.bind(this, view);

        initView();

        return view;
    }

    private void initView() {
        GlideImageLoader.loadLocalFile(getContext(), imagePath, mImage);
    }

    @OnClick({R.id.image, R.id.close})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);

        switch (view.getId()) {
            case R.id.image:
                openTargetUrl();
                dismiss();
                break;
            case R.id.close:
                dismiss();
                break;
        }
    }

    /**
     * Only three schemes are acted on. jpym becomes an ACTION_VIEW intent for the URI, and http or
     * https opens WebPageActivity with the URL in the url extra. Any other scheme, or an empty
     * URL, opens nothing, but the click still dismisses the dialog.
     */
    private void openTargetUrl() {
        if (!TextUtils.isEmpty(targetUrl)) {
            Uri uri = Uri.parse(targetUrl);
            String scheme = uri.getScheme();
            if ("jpym".equals(scheme)) {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } else if ("http".equals(scheme) || "https".equals(scheme)) {
                Intent intent = new Intent(getContext(), WebPageActivity.class);
                intent.putExtra("url", targetUrl);
                startActivity(intent);
            }
        }
    }
}
