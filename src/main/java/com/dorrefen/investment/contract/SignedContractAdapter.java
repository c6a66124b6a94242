/*
 * Adapts a list of uploaded contract files to RecyclerView rows. Each row shows a 1-based index
 * and the file name, e.g. the file at position 0 named "A" reads "1. A". Every row uses the same
 * layout and a ViewHolder that listens for taps on its root view. A tap reports the adapter
 * position to the single registered OnItemClickListener, and the caller uses that position to
 * index the same list.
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
import com.dorrefen.investment.bean.upload.UploadFile;

import java.util.List;

/**
 * 已签署合同适配器
 */

public class SignedContractAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * Stored by reference from the constructor, so positions reported to the listener index the
   * caller's own list.
   */
  private List<UploadFile> items;
  private Context mContext;
  private OnItemClickListener itemClickListener;

  public SignedContractAdapter(Context context, List<UploadFile> items) {
    mContext = context;
    this.items = items;
  }

  public interface OnItemClickListener {
    void onItemClick(View view, int position);
  }

  public void setOnItemClickListener(OnItemClickListener itemClickListener) {
    this.itemClickListener = itemClickListener;
  }

  /**
   * Defers to the base class, so every row shares one view type and one layout.
   */
  @Override public int getItemViewType(int position) {
    return super.getItemViewType(position);
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    return new ViewHolder(
        inflater.inflate(R.layout.item_recyclerview_contract, parent, false));
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    ViewHolder viewHolder = (ViewHolder) holder;
    // Adds one to the 0-based position for the label, so the first row shows "1. " before the
    // name.
    viewHolder.tvName.setText((position + 1) + ". " + items.get(position).getName());
  }

  @Override public int getItemCount() {
    // One row per item in the shared list; an empty list shows no rows.
    return items.size();
  }

  class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    @BindView(R.id.tv_name) TextView tvName;
    @BindView(R.id.ll_root) LinearLayout llRoot;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      // The listener is set once per holder, not per bind, and the position is read at click time.
      llRoot.setOnClickListener(this);
    }

    @Override @Instrumented public void onClick(View v) {
      VdsAgent.onClick(this, v);
      // Taps made before a listener is registered are ignored.
      if (itemClickListener != null) {
        // getAdapterPosition gives the row's current position, or NO_POSITION (-1) if the row is
        // being removed, and that value is passed on unchanged.
        itemClickListener.onItemClick(itemView, getAdapterPosition());
      }
    }
  }
}
