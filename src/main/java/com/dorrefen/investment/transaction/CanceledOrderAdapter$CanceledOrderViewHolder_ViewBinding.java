/*
 * Binds the five TextViews of a cancelled-order row: title, reservation time, reservation amount,
 * cancel time and cancel reason. Each is found by id in the row view and checked as a TextView,
 * and binding fails if any is missing. Once the holder is no longer needed, unbind releases the
 * references.
 */
package com.dorrefen.investment.transaction;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;

public class CanceledOrderAdapter$CanceledOrderViewHolder_ViewBinding<T extends CanceledOrderAdapter.CanceledOrderViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public CanceledOrderAdapter$CanceledOrderViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvReservationTime = Utils.findRequiredViewAsType(source, R.id.tv_reservation_time, "field 'tvReservationTime'", TextView.class);
        target.tvReservationAmount = Utils.findRequiredViewAsType(source, R.id.tv_reservation_amount, "field 'tvReservationAmount'", TextView.class);
        target.tvCanceledTime = Utils.findRequiredViewAsType(source, R.id.tv_canceled_time, "field 'tvCanceledTime'", TextView.class);
        target.tvCanceledReason = Utils.findRequiredViewAsType(source, R.id.tv_canceled_reason, "field 'tvCanceledReason'", TextView.class);
    }

    /**
     * Nulls every field and then the target, so a second call skips the block entirely.
     */
    @Override
    public void unbind() {
        if (target != null) {
            target.tvTitle = null;
            target.tvReservationTime = null;
            target.tvReservationAmount = null;
            target.tvCanceledTime = null;
            target.tvCanceledReason = null;
            target = null;
        }
    }
}
