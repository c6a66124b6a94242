/*
 * Feeds a list of Preview items into a RecyclerView, one row per item showing its 1-based number
 * and name, and reports row taps to an optional listener. Each ViewHolder binds its views when
 * created and routes taps on its root layout back through the adapter's itemClickListener field.
 * Because that field is read at tap time, a listener set after rows exist still takes effect.
 */
package com.dorrefen.investment.contract;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorrefen.investment.R;
import com.dorrefen.investment.bean.contract.Preview;

import java.util.List;

public class ContractAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Held by reference; getItemCount and onBindViewHolder read it directly on each call.
     */
    private List<Preview> previews;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private OnItemClickListener itemClickListener;



    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public ContractAdapter(Context context, List<Preview> previews) {
        mContext = context;
        this.previews = previews;
    }

    @Override
    public int getItemViewType(int position) {
        // Delegates to the base class, so all rows share one view type and onCreateViewHolder
        // ignores viewType.
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ViewHolder(inflater.inflate(R.layout.item_recyclerview_contract, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder hodler, final int position) {
        ViewHolder viewHolder = (ViewHolder) hodler;
        // Addition runs before concatenation: position 0 with the name "Fund" gives "1. Fund".
        viewHolder.tvName.setText(position + 1 + ". " + previews.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return previews.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        @BindView(R.id.ll_root)
        LinearLayout    llRoot;

        @BindView(R.id.tv_name)
        TextView        tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            llRoot.setOnClickListener(this);
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            // Taps are ignored until a listener is set. The position comes from getAdapterPosition
            // at tap time rather than being captured at bind time, so it follows later list
            // changes.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(itemView, getAdapterPosition());
            }
        }
    }
}
