/*
 * Fills the five view fields of MessageAdapter.ViewHolder from a row view by id and clears them
 * again in unbind. Every lookup is required, so a row layout missing any of these ids fails at
 * bind time with the field name in the message. unbind may run once; a second call throws
 * IllegalStateException because target has already been set to null.
 */
package com.dorrefen.investment.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;

public class MessageAdapter$ViewHolder_ViewBinding<T extends MessageAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public MessageAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // No listener is attached here; the holder's own constructor sets the row click.
        target.tvMessageTime = Utils.findRequiredViewAsType(source, R.id.tv_message_time, "field 'tvMessageTime'", TextView.class);
        target.tvMessageType = Utils.findRequiredViewAsType(source, R.id.tv_message_type, "field 'tvMessageType'", TextView.class);
        target.tvMessageContent = Utils.findRequiredViewAsType(source, R.id.tv_message_content, "field 'tvMessageContent'", TextView.class);
        target.tvMessageToDetail = Utils.findRequiredViewAsType(source, R.id.tv_message_to_detail, "field 'tvMessageToDetail'", TextView.class);
        target.llMessageContainer = Utils.findRequiredViewAsType(source, R.id.ll_message_container, "field 'llMessageContainer'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvMessageTime = null;
        target.tvMessageType = null;
        target.tvMessageContent = null;
        target.tvMessageToDetail = null;
        target.llMessageContainer = null;

        this.target = null;
    }


}
