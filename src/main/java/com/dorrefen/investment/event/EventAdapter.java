/*
 * Feeds a RecyclerView with event groups. Each row shows the group's name, one line per listed
 * event with its start time and name, and a trailing "..." line when the group's total exceeds
 * two. It also shows a preview image picked in rotation. An empty list shows a single placeholder
 * row instead. The adapter keeps the list it was given rather than a copy, so the owner changes
 * that list and then notifies the adapter. Clicks on a row go to the listener set by
 * setOnItemClickListener.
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
import com.dorrefen.investment.bean.event.Event;
import com.dorrefen.investment.bean.event.EventResponse;
import com.dorrefen.investment.widget.holder.EmptyViewHolder;

import java.util.List;

public class EventAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnEventItemClickListener itemClickListener;
    private Context mContext;
    private List<EventResponse> events;

    /**
     * Indexed by position modulo three, so rows cycle through these drawables; e.g. position 4
     * uses index 1.
     */
    private int[] previewImages = {R.drawable.img_event_preview1, R.drawable.img_event_preview2,
            R.drawable.img_event_preview3};

    public EventAdapter(Context context, List<EventResponse> eventList) {
        this.mContext = context;
        events = eventList;
    }

    public void setOnItemClickListener(OnEventItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // View type 1 marks the placeholder; otherwise the base class's default type 0 is used.
        return (events.size() == 0) ? 1 : super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 1) {
            View view = inflater.inflate(R.layout.empty_view_event, parent, false);
            holder = new EmptyViewHolder(view);
        } else {
            holder = new ViewHolder(inflater.inflate(R.layout.item_recyclerview_event, parent, false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof EmptyViewHolder)) {

            ((ViewHolder) holder).tvName.setText(events.get(position).getName());
            ((ViewHolder) holder).llName.removeAllViews();
            // Holders are recycled, which is why the container was emptied first; size counts the
            // listed events, while total is the group's reported count and may be larger.
            int size = events.get(position).getList().size();
            int total = events.get(position).getTotal();
            for (int i = 0; i < size; i++) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_event, null);
                TextView textView = ButterKnife.findById(view, R.id.tv_event_name);
                textView.setText(((Event) events.get(position).getList().get(i)).getEventStartTime() + "   "
                        + ((Event) events.get(position).getList().get(i)).getName());
                ((ViewHolder) holder).llName.addView(view);
            }
            // Example: two listed events with total 5 give three lines, the two events followed by
            // "..."; with total 2 no ellipsis is added.
            if (total > 2) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_event, null);
                TextView textView = ButterKnife.findById(view, R.id.tv_event_name);
                textView.setText("...");
                ((ViewHolder) holder).llName.addView(view);
            }
            ((ViewHolder) holder).imgPreview
                    .setImageResource(previewImages[position % 3]);
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one item so the placeholder row appears; e.g. 0 events give
        // a count of 1, 3 events give 3.
        return events.size() > 0 ? events.size() : 1;
    }

    public interface OnEventItemClickListener {

        void onItemClick(View view, int position);
    }

    /**
     * Inner class so it can reach the adapter's itemClickListener; the whole llRoot area is the
     * click target.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.img_preview)
        ImageView imgPreview;

        @BindView(R.id.ll_root)
        LinearLayout llRoot;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.ll_name)
        LinearLayout llName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            llRoot.setOnClickListener(this);
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            if (itemClickListener != null) {
                // getAdapterPosition gives the row's current place in the data, or -1 while the
                // row is being removed, and that value is passed on as is together with the whole
                // item view.
                itemClickListener.onItemClick(itemView, getAdapterPosition());
            }
        }
    }
}
