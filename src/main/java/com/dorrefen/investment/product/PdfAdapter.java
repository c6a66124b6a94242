/*
 * Lists PDF entries as numbered rows and reports taps to one listener. Each holder binds its views
 * when created and listens for clicks on its root layout. It forwards its adapter position to
 * onItemClickListener when one has been set. The adapter keeps the list it was given rather than a
 * copy, so the caller's list and the rows stay the same data.
 */
package com.dorrefen.investment.product;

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
import com.dorrefen.investment.bean.product.Pdf;

import java.util.List;

public class PdfAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Pdf.PdfBean> pdfs;
    private Context mContext;

    public PdfAdapter(Context mContext, List<Pdf.PdfBean> pdfs) {
        this.mContext = mContext;
        this.pdfs = pdfs;
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Returns the default type, so every row uses the single contract layout.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ViewHolder viewHolder = new ViewHolder(inflater
                .inflate(R.layout.item_recyclerview_contract, parent, false));
        return viewHolder;
    }

    /**
     * A row reads as position plus one, a dot, then the name, so the first entry shows as 1.Name.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).tvName.setText((position + 1) + "." + pdfs.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return pdfs.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.ll_root)
        LinearLayout llRoot;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

            // Only the root layout listens, so a tap anywhere on the row goes through onClick.
            llRoot.setOnClickListener(this);
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            // Taps made before setOnItemClickListener is called are ignored.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(itemView, getAdapterPosition());
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
