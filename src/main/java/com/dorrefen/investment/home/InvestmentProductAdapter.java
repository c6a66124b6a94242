/*
 * Shows a list of HomeProduct as two kinds of RecyclerView rows: a heading row with a "more" area
 * for items whose root type is 0, and a product row for every other item. getItemViewType picks
 * the kind, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it from
 * the product at that position. Both holder classes report clicks through the single listener set
 * by setListener, passing the row view and its adapter position. The list is kept by reference
 * from the constructor, so changes the caller makes show up in later binds and in getItemCount.
 */
package com.dorrefen.investment.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorrefen.investment.R;
import com.dorrefen.investment.enums.CurrencyType;
import com.dorrefen.investment.bean.home.HomeProduct;
import com.dorrefen.investment.utils.DensityUtils;

import java.math.BigDecimal;
import java.util.List;

public class InvestmentProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final static int TYPE_NORMAL = 0;

    private final static int TYPE_CHECK = 1;

    private Context mContext;

    /**
     * Read live by getItemCount and by each bind; it is never copied or replaced.
     */
    private List<HomeProduct> products;

    private OnProductClickListener listener;

    /**
     * Scratch value for one bind. It is overwritten for each product row, so between binds it
     * holds the name from the last product row bound.
     */
    private String structureTypeName = "";

    public InvestmentProductAdapter(Context context, List<HomeProduct> products) {
        this.mContext = context;
        this.products = products;
    }

    /**
     * Any root type other than 0, including 1, gets the product layout.
     */
    @Override
    public int getItemViewType(int position) {
        // root type 0 is the "check more" entry
        return products.get(position).getRootType() == 0 ? TYPE_CHECK : TYPE_NORMAL;
    }

    // 定义接口
    public interface OnProductClickListener {
        void onNormalClick(View view, int position);

        /**
         * Despite its name, checked receives the adapter position of the clicked heading row.
         */
        void onCheckClick(View view, int checked);
    }

    // 定义方法并給外界可见调用
    public void setListener(OnProductClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than TYPE_NORMAL falls through to the heading layout.
        if (viewType == TYPE_NORMAL) {
            return new NormalHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_recyclerview_product, parent, false));
        }
        return new CheckHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recyclerview_more, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NormalHolder) {
            String raiseCurrency = "";
            // Shows the toString of the CurrencyType whose constant name equals the product's
            // raise currency; if none matches, the empty string stays.
            for (CurrencyType type : CurrencyType.values()) {
                if (type.name().equals(products.get(position).getRaiseCurrency())) {
                    raiseCurrency = type.toString();
                    break;
                }
            }
            // Root type 1 shows the max annual earnings string as given. Other non-zero root types
            // show the minimum investment in units of ten thousand with the currency label.
            if (products.get(position).getRootType() == 1) {
                ((NormalHolder) holder).tvNumber.setText(products.get(position).getMaxAnnualEarnings());
                ((NormalHolder) holder).tvNumberType.setText(mContext.getString(R.string.product_price_title1));
            } else {
                BigDecimal minValue;
                // An empty or null investMin shows 0; a non-numeric string makes the BigDecimal
                // constructor throw.
                if (TextUtils.isEmpty(products.get(position).getInvestMin())) {
                    minValue = new BigDecimal(0);
                } else {
                    // Dividing by 10000 always gives an exact result, so divide cannot throw here.
                    // For example, "1000000" gives 100 and "15000" gives 1.5, each shown before
                    // the ten-thousand suffix.
                    minValue = new BigDecimal(products.get(position).getInvestMin()).divide(BigDecimal.valueOf(10000));
                }
                ((NormalHolder) holder).tvNumber.setText(minValue + mContext.getString(R.string.ten_thousand));
                ((NormalHolder) holder).tvNumberType.setText(String.format(mContext.getString(R.string.product_price_title2),
                        raiseCurrency));
            }

            ((NormalHolder) holder).tvTitle.setText(products.get(position).getName());
            ((NormalHolder) holder).tvStatus.setText(products.get(position).getStatusName());
            ((NormalHolder) holder).tvExpire.setText(products.get(position).getAgeLimit());

            // The flag is hidden for purchase flag 0, or for flag 2 once isBeforeEndPurchaseTime
            // is false; INVISIBLE keeps its space. Flag 1 shows the exclusive icon, and any other
            // visible value shows the first icon.
            if (products.get(position).getPurchaseFlag() == 0 ||
                    (products.get(position).getPurchaseFlag() == 2 && !products.get(position).isBeforeEndPurchaseTime())) {
                ((NormalHolder) holder).ivFlag.setVisibility(View.INVISIBLE);
            } else {
                ((NormalHolder) holder).ivFlag.setVisibility(View.VISIBLE);
                ((NormalHolder) holder).ivFlag.setImageResource(
                        products.get(position).getPurchaseFlag() == 1
                                ? R.drawable.ic_vip_exclusive
                                : R.drawable.ic_vip_first);
            }
            ((NormalHolder) holder).llExpiration.setVisibility(products.get(position).isStructureFlag() ?
                    View.GONE : View.VISIBLE);
            ((NormalHolder) holder).llStructure.setVisibility(products.get(position).isStructureFlag() ?
                    View.VISIBLE : View.GONE);

            // Empty or null clears the text, so a recycled row does not keep the last value. A
            // name containing "/" is replaced by the multi-type string, and any other name is
            // shown as it is.
            structureTypeName = products.get(position).getStructureTypeName();
            // Logs each bound product row's structure type name at debug level.
            Logger.d("structureTypeName = " + structureTypeName);
            if (TextUtils.isEmpty(structureTypeName)) {
                ((NormalHolder) holder).tvShareType.setText("");
            } else if (structureTypeName.contains("/")) {
                ((NormalHolder) holder).tvShareType.setText(mContext.getString(R.string.multi_structure_type));
            } else {
                ((NormalHolder) holder).tvShareType.setText(structureTypeName);
            }

            // Both branches set visibility, because a recycled holder may arrive with the other
            // state.
            if (TextUtils.isEmpty(products.get(position).getShortDesc())) {
                ((NormalHolder) holder).llRecommend.setVisibility(View.GONE);
            } else {
                ((NormalHolder) holder).llRecommend.setVisibility(View.VISIBLE);
                ((NormalHolder) holder).tvRecommend.setText(products.get(position).getShortDesc());
            }
        } else {
            ((CheckHolder) holder).tvTitle.setText(products.get(position).getName());
            // The heading at position 0 has no divider. Every other heading gets an 8dp strip in
            // the container background colour, and each branch sets visibility because holders are
            // recycled.
            if (position == 0) {
                ((CheckHolder) holder).divider.setVisibility(View.GONE);
            } else {
                // The existing params are changed and then set again, so the new height takes
                // effect on the next layout.
                ViewGroup.LayoutParams params = ((CheckHolder) holder).divider.getLayoutParams();
                // The cast drops any fractional pixel.
                params.height = (int) DensityUtils.dpToPx(8, mContext);
                ((CheckHolder) holder).divider.setBackgroundColor(mContext.getResources().getColor(R.color.bg_container));
                ((CheckHolder) holder).divider.setVisibility(View.VISIBLE);
                ((CheckHolder) holder).divider.setLayoutParams(params);
            }
        }
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Inner class, so clicks can reach the adapter's listener; the whole llRoot area is the click
     * target.
     */
    class NormalHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_number)
        TextView tvNumber;
        @BindView(R.id.tv_number_type)
        TextView tvNumberType;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_expire)
        TextView tvExpire;
        @BindView(R.id.iv_flag)
        ImageView ivFlag;
        @BindView(R.id.ll_root)
        LinearLayout llRoot;
        @BindView(R.id.ll_gap)
        LinearLayout llGap;
        @BindView(R.id.ll_expiration)
        LinearLayout llExpiration;
        @BindView(R.id.tv_share_type)
        TextView tvShareType;
        @BindView(R.id.ll_structure)
        LinearLayout llStructure;
        @BindView(R.id.ll_recommend)
        LinearLayout llRecommend;
        @BindView(R.id.tv_recommend)
        TextView tvRecommend;

        public NormalHolder(View itemView) {
            super(itemView);
            // Binding must come before llRoot is used on the next line.
            ButterKnife.bind(this, itemView);
            llRoot.setOnClickListener(this);
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            // The analytics agent records the click first; with no listener set, the click is
            // otherwise ignored.
            VdsAgent.onClick(this, v);
            if (listener != null) {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row's
                // position is pending after a data change, and the listener receives that value
                // unchanged.
                listener.onNormalClick(itemView, getAdapterPosition());
            }
        }
    }

    /**
     * Only the llMore area of a heading row responds to clicks.
     */
    class CheckHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.ll_more)
        LinearLayout llMore;
        @BindView(R.id.divider)
        View divider;

        public CheckHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            llMore.setOnClickListener(this);
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            if (listener != null) {
                listener.onCheckClick(itemView, getAdapterPosition());
            }
        }
    }
}
