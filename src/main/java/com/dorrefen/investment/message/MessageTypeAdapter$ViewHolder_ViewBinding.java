/*
 * Fills the label and row container of MessageTypeAdapter.ViewHolder from a type row, and both ids
 * must be in the layout. unbind clears those two fields and then the target, so a second unbind
 * throws IllegalStateException.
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

public class MessageTypeAdapter$ViewHolder_ViewBinding<T extends MessageTypeAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public MessageTypeAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // No click wiring here; MessageTypeAdapter.bindItem sets the row listener on each bind.
        target.tvMessageType = Utils.findRequiredViewAsType(source, R.id.tv_message_type, "field 'tvMessageType'", TextView.class);
        target.llMessageTypeItem = Utils.findRequiredViewAsType(source, R.id.ll_message_type_item, "field 'llMessageTypeItem'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvMessageType = null;
        target.llMessageTypeItem = null;

        this.target = null;
    }


}
