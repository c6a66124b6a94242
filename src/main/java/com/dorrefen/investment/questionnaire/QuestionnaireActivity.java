/*
 * Runs a native multiple-choice risk questionnaire. onCreate wires a throttled submit button and
 * fetches the questionnaire of the type given in the intent, and showQuestion then renders one
 * question per page. onItemSelected stores each tap as a 1-5 answer under its 1-based page number
 * and moves forward, and submit appears only once the last page has an answer. sendResult sums the
 * answers, posts a new risk assessment, updates the cached user and opens the result screen. When
 * that screen returns RESULT_OK, this activity finishes with RESULT_OK too. Every handler reads
 * and changes currentPage, totalPage and answers.
 */
package com.dorrefen.investment.questionnaire;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import rx.Observable;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.base.ActivityState;
import com.dorrefen.investment.bean.questionnaire.Questionnaire;
import com.dorrefen.investment.bean.user.RiskAssess;
import com.dorrefen.investment.bean.user.RiskAssessEntity;
import com.dorrefen.investment.bean.user.User;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.enums.ProductListType;
import com.dorrefen.investment.enums.TransactionMode;
import com.dorrefen.investment.helper.UserManager;
import com.dorrefen.investment.net.ApiClient;
import com.dorrefen.investment.net.ApiSubscriber;
import com.dorrefen.investment.net.RequestManager;
import com.dorrefen.investment.utils.DialogUtils;
import com.dorrefen.investment.utils.DateUtils;
import com.dorrefen.investment.widget.iconfont.IconFontView;

import rx.functions.Action1;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 问卷
 */
public class QuestionnaireActivity extends BaseActivity {

    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_last)
    TextView tvLast;
    @BindView(R.id.tv_index)
    TextView tvIndex;
    @BindView(R.id.if_exit)
    IconFontView ifExit;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.rb_option1)
    RadioButton rbOption1;
    @BindView(R.id.rb_option2)
    RadioButton rbOption2;
    @BindView(R.id.rb_option3)
    RadioButton rbOption3;
    @BindView(R.id.rb_option4)
    RadioButton rbOption4;
    @BindView(R.id.rb_option5)
    RadioButton rbOption5;
    @BindView(R.id.rg_options)
    RadioGroup rgOptions;

    /**
     * The questionnaire type requested from the server; it is 1 when the intent carries none.
     */
    private int questionnaireType;
    private Questionnaire questionnaire;
    /**
     * A 1-based index of the page on screen. It and totalPage stay 0 until the questionnaire
     * loads, and onExit and onBackPressed test totalPage to detect that state.
     */
    private int currentPage;
    private int totalPage;
    /**
     * Maps a 1-based page number to the chosen option, from 1 for the first radio button to 5 for
     * the fifth. A page absent from the map is unanswered.
     */
    private Map<Integer, Integer> answers = new HashMap<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questionnaire);
        ButterKnife.bind(this);

        // Wired before the load starts, so the button exists, hidden, when the first page is
        // drawn.
        setupSubmitButton();
        questionnaireType = getIntent().getIntExtra("questionnaireType", 1);
        loadQuestionnaire();
    }

    private void setupSubmitButton() {
        btnSubmit.setText(R.string.btn_submit);
        // showQuestion and onItemSelected make it visible once the last question is answered.
        btnSubmit.setVisibility(View.GONE);
        // throttleFirst passes only the first click in each 500 ms window, so a quick double tap
        // sends one assessment instead of two. The work happens in doOnNext, and subscribe() only
        // starts the stream.
        com.jakewharton.rxbinding.view.RxView.clicks(btnSubmit).throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        sendResult();
                    }
                }).subscribe();
    }

    /**
     * Builds the next assessment record. The attempt count is the cached user's previous count
     * plus one, so a user with no assessment gets 1. The expiry is one year from now as formatted
     * by DateUtils. The score is the sum of all answers.
     */
    private void sendResult() {
        int count = UserManager.getUser().getRiskAssess() == null ? 0 : UserManager.getUser().getRiskAssess().getCount();
        String expiredTime = DateUtils.getDateAfterYears(1);
        int totalScore = calculateScore();
        Logger.d("count = " + count + ", \nexpiredTimeime = " + expiredTime + ", \ntotalScore = " + totalScore);

        // The pre-increment runs before the constructor reads count, so a previous count of 2 is
        // sent as 3.
        final RiskAssess riskAssess = new RiskAssess(++count, expiredTime, totalScore);
        RiskAssessEntity riskAssessEntity = new RiskAssessEntity(riskAssess);

        // The user id comes from Hawk storage, or an empty string when none is stored.
        Observable<User> call = ApiClient.getApiService().updateRiskAssess(Hawk.get("userId", ""), riskAssessEntity);
        RequestManager.getInstance().execute(call,
                new ApiSubscriber<User>(this) {
                    @Override
                    protected void onSuccess(User user) {
                        Logger.d("Send RiskAssess Successful");
                        Logger.d("user == null? " + String.valueOf(user == null));

                        // The cached user receives the locally built assessment, not the response
                        // body. It is flagged as assessed and saved before the result screen
                        // opens.
                        User mUser = UserManager.getUser();
                        mUser.setRiskAssess(riskAssess);
                        mUser.setRiskAssess(true);
                        UserManager.saveUser(mUser);

                        // Request code 1 is matched in onActivityResult.
                        QuestionnaireActivity.this.startActivityForResult(new Intent(QuestionnaireActivity.this, QuestionnaireResultActivity.class), 1);
                    }

                    @Override
                    protected void onFailure(ErrorType errorType, String errorCode, String errorMessage) {
                        // On failure the cached user is left untouched and the activity stays
                        // open, so submit can be pressed again.
                        Logger.d("Send RiskAssess Failed");
                        Toast toast = Toast.makeText(QuestionnaireActivity.this, errorMessage, Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                    }

                },
                true, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, true, TransactionMode.HAL
        );
    }

    /**
     * Only the result screen's back press returns RESULT_OK. Its retake button finishes without
     * setting a result, which arrives here as RESULT_CANCELED and leaves this activity open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (RESULT_OK == resultCode && requestCode == 1) {
            // Passes RESULT_OK on to the screen that started the questionnaire.
            setResult(RESULT_OK, getIntent());
            finish();
        }
    }

    /**
     * Sums the answers for pages 1 through answers.size(). onItemSelected only moves past a page
     * after storing its answer, so the keys are always 1 to some k. Example: answers {1:2, 2:3,
     * 3:1} gives 2+3+1 = 6. With no answers the result is 0, which onExit reads as nothing to
     * lose.
     */
    private int calculateScore() {
        int totalScore = 0;
        for (int num = 1; num <= answers.size(); num++) {
            totalScore = totalScore + answers.get(num);
        }
        return totalScore;
    }

    /**
     * On success the screen starts at page 1, with one page per question. On failure the error is
     * toasted and the activity finishes with RESULT_CANCELED.
     */
    private void loadQuestionnaire() {
        Observable<Questionnaire> call = ApiClient.getApiService().getQuestionnaire(questionnaireType);
        RequestManager.getInstance().execute(call,
                new ApiSubscriber<Questionnaire>(QuestionnaireActivity.this) {
                    @Override
                    protected void onSuccess(Questionnaire response) {
                        Logger.d("Get Questionnaire Successful");

                        questionnaire = response;
                        currentPage = 1;
                        totalPage = questionnaire.getQuestions().size();

                        showQuestion();
                    }

                    @Override
                    protected void onFailure(ErrorType errorType, String errorCode, String errorMessage) {
                        Logger.d("Failed");
                        Toast toast = Toast.makeText(QuestionnaireActivity.this, errorMessage, Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                        setResult(RESULT_CANCELED, getIntent());
                        finish();
                    }

                },
                true, ProductListType.DEFAULT, ActivityState.DESTROY, QuestionnaireActivity.this.lifecycleSubject, false, true, TransactionMode.HAL);
    }

    /**
     * Renders page currentPage from the question at list index currentPage - 1 and restores any
     * answer already stored for that page.
     */
    private void showQuestion() {
        // The Last control is disabled on page 1, since there is no earlier page.
        tvLast.setEnabled(currentPage != 1);
        // Submit is visible only on the last page and only once that page is answered. With 10
        // pages it appears on page 10 after key 10 is stored, and it hides again if the user steps
        // back to page 9.
        if (currentPage != totalPage || answers.get(totalPage) == null) {
            btnSubmit.setVisibility(View.GONE);
        } else {
            btnSubmit.setVisibility(View.VISIBLE);
        }
        String indexText = currentPage + "/" + totalPage;
        tvIndex.setText(indexText);
        tvTitle.setText(questionnaire.getQuestions().get(currentPage - 1).getTitle());
        tvDetail.setText(questionnaire.getQuestions().get(currentPage - 1).getDescribe());
        // Clearing first leaves an unanswered page with no selection instead of carrying over the
        // previous page's choice. Each setChecked below then selects only the button whose number
        // equals the stored answer.
        rgOptions.clearCheck();
        if (answers.get(currentPage) != null) {
            rbOption1.setChecked(answers.get(currentPage) == 1);
            rbOption2.setChecked(answers.get(currentPage) == 2);
            rbOption3.setChecked(answers.get(currentPage) == 3);
            rbOption4.setChecked(answers.get(currentPage) == 4);
            rbOption5.setChecked(answers.get(currentPage) == 5);
        }
        rbOption1.setText(questionnaire.getQuestions().get(currentPage - 1).getOptions().getA());
        rbOption2.setText(questionnaire.getQuestions().get(currentPage - 1).getOptions().getB());
        rbOption3.setText(questionnaire.getQuestions().get(currentPage - 1).getOptions().getC());
        rbOption4.setText(questionnaire.getQuestions().get(currentPage - 1).getOptions().getD());
        rbOption5.setText(questionnaire.getQuestions().get(currentPage - 1).getOptions().getE());
    }

    @Override
    protected void initViews() {
        // The inherited toolbar is hidden on this screen.
        toolbar.setVisibility(View.GONE);
    }

    @Override
    protected void setPageTitle(String title) {
    }

    @OnClick(R.id.tv_last)
    public void onLast() {
        // Steps back one page. The Last control is disabled on page 1, and onBackPressed only
        // clicks it away from page 1.
        currentPage--;
        showQuestion();
    }

    @OnClick(R.id.if_exit)
    public void onExit() {
        // Leaves at once when nothing has loaded or nothing is answered. Answers are 1-5, so a
        // zero score means an empty map. Otherwise a dialog asks first: confirming finishes with
        // RESULT_CANCELED, and cancelling keeps the current page.
        if (totalPage == 0 || calculateScore() == 0) {
            finish();
        } else {
            DialogUtils.showConfirmCancelDialog(this, false,
                    getString(R.string.exit_questionnaire),
                    getString(R.string.exit_content),
                    getString(R.string.exit),
                    getString(R.string.continue_questionnaire),
                    new DialogUtils.ConfirmCancelListener() {
                        @Override
                        public void onConfirm(Object arg) {
                            setResult(RESULT_CANCELED, getIntent());
                            finish();
                        }

                        @Override
                        public void onCancel(Object arg) {

                        }
                    });
        }
    }

    /**
     * Records the tapped option for the current page, matched by radio button id, and then moves
     * forward.
     */
    public void onItemSelected(View v) {
        switch (v.getId()) {
            case R.id.rb_option1:
                answers.put(currentPage, 1);
                break;
            case R.id.rb_option2:
                answers.put(currentPage, 2);
                break;
            case R.id.rb_option3:
                answers.put(currentPage, 3);
                break;
            case R.id.rb_option4:
                answers.put(currentPage, 4);
                break;
            case R.id.rb_option5:
                answers.put(currentPage, 5);
                break;
            default:
                break;
        }

        // Answering a revisited earlier page also jumps forward one page, and the later answers
        // are kept. On the last page it stays put and only reveals submit.
        if (totalPage > 0) {
            if (currentPage < totalPage) {
                currentPage++;
                showQuestion();
            } else {
                //show submit button;
                btnSubmit.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Back goes to the previous page when there is one. Otherwise it runs the same exit check as
     * the exit icon.
     */
    @Override
    public void onBackPressed() {
        if (totalPage > 0 && currentPage != 1) {
            tvLast.performClick();
        } else {
            ifExit.performClick();
        }
    }
}
