/*
 * Feeds a RecyclerView ranking list of public funds from a list of PublicProduct beans. When the
 * list is empty the adapter reports a single row of view type 1, and that row is an
 * EmptyViewHolder with no data bound. Otherwise each row is a ViewHolder. The fund type passed to
 * the constructor picks one of two row layouts: a currency-fund layout with per-ten-thousand gain
 * and seven-day annualised yield, or a layout with net value and eight period returns. Returns are
 * coloured red when positive or zero and green when negative, and a missing value shows "--" in
 * grey. Tapping a row hands that fund's code to the listener set through setClickListener.
 */
package com.dorrefen.investment.publicoffering.product;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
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
import com.dorrefen.investment.enums.FundType;
import com.dorrefen.investment.bean.product.PublicProduct;
import com.dorrefen.investment.utils.NumberFormatUtils;
import com.dorrefen.investment.widget.holder.EmptyViewHolder;

import java.util.List;

/**
 * 公募基金排行列表适配器
 */

public class PublicProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used only to resolve colour resources while binding rows.
     */
    private Context mContext;
    /**
     * The caller's list is stored as passed, so the caller's later edits show up once the adapter
     * is notified; the list must not be null, since the count and view-type methods call it
     * directly.
     */
    private List<PublicProduct> products;
    private OnFundClickListener listener;
    /**
     * Compared against FundType.CURRENCY's value on every bind to choose the row layout; no setter
     * exists, so it stays fixed for the adapter's lifetime.
     */
    private int type;
    private String structureTypeName = "";

    public PublicProductAdapter(Context mContext, List<PublicProduct> products, int type) {
        this.mContext = mContext;
        this.products = products;
        this.type = type;
    }

    /**
     * Passing null is allowed, and row taps are then ignored.
     */
    public void setClickListener(OnFundClickListener listener) {
        this.listener = listener;
    }

    /**
     * Paired with getItemCount: when the list is empty, the one reported row gets type 1, so
     * onCreateViewHolder builds the placeholder.
     */
    @Override
    public int getItemViewType(int position) {
        // With data, the default type from the superclass is used, which is not 1, so data rows
        // never reach the placeholder branch.
        return products.size() == 0 ? 1 : super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        RecyclerView.ViewHolder holder;

        // Type 1 appears only when the list is empty, as set in getItemViewType.
        if (viewType == 1) {
            View view = inflater.inflate(R.layout.empty_view_product, parent, false);
            holder = new EmptyViewHolder(view);
        } else {
            // Inflating with attach set to false takes layout params from the parent but leaves
            // adding the view to the RecyclerView.
            View view = inflater.inflate(R.layout.item_recycler_view_public_product_content, parent, false);
            holder = new ViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The placeholder row has no fields to fill, so every step below applies to data rows
        // only.
        if (!(holder instanceof EmptyViewHolder)) {
            // Stripes the rows: positions 0, 2 and 4 are grey and 1, 3 and 5 are white. Both
            // colours are set explicitly because a recycled holder keeps the background from its
            // previous position.
            if (position % 2 == 0) {
                ((ViewHolder) holder).itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.public_rank_item_grey));
            } else {
                ((ViewHolder) holder).itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            }

            // A currency fund shows only the currency block and hides the other one; each branch
            // sets both visibilities, because a recycled holder may still show the other block.
            if (type == FundType.CURRENCY.getValue()) {
                ((ViewHolder) holder).llCurrency.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).llNoCurrency.setVisibility(View.GONE);
                //每万份收益
                if (TextUtils.isEmpty(products.get(position).getMilliongain())) {
                    ((ViewHolder) holder).tvWorthCurrency.setText("--");
                } else {
                    ((ViewHolder) holder).tvWorthCurrency.setText(NumberFormatUtils.formatFourDecimals(products.get(position).getMilliongain()));
                }

                //七日年化收益率
                if (TextUtils.isEmpty(products.get(position).getAnnualyieldl7d())) {
                    ((ViewHolder) holder).tvRiseCurrency.setTextColor(ContextCompat.getColor(mContext, R.color.text_grey));
                    ((ViewHolder) holder).tvRiseCurrency.setText("--");
                } else {
                    // The value is rounded to two decimals as text and then parsed back into a
                    // double, so printing it drops trailing zeros: if formatting yields "2.50",
                    // the yield is 2.5 and the text reads "+2.5%". Text that Double.parseDouble
                    // cannot read throws NumberFormatException and stops the bind.
                    double yield = Double.parseDouble(NumberFormatUtils.formatTwoDecimals(products.get(position).getAnnualyieldl7d()));
                    // Only positive values get a "+"; a negative double already prints its own
                    // minus sign. Zero is coloured red like gains, so formatted "0.00" shows
                    // "0.0%" in red.
                    if (yield > 0) {
                        ((ViewHolder) holder).tvRiseCurrency.setTextColor(ContextCompat.getColor(mContext, R.color.public_red));
                        ((ViewHolder) holder).tvRiseCurrency.setText("+" + yield + "%");
                    } else if (yield == 0) {
                        ((ViewHolder) holder).tvRiseCurrency.setTextColor(ContextCompat.getColor(mContext, R.color.public_red));
                        ((ViewHolder) holder).tvRiseCurrency.setText("" + yield + "%");
                    } else {
                        ((ViewHolder) holder).tvRiseCurrency.setTextColor(ContextCompat.getColor(mContext, R.color.public_green));
                        ((ViewHolder) holder).tvRiseCurrency.setText(yield + "%");
                    }
                }
            } else {  //非货币基金
                ((ViewHolder) holder).llCurrency.setVisibility(View.GONE);
                ((ViewHolder) holder).llNoCurrency.setVisibility(View.VISIBLE);
                //净值
                if (TextUtils.isEmpty(products.get(position).getNav())) {
                    ((ViewHolder) holder).worth.setTextColor(ContextCompat.getColor(mContext, R.color.text_grey));
                    ((ViewHolder) holder).worth.setText("--");
                } else {
                    ((ViewHolder) holder).worth.setTextColor(((ViewHolder) holder).worthColor);
                    ((ViewHolder) holder).worth.setText(NumberFormatUtils.formatFourDecimals(products.get(position).getNav()));
                }

                //日涨幅
                if (TextUtils.isEmpty(products.get(position).getDayincrease())) {
                    ((ViewHolder) holder).riseDay.setTextColor(ContextCompat.getColor(mContext, R.color.text_grey));
                    ((ViewHolder) holder).riseDay.setText("--");
                } else {
                    // Same pattern as the yield above: if formatting gives "-1.23", the increase
                    // is -1.23, so the text is "-1.23%" in green.
                    double increase = Double.parseDouble(NumberFormatUtils.formatTwoDecimals(products.get(position).getDayincrease()));
                    if (increase > 0) {
                        ((ViewHolder) holder).riseDay.setTextColor(ContextCompat.getColor(mContext, R.color.public_red));
                        ((ViewHolder) holder).riseDay.setText("+" + increase + "%");
                    } else if (increase == 0) {
                        ((ViewHolder) holder).riseDay.setTextColor(ContextCompat.getColor(mContext, R.color.public_red));
                        ((ViewHolder) holder).riseDay.setText("" + increase + "%");
                    } else {
                        ((ViewHolder) holder).riseDay.setTextColor(ContextCompat.getColor(mContext, R.color.public_green));
                        ((ViewHolder) holder).riseDay.setText(increase + "%");
                    }
                }
                //近一周
                if (TextUtils.isEmpty(products.get(position).getNavl1w())) {
                    ((ViewHolder) holder).riseWeek.setTextColor(ContextCompat.getColor(mContext, R.color.text_grey));
                    ((ViewHolder) holder).riseWeek.setText("--");
                } else {
                    // Each branch sets the text colour as well as the text, because a recycled row
                    // may still carry grey or another sign's colour from the fund it showed
                    // before.
                    double week = Double.parseDouble(NumberFormatUtils.formatTwoDecimals(products.get(position).getNavl1w()));
                    if (week > 0) {
                        ((ViewHolder) holder).riseWeek.setTextColor(ContextCompat.getColor(mContext, R.color.public_red));
                        ((ViewHolder) holder).riseWeek.setText("+" + week + "%");
                    } else if (week == 0) {
                        ((ViewHolder) holder).riseWeek.setTextColor(ContextCompat.getColor(mContext, R.color.public_red));
                        ((ViewHolder) holder).riseWeek.setText("" + week + "%");
                    } else {
                        ((ViewHolder) holder).riseWeek.setTextColor(ContextCompat.getColor(mContext, R.color.public_green));
                        ((ViewHolder) holder).riseWeek.setText(week + "%");
                    }
                }
                //近一月
                if (TextUtils.isEmpty(products.get(position).getNavl1m())) {
                    ((ViewHolder) holder).riseOneMonth.setTextColor(ContextCompat.getColor(mContext, R.color.text_grey));
                    ((ViewHolder) holder).riseOneMonth.setText("--");
                } else {
                    // A value of exactly zero after rounding, such as formatted "0.00", takes the
                    // middle branch and shows "0.0%" in red with no sign.
                    double month = Double.parseDouble(NumberFormatUtils.formatTwoDecimals(products.get(position).getNavl1m()));
                    if (month > 0) {
                        ((ViewHolder) holder).riseOneMonth.setTextColor(ContextCompat.getColor(mContext, R.color.public_red));
                        ((ViewHolder) holder).riseOneMonth.setText("+" + month + "%");
                    } else if (month == 0) {
                        ((ViewHolder) holder).riseOneMonth.setTextColor(ContextCompat.getColor(mContext, R.color.public_red));
                        ((ViewHolder) holder).riseOneMonth.setText("" + month + "%");
                    } else {
                        ((ViewHolder) holder).riseOneMonth.setTextColor(ContextCompat.getColor(mContext, R.color.public_green));
                        ((ViewHolder) holder).riseOneMonth.setText(month + "%");
                    }
                }
                //近六月
                if (TextUtils.isEmpty(products.get(position).getNavl6m())) {
                    ((ViewHolder) holder).riseSixMonth.setTextColor(ContextCompat.getColor(mContext, R.color.text_grey));
                    ((ViewHolder) holder).riseSixMonth.setText("--");
                } else {
                    // Missing values are detected with TextUtils.isEmpty, which treats both null
                    // and "" as empty, so either shows the grey "--".
                    double sixMonth = Double.parseDouble(NumberFormatUtils.formatTwoDecimals(products.get(position).getNavl6m()));
                    if (sixMonth > 0) {
                        ((ViewHolder) holder).riseSixMonth.setTextColor(ContextCompat.getColor(mContext, R.color.public_red));
                        ((ViewHolder) holder).riseSixMonth.setText("+" + sixMonth + "%");
                    } else if (sixMonth == 0) {
                        ((ViewHolder) holder).riseSixMonth.setTextColor(ContextCompat.getColor(mContext, R.color.public_red));
                        ((ViewHolder) holder).riseSixMonth.setText("" + sixMonth + "%");
                    } else {
                        ((ViewHolder) holder).riseSixMonth.setTextColor(ContextCompat.getColor(mContext, R.color.public_green));
                        ((ViewHolder) holder).riseSixMonth.setText(sixMonth + "%");
                    }
                }
                //近一年
                if (TextUtils.isEmpty(products.get(position).getNavl1y())) {
                    ((ViewHolder) holder).riseOneYear.setTextColor(ContextCompat.getColor(mContext, R.color.text_grey));
                    ((ViewHolder) holder).riseOneYear.setText("--");
                } else {
                    // If formatting yields "12.30", year becomes 12.3 and the row shows "+12.3%"
                    // in red.
                    double year = Double.parseDouble(NumberFormatUtils.formatTwoDecimals(products.get(position).getNavl1y()));
                    if (year > 0) {
                        ((ViewHolder) holder).riseOneYear.setTextColor(ContextCompat.getColor(mContext, R.color.public_red));
                        ((ViewHolder) holder).riseOneYear.setText("+" + year + "%");
                    } else if (year == 0) {
                        ((ViewHolder) holder).riseOneYear.setTextColor(ContextCompat.getColor(mContext, R.color.public_red));
                        ((ViewHolder) holder).riseOneYear.setText("" + year + "%");
                    } else {
                        ((ViewHolder) holder).riseOneYear.setTextColor(ContextCompat.getColor(mContext, R.color.public_green));
                        ((ViewHolder) holder).riseOneYear.setText(year + "%");
                    }
                }
                //近两年
                if (TextUtils.isEmpty(products.get(position).getNavl2y())) {
                    ((ViewHolder) holder).riseTwoYear.setTextColor(ContextCompat.getColor(mContext, R.color.text_grey));
                    ((ViewHolder) holder).riseTwoYear.setText("--");
                } else {
                    // The comparisons run on the rounded value, so the chosen colour always
                    // matches the sign of the number that is printed.
                    double twoYear = Double.parseDouble(NumberFormatUtils.formatTwoDecimals(products.get(position).getNavl2y()));
                    if (twoYear > 0) {
                        ((ViewHolder) holder).riseTwoYear.setTextColor(ContextCompat.getColor(mContext, R.color.public_red));
                        ((ViewHolder) holder).riseTwoYear.setText("+" + twoYear + "%");
                    } else if (twoYear == 0) {
                        ((ViewHolder) holder).riseTwoYear.setTextColor(ContextCompat.getColor(mContext, R.color.public_red));
                        ((ViewHolder) holder).riseTwoYear.setText("" + twoYear + "%");
                    } else {
                        ((ViewHolder) holder).riseTwoYear.setTextColor(ContextCompat.getColor(mContext, R.color.public_green));
                        ((ViewHolder) holder).riseTwoYear.setText(twoYear + "%");
                    }
                }
                //近三年
                if (TextUtils.isEmpty(products.get(position).getNavl3y())) {
                    ((ViewHolder) holder).riseThreeYear.setTextColor(ContextCompat.getColor(mContext, R.color.text_grey));
                    ((ViewHolder) holder).riseThreeYear.setText("--");
                } else {
                    // As with the other periods, the captured colour in worthColor is not used
                    // here; these fields get red, green or grey explicitly on every bind.
                    double threeYear = Double.parseDouble(NumberFormatUtils.formatTwoDecimals(products.get(position).getNavl3y()));
                    if (threeYear > 0) {
                        ((ViewHolder) holder).riseThreeYear.setTextColor(ContextCompat.getColor(mContext, R.color.public_red));
                        ((ViewHolder) holder).riseThreeYear.setText("+" + threeYear + "%");
                    } else if (threeYear == 0) {
                        ((ViewHolder) holder).riseThreeYear.setTextColor(ContextCompat.getColor(mContext, R.color.public_red));
                        ((ViewHolder) holder).riseThreeYear.setText("" + threeYear + "%");
                    } else {
                        ((ViewHolder) holder).riseThreeYear.setTextColor(ContextCompat.getColor(mContext, R.color.public_green));
                        ((ViewHolder) holder).riseThreeYear.setText(threeYear + "%");
                    }
                }
                //近五年
                if (TextUtils.isEmpty(products.get(position).getNavl5y())) {
                    ((ViewHolder) holder).riseFiveYear.setTextColor(ContextCompat.getColor(mContext, R.color.text_grey));
                    ((ViewHolder) holder).riseFiveYear.setText("--");
                } else {
                    // Negative results go to the last branch; their text comes straight from the
                    // double, so formatted "-0.50" displays as "-0.5%".
                    double fiveYear = Double.parseDouble(NumberFormatUtils.formatTwoDecimals(products.get(position).getNavl5y()));
                    if (fiveYear > 0) {
                        ((ViewHolder) holder).riseFiveYear.setTextColor(ContextCompat.getColor(mContext, R.color.public_red));
                        ((ViewHolder) holder).riseFiveYear.setText("+" + fiveYear + "%");
                    } else if (fiveYear == 0) {
                        ((ViewHolder) holder).riseFiveYear.setTextColor(ContextCompat.getColor(mContext, R.color.public_red));
                        ((ViewHolder) holder).riseFiveYear.setText("" + fiveYear + "%");
                    } else {
                        ((ViewHolder) holder).riseFiveYear.setTextColor(ContextCompat.getColor(mContext, R.color.public_green));
                        ((ViewHolder) holder).riseFiveYear.setText(fiveYear + "%");
                    }
                }
                //成立以来
                if (TextUtils.isEmpty(products.get(position).getNavlist())) {
                    ((ViewHolder) holder).riseEstablishment.setTextColor(ContextCompat.getColor(mContext, R.color.text_grey));
                    ((ViewHolder) holder).riseEstablishment.setText("--");
                } else {
                    // The since-establishment figure follows the same empty, positive, zero and
                    // negative cases as the shorter periods above.
                    double since = Double.parseDouble(NumberFormatUtils.formatTwoDecimals(products.get(position).getNavlist()));
                    if (since > 0) {
                        ((ViewHolder) holder).riseEstablishment.setTextColor(ContextCompat.getColor(mContext, R.color.public_red));
                        ((ViewHolder) holder).riseEstablishment.setText("+" + since + "%");
                    } else if (since == 0) {
                        ((ViewHolder) holder).riseEstablishment.setTextColor(ContextCompat.getColor(mContext, R.color.public_red));
                        ((ViewHolder) holder).riseEstablishment.setText("" + since + "%");
                    } else {
                        ((ViewHolder) holder).riseEstablishment.setTextColor(ContextCompat.getColor(mContext, R.color.public_green));
                        ((ViewHolder) holder).riseEstablishment.setText(since + "%");
                    }
                }
            }
            ((ViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                // Created on every bind, so this listener replaces whatever listener the recycled
                // row view held before.
                @Override
                @Instrumented
                public void onClick(View v) {
                    // Reports the click to the GrowingIO SDK before the adapter's own handling.
                    VdsAgent.onClick(this, v);
                    // The position was captured when the row was bound, so the list must be
                    // re-notified after changes for it to still name the right fund.
                    if (listener != null)
                        listener.onClick(products.get(position).getFundcode());
                }
            });
        }
    }

    /**
     * An empty list still reports one row, the placeholder, which matches type 1 in
     * getItemViewType.
     */
    @Override
    public int getItemCount() {
        return products.isEmpty() ? 1 : products.size();
    }

    /**
     * Holds the views of one data row; both the currency and the non-currency blocks exist in
     * every row, and the bind step only toggles which one is visible.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_currency)
        LinearLayout llCurrency;
        @BindView(R.id.tv_worth_currency)
        TextView tvWorthCurrency;
        @BindView(R.id.tv_rise_currency)
        TextView tvRiseCurrency;
        @BindView(R.id.ll_no_currency)
        LinearLayout llNoCurrency;
        @BindView(R.id.tv_worth)
        TextView worth;
        @BindView(R.id.tv_rise_day)
        TextView riseDay;
        @BindView(R.id.tv_rise_week)
        TextView riseWeek;
        @BindView(R.id.tv_rise_one_month)
        TextView riseOneMonth;
        @BindView(R.id.tv_rise_six_month)
        TextView riseSixMonth;
        @BindView(R.id.tv_rise_one_year)
        TextView riseOneYear;
        @BindView(R.id.tv_rise_two_year)
        TextView riseTwoYear;
        @BindView(R.id.tv_rise_three_year)
        TextView riseThreeYear;
        @BindView(R.id.tv_rise_five_year)
        TextView riseFiveYear;
        @BindView(R.id.tv_rise_establishment)
        TextView riseEstablishment;
        /**
         * The net-value view's original colours, captured once so that a value can restore them
         * after an earlier bind turned the view grey for "--".
         */
        ColorStateList worthColor;

        public ViewHolder(View view) {
            super(view);
            // Binding has to happen first: worth stays null until the views are bound, and the
            // next line reads its colours.
            ButterKnife.bind(this, view);
            worthColor = worth.getTextColors();
        }
    }

    /**
     * Receives the fund code of the tapped row; it is only called when a listener has been set.
     */
    interface OnFundClickListener {
        void onClick(String fundCode);
    }
}
