/*
 * Lets a user pick a province, city and county from a wheel built from a bundled city JSON asset,
 * then sends that text to advisePlanner and records the result. The Submit button stays disabled
 * until onAddressSelected fills tvLocation, and submit reads the location back from that TextView.
 * On success the saved User is flagged and a dialog closes the screen with RESULT_OK. A business
 * error is shown inline in tvError through setPageTitle, and showInfo swaps tvInfo back before
 * each new attempt. Pressing back asks for confirmation once a location has been chosen.
 */
package com.dorrefen.investment.planner;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import rx.Observable;
import rx.functions.Action1;

import com.orhanobut.logger.Logger;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.base.ActivityState;
import com.dorrefen.investment.bean.HttpResult;
import com.dorrefen.investment.bean.planner.RecommendArea;
import com.dorrefen.investment.bean.user.User;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.enums.ProductListType;
import com.dorrefen.investment.enums.TransactionMode;
import com.dorrefen.investment.helper.UserManager;
import com.dorrefen.investment.net.ApiClient;
import com.dorrefen.investment.net.ApiSubscriber;
import com.dorrefen.investment.net.RequestManager;
import com.dorrefen.investment.utils.DialogUtils;
import com.dorrefen.investment.widget.location_picker.model.AddressDtailsEntity;
import com.dorrefen.investment.widget.location_picker.model.AddressModel;
import com.dorrefen.investment.widget.location_picker.util.AssetUtils;
import com.dorrefen.investment.widget.location_picker.util.JsonParser;
import com.dorrefen.investment.widget.location_picker.view.ChooseAddressWheel;
import com.dorrefen.investment.widget.location_picker.view.listener.AddressSelectListener;

import java.util.concurrent.TimeUnit;

public class PlannerRecommendActivity extends BaseActivity implements AddressSelectListener {

    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_title)
    TextView tvTtitle;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.ll_location)
    LinearLayout llLocation;
    @BindView(R.id.tv_error)
    TextView tvError;
    /**
     * Created and filled once by initAddressPicker during onCreate; the location row's click
     * listener shows it as a popup, and it reports each pick through onAddressSelected.
     */
    private ChooseAddressWheel chooseAddressWheel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_planner_recommend);
        ButterKnife.bind(this);

        // Both helpers must run after ButterKnife.bind because they use bound views, and the click
        // listener below needs chooseAddressWheel to exist already.
        initSubmitButton();
        initAddressPicker();

        tvTtitle.setText(R.string.planner_binding_title);
        tvInfo.setText(R.string.planner_recommend_info);

        llLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                chooseAddressWheel.showPopup(v);
            }
        });
    }

    private void initSubmitButton() {
        // Only onAddressSelected enables the button, so submit runs only after a location has been
        // picked.
        btnSubmit.setEnabled(false);
        btnSubmit.setText(R.string.btn_submit);
        // throttleFirst lets the first click through and drops the rest for 500 ms: taps at 0, 200
        // and 600 ms give two submits, at 0 and 600 ms. doOnNext does the work, and the empty
        // subscribe starts the stream.
        com.jakewharton.rxbinding.view.RxView.clicks(btnSubmit)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        submit();
                    }
                })
                .subscribe();
    }

    private void submit() {
        // Hides any earlier business error in tvError, so a retry starts from the info text.
        showInfo();

        // The request body is the displayed text, such as "A B C" joined with single spaces by
        // onAddressSelected.
        RecommendArea recommendArea = new RecommendArea(tvLocation.getText().toString());
        Observable<HttpResult<String>> call = ApiClient.getApiService().advisePlanner(recommendArea);
        RequestManager.getInstance().execute(call, new ApiSubscriber(this) {
            @Override
            protected void onSuccess(Object data) {
                handleSuccess((String) data);
            }

            protected void handleSuccess(String response) {
                Logger.d(response);
                // Marks the stored user as having asked for a planner recommendation and saves it,
                // so later reads through UserManager see the flag.
                User user = UserManager.getUser();
                user.setRecommendPlanner(true);
                UserManager.saveUser(user);
                // The server's response string becomes the dialog message, and only confirming the
                // dialog closes the screen.
                DialogUtils.showConfirmDialog(PlannerRecommendActivity.this, false, getString(R.string.alert_successful_title), response, getString(R.string.understand),
                        new DialogUtils.ConfirmListener() {
                            @Override
                            public void onConfirm(Object o) {
                                // Returns the launching intent with RESULT_OK, so the caller can
                                // tell that the request succeeded.
                                setResult(RESULT_OK, getIntent());
                                finish();
                            }
                        });
            }

            @Override
            protected void onFailure(ErrorType type, String errorCode, String error) {
                Logger.e(error);
                // Business errors appear inline in tvError through setPageTitle; every other error
                // type goes to the shared showError helper.
                if (type == ErrorType.BUSINESS_ERROR) {
                    setPageTitle(error);
                } else {
                    showError(getApplicationContext(), type, error, false, null);
                }
            }
        }, true, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, false, TransactionMode.TRANDITIONAL);
    }

    @Override
    protected void initViews() {
        // Hides the divider inherited from BaseActivity on this screen.
        divider.setVisibility(View.GONE);
    }

    @Override
    protected void setPageTitle(String title) {
        // Overridden to show the text in the inline error view rather than as a title; showInfo
        // reverses both visibility changes.
        tvError.setVisibility(View.VISIBLE);
        tvInfo.setVisibility(View.GONE);
        tvError.setText(title);
    }

    private void showInfo() {
        tvError.setVisibility(View.GONE);
        tvInfo.setVisibility(View.VISIBLE);
    }

    private void initAddressPicker() {
        createAddressWheel();
        loadCityData();
    }

    private void createAddressWheel() {
        chooseAddressWheel = new ChooseAddressWheel(this);
        chooseAddressWheel.setListener(this);
    }

    private void loadCityData() {
        // If any level of the parsed model is null, the method returns early and the wheel gets no
        // province data.
        String areaJson = AssetUtils.readAssetText(this, "city/city.txt");
        AddressModel areaModel = JsonParser.fromJson(areaJson, AddressModel.class);
        if (areaModel == null) {
            return;
        }
        AddressDtailsEntity result = areaModel.Result;
        if (result == null || result.ProvinceItems == null
                || result.ProvinceItems.Province == null) {
            return;
        }
        chooseAddressWheel.setProvinces(result.ProvinceItems.Province);
        // Preselects the province, city and area named at the top level of the same JSON.
        chooseAddressWheel.selectAddress(result.Province, result.City, result.Area);
    }

    @Override
    public void onAddressSelected(String province, String city, String county) {
        // Stores the pick as one space-separated string that submit and onBackPressed read back
        // from this view, then makes Submit usable.
        tvLocation.setText(province + " " + city + " " + county);
        btnSubmit.setEnabled(true);
    }

    @Override
    public void onBackPressed() {
        String location = tvLocation.getText().toString().trim();
        // Only a non-blank location brings up the leave prompt. onConfirm does nothing, so the
        // user stays here, while onCancel closes the screen with no result. With no location, the
        // default back handling runs.
        if (location.length() > 0) {
            DialogUtils.showConfirmCancelDialog(this, true, null, getString(R.string.alert_exit_planner_binding), getString(R.string.btn_stay), getString(R.string.btn_give_up), new DialogUtils.ConfirmCancelListener() {
                @Override
                public void onConfirm(Object o) {

                }

                @Override
                public void onCancel(Object o) {
                    finish();
                }
            });
        } else {
            super.onBackPressed();
        }
    }
}
