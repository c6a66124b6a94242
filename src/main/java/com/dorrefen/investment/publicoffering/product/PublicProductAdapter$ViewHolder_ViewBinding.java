/*
 * Finds each view of one fund row by its id in the inflated row layout and stores it on the
 * matching field of the row holder. unbind later sets those fields to null so the holder stops
 * referencing the views. The constructor must run before any of the holder's view fields are read.
 */
package com.dorrefen.investment.publicoffering.product;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;

/**
 * Holds on to the row holder so that unbind can clear the same fields the constructor filled in.
 */
public class PublicProductAdapter$ViewHolder_ViewBinding<T extends PublicProductAdapter.ViewHolder> implements Unbinder {
    /**
     * Set by the constructor and reset to null by unbind, which is how a second unbind call knows
     * there is nothing left to clear.
     */
    protected T target;

    @UiThread
    public PublicProductAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup is required: if the layout lacks the id or the view has another type, the
        // lookup fails, and the quoted field name appears in the error.
        target.llCurrency = Utils.findRequiredViewAsType(source, R.id.ll_currency, "field 'llCurrency'", LinearLayout.class);
        target.tvWorthCurrency = Utils.findRequiredViewAsType(source, R.id.tv_worth_currency, "field 'tvWorthCurrency'", TextView.class);
        target.tvRiseCurrency = Utils.findRequiredViewAsType(source, R.id.tv_rise_currency, "field 'tvRiseCurrency'", TextView.class);
        target.llNoCurrency = Utils.findRequiredViewAsType(source, R.id.ll_no_currency, "field 'llNoCurrency'", LinearLayout.class);
        target.worth = Utils.findRequiredViewAsType(source, R.id.tv_worth, "field 'worth'", TextView.class);
        target.riseDay = Utils.findRequiredViewAsType(source, R.id.tv_rise_day, "field 'riseDay'", TextView.class);
        target.riseWeek = Utils.findRequiredViewAsType(source, R.id.tv_rise_week, "field 'riseWeek'", TextView.class);
        target.riseOneMonth = Utils.findRequiredViewAsType(source, R.id.tv_rise_one_month, "field 'riseOneMonth'", TextView.class);
        target.riseSixMonth = Utils.findRequiredViewAsType(source, R.id.tv_rise_six_month, "field 'riseSixMonth'", TextView.class);
        target.riseOneYear = Utils.findRequiredViewAsType(source, R.id.tv_rise_one_year, "field 'riseOneYear'", TextView.class);
        target.riseTwoYear = Utils.findRequiredViewAsType(source, R.id.tv_rise_two_year, "field 'riseTwoYear'", TextView.class);
        target.riseThreeYear = Utils.findRequiredViewAsType(source, R.id.tv_rise_three_year, "field 'riseThreeYear'", TextView.class);
        target.riseFiveYear = Utils.findRequiredViewAsType(source, R.id.tv_rise_five_year, "field 'riseFiveYear'", TextView.class);
        target.riseEstablishment = Utils.findRequiredViewAsType(source, R.id.tv_rise_establishment, "field 'riseEstablishment'", TextView.class);
    }

    @Override
    public void unbind() {
        // Reads the field into a local, so the null check and the clearing below act on the same
        // holder.
        T target = this.target;
        // already released
        if (target == null) {
            return;
        }

        target.llCurrency = null;
        target.tvWorthCurrency = null;
        target.tvRiseCurrency = null;
        target.llNoCurrency = null;
        target.worth = null;
        target.riseDay = null;
        target.riseWeek = null;
        target.riseOneMonth = null;
        target.riseSixMonth = null;
        target.riseOneYear = null;
        target.riseTwoYear = null;
        target.riseThreeYear = null;
        target.riseFiveYear = null;
        target.riseEstablishment = null;

        // Dropping the reference makes any later unbind return at the early exit above.
        this.target = null;
    }
}
