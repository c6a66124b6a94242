/*
 * Lets the user declare a tax residency type by choosing one of three radio buttons, then passes
 * the choice on to the next step of the identification or signing flow. At creation it reads the
 * launching screen's name and any UserAdditionalInfo from the intent, and attaches a fresh empty
 * FiscalResidentRequest to that info. It then loads the server's saved residency and preselects
 * it, and wires the listeners. On submit, callers from the product or transaction screens must
 * first pass occupation and certificate checks. The chosen type is then written into the shared
 * request as an enum ordinal, and the info is forwarded to one of three activities depending on
 * the choice and the origin.
 */
package com.dorrefen.investment.identification;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import rx.Observable;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.base.ActivityState;
import com.dorrefen.investment.bean.crs.FiscalResidentIndividual;
import com.dorrefen.investment.bean.crs.FiscalResidentIndividualResource;
import com.dorrefen.investment.bean.crs.FiscalResidentRequest;
import com.dorrefen.investment.bean.user.User;
import com.dorrefen.investment.bean.user.UserAdditionalInfo;
import com.dorrefen.investment.enums.AuditStatus;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.enums.ProductListType;
import com.dorrefen.investment.enums.TaxResidencyType;
import com.dorrefen.investment.enums.TransactionMode;
import com.dorrefen.investment.helper.UserManager;
import com.dorrefen.investment.net.ApiClient;
import com.dorrefen.investment.net.ApiService;
import com.dorrefen.investment.net.ApiSubscriber;
import com.dorrefen.investment.net.RequestManager;
import com.dorrefen.investment.product.ChooseProductTermActivity;
import com.dorrefen.investment.product.ProductDetailActivity;
import com.dorrefen.investment.transaction.TransactionDetailActivity;
import com.dorrefen.investment.utils.DialogUtils;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.HashMap;

public final class CRSChooseActivity extends BaseActivity {
    /**
     * Canonical class name of the activity that launched this one. It decides the submit label,
     * whether the pre-submit checks run, and which screen comes next, and it is passed on
     * unchanged to that screen.
     */
    private String startFrom = "";
    /**
     * Carries the user's data through the flow; it is non-null once onCreate finishes and is
     * serialized into each outgoing intent.
     */
    private UserAdditionalInfo userAdditionalInfo;

    @Override
    protected void initViews() {
        setToolbarTitleRes(R.string.crs_title);
    }

    /**
     * Ignores any title passed in; the toolbar title is set only in initViews.
     */
    @Override
    protected void setPageTitle(String title) {
    }

    @Override
    protected void onCreate(Bundle bundle) {
        CRSChooseActivity.super.onCreate(bundle);
        setContentView(R.layout.activity_crs_choose);
        this.startFrom = getIntent().getStringExtra("startFrom");
        // Throws at once if the caller did not put a "startFrom" extra, so every launcher must
        // supply one.
        Intrinsics.checkExpressionValueIsNotNull(this.startFrom, "intent.getStringExtra(\"startFrom\")");
        Serializable serializableExtra = getIntent().getSerializableExtra("UserAdditionalInfo");
        // A missing extra yields an empty UserAdditionalInfo rather than null, so later code can
        // always dereference the field.
        this.userAdditionalInfo = serializableExtra != null ? (UserAdditionalInfo) serializableExtra : new UserAdditionalInfo();
        FiscalResidentRequest fiscalResidentRequest = new FiscalResidentRequest();
        fiscalResidentRequest.setFiscalResident(new FiscalResidentIndividual());
        UserAdditionalInfo userAdditionalInfo2 = this.userAdditionalInfo;
        if (userAdditionalInfo2 == null) {
            Intrinsics.throwNpe();
        }
        // Replaces any request that arrived with the info, so each visit starts from a blank
        // residency entry that only the submit handler fills.
        userAdditionalInfo2.setFiscalResidentRequest(fiscalResidentRequest);
        // The saved residency is requested before the listeners are wired; the preselection in
        // checkResidentRadio drives them when they are registered by then.
        loadFiscalResident();
        initView();
    }

    private final void loadFiscalResident() {
        ApiService apiService = ApiClient.getApiService();
        Intrinsics.checkExpressionValueIsNotNull(apiService, "Api.getDefault()");
        Observable<FiscalResidentIndividualResource> fiscalResidentCall = apiService.getFiscalResidentIndividual();
        ApiSubscriber subscriber = new ApiSubscriber(this) {
            // Untyped result callback; forwards to the typed handler below
            @Override
            public void onSuccess(Object result) {
                onSuccess((FiscalResidentIndividualResource) result);
            }

            // Uses only the first resident entry; the response must hold at least one, or get(0)
            // throws.
            protected void onSuccess(FiscalResidentIndividualResource fiscalResidentIndividualResource) {
                if (fiscalResidentIndividualResource == null) {
                    Intrinsics.throwNpe();
                }
                Object obj = fiscalResidentIndividualResource.getFiscalResidents().get(0);
                Intrinsics.checkExpressionValueIsNotNull(obj, "t!!.fiscalResidents[0]");
                CRSChooseActivity.this.checkResidentRadio((FiscalResidentIndividual) obj);
            }

            // Failures are ignored: the radio group stays unselected and the checkbox unticked, so
            // the user chooses by hand.
            @Override
            protected void onFailure(ErrorType errorType, String errorCode, String errorMsg) {
            }
        };
        RequestManager.getInstance().execute(fiscalResidentCall, subscriber, false, ProductListType.DEFAULT, ActivityState.DESTROY, this.lifecycleSubject, false, true, TransactionMode.HAL);
    }

    private final void initView() {
        // Sets the starting label from the origin before any radio button is checked.
        updateSubmitButton();
        ((RadioGroup) findCachedView(R.id.radioGroup)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Forwards the event to VdsAgent before the screen handles it; the same call opens
                // every listener here.
                VdsAgent.onCheckedChanged(this, radioGroup, checkedId);
                switch (checkedId) {
                    // Option one restores the origin-based label, because its next screen depends
                    // on startFrom.
                    case R.id.radioButton_one:
                        CRSChooseActivity.this.updateSubmitButton();
                        return;
                    // Options two and three always lead to CRSWriteActivity for more input, so the
                    // label is always "next step".
                    case R.id.radioButton_two:
                    case R.id.radioButton_three:
                        ((Button) CRSChooseActivity.this.findCachedView(R.id.btn_submit)).setText(R.string.btn_next_step);
                        return;
                    default:
                        return;
                }
            }
        });
        ((LinearLayout) findCachedView(R.id.ll_announcement)).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public final void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Shows the announcement as a dialog fragment on the support fragment manager
                // under a fixed tag.
                CRSAnnouncementDialog cRSAnnouncementDialog = new CRSAnnouncementDialog();
                FragmentManager supportFragmentManager = CRSChooseActivity.this.getSupportFragmentManager();
                cRSAnnouncementDialog.show(supportFragmentManager, "CRSAnnouncementDialog");
                VdsAgent.showDialogFragment(cRSAnnouncementDialog, supportFragmentManager, "CRSAnnouncementDialog");
            }
        });
        ((CheckBox) findCachedView(R.id.checkbox)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                VdsAgent.onCheckedChanged(this, compoundButton, isChecked);
                Button button = (Button) CRSChooseActivity.this.findCachedView(R.id.btn_submit);
                Intrinsics.checkExpressionValueIsNotNull(button, "btn_submit");
                // The agreement checkbox alone controls whether submit is enabled: ticking enables
                // it, unticking disables it.
                button.setEnabled(isChecked);
            }
        });
        ((Button) findCachedView(R.id.btn_submit)).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public final void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Only the product detail, product term and transaction detail origins require the
                // occupation and certificate checks; any other origin goes straight to routing.
                if (Intrinsics.areEqual(CRSChooseActivity.this.startFrom, ProductDetailActivity.class.getCanonicalName()) || Intrinsics.areEqual(CRSChooseActivity.this.startFrom, ChooseProductTermActivity.class.getCanonicalName()) || Intrinsics.areEqual(CRSChooseActivity.this.startFrom, TransactionDetailActivity.class.getCanonicalName())) {
                    UserAdditionalInfo info = CRSChooseActivity.this.userAdditionalInfo;
                    if (info == null) {
                        Intrinsics.throwNpe();
                    }
                    // Without an occupation the flow stops and offers to open the personal
                    // identification screen instead.
                    if (info.getOccupation() == null) {
                        DialogUtils.showConfirmCancelDialog(CRSChooseActivity.this, CRSChooseActivity.this.getString(R.string.hint), CRSChooseActivity.this.getString(R.string.crs_no_occupation_error), CRSChooseActivity.this.getString(R.string.goto_identification_personal), CRSChooseActivity.this.getString(R.string.cancel), new DialogUtils.ConfirmListener() {
                            @Override
                            public void onConfirm(Object obj) {
                                Intent intent = new Intent(CRSChooseActivity.this, IdentificationPersonalActivity.class);
                                // Passes the origin along so that screen knows where the flow
                                // began.
                                intent.putExtra("startFrom", CRSChooseActivity.this.startFrom);
                                CRSChooseActivity.this.startActivity(intent);
                            }
                        });
                        return;
                    }
                    User user = UserManager.getUser();
                    Intrinsics.checkExpressionValueIsNotNull(user, "UserHelper.getUser()");
                    // Compares the stored certificate type with the ordinal of UNCOMMITTED. On a
                    // match it stops and offers the identification choice dialog instead.
                    if (user.getCertificateType() == AuditStatus.UNCOMMITTED.ordinal()) {
                        DialogUtils.showConfirmCancelDialog(CRSChooseActivity.this, CRSChooseActivity.this.getString(R.string.hint), CRSChooseActivity.this.getString(R.string.crs_no_certificate_error), CRSChooseActivity.this.getString(R.string.goto_identification), CRSChooseActivity.this.getString(R.string.cancel), new DialogUtils.ConfirmListener() {
                            @Override
                            public void onConfirm(Object obj) {
                                DialogUtils.showIdentificationChoiceDialog(CRSChooseActivity.this, false);
                            }
                        });
                        return;
                    }
                }
                RadioGroup radioGroup = (RadioGroup) CRSChooseActivity.this.findCachedView(R.id.radioGroup);
                Intrinsics.checkExpressionValueIsNotNull(radioGroup, "radioGroup");
                // Routes by the checked button. With nothing checked the default case returns, and
                // the click does nothing.
                switch (radioGroup.getCheckedRadioButtonId()) {
                    case R.id.radioButton_one:
                        UserAdditionalInfo chineseInfo = CRSChooseActivity.this.userAdditionalInfo;
                        if (chineseInfo == null) {
                            Intrinsics.throwNpe();
                        }
                        FiscalResidentRequest fiscalResidentRequest = chineseInfo.getFiscalResidentRequest();
                        Intrinsics.checkExpressionValueIsNotNull(fiscalResidentRequest, "userAdditionalInfo!!.fiscalResidentRequest");
                        FiscalResidentIndividual fiscalResident = fiscalResidentRequest.getFiscalResident();
                        Intrinsics.checkExpressionValueIsNotNull(fiscalResident, "userAdditionalInfo!!.fis…entRequest.fiscalResident");
                        // The type is stored as an ordinal, so reordering the TaxResidencyType
                        // constants would change the values sent on and read back.
                        fiscalResident.setResidentType(TaxResidencyType.CHINESE.ordinal());
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        intent.putExtra("startFrom", CRSChooseActivity.this.startFrom);
                        bundle.putSerializable("UserAdditionalInfo", CRSChooseActivity.this.userAdditionalInfo);
                        intent.putExtras(bundle);
                        // From the personal identification flow, option one continues to
                        // CompleteInvestorInfoActivity; from any other origin it goes to
                        // CRSSignActivity.
                        if (Intrinsics.areEqual(CRSChooseActivity.this.startFrom, IdentificationPersonalActivity.class.getCanonicalName())) {
                            intent.setComponent(new ComponentName(CRSChooseActivity.this, CompleteInvestorInfoActivity.class));
                        } else {
                            intent.setComponent(new ComponentName(CRSChooseActivity.this, CRSSignActivity.class));
                        }
                        CRSChooseActivity.this.startActivity(intent);
                        return;
                    case R.id.radioButton_two:
                    case R.id.radioButton_three:
                        RadioGroup radioGroup2 = (RadioGroup) CRSChooseActivity.this.findCachedView(R.id.radioGroup);
                        Intrinsics.checkExpressionValueIsNotNull(radioGroup2, "radioGroup");
                        // Both buttons share this branch, so the checked id is read again to tell
                        // NON_RESIDENT from MULTI_STATE.
                        if (radioGroup2.getCheckedRadioButtonId() == R.id.radioButton_two) {
                            UserAdditionalInfo nonResidentInfo = CRSChooseActivity.this.userAdditionalInfo;
                            if (nonResidentInfo == null) {
                                Intrinsics.throwNpe();
                            }
                            FiscalResidentRequest fiscalResidentRequest2 = nonResidentInfo.getFiscalResidentRequest();
                            Intrinsics.checkExpressionValueIsNotNull(fiscalResidentRequest2, "userAdditionalInfo!!.fiscalResidentRequest");
                            FiscalResidentIndividual fiscalResident2 = fiscalResidentRequest2.getFiscalResident();
                            Intrinsics.checkExpressionValueIsNotNull(fiscalResident2, "userAdditionalInfo!!.fis…entRequest.fiscalResident");
                            fiscalResident2.setResidentType(TaxResidencyType.NON_RESIDENT.ordinal());
                        } else {
                            UserAdditionalInfo multiStateInfo = CRSChooseActivity.this.userAdditionalInfo;
                            if (multiStateInfo == null) {
                                Intrinsics.throwNpe();
                            }
                            FiscalResidentRequest fiscalResidentRequest3 = multiStateInfo.getFiscalResidentRequest();
                            Intrinsics.checkExpressionValueIsNotNull(fiscalResidentRequest3, "userAdditionalInfo!!.fiscalResidentRequest");
                            FiscalResidentIndividual fiscalResident3 = fiscalResidentRequest3.getFiscalResident();
                            Intrinsics.checkExpressionValueIsNotNull(fiscalResident3, "userAdditionalInfo!!.fis…entRequest.fiscalResident");
                            fiscalResident3.setResidentType(TaxResidencyType.MULTI_STATE.ordinal());
                        }
                        // Either non-default type goes to CRSWriteActivity with the same origin
                        // and info extras, whatever the origin.
                        Intent intent2 = new Intent(CRSChooseActivity.this, CRSWriteActivity.class);
                        Bundle bundle2 = new Bundle();
                        intent2.putExtra("startFrom", CRSChooseActivity.this.startFrom);
                        bundle2.putSerializable("UserAdditionalInfo", CRSChooseActivity.this.userAdditionalInfo);
                        intent2.putExtras(bundle2);
                        CRSChooseActivity.this.startActivity(intent2);
                        return;
                    default:
                        return;
                }
            }
        });
    }

    private final void checkResidentRadio(FiscalResidentIndividual fiscalResidentIndividual) {
        // Acts only when the saved record has a submit time, meaning a residency was submitted
        // before; with a null record or no submit time the form stays blank.
        if ((fiscalResidentIndividual != null ? fiscalResidentIndividual.getSubmitTime() : null) != null) {
            int residentType = fiscalResidentIndividual.getResidentType();
            // Maps the saved ordinal back to its button, for example CHINESE to radioButton_one.
            // An unknown value leaves the group unchanged, yet the box below is still ticked.
            if (residentType == TaxResidencyType.CHINESE.ordinal()) {
                ((RadioGroup) findCachedView(R.id.radioGroup)).check(R.id.radioButton_one);
            } else if (residentType == TaxResidencyType.NON_RESIDENT.ordinal()) {
                ((RadioGroup) findCachedView(R.id.radioGroup)).check(R.id.radioButton_two);
            } else if (residentType == TaxResidencyType.MULTI_STATE.ordinal()) {
                ((RadioGroup) findCachedView(R.id.radioGroup)).check(R.id.radioButton_three);
            }
            // Ticking the box fires the checkbox listener when it is registered, which enables
            // submit for a previously submitted residency.
            CheckBox checkBox = (CheckBox) findCachedView(R.id.checkbox);
            Intrinsics.checkExpressionValueIsNotNull(checkBox, "checkbox");
            checkBox.setChecked(true);
        }
    }

    /**
     * Chooses the label from the origin: "next step" inside the personal identification flow,
     * otherwise the fixed literal label below.
     */
    private final void updateSubmitButton() {
        if (Intrinsics.areEqual(this.startFrom, IdentificationPersonalActivity.class.getCanonicalName())) {
            ((Button) findCachedView(R.id.btn_submit)).setText(R.string.btn_next_step);
            return;
        }
        Button button = (Button) findCachedView(R.id.btn_submit);
        Intrinsics.checkExpressionValueIsNotNull(button, "btn_submit");
        button.setText("提交并签字");
    }

    /**
     * Raw map from boxed view id to the view found for it, created on first use by findCachedView.
     */
    private HashMap viewCache;

    // Looks up a view by id once and caches it for later calls
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A null lookup result is stored as well, but because get then returns null again, ids
        // with no view are searched on every call.
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }
}
