/*
 * Feeds the theme event list, showing one row per item, or a single placeholder row when the list
 * is empty. getItemCount and getItemViewType together switch to the placeholder: an empty list
 * reports one item of type 1, which onCreateViewHolder inflates as the empty view and
 * onBindViewHolder skips. Each row shows a name, an image and a mask. Clicks on a row's root
 * layout go to the listener together with the adapter position.
 */
package com.dorrefen.investment.event;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorrefen.investment.R;
import com.dorrefen.investment.bean.event.ThemeEvent;
import com.dorrefen.investment.utils.GlideImageLoader;
import com.dorrefen.investment.widget.holder.EmptyViewHolder;

import java.util.List;

public class ThemeEventAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Held by reference, not copied, so the owner changes it directly and then calls
     * notifyDataSetChanged.
     */
    private List<ThemeEvent> items;
    private OnItemClickListener listener;

    public ThemeEventAdapter(Context context, List<ThemeEvent> items) {
        mContext = context;
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks the placeholder; a non-empty list uses the default type from super, so all
        // its rows share one layout.
        if (0 == items.size()) {
            return 1;
        }

        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder;
        if (1 == viewType) {
            View view = layoutInflater.inflate(R.layout.empty_view_event, parent, false);
            viewHolder = new EmptyViewHolder(view);
        } else {
            View view = layoutInflater.inflate(R.layout.item_recyclerview_theme_event, parent, false);
            viewHolder = new ViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof EmptyViewHolder)) {
            ((ViewHolder)holder).tvName.setText(items.get(position).getName());
            GlideImageLoader.loadAuthImage(mContext, items.get(position).getImageUrl(), ((ViewHolder)holder).imgPreview, 0);
            // The mask covers the row only when the status equals 30; any other value hides it.
            int status = (int) items.get(position).getEventStatus();
            ((ViewHolder)holder).llMask.setVisibility(30 == status ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Never returns 0: an empty list still yields one placeholder row.
        return items.size() > 0 ? items.size() : 1;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.ll_root)
        LinearLayout llRoot;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.img_preview)
        ImageView imgPreview;
        @BindView(R.id.ll_mask)
        LinearLayout llMask;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            llRoot.setOnClickListener(this);
        }

        @Override
        @Instrumented
        public void onClick(View view) {
            VdsAgent.onClick(this, view);
            // VdsAgent.onClick is called on every click; the click is passed on only if a listener
            // has been set, and is otherwise dropped.
            if (null != listener) {
                listener.onItemClick(itemView, getAdapterPosition());
            }
        }
    }


    /**
     * Item click listener
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }
}
