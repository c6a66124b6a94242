/*
 * Lists the message types by name, colours the checked entry, and passes the tapped bean to an
 * OnMessageTypeSelectedListener. The adapter only reads each bean's checked flag and never changes
 * it. For the highlight to move, whoever handles the selection must update the flags and notify
 * the adapter.
 */
package com.dorrefen.investment.message;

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
import com.dorrefen.investment.bean.message.MessageTypeBean;

import java.util.List;

public class MessageTypeAdapter extends RecyclerView.Adapter {

    private boolean firstBind = true;

    private Context context;
    /**
     * Read at each bind and not copied, so changes to the beans show after a notify.
     */
    private List<MessageTypeBean> messageTypes;
    /**
     * Must be non-null by the time a row is tapped; the click handler calls it without a check.
     */
    private OnMessageTypeSelectedListener typeSelectListener;

    public MessageTypeAdapter(Context context, List<MessageTypeBean> messageTypes, OnMessageTypeSelectedListener typeSelectListener){
        this.context = context;
        this.messageTypes = messageTypes;
        this.typeSelectListener = typeSelectListener;
    }

    @Override
    public int getItemCount() {
        return messageTypes.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {

        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycle_view_message_type, parent, false));
    }

    /**
     * Runs on every bind, so the text colour and click listener are reset each time a recycled row
     * is reused.
     */
    public void bindItem(ViewHolder holder, final int position) {

        ((ViewHolder) holder).tvMessageType.setText(messageTypes.get(position).getName());

        if (messageTypes.get(position).isChecked()){
            ((ViewHolder) holder).tvMessageType.setTextColor(context.getResources().getColor(R.color.order_tag_blue));
        }else{
            ((ViewHolder) holder).tvMessageType.setTextColor(context.getResources().getColor(R.color.item_title));
        }

        // Captured on each bind so the listener reports the bean at the row's current position.
        final MessageTypeBean item = messageTypes.get(position);

        ((ViewHolder) holder).llMessageTypeItem.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                typeSelectListener.onMessageTypeSelected(item);
            }
        });
    }

    /**
     * Static, unlike MessageAdapter's holder, since it needs nothing from the adapter.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_message_type)
        TextView tvMessageType;
        @BindView(R.id.ll_message_type_item)
        LinearLayout llMessageTypeItem;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnMessageTypeSelectedListener{
        void onMessageTypeSelected(MessageTypeBean messageTypeBean);
    }
}
