/*
 * Help-center menu screen: after the layout is inflated and ButterKnife binds its views, the
 * support phone number and whether the customer-service entry is shown are read from Hawk storage.
 * A single click handler, wired by the generated binding class, switches on the clicked view's id
 * to open web pages, the feedback form, the about screen or customer service, or to dial the shown
 * phone number.
 */
package com.dorrefen.investment.helpcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.feedback.FeedbackActivity;
import com.dorrefen.investment.h5.CustomerServiceActivity;
import com.dorrefen.investment.h5.WebPageActivity;
import com.dorrefen.investment.utils.PhoneUtils;

public class HelpCenterActivity extends BaseActivity {

    @BindView(R.id.tv_customer_service)
    TextView tvCustomerService;
    @BindView(R.id.tv_contact)
    TextView tvContact;

    @Override
    protected void initViews() {
        setToolbarTitleRes(R.string.help_center);
    }

    @Override
    protected void setPageTitle(String title) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_center);
        // Binding must come after setContentView, because views are looked up in the inflated
        // layout, and before initView, which reads the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Falls back to an empty string when no number was stored, and the contact row then passes
        // that empty text to PhoneUtils.callPhone.
        tvContact.setText(Hawk.get("servicePhone400", ""));
        // The entry stays hidden unless the flag was stored as true.
        boolean on = Hawk.get("isCustomerServiceOn", false);
        tvCustomerService.setVisibility(on ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.ll_about, R.id.ll_contact, R.id.ll_faq, R.id.ll_feedback, R.id.ll_policy, R.id.ll_private, R.id.tv_customer_service})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.ll_faq:
                Intent faq = new Intent(this, WebPageActivity.class);
                // The FAQ and agreement pages are bundled assets, while the privacy page is loaded
                // from the web.
                faq.putExtra("url", "file:///android_asset/web/helps.html");
                faq.putExtra("title", getString(R.string.faq));
                startActivity(faq);
                break;
            case R.id.ll_feedback:
                Intent feed = new Intent(this, FeedbackActivity.class);
                feed.putExtra("title", getString(R.string.feedback));
                startActivity(feed);
                break;
            case R.id.ll_private:
                Intent privacy = new Intent(this, WebPageActivity.class);
                privacy.putExtra("title", getString(R.string.setting_private));
                privacy.putExtra("url", "https://web.app.example//pub-private.html");
                startActivity(privacy);
                break;
            case R.id.ll_policy:
                Intent intent2 = new Intent(this, WebPageActivity.class);
                intent2.putExtra("title", getString(R.string.setting_policy));
                intent2.putExtra("url", "file:///android_asset/web/agreement.html");
                startActivity(intent2);
                break;
            case R.id.ll_contact:
                // Dials whatever text the contact view holds, which initView filled from storage.
                PhoneUtils.callPhone(this, tvContact.getText().toString());
                break;
            case R.id.ll_about:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.tv_customer_service:
                Intent intent = new Intent(this, CustomerServiceActivity.class);
                intent.putExtra("styleId", 1);
                startActivity(intent);
                break;
        }
    }
}
