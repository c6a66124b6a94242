/*
 * Full-screen dialog that lists bank channel names. The caller passes the bank list as a JSON
 * string through newInstance, and that string is stored in the fragment arguments. When the view
 * is built, it is parsed into a PublicBankCard and its getBankList entries are shown one row per
 * item, each row showing only getChannelName. The close view dismisses the dialog.
 */
package com.dorrefen.investment.publicoffering.account;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dorrefen.investment.R;
import com.dorrefen.investment.bean.bank_card.PublicBankCard;

import java.util.List;

public class PublicBankListDialogFragment extends DialogFragment {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private PublicBankCard bankCard;

    /**
     * Passes the JSON through arguments so it is kept if the fragment is recreated; it is parsed
     * only when the view is created.
     */
    public static PublicBankListDialogFragment newInstance(String json) {
        Bundle args = new Bundle();
        args.putString("bank_list", json);
        PublicBankListDialogFragment fragment = new PublicBankListDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the dialog is built, so the full-screen theme takes
        // effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_Fullscreen);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bank_list_dialog, container, false);
        // Binding must come before initView, which uses mRecyclerView.
        ButterKnife.bind(this, view);
        initView();

        return view;
    }

    private void initView() {
        String json = getArguments().getString("bank_list");
        // A null or malformed string leaves bankCard null or unusable, and the next line reads
        // getBankList from it.
        bankCard = new Gson().fromJson(json, PublicBankCard.class);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(new BankListAdapter(bankCard.getBankList()));
    }

    @OnClick(R.id.close)
    public void onClick() {
        dismiss();
    }

    /**
     * Holds the list by reference and builds one row per entry; getItemCount returns 0 for an
     * empty list, so nothing is shown.
     */
    class BankListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<PublicBankCard.BankListBean> bankList;

        public BankListAdapter(List<PublicBankCard.BankListBean> bankList) {
            this.bankList = bankList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BankViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_view_public_bank_list, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            BankViewHolder bankViewHolder = (BankViewHolder) holder;
            bankViewHolder.tvBankName.setText(bankList.get(position).getChannelName());
        }

        @Override
        public int getItemCount() {
            return bankList.size();
        }
    }

    class BankViewHolder extends RecyclerView.ViewHolder {

        TextView tvBankName;

        public BankViewHolder(View itemView) {
            super(itemView);
            // Looked up directly rather than through annotations, since this holder has only one
            // view.
            tvBankName = (TextView) itemView.findViewById(R.id.tv_bank_name);
        }
    }
}
