/*
 * Shows a popup list of message types and marks the picked one as checked. The constructor
 * inflates a RecyclerView backed by MessageTypeAdapter and registers the popup as the adapter's
 * selection callback. When a type is picked, the popup reports its code to the caller's listener,
 * then rewrites the checked flags on the shared list and refreshes the adapter.
 */
package com.dorrefen.investment.message;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.dorrefen.investment.R;
import com.dorrefen.investment.bean.message.MessageTypeBean;

import java.util.List;

public class MessageTypePopup extends PopupWindow implements MessageTypeAdapter.OnMessageTypeSelectedListener {

    private Context mContext;
    private List<MessageTypeBean> messageTypes;
    private MessageTypeAdapter adapter;
    private MessageTypeSelectListener listener;

    public MessageTypePopup(Context context, List<MessageTypeBean> messageTypeBeans, MessageTypeSelectListener listener) {
        mContext = context;
        messageTypes = messageTypeBeans;
        this.listener = listener;

        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.popwindow_message_menu, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter receives this same list object, so the flag changes made in
        // onMessageTypeSelected are what it draws after notifyDataSetChanged.
        adapter = new MessageTypeAdapter(mContext, messageTypes, this);
        recyclerView.setAdapter(adapter);
        setContentView(view);
    }

    @Override
    public void onMessageTypeSelected(MessageTypeBean typeBean) {
        // The code must parse as a decimal int, or a NumberFormatException is thrown before any
        // flag changes. The listener's int argument is this parsed code.
        listener.onItemSelected(Integer.parseInt(typeBean.getCode()));
        // Entries are matched by code, not by identity, so every entry sharing the picked code is
        // checked and all others are cleared.
        for (int i = 0; i < messageTypes.size(); i++) {
            if (messageTypes.get(i).getCode().equals(typeBean.getCode())) {
                messageTypes.get(i).setChecked(true);
            } else {
                messageTypes.get(i).setChecked(false);
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public interface MessageTypeSelectListener {
        void onItemSelected(int position);
    }
}
