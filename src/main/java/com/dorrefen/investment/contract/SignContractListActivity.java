/*
 * Shows the contracts of one order, either before signing or after, and opens each one as a PDF.
 * onCreate reads the name and the contract, order and project ids. They come from a serialized
 * SignContractInfo extra or, when that extra is absent, from separate extras. Unsigned mode lists
 * contract previews cached in Hawk and keeps the sign button. Signed mode hides the button,
 * fetches the stored contract files from the server and adds an email menu. Both modes end in
 * showContractList, whose row clicks build a full file URL for openPdf. The sign button passes the
 * same SignContractInfo on to SignaturePadActivity.
 */
package com.dorrefen.investment.contract;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import rx.Observable;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.base.ActivityState;
import com.dorrefen.investment.bean.HttpResult;
import com.dorrefen.investment.bean.contract.Preview;
import com.dorrefen.investment.bean.contract.SignContractInfo;
import com.dorrefen.investment.bean.upload.UploadFile;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.enums.ProductListType;
import com.dorrefen.investment.enums.TransactionMode;
import com.dorrefen.investment.net.ApiClient;
import com.dorrefen.investment.net.ApiSubscriber;
import com.dorrefen.investment.net.RequestManager;
import com.dorrefen.investment.net.UrlBuilder;
import com.dorrefen.investment.product.PdfActivity;
import com.dorrefen.investment.utils.DialogUtils;
import com.dorrefen.investment.utils.DensityUtils;

import java.util.List;

/**
 * 签署合同列表
 */
public class SignContractListActivity extends BaseActivity {

  private ContractAdapter contractAdapter;
  private SignedContractAdapter signedAdapter;
  @BindView(R.id.recycler_view) RecyclerView recyclerView;
  @BindView(R.id.btn_sign) Button btnSign;
  @BindView(R.id.tv_title) TextView tvTitle;
  /**
   * Read from the Hawk key contractPreviewList only in unsigned mode; it stays null in signed
   * mode.
   */
  private List<Preview> previews;  //合同概览（包含名称、类型、链接）
  /**
   * Set only when loadSignedFiles succeeds, so it is null until then and stays null after a
   * failure.
   */
  private List<UploadFile> uploadedFiles;
  private String mName;
  /**
   * Read only from the isSigned extra. When a SignContractInfo extra is present this stays false,
   * so that path always opens in unsigned mode.
   */
  private boolean isSigned;  //是否已经签署
  /**
   * A missing long extra leaves the value at 0, which is then used as-is for the requests and the
   * PDF screen.
   */
  private long contractId, orderId, projectId;
  private SignContractInfo signContractInfo;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    // getSerializableExtra returns null when no such extra was put, and that selects the fallback
    // branch below.
    signContractInfo =
        (SignContractInfo) getIntent().getSerializableExtra("signContractInfo");
    if (signContractInfo != null) {
      mName = signContractInfo.getName();
      contractId = signContractInfo.getContractId();
      orderId = signContractInfo.getOrderId();
      projectId = signContractInfo.getProjectId();
    } else {
      mName = getIntent().getStringExtra("name");
      contractId = getIntent().getLongExtra("contractId", 0);
      orderId = getIntent().getLongExtra("orderId", 0);
      isSigned = getIntent().getBooleanExtra("isSigned", false);
      projectId = getIntent().getLongExtra("projectId", 0);
    }
    Logger.d("mName = " + mName);
    Logger.d("mContractId = " + contractId);
    Logger.d("mIsSigned = " + isSigned);
    Logger.d("mProjectId = " + projectId);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_sign_contract_list);
    ButterKnife.bind(this);
    // The title, the button visibility and the data source all follow isSigned. In signed mode the
    // list stays empty until the request below completes.
    if (isSigned) {
      tvTitle.setText(R.string.signed_title);
      btnSign.setVisibility(View.GONE);
      loadSignedFiles();
    } else {
      tvTitle.setText(R.string.confirm_sign_title);
      // If nothing is cached under this key, previews is null and showContractList shows no rows.
      previews = (List<Preview>) Hawk.get("contractPreviewList");
      showContractList();
    }
  }

  /**
   * 加载已签署合同文件
   */
  private void loadSignedFiles() {
    // Asks for the files stored for contractId; the rows are built only in the subscriber's
    // success callback.
    Observable<HttpResult<List<UploadFile>>> apiCall =
        ApiClient.getApiService().getContractFiles(contractId);
    RequestManager.getInstance()
        .execute(apiCall, new ApiSubscriber(this) {

          @Override protected void onSuccess(Object result) {
            // onSuccess receives an untyped Object, so the result is cast back to the list type
            // that the API call declares.
            onFilesLoaded((List<UploadFile>) result);
          }

          protected void onFilesLoaded(List<UploadFile> uploadFiles) {
            uploadedFiles = uploadFiles;
            showContractList();
          }

          @Override protected void onFailure(ErrorType errorType, String errorCode, String errorMsg) {
            Logger.e(errorMsg);
            showError(getApplicationContext(), errorType, errorMsg, false, null);
          }
        }, true, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, true,
            TransactionMode.TRANDITIONAL);
  }

  /**
   * 显示合同列表
   */
  private void showContractList() {
    // A null or empty list leaves the RecyclerView without an adapter or layout manager, so
    // nothing is shown and no click can reach the lists below.
    if (isSigned) {
      if (uploadedFiles != null && uploadedFiles.size() > 0) {
        signedAdapter = new SignedContractAdapter(this, uploadedFiles);
        recyclerView.setAdapter(signedAdapter);
        signedAdapter.setOnItemClickListener(new SignedContractAdapter.OnItemClickListener() {
          @Override public void onItemClick(View view, int position) {
            // The click position indexes uploadedFiles, the same list the adapter renders, so rows
            // and URLs stay aligned only while both refer to one list.
            String fileUrl =
                UrlBuilder.getFileUrl(uploadedFiles.get(position).getPath());
            openPdf(fileUrl, uploadedFiles.get(position).getName(),
                uploadedFiles.get(position).getCategoryName());
          }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        // Adds a bottom gap of 1 dp under every row, converted to pixels and truncated to an int.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
          @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                               RecyclerView.State state) {
            outRect.set(0, 0, 0, (int) DensityUtils.dpToPx(1.0f, SignContractListActivity.this));
          }
        });
      }
    } else {

      if (previews != null && previews.size() > 0) {
        contractAdapter = new ContractAdapter(this, previews);
        recyclerView.setAdapter(contractAdapter);
        contractAdapter.setOnItemClickListener(new ContractAdapter.OnItemClickListener() {
          @Override public void onItemClick(View view, int position) {
            String fileUrl =
                System.getProperty("api.base.url", "https://backend.example/") + previews.get(position).get_link().getHref().substring(1);
            openPdf(fileUrl, previews.get(position).getName(),
                previews.get(position).getCategoryName());
          }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
          @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                               RecyclerView.State state) {
            outRect.set(0, 0, 0, (int) DensityUtils.dpToPx(1.0f, SignContractListActivity.this));
          }
        });
      }
    }
  }

  /**
   * projectId is turned into a string by concatenation, so an id of 0 is sent as "0".
   */
  private void openPdf(String fileUrl, String name, String type) {
    Intent intent = new Intent(this, PdfActivity.class);
    intent.putExtra("title", name);
    intent.putExtra("type", type);
    intent.putExtra("url", fileUrl);
    intent.putExtra("projectId", projectId + "");
    startActivity(intent);
  }

  @Override protected void initViews() {
    setToolbarTitle(getString(R.string.sign_contract_list_title));
  }

  @Override protected void setPageTitle(String pageTitle) {
  }

  /**
   * Bound to btn_sign by the generated binding. It forwards the object read in onCreate, which is
   * null when this screen was opened with separate extras.
   */
  @OnClick public void onClick() {
    Intent intent = new Intent(this, SignaturePadActivity.class);
    Bundle bundle = new Bundle();
    bundle.putSerializable("signContractInfo", signContractInfo);
    intent.putExtras(bundle);
    startActivity(intent);
    // Finishing removes this list from the back stack, so leaving the signature screen does not
    // return here.
    finish();
  }

  /**
   * The email menu exists only in signed mode, so menu_send_email can be selected only there.
   */
  @Override public boolean onCreateOptionsMenu(Menu menu) {
    if (isSigned) {
      getMenuInflater().inflate(R.menu.activity_sign_contract, menu);
    }
    return super.onCreateOptionsMenu(menu);
  }

  @Override @Instrumented public boolean onOptionsItemSelected(MenuItem item) {
    VdsAgent.onOptionsItemSelected(this, item);
    // Only the email item is handled here; other ids go to the base class, but true is returned in
    // every case.
    switch (item.getItemId()) {
      case R.id.menu_send_email:
        DialogUtils.showEmailDialog(this, new DialogUtils.ConfirmListener() {
          @Override public void onConfirm(Object object) {
            // The dialog's confirm value is cast to String and used as the recipient address.
            sendContractByEmail((String) object);
          }
        });
        break;
      default:
        super.onOptionsItemSelected(item);
        break;
    }
    VdsAgent.handleClickResult(new Boolean(true));
    return true;
  }

  /**
   * 通过电邮发送合同
   */
  private void sendContractByEmail(String email) {
    // Only a failure is reported; a successful send shows nothing.
    Observable<HttpResult<Object>> apiCall =
        ApiClient.getApiService().sendContractEmail(contractId, email);
    // contractId names the contract to send, so this request relies on the id read in onCreate.
    RequestManager.getInstance()
        .execute(apiCall, new ApiSubscriber(this) {
          @Override protected void onSuccess(Object result) {

          }

          @Override protected void onFailure(ErrorType errorType, String errorCode, String errorMsg) {
            Logger.e(errorMsg);
            showError(getApplicationContext(), errorType, errorMsg, false, null);
          }
        }, false, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, false,
            TransactionMode.TRANDITIONAL);
  }
}
