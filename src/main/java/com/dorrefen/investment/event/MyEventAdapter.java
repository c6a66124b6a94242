/*
 * Feeds the user's event enrollments to a RecyclerView from a list kept by reference, so the owner
 * fills that list and calls notifyDataSetChanged. While the list is empty the adapter reports one
 * row of view type 1, drawn from the empty placeholder layout. Each real row shows name, time span
 * and address, with a status prefix, an optional refusal reason and a gray or gold background
 * chosen from the event's status fields. Taps on a row's root layout go to the registered
 * OnItemClickListener with the adapter position.
 */
package com.dorrefen.investment.event;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.dorrefen.investment.bean.event.MyEvent;
import com.dorrefen.investment.widget.holder.EmptyViewHolder;

import java.util.List;

public class MyEventAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnItemClickListener itemClickListener;

    private Context mContext;

    private List<MyEvent> events;

    public MyEventAdapter(Context context, List<MyEvent> events) {
        this.mContext = context;
        this.events = events;
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // view type 1 shows the empty placeholder
        return events.size() == 0 ? 1 : super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder;
        // Type 1 only comes from getItemViewType when the list is empty; every other type uses the
        // event row layout.
        if (viewType == 1) {
            View view = inflater.inflate(R.layout.empty_view_event, parent, false);
            holder = new EmptyViewHolder(view);
        } else {
            holder = new ViewHolder(inflater.inflate(R.layout.item_recyclerview_my_event, parent, false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        // The placeholder row has nothing to bind.
        if (holder instanceof EmptyViewHolder) {

        } else {
            ((ViewHolder) holder).tvTime.setText(String.format(mContext.getString(R.string.event_time), formatEventTime(events.get(i).getEventStartTime(), events.get(i).getEventEndTime())));//活动时间
            ((ViewHolder) holder).tvLocation.setText(String.format(mContext.getString(R.string.event_location), events.get(i).getEventAddress()));//活动地点
            // Order matters: an ended event (eventStatus 30) shows as ended even if it was refused
            // or pending. Next, status or auditStatus 20 shows as refused, then status 30 as
            // pending. Every branch sets the reason visibility and the background because holders
            // are reused between rows.
            if (events.get(i).getEventStatus() == 30) {//已结束
                ((ViewHolder) holder).tvName.setText(mContext.getString(R.string.event_over) + " | " + events.get(i).getName());//已结束 | 活动名称
                ((ViewHolder) holder).tvFailedReason.setVisibility(View.GONE);
                ((ViewHolder) holder).llRoot.setBackgroundResource(R.drawable.bg_event_ticket_gray);
            } else if (events.get(i).getStatus() == 20 || events.get(i).getAuditStatus() == 20) {//报名未通过
                ((ViewHolder) holder).tvName.setText(mContext.getString(R.string.event_enroll_failed) + " | " + events.get(i).getName());//报名未通过 | 活动名称
                ((ViewHolder) holder).tvFailedReason.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).llRoot.setBackgroundResource(R.drawable.bg_event_ticket_gray);
                // A null or empty reason writes an empty string, so a reused holder does not keep
                // another row's reason.
                String reason = events.get(i).getAuditRefuseRemark();
                if (!TextUtils.isEmpty(reason)) {
                    ((ViewHolder) holder).tvFailedReason.setText(reason);
                } else {
                    ((ViewHolder) holder).tvFailedReason.setText("");
                }
            } else if (events.get(i).getStatus() == 30) {//报名待审批
                ((ViewHolder) holder).tvName.setText(mContext.getString(R.string.event_enroll_pending2) + " | " + events.get(i).getName());//报名待审批 | 活动名称
                ((ViewHolder) holder).tvFailedReason.setVisibility(View.GONE);
                ((ViewHolder) holder).llRoot.setBackgroundResource(R.drawable.bg_event_ticket_gold);
            } else {
                ((ViewHolder) holder).tvName.setText(events.get(i).getName());//活动名称
                ((ViewHolder) holder).tvFailedReason.setVisibility(View.GONE);
                ((ViewHolder) holder).llRoot.setBackgroundResource(R.drawable.bg_event_ticket_gold);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Returning 1 for an empty list makes room for the placeholder row.
        return events.size() > 0 ? events.size() : 1;
    }

    /**
     * Both strings must be at least 16 characters long, else substring throws. A start in
     * yyyy-MM-dd HH:mm form becomes yyyy.MM.dd HH:mm, and only the end's HH:mm (characters 11 to
     * 16) is added after a dash. The result reads yyyy.MM.dd HH:mm-HH:mm, with the end's date
     * dropped.
     */
    private String formatEventTime(String startTime, String endTime) {
        String eventTime = startTime.substring(0, 16).replace("-", ".") + "-" + endTime.substring(11, 16);
        return eventTime;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.ll_root)
        LinearLayout llRoot;

        @BindView(R.id.tv_name)
        TextView tvName;

        @BindView(R.id.tv_failed_reason)
        TextView tvFailedReason;

        @BindView(R.id.tv_time)
        TextView tvTime;

        @BindView(R.id.tv_location)
        TextView tvLocation;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Only the root layout is wired to the listener; the holder itself handles the click.
            llRoot.setOnClickListener(this);
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            if (itemClickListener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION while the row is being
                // removed or the data awaits a new layout.
                itemClickListener.onItemClick(itemView, getAdapterPosition());
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
