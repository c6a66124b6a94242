/*
 * Renders a list of products as cards in a RecyclerView, or a single empty-state row when the list
 * is empty. For an empty list getItemCount reports 1 and getItemViewType returns 1, so
 * onCreateViewHolder inflates the empty layout instead of a product card. For each card,
 * onBindViewHolder picks one of three fillers by the product's root type (and, for type 5, its
 * template name), each setting the headline number and which detail rows show, then sets the
 * title, sale-status badge, slogan and tag chips. Clicks on a card's root view reach the optional
 * listener with the adapter position.
 */
package com.dorrefen.investment.product;

import android.content.Context;
import android.support.v4.content.ContextCompat;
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

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorrefen.investment.R;
import com.dorrefen.investment.bean.product.Product;
import com.dorrefen.investment.utils.DensityUtils;
import com.dorrefen.investment.widget.FlowLayout;
import com.dorrefen.investment.widget.holder.EmptyViewHolder;

import java.math.BigDecimal;
import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Optional; when null, card clicks only reach the analytics call.
     */
    private OnItemClickListener itemClickListener;
    private Context mContext;
    private List<Product> products;
    private String[] statusNames;
    private String structureTypeName = "";

    public ProductAdapter(Context context, List<Product> products) {
        this.mContext = context;
        // The list is kept by reference, so changes the caller makes to it appear on the next bind
        // once the adapter is notified.
        this.products = products;
        statusNames = context.getResources().getStringArray(R.array.product_status);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends on list size, not on position: an empty list gives 1 for the empty
        // view, anything else 3 for a product card.
        return products.size() == 0 ? 1 : 3;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        RecyclerView.ViewHolder viewHolder;

        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());

        // Any type other than 1 becomes a product card.
        if (i == 1) {
            View view = inflater.inflate(R.layout.empty_view_product, viewGroup, false);
            viewHolder = new EmptyViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_recyclerview_homeproduct, viewGroup, false);
            viewHolder = new NormalHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The empty-state holder has nothing to bind.
        if (viewHolder instanceof NormalHolder) {

            ((NormalHolder) viewHolder).tvNumber.setTextColor(ContextCompat.getColor(mContext, R.color.title_orange));
            // The colour is reset first because holders are reused and bindMarketHolder may have
            // tinted this view green or grey for an earlier product.
            int rootType = products.get(position).getRootType(); //产品根类型：1固收，2私募，3公募
            // Root types 1 and 6 use the fixed filler, 3 market, 2 and 4 private, and 5 chooses by
            // template name; for any other root type, or a type-5 template other than "market",
            // "private" or "fixed", no filler runs and the card keeps the numbers and row
            // visibility from whatever it showed before.
            switch (rootType) {
                case 1:
                case 6:
                    bindFixedHolder(viewHolder, position);
                    break;
                case 3:
                    bindMarketHolder(viewHolder, position);
                    break;
                case 2:
                case 4:
                    bindPrivateHolder(viewHolder, position);
                    break;
                case 5:
                    String templateName = products.get(position).getTemplateName();
                    if ("market".equals(templateName)) {
                        bindMarketHolder(viewHolder, position);
                    } else if ("private".equals(templateName)) {
                        bindPrivateHolder(viewHolder, position);
                    } else if ("fixed".equals(templateName)) {
                        bindFixedHolder(viewHolder, position);
                    }
                    break;
            }

            ((NormalHolder) viewHolder).tvTitle.setText(products.get(position).getName());

            // 上下架状态 20 即将上市，30 已下架
            int saleStatus = products.get(position).getSaleStatus();
            // Only statuses 10, 20 and 30 touch the badge; any other value leaves ivFlag as the
            // previously bound product set it.
            if (saleStatus == 10) {
                ((NormalHolder) viewHolder).ivFlag.setVisibility(View.GONE);
            } else if (saleStatus == 20) {
                ((NormalHolder) viewHolder).ivFlag.setVisibility(View.VISIBLE);
                ((NormalHolder) viewHolder).ivFlag.setImageResource(R.drawable.ic_product_comingsoon);
            } else if (saleStatus == 30) {
                ((NormalHolder) viewHolder).ivFlag.setVisibility(View.VISIBLE);
                ((NormalHolder) viewHolder).ivFlag.setImageResource(R.drawable.ic_product_over);
            }

            // 产品标语
            if (TextUtils.isEmpty(products.get(position).getShortDesc())) {
                ((NormalHolder) viewHolder).llRecommend.setVisibility(View.GONE);
            } else {
                ((NormalHolder) viewHolder).llRecommend.setVisibility(View.VISIBLE);
                ((NormalHolder) viewHolder).tvRecommend.setText(products.get(position).getShortDesc());
            }
            // 产品标签
            bindTags(viewHolder, position);
        }
    }

    private void bindFixedHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BigDecimal number;
        // investMin is a decimal string divided by 10000 to show it in ten-thousands, and an empty
        // one shows 0; divide without a rounding mode works because dividing by 10000 always has a
        // finite decimal result, e.g. "12345" gives 1.2345 and "50000" gives 5, shown with the
        // ten_thousand string and the currency in parentheses. A non-numeric string throws
        // NumberFormatException.
        BigDecimal divisor = BigDecimal.valueOf(10000);
        // 固收
        number = TextUtils.isEmpty(products.get(position).getInvestMin()) ? new BigDecimal(0) : new BigDecimal(products.get(position).getInvestMin()).divide(divisor);
        ((NormalHolder) viewHolder).tvNumber.setText(products.get(position).getMaxAnnualEarnings());
        ((NormalHolder) viewHolder).tvNumberType.setText(mContext.getString(R.string.product_price_title1));
        ((NormalHolder) viewHolder).llNetValue.setVisibility(View.GONE);
        ((NormalHolder) viewHolder).llExpiration.setVisibility(View.VISIBLE);
        ((NormalHolder) viewHolder).llFirstRatio.setVisibility(View.GONE);
        ((NormalHolder) viewHolder).llMinAmount.setVisibility(View.VISIBLE);
        ((NormalHolder) viewHolder).tvExpire.setText(products.get(position).getAgeLimit());
        ((NormalHolder) viewHolder).tvMinAmount.setText(number + mContext.getString(R.string.ten_thousand) + "(" + products.get(position).getRaiseCurrency() + ")");
    }

    /**
     * Headline is the three-month rise with a percent sign; the card shows the net value and
     * minimum amount rows and hides term and first-pay ratio.
     */
    private void bindMarketHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BigDecimal number;
        BigDecimal divisor = BigDecimal.valueOf(10000);
        // 公募
        number = TextUtils.isEmpty(products.get(position).getInvestMin()) ? new BigDecimal(0) : new BigDecimal(products.get(position).getInvestMin()).divide(divisor);
        String rise = products.get(position).getRiseOfLastThreeMonth();
        String sign = "%";
        // Example: "-2.1" turns green and shows "-2.1%".
        if (!TextUtils.isEmpty(rise) && rise.startsWith("-")) {
            ((NormalHolder) viewHolder).tvNumber.setTextColor(ContextCompat.getColor(mContext, R.color.title_green));
        }
        // "--" also starts with "-" and is first turned green, then this check overrides it to the
        // plain title colour and drops the percent sign, showing just "--".
        if (!TextUtils.isEmpty(rise) && rise.equals("--")) {
            ((NormalHolder) viewHolder).tvNumber.setTextColor(ContextCompat.getColor(mContext, R.color.app_title));
            sign = "";
        }
        ((NormalHolder) viewHolder).tvNumber.setText(rise + sign);
        ((NormalHolder) viewHolder).tvNumberType.setText(mContext.getString(R.string.three_month_raise));
        ((NormalHolder) viewHolder).llExpiration.setVisibility(View.GONE);
        ((NormalHolder) viewHolder).llNetValue.setVisibility(View.VISIBLE);
        ((NormalHolder) viewHolder).llFirstRatio.setVisibility(View.GONE);
        ((NormalHolder) viewHolder).llMinAmount.setVisibility(View.VISIBLE);
        ((NormalHolder) viewHolder).tvNetValue.setText(products.get(position).getNewNetValues());
        ((NormalHolder) viewHolder).tvMinAmount.setText(number + mContext.getString(R.string.ten_thousand) + "(" + products.get(position).getRaiseCurrency() + ")");
    }

    /**
     * Headline is the minimum investment in ten-thousands, computed as in bindFixedHolder, with
     * the currency filled into the label format; the card shows term and first-pay ratio and hides
     * minimum amount and net value.
     */
    private void bindPrivateHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BigDecimal number;
        BigDecimal divisor = BigDecimal.valueOf(10000);
        // 私募
        number = TextUtils.isEmpty(products.get(position).getInvestMin()) ? new BigDecimal(0) : new BigDecimal(products.get(position).getInvestMin()).divide(divisor);
        ((NormalHolder) viewHolder).tvNumber.setText(number + mContext.getString(R.string.ten_thousand));
        ((NormalHolder) viewHolder).tvNumberType.setText(String.format(mContext.getString(R.string.product_price_title2), products.get(position).getRaiseCurrency()));
        ((NormalHolder) viewHolder).llNetValue.setVisibility(View.GONE);
        ((NormalHolder) viewHolder).llExpiration.setVisibility(View.VISIBLE);
        ((NormalHolder) viewHolder).llFirstRatio.setVisibility(View.VISIBLE);
        ((NormalHolder) viewHolder).llMinAmount.setVisibility(View.GONE);
        ((NormalHolder) viewHolder).tvExpire.setText(products.get(position).getAgeLimit());
        ((NormalHolder) viewHolder).tvRatio.setText(products.get(position).getFirstPayRate());
    }

    /**
     * The container is emptied first because a reused holder still holds the previous product's
     * chips.
     */
    private void bindTags(RecyclerView.ViewHolder viewHolder, int position) {
        ((NormalHolder) viewHolder).flLabel.removeAllViews();
        // getTags() is checked for null on each pass; a null or empty tag list leaves no chips.
        for (int i = 0; products.get(position).getTags() != null && i < products.get(position).getTags().size(); i++) {
            // Inflating with a null parent gives the label no layout params, so the else branch
            // below usually creates them.
            View label = LayoutInflater.from(mContext).inflate(R.layout.add_label, null);
            TextView tvLabel = (TextView) label.findViewById(R.id.tv_label);
            tvLabel.setText(products.get(position).getTags().get(i));
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) label.getLayoutParams();

            if (params != null) {
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            label.setLayoutParams(params);
            // Margins are set after setLayoutParams, but on the same params object, so each chip
            // still gets 8 dp of space to its right and below when added.
            params.setMargins(0, 0, (int) DensityUtils.dpToPx(8, mContext), (int) DensityUtils.dpToPx(8, mContext));
            ((NormalHolder) viewHolder).flLabel.addView(label);
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one item so the empty-state row is shown.
        return products.size() > 0 ? products.size() : 1;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Card holder; clicks on llRoot report the whole item view rather than llRoot itself.
     */
    class NormalHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.ll_root)
        LinearLayout llRoot;
        @BindView(R.id.fl_label)
        FlowLayout flLabel;
        @BindView(R.id.tv_number)
        TextView tvNumber;
        @BindView(R.id.tv_number_type)
        TextView tvNumberType;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_flag)
        ImageView ivFlag;
        @BindView(R.id.ll_recommend)
        LinearLayout llRecommend;
        @BindView(R.id.tv_recommend)
        TextView tvRecommend;
        @BindView(R.id.ll_first_ratio)
        LinearLayout llFirstRatio;
        @BindView(R.id.tv_ratio)
        TextView tvRatio;
        @BindView(R.id.ll_min_amount)
        LinearLayout llMinAmount;
        @BindView(R.id.tv_min_amount)
        TextView tvMinAmount;
        @BindView(R.id.ll_expiration)
        LinearLayout llExpiration;
        @BindView(R.id.tv_expire)
        TextView tvExpire;
        @BindView(R.id.ll_net_value)
        LinearLayout llNetValue;
        @BindView(R.id.tv_net_value)
        TextView tvNetValue;

        public NormalHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            llRoot.setOnClickListener(this);
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            // The analytics hook runs on every click, before the listener check.
            VdsAgent.onClick(this,v);
            if (itemClickListener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while an adapter update
                // is pending layout, and the listener receives that value as is.
                itemClickListener.onItemClick(itemView, getAdapterPosition());
            }
        }
    }
}
