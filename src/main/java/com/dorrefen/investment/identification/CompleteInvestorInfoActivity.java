/*
 * Runs a six-question yes/no form about the investor, with free-text memos on questions four to
 * six, and forwards the answers to CRSSignActivity. onCreate reads a UserAdditionalInfo object and
 * a startFrom string from the launching Intent, then initView wires the option views, memo fields,
 * checkbox and submit button. Each option click or memo edit updates the selected states through
 * setOptionSelected, then reruns updateSubmitButton to decide whether submit is enabled. On
 * submit, collectAnswers writes the selections and memo text into userAdditionalInfo before it is
 * sent on in a new Intent. Every view lookup goes through findCachedView, which keeps found views
 * in viewCache.
 */
package com.dorrefen.investment.identification;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.bean.user.UserAdditionalInfo;
import com.dorrefen.investment.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acts as its own TextWatcher for the three memo fields and its own click listener for the twelve
 * option views, so those events all land in onTextChanged and onClick below.
 */
public final class CompleteInvestorInfoActivity extends BaseActivity implements TextWatcher, View.OnClickListener {
    /**
     * Maps a view id to the View found for it; created lazily on the first lookup and never
     * cleared, so entries stay valid only while the content view set in onCreate stays in place.
     */
    private HashMap viewCache;
    /**
     * Stays the empty string when the Intent has no startFrom extra, and is passed on unchanged to
     * CRSSignActivity on submit.
     */
    private String startFrom = "";
    /**
     * Remains null if the launching Intent has no UserAdditionalInfo extra, in which case
     * collectAnswers throws a NullPointerException when submit is pressed.
     */
    private UserAdditionalInfo userAdditionalInfo;

    /**
     * These static accessors let the anonymous listeners created in initView reach this activity's
     * private methods and fields.
     */
    public static final void callUpdateSubmitButton(CompleteInvestorInfoActivity activity) {
        activity.updateSubmitButton();
    }

    public static final void callCollectAnswers(CompleteInvestorInfoActivity activity) {
        activity.collectAnswers();
    }

    public static final String callGetStartFrom(CompleteInvestorInfoActivity activity) {
        return activity.startFrom;
    }

    public static final UserAdditionalInfo callGetUserAdditionalInfo(CompleteInvestorInfoActivity activity) {
        return activity.userAdditionalInfo;
    }

    /**
     * Styles the toolbar with a back icon, a background drawable, white title text and a hidden
     * divider.
     */
    @Override
    protected void initViews() {
        setToolbarTitleRes(R.string.crs_complete_investor_info_title);
        this.toolbar.setNavigationIcon(R.drawable.ic_back_white);
        this.toolbar.setBackgroundResource(R.drawable.bg_button);
        // checkExpressionValueIsNotNull throws at once if divider is null, rather than failing
        // later at setVisibility.
        Intrinsics.checkExpressionValueIsNotNull(this.divider, "barDivider");
        this.divider.setVisibility(View.GONE);
        this.toolbarTitle.setTextColor(ContextCompat.getColor(getApplicationContext(), android.R.color.white));
    }

    /**
     * Does nothing with the title passed in; the visible title comes from the string resource set
     * in initViews.
     */
    @Override
    protected void setPageTitle(String title) {
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before initView runs, because findCachedView resolves every id
        // with findViewById against this content view.
        setContentView(R.layout.activity_complete_investor_info);
        StatusBarUtils.setStatusBar(this);
        // The extra is read twice, once for the null test and once for the cast; an absent extra
        // leaves userAdditionalInfo null.
        if (getIntent().getSerializableExtra("UserAdditionalInfo") != null) {
            this.userAdditionalInfo = (UserAdditionalInfo) getIntent().getSerializableExtra("UserAdditionalInfo");
        }
        // Only a non-null extra replaces the empty-string default.
        if (getIntent().getStringExtra("startFrom") != null) {
            this.startFrom = getIntent().getStringExtra("startFrom");
            Intrinsics.checkExpressionValueIsNotNull(this.startFrom, "intent.getStringExtra(\"startFrom\")");
        }
        initView();
    }

    /**
     * Registers listeners first and then sets the starting answers; the second round of lookups
     * hits viewCache and returns the same view objects fetched above.
     */
    private final void initView() {
        TextView optionOneYes = (TextView) findCachedView(R.id.tv_option_one_yes);
        optionOneYes.setOnClickListener(this);
        TextView optionOneNo = (TextView) findCachedView(R.id.tv_option_one_no);
        optionOneNo.setOnClickListener(this);
        TextView optionTwoYes = (TextView) findCachedView(R.id.tv_option_two_yes);
        optionTwoYes.setOnClickListener(this);
        TextView optionTwoNo = (TextView) findCachedView(R.id.tv_option_two_no);
        optionTwoNo.setOnClickListener(this);
        TextView optionThreeYes = (TextView) findCachedView(R.id.tv_option_three_yes);
        optionThreeYes.setOnClickListener(this);
        TextView optionThreeNo = (TextView) findCachedView(R.id.tv_option_three_no);
        optionThreeNo.setOnClickListener(this);
        TextView optionFourYes = (TextView) findCachedView(R.id.tv_option_four_yes);
        optionFourYes.setOnClickListener(this);
        TextView optionFourNo = (TextView) findCachedView(R.id.tv_option_four_no);
        optionFourNo.setOnClickListener(this);
        TextView optionFiveYes = (TextView) findCachedView(R.id.tv_option_five_yes);
        optionFiveYes.setOnClickListener(this);
        TextView optionFiveNo = (TextView) findCachedView(R.id.tv_option_five_no);
        optionFiveNo.setOnClickListener(this);
        TextView optionSixYes = (TextView) findCachedView(R.id.tv_option_six_yes);
        optionSixYes.setOnClickListener(this);
        TextView optionSixNo = (TextView) findCachedView(R.id.tv_option_six_no);
        optionSixNo.setOnClickListener(this);
        EditText optionFourMemo = (EditText) findCachedView(R.id.et_option_four);
        optionFourMemo.addTextChangedListener(this);
        EditText optionFiveMemo = (EditText) findCachedView(R.id.et_option_five);
        optionFiveMemo.addTextChangedListener(this);
        EditText optionSixMemo = (EditText) findCachedView(R.id.et_option_six);
        optionSixMemo.addTextChangedListener(this);
        // Starting answers: questions one, three and five begin on yes, and two, four and six
        // begin on no. Memo visibility is not touched here, so each memo keeps the visibility it
        // was inflated with until its question is clicked.
        optionOneYes = (TextView) findCachedView(R.id.tv_option_one_yes);
        Intrinsics.checkExpressionValueIsNotNull(optionOneYes, "tv_option_one_yes");
        optionOneNo = (TextView) findCachedView(R.id.tv_option_one_no);
        Intrinsics.checkExpressionValueIsNotNull(optionOneNo, "tv_option_one_no");
        setOptionSelected(optionOneYes, optionOneNo, true);
        optionTwoYes = (TextView) findCachedView(R.id.tv_option_two_yes);
        Intrinsics.checkExpressionValueIsNotNull(optionTwoYes, "tv_option_two_yes");
        optionTwoNo = (TextView) findCachedView(R.id.tv_option_two_no);
        Intrinsics.checkExpressionValueIsNotNull(optionTwoNo, "tv_option_two_no");
        setOptionSelected(optionTwoYes, optionTwoNo, false);
        optionThreeYes = (TextView) findCachedView(R.id.tv_option_three_yes);
        Intrinsics.checkExpressionValueIsNotNull(optionThreeYes, "tv_option_three_yes");
        optionThreeNo = (TextView) findCachedView(R.id.tv_option_three_no);
        Intrinsics.checkExpressionValueIsNotNull(optionThreeNo, "tv_option_three_no");
        setOptionSelected(optionThreeYes, optionThreeNo, true);
        optionFourYes = (TextView) findCachedView(R.id.tv_option_four_yes);
        Intrinsics.checkExpressionValueIsNotNull(optionFourYes, "tv_option_four_yes");
        optionFourNo = (TextView) findCachedView(R.id.tv_option_four_no);
        Intrinsics.checkExpressionValueIsNotNull(optionFourNo, "tv_option_four_no");
        setOptionSelected(optionFourYes, optionFourNo, false);
        optionFiveYes = (TextView) findCachedView(R.id.tv_option_five_yes);
        Intrinsics.checkExpressionValueIsNotNull(optionFiveYes, "tv_option_five_yes");
        optionFiveNo = (TextView) findCachedView(R.id.tv_option_five_no);
        Intrinsics.checkExpressionValueIsNotNull(optionFiveNo, "tv_option_five_no");
        setOptionSelected(optionFiveYes, optionFiveNo, true);
        optionSixYes = (TextView) findCachedView(R.id.tv_option_six_yes);
        Intrinsics.checkExpressionValueIsNotNull(optionSixYes, "tv_option_six_yes");
        optionSixNo = (TextView) findCachedView(R.id.tv_option_six_no);
        Intrinsics.checkExpressionValueIsNotNull(optionSixNo, "tv_option_six_no");
        setOptionSelected(optionSixYes, optionSixNo, false);
        ((CheckBox) findCachedView(R.id.checkbox)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                VdsAgent.onCheckedChanged(this, compoundButton, isChecked);
                CompleteInvestorInfoActivity.callUpdateSubmitButton(CompleteInvestorInfoActivity.this);
            }
        });
        ((Button) findCachedView(R.id.btn_submit)).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public final void onClick(View view) {
                VdsAgent.onClick(this, view);
                // collectAnswers must run before the Bundle is filled, so the serialized object
                // carries the current answers; it throws if userAdditionalInfo is null.
                CompleteInvestorInfoActivity.callCollectAnswers(CompleteInvestorInfoActivity.this);
                Intent intent = new Intent(CompleteInvestorInfoActivity.this, CRSSignActivity.class);
                Bundle bundle = new Bundle();
                // startFrom goes in as a plain extra and the info object through the Bundle;
                // putExtras merges the Bundle into the same Intent, so CRSSignActivity reads both
                // from one Intent.
                intent.putExtra("startFrom", CompleteInvestorInfoActivity.callGetStartFrom(CompleteInvestorInfoActivity.this));
                bundle.putSerializable("UserAdditionalInfo",
                        CompleteInvestorInfoActivity.callGetUserAdditionalInfo(CompleteInvestorInfoActivity.this));
                intent.putExtras(bundle);
                // The form is not finished here, so it stays on the back stack beneath
                // CRSSignActivity.
                CompleteInvestorInfoActivity.this.startActivity(intent);
            }
        });
    }

    /**
     * Writes the answers into userAdditionalInfo in place. Questions one to three become one
     * experience string: each yes adds its letter, each no adds an empty string. For example yes,
     * no, yes gives "A" + "" + "C" = "AC"; all three no would give "", though updateSubmitButton
     * keeps submit disabled in that case.
     */
    private final void collectAnswers() {
        ArrayList arrayList = new ArrayList();
        TextView optionOneYes = (TextView) findCachedView(R.id.tv_option_one_yes);
        Intrinsics.checkExpressionValueIsNotNull(optionOneYes, "tv_option_one_yes");
        if (optionOneYes.isSelected()) {
            arrayList.add("A");
        } else {
            arrayList.add("");
        }
        TextView optionTwoYes = (TextView) findCachedView(R.id.tv_option_two_yes);
        Intrinsics.checkExpressionValueIsNotNull(optionTwoYes, "tv_option_two_yes");
        if (optionTwoYes.isSelected()) {
            arrayList.add("B");
        } else {
            arrayList.add("");
        }
        TextView optionThreeYes = (TextView) findCachedView(R.id.tv_option_three_yes);
        Intrinsics.checkExpressionValueIsNotNull(optionThreeYes, "tv_option_three_yes");
        if (optionThreeYes.isSelected()) {
            arrayList.add("C");
        } else {
            arrayList.add("");
        }
        // Each setter below is preceded by a null test that throws a NullPointerException, so with
        // no info object the first test stops the method and nothing is written.
        UserAdditionalInfo userAdditionalInfo2 = this.userAdditionalInfo;
        if (userAdditionalInfo2 == null) {
            Intrinsics.throwNpe();
        }
        // jsoup's StringUtil.join concatenates the list items with the given separator, here the
        // empty string.
        userAdditionalInfo2.setInvestorexperience(org.jsoup.helper.StringUtil.join(arrayList, ""));
        UserAdditionalInfo userAdditionalInfo3 = this.userAdditionalInfo;
        if (userAdditionalInfo3 == null) {
            Intrinsics.throwNpe();
        }
        TextView optionFourYes = (TextView) findCachedView(R.id.tv_option_four_yes);
        Intrinsics.checkExpressionValueIsNotNull(optionFourYes, "tv_option_four_yes");
        // Question four: realControl is true exactly when yes is selected.
        userAdditionalInfo3.setRealControl(optionFourYes.isSelected());
        UserAdditionalInfo userAdditionalInfo4 = this.userAdditionalInfo;
        if (userAdditionalInfo4 == null) {
            Intrinsics.throwNpe();
        }
        optionFourYes = (TextView) findCachedView(R.id.tv_option_four_yes);
        Intrinsics.checkExpressionValueIsNotNull(optionFourYes, "tv_option_four_yes");
        // The memo text is kept only for yes; a no answer stores an empty memo even if the field
        // still holds text. onClick keeps the field shown for yes, so the stored text is what the
        // user could see.
        userAdditionalInfo4.setRealControlMemo(optionFourYes.isSelected() ? ((EditText) findCachedView(R.id.et_option_four)).getText().toString() : "");
        UserAdditionalInfo userAdditionalInfo5 = this.userAdditionalInfo;
        if (userAdditionalInfo5 == null) {
            Intrinsics.throwNpe();
        }
        TextView optionFiveYes = (TextView) findCachedView(R.id.tv_option_five_yes);
        Intrinsics.checkExpressionValueIsNotNull(optionFiveYes, "tv_option_five_yes");
        // Question five is stored the other way round: yes gives 0 and an empty memo, no gives 1
        // and the text of et_option_five, matching onClick, which shows that field only on no.
        userAdditionalInfo5.setBeneficiary(optionFiveYes.isSelected() ? 0 : 1);
        UserAdditionalInfo userAdditionalInfo6 = this.userAdditionalInfo;
        if (userAdditionalInfo6 == null) {
            Intrinsics.throwNpe();
        }
        optionFiveYes = (TextView) findCachedView(R.id.tv_option_five_yes);
        Intrinsics.checkExpressionValueIsNotNull(optionFiveYes, "tv_option_five_yes");
        userAdditionalInfo6.setBeneficiaryMemo(optionFiveYes.isSelected() ? "" : ((EditText) findCachedView(R.id.et_option_five)).getText().toString());
        UserAdditionalInfo userAdditionalInfo7 = this.userAdditionalInfo;
        if (userAdditionalInfo7 == null) {
            Intrinsics.throwNpe();
        }
        TextView optionSixYes = (TextView) findCachedView(R.id.tv_option_six_yes);
        Intrinsics.checkExpressionValueIsNotNull(optionSixYes, "tv_option_six_yes");
        // Question six follows question four: hasDishonestRecord mirrors the yes view, and the
        // memo is kept only on yes.
        userAdditionalInfo7.setHasDishonestRecord(optionSixYes.isSelected());
        UserAdditionalInfo userAdditionalInfo8 = this.userAdditionalInfo;
        if (userAdditionalInfo8 == null) {
            Intrinsics.throwNpe();
        }
        optionSixYes = (TextView) findCachedView(R.id.tv_option_six_yes);
        Intrinsics.checkExpressionValueIsNotNull(optionSixYes, "tv_option_six_yes");
        userAdditionalInfo8.setDishonestRecordMemo(optionSixYes.isSelected() ? ((EditText) findCachedView(R.id.et_option_six)).getText().toString() : "");
    }

    /**
     * Makes the two views of a question mutually exclusive, so exactly one ends selected; for
     * example (yes, no, true) leaves yes selected and no cleared. The selected flag is the only
     * stored answer, which collectAnswers and updateSubmitButton read back from the views.
     */
    private final void setOptionSelected(View first, View second, boolean firstSelected) {
        if (firstSelected) {
            first.setSelected(true);
            second.setSelected(false);
            return;
        }
        first.setSelected(false);
        second.setSelected(true);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // A null view gives a null id, which matches no branch below, yet updateSubmitButton still
        // runs at the end.
        Integer id;
        if (view != null) {
            id = Integer.valueOf(view.getId());
        } else {
            id = null;
        }
        // Questions one to three only switch the selection; four to six also show or hide their
        // memo field.
        if (id != null && id.intValue() == R.id.tv_option_one_yes) {
            TextView optionOneYes = (TextView) findCachedView(R.id.tv_option_one_yes);
            Intrinsics.checkExpressionValueIsNotNull(optionOneYes, "tv_option_one_yes");
            TextView optionOneNo = (TextView) findCachedView(R.id.tv_option_one_no);
            Intrinsics.checkExpressionValueIsNotNull(optionOneNo, "tv_option_one_no");
            setOptionSelected(optionOneYes, optionOneNo, true);
        } else if (id != null && id.intValue() == R.id.tv_option_one_no) {
            TextView optionOneYes = (TextView) findCachedView(R.id.tv_option_one_yes);
            Intrinsics.checkExpressionValueIsNotNull(optionOneYes, "tv_option_one_yes");
            TextView optionOneNo = (TextView) findCachedView(R.id.tv_option_one_no);
            Intrinsics.checkExpressionValueIsNotNull(optionOneNo, "tv_option_one_no");
            setOptionSelected(optionOneYes, optionOneNo, false);
        } else if (id != null && id.intValue() == R.id.tv_option_two_yes) {
            TextView optionTwoYes = (TextView) findCachedView(R.id.tv_option_two_yes);
            Intrinsics.checkExpressionValueIsNotNull(optionTwoYes, "tv_option_two_yes");
            TextView optionTwoNo = (TextView) findCachedView(R.id.tv_option_two_no);
            Intrinsics.checkExpressionValueIsNotNull(optionTwoNo, "tv_option_two_no");
            setOptionSelected(optionTwoYes, optionTwoNo, true);
        } else if (id != null && id.intValue() == R.id.tv_option_two_no) {
            TextView optionTwoYes = (TextView) findCachedView(R.id.tv_option_two_yes);
            Intrinsics.checkExpressionValueIsNotNull(optionTwoYes, "tv_option_two_yes");
            TextView optionTwoNo = (TextView) findCachedView(R.id.tv_option_two_no);
            Intrinsics.checkExpressionValueIsNotNull(optionTwoNo, "tv_option_two_no");
            setOptionSelected(optionTwoYes, optionTwoNo, false);
        } else if (id != null && id.intValue() == R.id.tv_option_three_yes) {
            TextView optionThreeYes = (TextView) findCachedView(R.id.tv_option_three_yes);
            Intrinsics.checkExpressionValueIsNotNull(optionThreeYes, "tv_option_three_yes");
            TextView optionThreeNo = (TextView) findCachedView(R.id.tv_option_three_no);
            Intrinsics.checkExpressionValueIsNotNull(optionThreeNo, "tv_option_three_no");
            setOptionSelected(optionThreeYes, optionThreeNo, true);
        } else if (id != null && id.intValue() == R.id.tv_option_three_no) {
            TextView optionThreeYes = (TextView) findCachedView(R.id.tv_option_three_yes);
            Intrinsics.checkExpressionValueIsNotNull(optionThreeYes, "tv_option_three_yes");
            TextView optionThreeNo = (TextView) findCachedView(R.id.tv_option_three_no);
            Intrinsics.checkExpressionValueIsNotNull(optionThreeNo, "tv_option_three_no");
            setOptionSelected(optionThreeYes, optionThreeNo, false);
        } else if (id != null && id.intValue() == R.id.tv_option_four_yes) {
            // For question four, "yes" shows et_option_four and "no" hides it, which also removes
            // it from the emptiness check in updateSubmitButton.
            EditText optionFourMemo = (EditText) findCachedView(R.id.et_option_four);
            Intrinsics.checkExpressionValueIsNotNull(optionFourMemo, "et_option_four");
            optionFourMemo.setVisibility(View.VISIBLE);
            TextView optionFourYes = (TextView) findCachedView(R.id.tv_option_four_yes);
            Intrinsics.checkExpressionValueIsNotNull(optionFourYes, "tv_option_four_yes");
            TextView optionFourNo = (TextView) findCachedView(R.id.tv_option_four_no);
            Intrinsics.checkExpressionValueIsNotNull(optionFourNo, "tv_option_four_no");
            setOptionSelected(optionFourYes, optionFourNo, true);
        } else if (id != null && id.intValue() == R.id.tv_option_four_no) {
            EditText optionFourMemo = (EditText) findCachedView(R.id.et_option_four);
            Intrinsics.checkExpressionValueIsNotNull(optionFourMemo, "et_option_four");
            optionFourMemo.setVisibility(View.GONE);
            TextView optionFourYes = (TextView) findCachedView(R.id.tv_option_four_yes);
            Intrinsics.checkExpressionValueIsNotNull(optionFourYes, "tv_option_four_yes");
            TextView optionFourNo = (TextView) findCachedView(R.id.tv_option_four_no);
            Intrinsics.checkExpressionValueIsNotNull(optionFourNo, "tv_option_four_no");
            setOptionSelected(optionFourYes, optionFourNo, false);
        } else if (id != null && id.intValue() == R.id.tv_option_five_yes) {
            EditText optionFiveMemo = (EditText) findCachedView(R.id.et_option_five);
            Intrinsics.checkExpressionValueIsNotNull(optionFiveMemo, "et_option_five");
            optionFiveMemo.setVisibility(View.GONE);
            TextView optionFiveYes = (TextView) findCachedView(R.id.tv_option_five_yes);
            Intrinsics.checkExpressionValueIsNotNull(optionFiveYes, "tv_option_five_yes");
            TextView optionFiveNo = (TextView) findCachedView(R.id.tv_option_five_no);
            Intrinsics.checkExpressionValueIsNotNull(optionFiveNo, "tv_option_five_no");
            setOptionSelected(optionFiveYes, optionFiveNo, true);
        } else if (id != null && id.intValue() == R.id.tv_option_five_no) {
            EditText optionFiveMemo = (EditText) findCachedView(R.id.et_option_five);
            Intrinsics.checkExpressionValueIsNotNull(optionFiveMemo, "et_option_five");
            optionFiveMemo.setVisibility(View.VISIBLE);
            TextView optionFiveYes = (TextView) findCachedView(R.id.tv_option_five_yes);
            Intrinsics.checkExpressionValueIsNotNull(optionFiveYes, "tv_option_five_yes");
            TextView optionFiveNo = (TextView) findCachedView(R.id.tv_option_five_no);
            Intrinsics.checkExpressionValueIsNotNull(optionFiveNo, "tv_option_five_no");
            setOptionSelected(optionFiveYes, optionFiveNo, false);
        } else if (id != null && id.intValue() == R.id.tv_option_six_yes) {
            EditText optionSixMemo = (EditText) findCachedView(R.id.et_option_six);
            Intrinsics.checkExpressionValueIsNotNull(optionSixMemo, "et_option_six");
            optionSixMemo.setVisibility(View.VISIBLE);
            TextView optionSixYes = (TextView) findCachedView(R.id.tv_option_six_yes);
            Intrinsics.checkExpressionValueIsNotNull(optionSixYes, "tv_option_six_yes");
            TextView optionSixNo = (TextView) findCachedView(R.id.tv_option_six_no);
            Intrinsics.checkExpressionValueIsNotNull(optionSixNo, "tv_option_six_no");
            setOptionSelected(optionSixYes, optionSixNo, true);
        } else if (id != null && id.intValue() == R.id.tv_option_six_no) {
            EditText optionSixMemo = (EditText) findCachedView(R.id.et_option_six);
            Intrinsics.checkExpressionValueIsNotNull(optionSixMemo, "et_option_six");
            optionSixMemo.setVisibility(View.GONE);
            TextView optionSixYes = (TextView) findCachedView(R.id.tv_option_six_yes);
            Intrinsics.checkExpressionValueIsNotNull(optionSixYes, "tv_option_six_yes");
            TextView optionSixNo = (TextView) findCachedView(R.id.tv_option_six_no);
            Intrinsics.checkExpressionValueIsNotNull(optionSixNo, "tv_option_six_no");
            setOptionSelected(optionSixYes, optionSixNo, false);
        }
        // Runs after every click, matched or not, so the button always reflects the latest
        // selection and memo visibility.
        updateSubmitButton();
    }

    /**
     * Sets the submit button's enabled state from checks applied in order, where the first failure
     * disables and returns: at least one of questions one to three is yes, each visible memo is
     * non-empty, and the checkbox is checked. For example one no, two no, three yes, all memos
     * hidden and the box checked gives enabled; the same with three no gives disabled whatever the
     * checkbox says.
     */
    private final void updateSubmitButton() {
        Button button = (Button) findCachedView(R.id.btn_submit);
        Intrinsics.checkExpressionValueIsNotNull(button, "btn_submit");
        TextView optionOneNo = (TextView) findCachedView(R.id.tv_option_one_no);
        Intrinsics.checkExpressionValueIsNotNull(optionOneNo, "tv_option_one_no");
        // The nested tests disable only when all three no views are selected; any yes among them
        // falls through to the memo checks.
        if (optionOneNo.isSelected()) {
            TextView optionTwoNo = (TextView) findCachedView(R.id.tv_option_two_no);
            Intrinsics.checkExpressionValueIsNotNull(optionTwoNo, "tv_option_two_no");
            if (optionTwoNo.isSelected()) {
                TextView optionThreeNo = (TextView) findCachedView(R.id.tv_option_three_no);
                Intrinsics.checkExpressionValueIsNotNull(optionThreeNo, "tv_option_three_no");
                if (optionThreeNo.isSelected()) {
                    button.setEnabled(false);
                    return;
                }
            }
        }
        EditText optionFourMemo = (EditText) findCachedView(R.id.et_option_four);
        Intrinsics.checkExpressionValueIsNotNull(optionFourMemo, "et_option_four");
        // Only a shown field must be filled; a hidden field is skipped even if it is empty.
        if (optionFourMemo.getVisibility() == View.VISIBLE) {
            optionFourMemo = (EditText) findCachedView(R.id.et_option_four);
            Intrinsics.checkExpressionValueIsNotNull(optionFourMemo, "et_option_four");
            // length() counts characters only, so a memo made only of spaces passes this check.
            if (optionFourMemo.getText().length() == 0) {
                button.setEnabled(false);
                return;
            }
        }
        // Question five's memo is visible after a no click, so here it is the no answer that
        // requires text.
        EditText optionFiveMemo = (EditText) findCachedView(R.id.et_option_five);
        Intrinsics.checkExpressionValueIsNotNull(optionFiveMemo, "et_option_five");
        if (optionFiveMemo.getVisibility() == View.VISIBLE) {
            optionFiveMemo = (EditText) findCachedView(R.id.et_option_five);
            Intrinsics.checkExpressionValueIsNotNull(optionFiveMemo, "et_option_five");
            if (optionFiveMemo.getText().length() == 0) {
                button.setEnabled(false);
                return;
            }
        }
        // Question six's memo is visible after a yes click, like question four's.
        EditText optionSixMemo = (EditText) findCachedView(R.id.et_option_six);
        Intrinsics.checkExpressionValueIsNotNull(optionSixMemo, "et_option_six");
        if (optionSixMemo.getVisibility() == View.VISIBLE) {
            optionSixMemo = (EditText) findCachedView(R.id.et_option_six);
            Intrinsics.checkExpressionValueIsNotNull(optionSixMemo, "et_option_six");
            if (optionSixMemo.getText().length() == 0) {
                button.setEnabled(false);
                return;
            }
        }
        // Reached only when every earlier check passed; the checkbox alone then sets the result,
        // so unchecking it always disables submit.
        CheckBox checkBox = (CheckBox) findCachedView(R.id.checkbox);
        Intrinsics.checkExpressionValueIsNotNull(checkBox, "checkbox");
        button.setEnabled(checkBox.isChecked());
    }

    /**
     * Required by TextWatcher; only onTextChanged does any work.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    /**
     * Fires for all three memo fields on each edit, and each field affects updateSubmitButton only
     * while it is visible.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        updateSubmitButton();
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    /**
     * Returns the View for an id, found with findViewById on the first request and taken from
     * viewCache afterwards. A null result is stored too, but because get then returns null again,
     * the next call searches once more, so a missing id is looked up each time rather than
     * remembered.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
