/*
 * Shows an array of strings as a vertical list of rows and reports the tapped row's position to
 * one listener. Each row's view holder binds its title and check image through Butter Knife. The
 * click handler is attached at holder creation only if a listener is already set, so
 * setClickListener must be called before rows are created. On a tap the row's check image is shown
 * and the listener receives the adapter position.
 */
package com.dorrefen.investment.auth;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorrefen.investment.R;

public class ChooseAdapter extends RecyclerView.Adapter {

  /**
   * Backing array. Its length is the item count and each position indexes it directly.
   */
  private String[] items;

  interface ItemClickListener {
    void onClick(int position);
  }

  private ItemClickListener clickListener;

  public ChooseAdapter(String[] items) {
    this.items = items;
  }

  public void setClickListener(ItemClickListener listener) {
    this.clickListener = listener;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createItemView(parent, viewType);
  }

  public ViewHolder createItemView(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    return new ViewHolder(inflater.inflate(R.layout.item_choose_education, parent, false));
  }

  public void bindItem(ViewHolder holder, int position) {
    String item = items[position];
    holder.title.setText(item);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindItem((ViewHolder) holder, position);
  }

  @Override
  public int getItemCount() {
    return items.length;
  }

  class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.img_check)
    ImageView imageCheck;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      // Checked once per holder, so holders created while clickListener is null never get a click
      // handler.
      if (clickListener != null) {
        itemView.setOnClickListener(new View.OnClickListener() {
          @Override
          @Instrumented
          public void onClick(View v) {
            VdsAgent.onClick(this, v);
            imageCheck.setVisibility(View.VISIBLE);
            // getAdapterPosition gives the row's position in the adapter at click time, not
            // necessarily the one it was bound with.
            clickListener.onClick(getAdapterPosition());
          }
        });
      }
    }
  }
}
