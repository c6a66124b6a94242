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
 * Screen with six yes/no questions, three of them with a memo field, plus a confirmation checkbox.
 * It writes the answers into UserAdditionalInfo and opens CRSSignActivity.
 */
public final class CompleteInvestorInfoActivity extends BaseActivity implements TextWatcher, View.OnClickListener {
    private HashMap viewCache;
    /**
     * Defaults to an empty string and is replaced only when the intent carries a "startFrom"
     * extra; it is passed on to CRSSignActivity unchanged.
     */
    private String startFrom = "";
    /**
     * Stays null when the intent has no "UserAdditionalInfo" extra; collectAnswers writes into
     * this object.
     */
    private UserAdditionalInfo userAdditionalInfo;

    /**
     * Static bridges that let the anonymous listeners below reach private members of this
     * activity.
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

    @Override
    protected void initViews() {
        setToolbarTitleRes(R.string.crs_complete_investor_info_title);
        this.toolbar.setNavigationIcon(R.drawable.ic_back_white);
        this.toolbar.setBackgroundResource(R.drawable.bg_button);
        Intrinsics.checkExpressionValueIsNotNull(this.divider, "barDivider");
        this.divider.setVisibility(View.GONE);
        this.toolbarTitle.setTextColor(ContextCompat.getColor(getApplicationContext(), android.R.color.white));
    }

    /**
     * No-op; the toolbar title comes from setToolbarTitleRes in initViews.
     */
    @Override
    protected void setPageTitle(String str) {
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before initView, which looks up all views by id.
        setContentView(R.layout.activity_complete_investor_info);
        StatusBarUtils.setStatusBar(this);
        if (getIntent().getSerializableExtra("UserAdditionalInfo") != null) {
            this.userAdditionalInfo = (UserAdditionalInfo) getIntent().getSerializableExtra("UserAdditionalInfo");
        }
        if (getIntent().getStringExtra("startFrom") != null) {
            this.startFrom = getIntent().getStringExtra("startFrom");
            Intrinsics.checkExpressionValueIsNotNull(this.startFrom, "intent.getStringExtra(\"startFrom\")");
        }
        // Runs after both extras are read, so the submit listener forwards the values received
        // here.
        initView();
    }

    private final void initView() {
        TextView textView = (TextView) findCachedView(R.id.tv_option_one_yes);
        textView.setOnClickListener(this);
        TextView textView2 = (TextView) findCachedView(R.id.tv_option_one_no);
        textView2.setOnClickListener(this);
        TextView textView3 = (TextView) findCachedView(R.id.tv_option_two_yes);
        textView3.setOnClickListener(this);
        TextView textView4 = (TextView) findCachedView(R.id.tv_option_two_no);
        textView4.setOnClickListener(this);
        TextView textView5 = (TextView) findCachedView(R.id.tv_option_three_yes);
        textView5.setOnClickListener(this);
        TextView textView6 = (TextView) findCachedView(R.id.tv_option_three_no);
        textView6.setOnClickListener(this);
        TextView textView7 = (TextView) findCachedView(R.id.tv_option_four_yes);
        textView7.setOnClickListener(this);
        TextView textView8 = (TextView) findCachedView(R.id.tv_option_four_no);
        textView8.setOnClickListener(this);
        TextView textView9 = (TextView) findCachedView(R.id.tv_option_five_yes);
        textView9.setOnClickListener(this);
        TextView textView10 = (TextView) findCachedView(R.id.tv_option_five_no);
        textView10.setOnClickListener(this);
        TextView textView11 = (TextView) findCachedView(R.id.tv_option_six_yes);
        textView11.setOnClickListener(this);
        TextView textView12 = (TextView) findCachedView(R.id.tv_option_six_no);
        textView12.setOnClickListener(this);
        EditText editText = (EditText) findCachedView(R.id.et_option_four);
        editText.addTextChangedListener(this);
        EditText editText2 = (EditText) findCachedView(R.id.et_option_five);
        editText2.addTextChangedListener(this);
        EditText editText3 = (EditText) findCachedView(R.id.et_option_six);
        editText3.addTextChangedListener(this);
        // Initial answers: one yes, two no, three yes, four no, five yes, six no. These set only
        // the selected state; the memo fields keep the visibility from the layout, and the button
        // keeps its layout state until the first click, text change or checkbox change.
        TextView textView13 = (TextView) findCachedView(R.id.tv_option_one_yes);
        Intrinsics.checkExpressionValueIsNotNull(textView13, "tv_option_one_yes");
        TextView textView14 = (TextView) findCachedView(R.id.tv_option_one_no);
        Intrinsics.checkExpressionValueIsNotNull(textView14, "tv_option_one_no");
        setOptionSelected(textView13, textView14, true);
        TextView textView15 = (TextView) findCachedView(R.id.tv_option_two_yes);
        Intrinsics.checkExpressionValueIsNotNull(textView15, "tv_option_two_yes");
        TextView textView16 = (TextView) findCachedView(R.id.tv_option_two_no);
        Intrinsics.checkExpressionValueIsNotNull(textView16, "tv_option_two_no");
        setOptionSelected(textView15, textView16, false);
        TextView textView17 = (TextView) findCachedView(R.id.tv_option_three_yes);
        Intrinsics.checkExpressionValueIsNotNull(textView17, "tv_option_three_yes");
        TextView textView18 = (TextView) findCachedView(R.id.tv_option_three_no);
        Intrinsics.checkExpressionValueIsNotNull(textView18, "tv_option_three_no");
        setOptionSelected(textView17, textView18, true);
        TextView textView19 = (TextView) findCachedView(R.id.tv_option_four_yes);
        Intrinsics.checkExpressionValueIsNotNull(textView19, "tv_option_four_yes");
        TextView textView20 = (TextView) findCachedView(R.id.tv_option_four_no);
        Intrinsics.checkExpressionValueIsNotNull(textView20, "tv_option_four_no");
        setOptionSelected(textView19, textView20, false);
        TextView textView21 = (TextView) findCachedView(R.id.tv_option_five_yes);
        Intrinsics.checkExpressionValueIsNotNull(textView21, "tv_option_five_yes");
        TextView textView22 = (TextView) findCachedView(R.id.tv_option_five_no);
        Intrinsics.checkExpressionValueIsNotNull(textView22, "tv_option_five_no");
        setOptionSelected(textView21, textView22, true);
        TextView textView23 = (TextView) findCachedView(R.id.tv_option_six_yes);
        Intrinsics.checkExpressionValueIsNotNull(textView23, "tv_option_six_yes");
        TextView textView24 = (TextView) findCachedView(R.id.tv_option_six_no);
        Intrinsics.checkExpressionValueIsNotNull(textView24, "tv_option_six_no");
        setOptionSelected(textView23, textView24, false);
        ((CheckBox) findCachedView(R.id.checkbox)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                VdsAgent.onCheckedChanged(this, compoundButton, z);
                CompleteInvestorInfoActivity.callUpdateSubmitButton(CompleteInvestorInfoActivity.this);
            }
        });
        ((Button) findCachedView(R.id.btn_submit)).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public final void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Answers are written into userAdditionalInfo before it is put into the bundle, so
                // CRSSignActivity receives the updated values.
                CompleteInvestorInfoActivity.callCollectAnswers(CompleteInvestorInfoActivity.this);
                Intent intent = new Intent(CompleteInvestorInfoActivity.this, CRSSignActivity.class);
                Bundle bundle = new Bundle();
                intent.putExtra("startFrom", CompleteInvestorInfoActivity.callGetStartFrom(CompleteInvestorInfoActivity.this));
                bundle.putSerializable("UserAdditionalInfo",
                        CompleteInvestorInfoActivity.callGetUserAdditionalInfo(CompleteInvestorInfoActivity.this));
                intent.putExtras(bundle);
                CompleteInvestorInfoActivity.this.startActivity(intent);
            }
        });
    }

    private final void collectAnswers() {
        // Holds exactly three entries in question order: "A", "B" or "C" when that question's
        // "yes" is selected, else an empty string. Example: yes, no, yes gives ["A", "", "C"].
        ArrayList arrayList = new ArrayList();
        TextView textView = (TextView) findCachedView(R.id.tv_option_one_yes);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tv_option_one_yes");
        if (textView.isSelected()) {
            arrayList.add("A");
        } else {
            arrayList.add("");
        }
        TextView textView2 = (TextView) findCachedView(R.id.tv_option_two_yes);
        Intrinsics.checkExpressionValueIsNotNull(textView2, "tv_option_two_yes");
        if (textView2.isSelected()) {
            arrayList.add("B");
        } else {
            arrayList.add("");
        }
        TextView textView3 = (TextView) findCachedView(R.id.tv_option_three_yes);
        Intrinsics.checkExpressionValueIsNotNull(textView3, "tv_option_three_yes");
        if (textView3.isSelected()) {
            arrayList.add("C");
        } else {
            arrayList.add("");
        }
        // Every write below goes to the same object received in onCreate, and that object is what
        // the submit handler forwards.
        UserAdditionalInfo userAdditionalInfo2 = this.userAdditionalInfo;
        if (userAdditionalInfo2 == null) {
            Intrinsics.throwNpe();
        }
        userAdditionalInfo2.setInvestorexperience(org.jsoup.helper.StringUtil.join(arrayList, ""));
        UserAdditionalInfo userAdditionalInfo3 = this.userAdditionalInfo;
        if (userAdditionalInfo3 == null) {
            Intrinsics.throwNpe();
        }
        // Stored as a plain boolean; the memo below is kept only while "yes" is selected and is
        // otherwise replaced by an empty string.
        TextView textView4 = (TextView) findCachedView(R.id.tv_option_four_yes);
        Intrinsics.checkExpressionValueIsNotNull(textView4, "tv_option_four_yes");
        userAdditionalInfo3.setRealControl(textView4.isSelected());
        UserAdditionalInfo userAdditionalInfo4 = this.userAdditionalInfo;
        if (userAdditionalInfo4 == null) {
            Intrinsics.throwNpe();
        }
        TextView textView5 = (TextView) findCachedView(R.id.tv_option_four_yes);
        Intrinsics.checkExpressionValueIsNotNull(textView5, "tv_option_four_yes");
        // Only the selection decides whether the text is read; visibility of et_option_four is not
        // checked here.
        userAdditionalInfo4.setRealControlMemo(textView5.isSelected() ? ((EditText) findCachedView(R.id.et_option_four)).getText().toString() : "");
        UserAdditionalInfo userAdditionalInfo5 = this.userAdditionalInfo;
        if (userAdditionalInfo5 == null) {
            Intrinsics.throwNpe();
        }
        TextView textView6 = (TextView) findCachedView(R.id.tv_option_five_yes);
        Intrinsics.checkExpressionValueIsNotNull(textView6, "tv_option_five_yes");
        // Question five is inverted compared with four and six: "yes" stores 0 and "no" stores 1.
        userAdditionalInfo5.setBeneficiary(textView6.isSelected() ? 0 : 1);
        UserAdditionalInfo userAdditionalInfo6 = this.userAdditionalInfo;
        if (userAdditionalInfo6 == null) {
            Intrinsics.throwNpe();
        }
        TextView textView7 = (TextView) findCachedView(R.id.tv_option_five_yes);
        Intrinsics.checkExpressionValueIsNotNull(textView7, "tv_option_five_yes");
        // The memo for question five is read only when "no" is selected, matching onClick, which
        // shows et_option_five on "no" and hides it on "yes".
        userAdditionalInfo6.setBeneficiaryMemo(textView7.isSelected() ? "" : ((EditText) findCachedView(R.id.et_option_five)).getText().toString());
        UserAdditionalInfo userAdditionalInfo7 = this.userAdditionalInfo;
        if (userAdditionalInfo7 == null) {
            Intrinsics.throwNpe();
        }
        TextView textView8 = (TextView) findCachedView(R.id.tv_option_six_yes);
        Intrinsics.checkExpressionValueIsNotNull(textView8, "tv_option_six_yes");
        userAdditionalInfo7.setHasDishonestRecord(textView8.isSelected());
        UserAdditionalInfo userAdditionalInfo8 = this.userAdditionalInfo;
        if (userAdditionalInfo8 == null) {
            Intrinsics.throwNpe();
        }
        TextView textView9 = (TextView) findCachedView(R.id.tv_option_six_yes);
        Intrinsics.checkExpressionValueIsNotNull(textView9, "tv_option_six_yes");
        // Same rule as question four: text is kept only while "yes" is selected.
        userAdditionalInfo8.setDishonestRecordMemo(textView9.isSelected() ? ((EditText) findCachedView(R.id.et_option_six)).getText().toString() : "");
    }

    /**
     * Keeps each yes/no pair mutually exclusive: true selects the first view, false the second,
     * and exactly one of the two ends up selected.
     */
    private final void setOptionSelected(View view, View view2, boolean z) {
        if (z) {
            view.setSelected(true);
            view2.setSelected(false);
            return;
        }
        view.setSelected(false);
        view2.setSelected(true);
    }

    /**
     * One handler serves all twelve answer views. A null view or an unknown id matches no branch
     * but still refreshes the button.
     */
    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        Integer num;
        if (view != null) {
            num = Integer.valueOf(view.getId());
        } else {
            num = null;
        }
        if (num != null && num.intValue() == R.id.tv_option_one_yes) {
            TextView textView = (TextView) findCachedView(R.id.tv_option_one_yes);
            Intrinsics.checkExpressionValueIsNotNull(textView, "tv_option_one_yes");
            TextView textView2 = (TextView) findCachedView(R.id.tv_option_one_no);
            Intrinsics.checkExpressionValueIsNotNull(textView2, "tv_option_one_no");
            setOptionSelected(textView, textView2, true);
        } else if (num != null && num.intValue() == R.id.tv_option_one_no) {
            TextView textView3 = (TextView) findCachedView(R.id.tv_option_one_yes);
            Intrinsics.checkExpressionValueIsNotNull(textView3, "tv_option_one_yes");
            TextView textView4 = (TextView) findCachedView(R.id.tv_option_one_no);
            Intrinsics.checkExpressionValueIsNotNull(textView4, "tv_option_one_no");
            setOptionSelected(textView3, textView4, false);
        } else if (num != null && num.intValue() == R.id.tv_option_two_yes) {
            TextView textView5 = (TextView) findCachedView(R.id.tv_option_two_yes);
            Intrinsics.checkExpressionValueIsNotNull(textView5, "tv_option_two_yes");
            TextView textView6 = (TextView) findCachedView(R.id.tv_option_two_no);
            Intrinsics.checkExpressionValueIsNotNull(textView6, "tv_option_two_no");
            setOptionSelected(textView5, textView6, true);
        } else if (num != null && num.intValue() == R.id.tv_option_two_no) {
            TextView textView7 = (TextView) findCachedView(R.id.tv_option_two_yes);
            Intrinsics.checkExpressionValueIsNotNull(textView7, "tv_option_two_yes");
            TextView textView8 = (TextView) findCachedView(R.id.tv_option_two_no);
            Intrinsics.checkExpressionValueIsNotNull(textView8, "tv_option_two_no");
            setOptionSelected(textView7, textView8, false);
        } else if (num != null && num.intValue() == R.id.tv_option_three_yes) {
            TextView textView9 = (TextView) findCachedView(R.id.tv_option_three_yes);
            Intrinsics.checkExpressionValueIsNotNull(textView9, "tv_option_three_yes");
            TextView textView10 = (TextView) findCachedView(R.id.tv_option_three_no);
            Intrinsics.checkExpressionValueIsNotNull(textView10, "tv_option_three_no");
            setOptionSelected(textView9, textView10, true);
        } else if (num != null && num.intValue() == R.id.tv_option_three_no) {
            TextView textView11 = (TextView) findCachedView(R.id.tv_option_three_yes);
            Intrinsics.checkExpressionValueIsNotNull(textView11, "tv_option_three_yes");
            TextView textView12 = (TextView) findCachedView(R.id.tv_option_three_no);
            Intrinsics.checkExpressionValueIsNotNull(textView12, "tv_option_three_no");
            setOptionSelected(textView11, textView12, false);
        } else if (num != null && num.intValue() == R.id.tv_option_four_yes) {
            // For question four, "yes" shows et_option_four and "no" hides it, which also removes
            // it from the emptiness check in updateSubmitButton.
            EditText editText = (EditText) findCachedView(R.id.et_option_four);
            Intrinsics.checkExpressionValueIsNotNull(editText, "et_option_four");
            editText.setVisibility(View.VISIBLE);
            TextView textView13 = (TextView) findCachedView(R.id.tv_option_four_yes);
            Intrinsics.checkExpressionValueIsNotNull(textView13, "tv_option_four_yes");
            TextView textView14 = (TextView) findCachedView(R.id.tv_option_four_no);
            Intrinsics.checkExpressionValueIsNotNull(textView14, "tv_option_four_no");
            setOptionSelected(textView13, textView14, true);
        } else if (num != null && num.intValue() == R.id.tv_option_four_no) {
            EditText editText2 = (EditText) findCachedView(R.id.et_option_four);
            Intrinsics.checkExpressionValueIsNotNull(editText2, "et_option_four");
            editText2.setVisibility(View.GONE);
            TextView textView15 = (TextView) findCachedView(R.id.tv_option_four_yes);
            Intrinsics.checkExpressionValueIsNotNull(textView15, "tv_option_four_yes");
            TextView textView16 = (TextView) findCachedView(R.id.tv_option_four_no);
            Intrinsics.checkExpressionValueIsNotNull(textView16, "tv_option_four_no");
            setOptionSelected(textView15, textView16, false);
        } else if (num != null && num.intValue() == R.id.tv_option_five_yes) {
            // Unlike questions four and six, question five hides its text field on "yes" and shows
            // it on "no".
            EditText editText3 = (EditText) findCachedView(R.id.et_option_five);
            Intrinsics.checkExpressionValueIsNotNull(editText3, "et_option_five");
            editText3.setVisibility(View.GONE);
            TextView textView17 = (TextView) findCachedView(R.id.tv_option_five_yes);
            Intrinsics.checkExpressionValueIsNotNull(textView17, "tv_option_five_yes");
            TextView textView18 = (TextView) findCachedView(R.id.tv_option_five_no);
            Intrinsics.checkExpressionValueIsNotNull(textView18, "tv_option_five_no");
            setOptionSelected(textView17, textView18, true);
        } else if (num != null && num.intValue() == R.id.tv_option_five_no) {
            EditText editText4 = (EditText) findCachedView(R.id.et_option_five);
            Intrinsics.checkExpressionValueIsNotNull(editText4, "et_option_five");
            editText4.setVisibility(View.VISIBLE);
            TextView textView19 = (TextView) findCachedView(R.id.tv_option_five_yes);
            Intrinsics.checkExpressionValueIsNotNull(textView19, "tv_option_five_yes");
            TextView textView20 = (TextView) findCachedView(R.id.tv_option_five_no);
            Intrinsics.checkExpressionValueIsNotNull(textView20, "tv_option_five_no");
            setOptionSelected(textView19, textView20, false);
        } else if (num != null && num.intValue() == R.id.tv_option_six_yes) {
            // Question six follows the same pattern as four: the memo field is shown on "yes".
            EditText editText5 = (EditText) findCachedView(R.id.et_option_six);
            Intrinsics.checkExpressionValueIsNotNull(editText5, "et_option_six");
            editText5.setVisibility(View.VISIBLE);
            TextView textView21 = (TextView) findCachedView(R.id.tv_option_six_yes);
            Intrinsics.checkExpressionValueIsNotNull(textView21, "tv_option_six_yes");
            TextView textView22 = (TextView) findCachedView(R.id.tv_option_six_no);
            Intrinsics.checkExpressionValueIsNotNull(textView22, "tv_option_six_no");
            setOptionSelected(textView21, textView22, true);
        } else if (num != null && num.intValue() == R.id.tv_option_six_no) {
            EditText editText6 = (EditText) findCachedView(R.id.et_option_six);
            Intrinsics.checkExpressionValueIsNotNull(editText6, "et_option_six");
            editText6.setVisibility(View.GONE);
            TextView textView23 = (TextView) findCachedView(R.id.tv_option_six_yes);
            Intrinsics.checkExpressionValueIsNotNull(textView23, "tv_option_six_yes");
            TextView textView24 = (TextView) findCachedView(R.id.tv_option_six_no);
            Intrinsics.checkExpressionValueIsNotNull(textView24, "tv_option_six_no");
            setOptionSelected(textView23, textView24, false);
        }
        // Runs after every click, including clicks on questions one to three, which hold no text
        // field but still affect whether the button is enabled.
        updateSubmitButton();
    }

    /**
     * Enables submit only when all hold: at least one of questions one to three is "yes", every
     * visible memo field has text, and the checkbox is checked. Example: one "no", two "no", three
     * "yes", four "yes" with an empty et_option_four gives disabled.
     */
    private final void updateSubmitButton() {
        Button button = (Button) findCachedView(R.id.btn_submit);
        Intrinsics.checkExpressionValueIsNotNull(button, "btn_submit");
        TextView textView = (TextView) findCachedView(R.id.tv_option_one_no);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tv_option_one_no");
        // All three of questions one to three answered "no" always disables submit, whatever the
        // checkbox says.
        if (textView.isSelected()) {
            TextView textView2 = (TextView) findCachedView(R.id.tv_option_two_no);
            Intrinsics.checkExpressionValueIsNotNull(textView2, "tv_option_two_no");
            if (textView2.isSelected()) {
                TextView textView3 = (TextView) findCachedView(R.id.tv_option_three_no);
                Intrinsics.checkExpressionValueIsNotNull(textView3, "tv_option_three_no");
                if (textView3.isSelected()) {
                    button.setEnabled(false);
                    return;
                }
            }
        }
        EditText editText = (EditText) findCachedView(R.id.et_option_four);
        Intrinsics.checkExpressionValueIsNotNull(editText, "et_option_four");
        // Only a shown field must be filled; a hidden field is skipped even if it is empty.
        if (editText.getVisibility() == View.VISIBLE) {
            EditText editText2 = (EditText) findCachedView(R.id.et_option_four);
            Intrinsics.checkExpressionValueIsNotNull(editText2, "et_option_four");
            if (editText2.getText().length() == 0) {
                button.setEnabled(false);
                return;
            }
        }
        EditText editText3 = (EditText) findCachedView(R.id.et_option_five);
        Intrinsics.checkExpressionValueIsNotNull(editText3, "et_option_five");
        if (editText3.getVisibility() == View.VISIBLE) {
            EditText editText4 = (EditText) findCachedView(R.id.et_option_five);
            Intrinsics.checkExpressionValueIsNotNull(editText4, "et_option_five");
            if (editText4.getText().length() == 0) {
                button.setEnabled(false);
                return;
            }
        }
        EditText editText5 = (EditText) findCachedView(R.id.et_option_six);
        Intrinsics.checkExpressionValueIsNotNull(editText5, "et_option_six");
        if (editText5.getVisibility() == View.VISIBLE) {
            EditText editText6 = (EditText) findCachedView(R.id.et_option_six);
            Intrinsics.checkExpressionValueIsNotNull(editText6, "et_option_six");
            if (editText6.getText().length() == 0) {
                button.setEnabled(false);
                return;
            }
        }
        // Reached only when no earlier rule disabled the button, so the checkbox decides last.
        CheckBox checkBox = (CheckBox) findCachedView(R.id.checkbox);
        Intrinsics.checkExpressionValueIsNotNull(checkBox, "checkbox");
        button.setEnabled(checkBox.isChecked());
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    /**
     * Re-checks after every edit of the three memo fields; at this point the text already holds
     * the new content, so an empty field disables the button at once.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        updateSubmitButton();
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    /**
     * Caches each lookup by id. A null result is stored, but get() then returns null again, so an
     * id that is not found is looked up anew on every call.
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
