/*
 * Displays the signed-in user's identification result after refreshing init data. onCreate sets
 * the layout, binds views, styles the toolbar and then starts loadUserInfo. Only when that fetch
 * succeeds does showIdentificationInfo read the user from UserManager and fill the status, name,
 * certificate rows and contact line. On failure nothing on screen changes.
 */
package com.dorrefen.investment.identification;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.bean.certificate.Certificate;
import com.dorrefen.investment.bean.init.Init;
import com.dorrefen.investment.enums.CertificateType;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.helper.InitManager;
import com.dorrefen.investment.helper.UserManager;
import com.dorrefen.investment.utils.PhoneUtils;
import com.dorrefen.investment.utils.StatusBarUtils;

/**
 * Shows the signed-in user's identification status, name and up to three certificates. Tapping the
 * contact line passes the service number to PhoneUtils.callPhone.
 */
public class IdentificationInfoActivity extends BaseActivity {

    @BindView(R.id.tv_name_title)
    TextView tvNameTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_id_title1)
    TextView tvIdTitle1;
    @BindView(R.id.tv_id1)
    TextView tvId1;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.iv_info)
    ImageView ivInfo;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_id_title2)
    TextView tvIdTitle2;
    @BindView(R.id.tv_id2)
    TextView tvId2;
    @BindView(R.id.tv_id_title3)
    TextView tvIdTitle3;
    @BindView(R.id.tv_id3)
    TextView tvId3;
    @BindView(R.id.ll_more2)
    LinearLayout llMore2;
    @BindView(R.id.ll_more3)
    LinearLayout llMore3;
    @BindView(R.id.ll_identification_more)
    LinearLayout llIdentificationMore;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind so the bound ids exist. Binding must
        // come before loadUserInfo, whose success callback writes into the bound fields.
        setContentView(R.layout.activity_identification_info);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBar(this);
        initViews();
        loadUserInfo();
    }

    private void loadUserInfo() {
        // The failure callback is empty, so on error the screen keeps its layout defaults and no
        // message is shown.
        InitManager.fetchInitInfo(this, true, lifecycleSubject, new InitManager.InitCallback() {
            @Override
            public void onInitSuccess(Init init) {
                showIdentificationInfo();
            }

            @Override
            public void onInitFailed(ErrorType errorType, String msg) {

            }
        });
    }

    private void showIdentificationInfo() {
        // A certificate type of 1 selects the success icon and text; any other value selects
        // processing. Likewise, an identify type of 1 picks the real-name title and anything else
        // the company-name title. getUser is called again for each read rather than cached.
        boolean isSuccess = UserManager.getUser().getCertificateType() == 1;
        int identificationType = UserManager.getUser().getIdentifyType();
        ivInfo.setImageResource(isSuccess ? R.drawable.ic_identification_successful : R.drawable.ic_identification_processing);
        tvInfo.setText(isSuccess ? getString(R.string.identification_successful) : getString(R.string.identification_processing));
        tvNameTitle.setText(identificationType == 1 ? getString(R.string.real_name) : getString(R.string.company_name));
        tvName.setText(UserManager.getUser().getName());
        // A null cert list skips every certificate row and leaves llIdentificationMore as the
        // layout set it. Otherwise the more-section is shown only for two or more certificates.
        if (UserManager.getUser().getCerts() != null) {
            llIdentificationMore.setVisibility((UserManager.getUser().getCerts().size()) > 1 ? View.VISIBLE : View.GONE);
            // Each certificate's type is compared against every CertificateType value. On a match,
            // the enum's toString becomes the row title and the cert mask the value; if several
            // constants match, the last one in values() order wins. The list index picks the row:
            // 0 fills row one, while 1 and 2 reveal and fill rows two and three. Index 3 and
            // above, and certificates with no matching type, are skipped. For example, two
            // certificates whose types match constants A and B fill row one with A and show row
            // two with B.
            for (int i = 0; i < UserManager.getUser().getCerts().size(); i++) {
                for (CertificateType certificateType : CertificateType.values()) {
                    if (certificateType.getValue() == ((Certificate) UserManager.getUser().getCerts().get(i)).getCertType()) {
                        String key = certificateType.toString();
                        String value = ((Certificate) UserManager.getUser().getCerts().get(i)).getCertMask();
                        switch (i) {
                            case 0:
                                tvIdTitle1.setText(key);
                                tvId1.setText(value);
                                break;
                            case 1:
                                llMore2.setVisibility(View.VISIBLE);
                                tvIdTitle2.setText(key);
                                tvId2.setText(value);
                                break;
                            case 2:
                                llMore3.setVisibility(View.VISIBLE);
                                tvIdTitle3.setText(key);
                                tvId3.setText(value);
                                break;
                        }
                    }
                }
            }
        }
        // A space is always prepended, so an absent key shows just that space.
        tvContact.setText(" " + (String) Hawk.get("servicePhone400", ""));
    }

    @Override
    protected void initViews() {
        // toolbar and divider are used without being bound in this class, so they must already be
        // set up before initViews runs.
        toolbar.setBackgroundResource(R.drawable.bg_button);
        toolbar.setNavigationIcon(R.drawable.ic_back_white);
        divider.setVisibility(View.GONE);
    }

    @Override
    protected void setPageTitle(String message) {
    }

    /**
     * No ids are given here; the binding class attaches this handler to tv_contact. With no
     * configured number, an empty string is passed to PhoneUtils.callPhone.
     */
    @OnClick
    public void onClick() {
        PhoneUtils.callPhone(this, Hawk.get("servicePhone400", ""));
    }
}
