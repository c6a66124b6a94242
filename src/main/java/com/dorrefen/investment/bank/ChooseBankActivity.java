/*
 * Lets the user pick a bank by typing its name into an autocomplete field or by tapping a row in a
 * list, and returns the chosen name to the caller as the "bank" extra with RESULT_OK. The
 * addBankFrom intent extra selects the source: when it names ApplyMutualFundActivity the name
 * field is hidden and banks come from BankHelper.loadBankCards, otherwise from loadBankDictionary.
 * Typing updates bankName, the submit button's state and selectedPosition, which marks the
 * matching row with a check; tapping a row writes its name into the field and submits at once. A
 * submit is accepted only for a name present in bankList.
 */
package com.dorrefen.investment.bank;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.helper.BankHelper;
import com.dorrefen.investment.publicoffering.transaction.ApplyMutualFundActivity;
import com.dorrefen.investment.utils.DensityUtils;
import com.dorrefen.investment.widget.FilterableListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChooseBankActivity extends BaseActivity {

    @BindView(R.id.tv_bank_name)
    AutoCompleteTextView tvBankName;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.tv_choose_title)
    TextView tvChooseTitle;

    /**
     * Shared by the row adapter and the dropdown adapter; created empty in setupRecyclerView and
     * filled by the load callback.
     */
    private List<String> bankList;
    /**
     * Index of the row whose check mark shows; -1 means no row.
     */
    private int selectedPosition = -1;
    private CommonAdapter<String> bankAdapter;
    /**
     * The trimmed text of the name field, recomputed on each text change and read by
     * onSubmitClick.
     */
    private String bankName = "";
    /**
     * getStringExtra yields null when the caller passes no addBankFrom extra; the equals checks
     * then take the default branch.
     */
    private String fromPage = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_bank);
        ButterKnife.bind(this);

        fromPage = getIntent().getStringExtra("addBankFrom");
        // initView and loadBankList both branch on fromPage, so it is read first; the load
        // callbacks write into bankList and bankAdapter, which setupRecyclerView creates.
        initView();
        loadBankList();
        setupRecyclerView();
    }

    private void initView() {
        // The caller must pass exactly the canonical class name; any other value, including null,
        // keeps the name field and the default title.
        if (ApplyMutualFundActivity.class.getCanonicalName().equals(fromPage)) {
            llName.setVisibility(View.GONE);
            tvChooseTitle.setText("从下方银行列表中选择");
        }
    }

    private void loadBankList() {
        if (ApplyMutualFundActivity.class.getCanonicalName().equals(fromPage)) {
            // Both branches handle results the same way and differ only in the BankHelper source;
            // the dropdown adapter is built after the list is filled so it starts with the loaded
            // names.
            BankHelper.loadBankCards(this, true, new BankHelper.BankCallback() {
                @Override
                public void onBankNamesLoaded(List<String> bankNames) {
                    bankList.addAll(bankNames);
                    bankAdapter.notifyDataSetChanged();
                    setupBankNameDropdown();
                }

                @Override
                public void onError(String errorMessage) {

                }
            });
        } else {
            BankHelper.loadBankDictionary(this, true, new BankHelper.BankCallback() {
                @Override
                public void onBankNamesLoaded(List<String> bankNames) {
                    bankList.addAll(bankNames);
                    bankAdapter.notifyDataSetChanged();

                    setupBankNameDropdown();
                }

                @Override
                public void onError(String errorMessage) {

                }
            });
        }
    }

    private void setupRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Leaves a 1dp gap below every row, converted to pixels for the current screen
                // density.
                outRect.set(0, 0, 0, (int) DensityUtils.dpToPx(1.0F, getApplicationContext()));
            }
        });
        bankList = new ArrayList<>();
        bankAdapter = new CommonAdapter<String>(this, R.layout.item_recyclerview_bank, bankList) {
            @Override
            protected void convert(ViewHolder holder, String bankName, int position) {
                holder.setText(R.id.tv_bank_name, bankName);
                // Rows are recycled, so visibility is set in both cases; only the row at
                // selectedPosition shows the check.
                holder.itemView.findViewById(R.id.if_check).setVisibility(selectedPosition == position ? View.VISIBLE : View.INVISIBLE);
            }
        };
        bankAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The name is read back from the tapped row's TextView and trimmed, not taken from
                // bankList.
                bankName = ((TextView) view.findViewById(R.id.tv_bank_name)).getText().toString().trim();
                tvBankName.setFocusable(false);
                tvBankName.setFocusableInTouchMode(false);
                // setText fires onTextChanged, which re-derives bankName, enables submit and sets
                // selectedPosition to the first list index equal to this name, all before
                // onSubmitClick runs below.
                tvBankName.setText(bankName);
                tvBankName.setFocusable(true);
                tvBankName.setFocusableInTouchMode(true);
                onSubmitClick();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        mRecyclerView.setAdapter(bankAdapter);
    }

    private void setupBankNameDropdown() {
        // A new adapter is built on each call, over the same bankList.
        FilterableListAdapter adapter = new FilterableListAdapter(this,
                android.R.layout.simple_dropdown_item_1line,
                android.R.id.text1, bankList);
        tvBankName.setDropDownBackgroundResource(R.drawable.bg_border_solid_white);
        tvBankName.setAdapter(adapter);
    }

    @OnClick(R.id.ll_root)
    public void onClick() {
        hideSoftInput();
    }

    @OnTextChanged(value = R.id.tv_bank_name, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged() {
        // Trimmed so that surrounding spaces do not prevent an exact match with a list entry.
        bankName = TextUtils.isEmpty(tvBankName.getText()) ? "" : tvBankName.getText().toString().trim();

        if (bankName.length() > 0) {
            tvSubmit.setEnabled(true);
            tvSubmit.setTextColor(ContextCompat.getColor(this, R.color.text_blue));

            // The first match wins if a name appears twice; no match leaves -1, so a partial name
            // such as a prefix of a bank checks no row.
            selectedPosition = -1;
            for (int i = 0; i < bankList.size(); i++) {
                if (bankName.equals(bankList.get(i))) {
                    selectedPosition = i;
                    break;
                }
            }
            // Redraws all rows so the old check mark clears and the new one appears.
            bankAdapter.notifyDataSetChanged();
        } else {
            tvSubmit.setEnabled(false);
            tvSubmit.setTextColor(ContextCompat.getColor(this, R.color.text_disable));

            selectedPosition = -1;
            bankAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.tv_submit)
    public void onSubmitClick() {
        hideSoftInput();
        // Exact, case-sensitive match: a trimmed name equal to a list entry passes, while an empty
        // field or a partial name shows the toast and keeps the screen open.
        if (!bankList.contains(bankName)) {
            Toast toast = Toast.makeText(this, "您输入的银行卡不支持或名称有误，请从下方银行列表中选择。", Toast.LENGTH_SHORT);
            toast.show();
            // The shown toast is also reported to VdsAgent.
            VdsAgent.showToast(toast);
            return;
        }
        // The caller reads the choice from the "bank" extra of this result intent.
        Intent data = new Intent();
        data.putExtra("bank", bankName);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void initViews() {
        setToolbarTitleRes(R.string.choose_bank);
    }

    @Override
    protected void setPageTitle(String pageTitle) {

    }
}
