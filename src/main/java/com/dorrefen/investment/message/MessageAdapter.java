/*
 * Turns message beans into rows showing a type label, the text, a shortened send time and, when
 * the message has a destination, a link that opens it with ACTION_VIEW. The adapter reads the list
 * object it is given; MessageActivity passes its own messages list, changes it, and then calls
 * notifyDataSetChanged. Each row's container also passes taps to itemClickListener when one is
 * set.
 */
package com.dorrefen.investment.message;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import com.dorrefen.investment.bean.message.ResponseMessageListBean;
import com.dorrefen.investment.product.ProductAdapter;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ProductAdapter.OnItemClickListener itemClickListener;

    /**
     * The same list object the caller passed in; no copy is made here.
     */
    private List<ResponseMessageListBean.DataBean> messages;

    public MessageAdapter(Context context, List<ResponseMessageListBean.DataBean> messages){
        this.context = context;
        this.messages = messages;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the default, so every row has one view type and onCreateViewHolder ignores
        // viewType.
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recyclerview_message, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String messageTypeText = "";
        // Codes 1 to 5 map to fixed labels; any other code leaves the label empty.
        switch (messages.get(position).getMsgType()){
            case 1: messageTypeText = "系统消息";break;
            case 2: messageTypeText = "产品动态";break;
            case 3: messageTypeText = "交易消息";break;
            case 4: messageTypeText = "热门活动";break;
            case 5: messageTypeText = "信息披露";break;
        }

        ((ViewHolder) holder).tvMessageType.setText(messageTypeText);
        ((ViewHolder) holder).tvMessageContent.setText(messages.get(position).getSendContent());
        String sendTime;
        // getSendTime() must be non-null and contain a colon. Dashes become dots and the text from
        // the last colon on is cut, so yyyy-MM-dd HH:mm:ss shows as yyyy.MM.dd HH:mm; with no
        // colon, substring(0, -1) throws.
        sendTime = messages.get(position).getSendTime().replace("-", ".");
        sendTime = sendTime.substring(0, sendTime.lastIndexOf(":"));
        ((ViewHolder) holder).tvMessageTime.setText(sendTime);

        final String destination = messages.get(position).getDestination();
        // The link shows only for a non-empty destination; the listener below is set either way,
        // but a GONE view gets no taps.
        if (!TextUtils.isEmpty(destination)){
            ((ViewHolder) holder).tvMessageToDetail.setVisibility(View.VISIBLE);
        }else{
            ((ViewHolder) holder).tvMessageToDetail.setVisibility(View.GONE);
        }
        ((ViewHolder) holder).tvMessageToDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // destination is captured on each bind, so a recycled row always opens its current
                // message.
                Uri uri = Uri.parse(destination);
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (ActivityNotFoundException e) {
                    // No installed app handles this destination; leave the tap without effect.
                }
            }
        });
    }

    /**
     * Inner, non-static class so onClick can read the adapter's itemClickListener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.ll_message_container)
        LinearLayout llMessageContainer;
        @BindView(R.id.tv_message_time)
        TextView tvMessageTime;
        @BindView(R.id.tv_message_type)
        TextView tvMessageType;
        @BindView(R.id.tv_message_content)
        TextView tvMessageContent;
        @BindView(R.id.tv_message_to_detail)
        TextView tvMessageToDetail;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            llMessageContainer.setOnClickListener(this);
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            if (itemClickListener != null) {
                // getAdapterPosition gives the row's current place in the adapter, which can
                // differ from its position at bind time and is -1 while the adapter is being
                // updated.
                itemClickListener.onItemClick(itemView, getAdapterPosition());
            }
        }
    }
}
