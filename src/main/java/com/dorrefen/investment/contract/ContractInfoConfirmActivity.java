/*
 * Screen before signing where the user reviews risk level, CRS residency and qualified-investor
 * details, opens the CRS and investor sub-screens, ticks a check box and moves on. onCreate reads
 * a SignContractInfo from the intent and init lays out the rows from its ConfirmInfo. Each
 * sub-screen is started for a result; its answers land in three fields and the row label switches
 * from the to-confirm string to the confirmed string. updateSubmitState runs after every click and
 * every successful result and enables the next button only when no visible label still reads
 * to-confirm and the box is checked. submit copies the answers into the signature and forwards
 * everything.
 */
package com.dorrefen.investment.contract;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorrefen.investment.R;
import com.dorrefen.investment.enums.CertificateType;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.helper.UserManager;
import com.dorrefen.investment.bean.contract.ConfirmInfo;
import com.dorrefen.investment.bean.contract.SignContractInfo;
import com.dorrefen.investment.utils.GlidePreviewLoader;

import java.util.ArrayList;

/**
 * 签约确认信息页面
 */
public class ContractInfoConfirmActivity extends BaseActivity {
    @BindView(R.id.tv_risk_title)
    TextView           tvRiskTitle;
    @BindView(R.id.tv_risk_level)
    TextView           tvRishLevel;
    @BindView(R.id.ll_crs_confirm_container)
    LinearLayout       llCrsConfirmContainer;
    @BindView(R.id.ll_crs_confirm)
    LinearLayout       llCrsConfirm;
    @BindView(R.id.tv_crs_confirm)
    TextView           tvCrsConfirm;
    @BindView(R.id.tv_crs_status)
    TextView           tvCrsStatus;
    @BindView(R.id.ll_investor_container)
    LinearLayout       llInvestorContainer;
    @BindView(R.id.ll_investor_info_confirm)
    LinearLayout       llInvestorInfoConfirm;
    @BindView(R.id.tv_investor_info_confirm)
    TextView           tvInvestorInfoConfirm;
    @BindView(R.id.ll_investor_info)
    LinearLayout       llInvestorInfo;
    @BindView(R.id.ll_risk_prompt)
    LinearLayout       llRiskPrompt;
    @BindView(R.id.checkbox)
    CheckBox           checkBox;
    @BindView(R.id.btn_submit)
    Button             btnSubmit;

    // 当前签约信息
    private SignContractInfo signContractInfo;
    /**
     * These three start as false, false and null and change only when a sub-screen returns
     * RESULT_OK. They are sent back into the sub-screens as starting answers and copied into the
     * signature on submit.
     */
    private boolean          hasHabitualResidence;    // CRS信息确认，是否有惯常居住地
    private boolean          longTermResidence;       // CRS信息确认，是否为长期居民
    private String           investorExperience;      // 合格投资者信息确认，投资经验

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_info_confirm);
        ButterKnife.bind(this);

        // init dereferences this without a check, so the starting intent must carry a
        // SignContractInfo under this key.
        signContractInfo = (SignContractInfo) getIntent().getSerializableExtra("signContractInfo");
        init();
    }

    private void init() {
        // An empty or null risk description hides both the title and the value.
        if (TextUtils.isEmpty(signContractInfo.getConfirmInfo().getRiskDesc())) {
            tvRiskTitle.setVisibility(View.GONE);
            tvRishLevel.setVisibility(View.GONE);
        } else {
            tvRishLevel.setText(signContractInfo.getConfirmInfo().getRiskDesc());
        }

        if (signContractInfo.getConfirmInfo().isCrsSpecialConfirm()) {
            llCrsConfirm.setVisibility(View.VISIBLE);
            // The to-confirm text set here is what updateSubmitState matches, so it blocks the
            // next button until the CRS sub-screen returns OK.
            tvCrsConfirm.setText(R.string.contract_info_to_confirm);
        } else {
            llCrsConfirm.setVisibility(View.GONE);
        }
        tvCrsStatus.setText(signContractInfo.getConfirmInfo().getResidentDesc());
        // 责任人CRS状态提示信息不显示
        if (UserManager
                .getUser()
                .getCerts()
                .get(0)
                .getCertType() == CertificateType.OFFICERS.getValue()) {
            // Only the first certificate of the current user is compared with OFFICERS.
            llCrsConfirmContainer.setVisibility(View.GONE);
            tvCrsStatus.setVisibility(View.GONE);
        }

        // Three cases follow. When confirmation is needed, the confirm row shows and the
        // attachment row is hidden. With attachments but no confirmation, only the attachment row
        // shows. Otherwise the whole investor section is hidden.
        if (signContractInfo.getConfirmInfo().isInvestorBaseMessageConfirm()) {
            llInvestorInfoConfirm.setVisibility(View.VISIBLE);
            tvInvestorInfoConfirm.setText(R.string.contract_info_to_confirm);
            llInvestorInfo.setVisibility(View.GONE);
        } else if (signContractInfo.getConfirmInfo().getBaseMessageAttachment() != null && !signContractInfo.getConfirmInfo().getBaseMessageAttachment().isEmpty()) {
            llInvestorInfoConfirm.setVisibility(View.GONE);
        } else {
            llInvestorContainer.setVisibility(View.GONE);
            llInvestorInfo.setVisibility(View.GONE);
        }

        btnSubmit.setText(R.string.next_step);
        // The button starts disabled and stays so until updateSubmitState, which runs only after a
        // click or a returned result.
        btnSubmit.setEnabled(false);
    }

    @OnClick({R.id.tv_crs_confirm, R.id.tv_investor_info_confirm, R.id.ll_investor_info, R.id.ll_risk_prompt,
            R.id.checkbox, R.id.btn_submit})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Each sub-screen receives the current answers so it can show them preselected; request
        // codes 1 and 2 tell the results apart in onActivityResult.
        switch (view.getId()) {
            case R.id.tv_crs_confirm:   // CRS确认
                Intent crsIntent = new Intent(this, CRSSupplementActivity.class);
                crsIntent.putExtra("hasHabitualResidence", hasHabitualResidence);
                crsIntent.putExtra("longTermResidence", longTermResidence);
                startActivityForResult(crsIntent, 1);
                break;
            case R.id.tv_investor_info_confirm: // 投资者信息确认
                Intent investorIntent = new Intent(this, InvestorInfoConfirm.class);
                investorIntent.putExtra("investorExperience", investorExperience);
                startActivityForResult(investorIntent, 2);
                break;
            case R.id.ll_investor_info: // 查看合格投资者信息附件
                // The platform value decides whether the attachment opens as a PDF through a deep
                // link or as an image gallery.
                if ("investor".equals(signContractInfo.getConfirmInfo().getBaseMessagePlatform())) {
                    openInvestorPdf();
                } else {
                    previewBaseMessageImages();
                }
                break;
            case R.id.ll_risk_prompt:   // 打开风险提示表
                startActivity(new Intent(this, RiskPromptTableActivity.class));
                break;
            case R.id.btn_submit:   // 下一步
                submit();
                break;
        }
        // Runs for every bound view, including the check box, whose tap has already toggled it, so
        // ticking or unticking re-evaluates the button at once.
        updateSubmitState();
    }

    /**
     * 打开合格投资者pdf
     */
    private void openInvestorPdf() {
        // The attachment path is encoded inside the inner query, then the whole inner path is
        // encoded again, so its ? and = stay inside the single path parameter of the outer link.
        // Only the first attachment is used; init shows this row only when it found the list
        // non-empty.
        String url = "jpym://investor/pdf?path=" +
                Uri.encode("api/image?imageId=" + Uri.encode(signContractInfo.getConfirmInfo().getBaseMessageAttachment().get(0).getPath())) +
                "&name=" + Uri.encode(signContractInfo.getConfirmInfo().getBaseMessageAttachment().get(0).getName());
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * 放大预览合格投资者信息附件图片
     */
    private void previewBaseMessageImages() {
        ArrayList<String> previews = new ArrayList<>();
        // One preview address per attachment, in list order, and the dialog opens at index 0.
        for (ConfirmInfo.BaseMessageAttachmentBean bean : signContractInfo.getConfirmInfo().getBaseMessageAttachment()) {
            String preview = "https://service.example/api/internalImage?imageId=" + bean.getPath();
            previews.add(preview);
        }
        GlidePreviewLoader.showPreviewDialog(getSupportFragmentManager(), previews, 0);
    }

    private void submit() {
        // The answers are written into the SignContractInfo before it is serialized into the next
        // screen's intent; an answer that was never confirmed goes out as its starting value.
        signContractInfo.getSignature().setHasHabitualResidence(hasHabitualResidence);
        signContractInfo.getSignature().setLongTermResidence(longTermResidence);
        signContractInfo.getSignature().setInvestorExperience(investorExperience);

        Intent intent = new Intent(this, SignContractConfirmActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("signContractInfo", signContractInfo);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only non-OK results reach the superclass. A cancelled sub-screen leaves the answers and
        // the to-confirm label untouched, so the button stays blocked.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) { // CRS
                // data is read without a null check, so an OK result must come with an intent.
                hasHabitualResidence = data.getBooleanExtra("hasHabitualResidence", false);
                longTermResidence = data.getBooleanExtra("longTermResidence", false);
                tvCrsConfirm.setText(R.string.contract_info_confirmed);
            } else if (requestCode == 2) {  // 合格投资者信息确认
                investorExperience = data.getStringExtra("investorExperience");
                tvInvestorInfoConfirm.setText(R.string.contract_info_confirmed);
            }
            updateSubmitState();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void updateSubmitState() {
        String notConfirmed = getString(R.string.contract_info_to_confirm);
        // Reads each label's own visibility and text, not its row's. For example, a visible CRS
        // label still reading to-confirm keeps the button off even with the box ticked.
        if ((tvCrsConfirm.getVisibility() == View.VISIBLE && notConfirmed.equals(tvCrsConfirm.getText()))
                || (tvInvestorInfoConfirm.getVisibility() == View.VISIBLE && notConfirmed.equals(tvInvestorInfoConfirm.getText()))
                || !checkBox.isChecked()) {
            btnSubmit.setEnabled(false);
        } else {
            btnSubmit.setEnabled(true);
        }
    }

    @Override
    protected void setPageTitle(String title) {

    }

    @Override
    protected void initViews() {
        divider.setVisibility(View.GONE);
    }
}
