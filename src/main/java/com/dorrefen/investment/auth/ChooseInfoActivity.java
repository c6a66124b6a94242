/*
 * Lets the user pick one option from a list fetched from the server and returns it to the caller.
 * onCreate reads the "choose_key_word" extra, sets the toolbar title from it, and requests the
 * option list for that key word. Only a non-empty result builds the list. Tapping a row finishes
 * the activity with RESULT_OK and the chosen string under "choose_data".
 */
package com.dorrefen.investment.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import rx.Observable;

import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.base.ActivityState;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.enums.ProductListType;
import com.dorrefen.investment.enums.TransactionMode;
import com.dorrefen.investment.net.ApiClient;
import com.dorrefen.investment.net.ApiSubscriber;
import com.dorrefen.investment.net.RequestManager;
import com.dorrefen.investment.utils.ScreenUtils;
import com.dorrefen.investment.widget.InsetDividerItemDecoration;

public class ChooseInfoActivity extends BaseActivity {


  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;

  private ChooseAdapter adapter;
  /**
   * Options from the server, null until a non-empty response arrives. The adapter and the click
   * handler both index this array.
   */
  private String[] items;
  private String keyWord;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_choose_education);
    ButterKnife.bind(this);

    Intent intent = getIntent();
    keyWord = intent.getStringExtra("choose_key_word");
    // Only the exact key word "education" picks the first title. Any other value, null included,
    // picks the second.
    if ("education".equals(keyWord)) {
      setToolbarTitle("选择学历");
    } else {
      setToolbarTitle("选择年收入");
    }
    loadOptions();
  }

  @Override
  protected void initViews() {

  }

  @Override
  protected void setPageTitle(String pageTitle) {

  }

  private void initView() {
    // Built only after items has been set, so the adapter holds the fetched array.
    adapter = new ChooseAdapter(items);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.addItemDecoration(
        new InsetDividerItemDecoration(this, ScreenUtils.dipToPx(20.0F), LinearLayoutManager.VERTICAL));
    recyclerView.setAdapter(adapter);
    // The listener must exist before rows are created, because ChooseAdapter attaches row click
    // handlers only when a listener is present at holder creation.
    adapter.setClickListener(new ChooseAdapter.ItemClickListener() {
      @Override
      public void onClick(int position) {
        Intent intent = new Intent();
        // The chosen string goes back to the caller under "choose_data", and finish then returns
        // control to the caller.
        intent.putExtra("choose_data", items[position]);
        setResult(Activity.RESULT_OK, intent);
        finish();
      }
    });
  }

  private void loadOptions() {
    // The key word selects which dictionary the server returns.
    Observable call = ApiClient.getApiService().getDataDictionary(keyWord);
    RequestManager.getInstance()
        .execute(call, new ApiSubscriber<String[]>(this) {

          @Override
          protected void onSuccess(String[] result) {
            handleOptions(result);
          }

          @Override
          protected void onFailure(ErrorType type, String code, String message) {

          }

          protected void handleOptions(String[] result) {
            // A null or empty response returns early, so initView never runs and the list gets no
            // adapter.
            if (result == null || result.length == 0) {
              return;
            }
            ChooseInfoActivity.this.items = result;
            initView();
          }
        }, true, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, true,
            TransactionMode.TRANDITIONAL);
  }

  @Override
  public void onPointerCaptureChanged(boolean hasCapture) {

  }
}
