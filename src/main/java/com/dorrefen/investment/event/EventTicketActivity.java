/*
 * Displays an event ticket as a QR code. onCreate takes the eventId and qrCode extras from the
 * launching intent and appends them as query parameters to the value stored in Hawk under
 * eventHost. It then draws that URL as a QR bitmap into imgQrcode. initViews restyles the shared
 * toolbar with a white back icon and title on the ticket background colour, and hides the divider.
 */
package com.dorrefen.investment.event;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.orhanobut.hawk.Hawk;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.utils.QrCodeUtils;
import com.dorrefen.investment.utils.StatusBarUtils;

public class EventTicketActivity extends BaseActivity {
    @BindView(R.id.img_qrcode)
    ImageView imgQrcode;

    private String eventId;

    private String qrCode;

    private String eventUrl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_ticket);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBar(this);
        eventId = getIntent().getStringExtra("eventId");
        qrCode = getIntent().getStringExtra("qrCode");
        // Plain string concatenation: a missing extra or Hawk value appears as the text null, and
        // the parameters are appended without encoding.
        eventUrl = Hawk.get("eventHost") + "?eventId=" + eventId + "&qrCode=" + qrCode;
        Logger.d("mQrCodeString = " + eventUrl);
        showQrCode(eventUrl);
    }

    private void showQrCode(String qrCodeContent) {
        // 180 is the size argument passed to QrCodeUtils.createQrCode.
        Bitmap bitmap = QrCodeUtils.createQrCode(qrCodeContent, 180);
        imgQrcode.setImageBitmap(bitmap);
    }

    @Override
    protected void initViews() {
        toolbar.setNavigationIcon(R.drawable.ic_back_white);
        toolbar.setBackgroundColor(getResources().getColor(R.color.bg_event_ticket));
        toolbarTitle.setTextColor(ContextCompat.getColor(getApplicationContext(), android.R.color.white));
        setToolbarTitleRes(R.string.event_ticket);
        divider.setVisibility(View.GONE);
    }

    @Override
    protected void setPageTitle(String pageTitle) {

    }
}
