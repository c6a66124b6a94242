/*
 * Feeds sub-events to a RecyclerView from a list kept by reference, showing one empty placeholder
 * row of view type 1 while the list is empty. Each real row gets a cover image, name, time span
 * and address. It also shows either btnEnroll or btnOver, labelled from the enrollment status
 * fields. Only taps on btnEnroll reach the registered OnItemClickListener, with the adapter
 * position.
 */
package com.dorrefen.investment.event;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorrefen.investment.R;
import com.dorrefen.investment.bean.event.SubEvent;
import com.dorrefen.investment.utils.GlideImageLoader;
import com.dorrefen.investment.widget.holder.EmptyViewHolder;

import java.util.List;

public class SubEventAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnItemClickListener itemClickListener;

    private Context mContext;

    private List<SubEvent> items;

    /**
     * Placeholder covers used in rotation, one per row position.
     */
    private int[] previewImages = new int[]{R.drawable.img_event_preview1, R.drawable.img_event_preview2, R.drawable.img_event_preview3};

    public SubEventAdapter(Context context, List<SubEvent> items) {
        this.mContext = context;
        this.items = items;
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // view type 1 shows the empty placeholder
        return items.size()==0? 1:super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder;
        // getItemViewType only returns 1 when the list is empty.
        if (viewType == 1) {
            View view = inflater.inflate(R.layout.empty_view_event, parent, false);
            holder = new EmptyViewHolder(view);
        }else {
            holder = new ViewHolder(inflater.inflate(R.layout.item_recyclerview_sub_event, parent, false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        // The placeholder row has nothing to bind.
        if (holder instanceof EmptyViewHolder) {

        }else {
            ((ViewHolder) holder).imgPreview.setImageResource(previewImages[i%3]);
            // The placeholder cover set just above is chosen by i % 3, so rows 0, 1, 2, 3 get
            // covers 1, 2, 3, 1. It stays when the image URL is empty; otherwise the URL is handed
            // to GlideImageLoader for that view.
            if (!TextUtils.isEmpty(items.get(i).getImageUrl()))
                GlideImageLoader.loadAuthImage(mContext, items.get(i).getImageUrl(), ((ViewHolder) holder).imgPreview, 0);//活动封面图
            ((ViewHolder) holder).tvName.setText(items.get(i).getName());//活动主题
            ((ViewHolder) holder).tvTime.setText(String.format(mContext.getString(R.string.event_time), formatEventTime(items.get(i).getEventStartTime(), items.get(i).getEventEndTime())));//活动时间
            ((ViewHolder) holder).tvLocation.setText(String.format(mContext.getString(R.string.event_location), items.get(i).getEventAddress()));//活动地点
            // Checks run in order: enrolledStatus 30 shows the event_over text on btnOver, and 20
            // shows event_enroll_not_start on btnEnroll. Then isEnrolled shows event_enrolled on
            // btnOver, and any other row shows event_enroll on btnEnroll. Each branch sets both
            // visibilities because holders are reused.
            if (30 == items.get(i).getEnrolledStatus()) {
                ((ViewHolder) holder).btnEnroll.setVisibility(View.GONE);
                ((ViewHolder) holder).btnOver.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).btnOver.setText(R.string.event_over);
            } else if (20 == items.get(i).getEnrolledStatus()) {
                ((ViewHolder) holder).btnEnroll.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).btnOver.setVisibility(View.GONE);
                ((ViewHolder) holder).btnEnroll.setText(R.string.event_enroll_not_start);
            } else if (items.get(i).isEnrolled()) {
                ((ViewHolder) holder).btnEnroll.setVisibility(View.GONE);
                ((ViewHolder) holder).btnOver.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).btnOver.setText(R.string.event_enrolled);
            } else {
                ((ViewHolder) holder).btnEnroll.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).btnOver.setVisibility(View.GONE);
                ((ViewHolder) holder).btnEnroll.setText(R.string.event_enroll);
            }
        }
    }

    @Override
    public int getItemCount() {
        // One row is reported for an empty list so the placeholder appears.
        return items.size() > 0 ? items.size() : 1;
    }

    /**
     * Both strings need at least 16 characters, else substring throws. A yyyy-MM-dd HH:mm:ss start
     * and end give yyyy.MM.dd HH:mm-HH:mm, dropping the end's date.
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

        @BindView(R.id.img_preview)
        ImageView imgPreview;

        @BindView(R.id.tv_time)
        TextView tvTime;

        @BindView(R.id.tv_location)
        TextView tvLocation;

        @BindView(R.id.btn_enroll)
        Button btnEnroll;

        @BindView(R.id.btn_over)
        Button btnOver;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Only btnEnroll is wired, so taps elsewhere in the row or on btnOver do nothing here.
            btnEnroll.setOnClickListener(this);
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            // Reports itemView rather than the button, with a position that can be NO_POSITION
            // during a pending layout change.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(itemView, getAdapterPosition());
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
