/*
 * Feeds a RecyclerView with HomeProduct rows, all drawn with one layout into NormalHolder. Each
 * bind goes through bindItem. bindItem picks a fixed-income, private or market binder from the
 * product's root type, or from the template name for type 5, and then fills the title, purchase
 * flag, short description and tag labels common to all kinds. The list passed in is kept by
 * reference and read on every bind, and bindItem may remove entries from it. Taps on a row's root
 * reach the registered OnItemClickListener with the holder's adapter position.
 */
package com.dorrefen.investment.home;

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
import com.dorrefen.investment.bean.home.HomeProduct;
import com.dorrefen.investment.utils.DensityUtils;
import com.dorrefen.investment.widget.FlowLayout;

import java.math.BigDecimal;
import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onCheckItemClick(View view, int pos);

        void onItemClick(View view, int pos);
    }

    private Context mContext;
    /**
     * Kept by reference: getItemCount and every bind read the caller's list directly, and the
     * type-5 fallback removes entries from it.
     */
    private List<HomeProduct> products;
    private OnItemClickListener onItemClickListener;

    public HomeAdapter(Context context, List<HomeProduct> list) {
        mContext = context;
        products = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Defers to the base class, so every row reports one view type and onCreateViewHolder
        // ignores viewType. The NormalHolder cast in onBindViewHolder relies on this.
        return super.getItemViewType(position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NormalHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recyclerview_homeproduct, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((NormalHolder) holder, position);
    }

    class NormalHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_number)
        TextView tvNumber;
        @BindView(R.id.tv_number_type)
        TextView tvNumberType;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_flag)
        ImageView ivFlag;
        @BindView(R.id.ll_root)
        LinearLayout llRoot;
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
        @BindView(R.id.fl_label)
        FlowLayout flLabel;

        public NormalHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Only llRoot listens for taps, yet onClick reports itemView to the listener rather
            // than the tapped view.
            llRoot.setOnClickListener(this);
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            if (onItemClickListener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is being
                // removed or is waiting for layout; the value is passed on unchecked.
                onItemClickListener.onItemClick(itemView, getAdapterPosition());
            }
        }
    }

    /**
     * Check-style holder with a title, a "more" row and a divider. Its clicks go to
     * onCheckItemClick on the listener of the adapter held in its adapter field.
     */
    class CheckHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.ll_more)
        LinearLayout llMore;
        @BindView(R.id.divider)
        View divider;
        HomeAdapter adapter;

        protected CheckHolder() {
            super(null);
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            if (adapter.onItemClickListener != null) {
                adapter.onItemClickListener.onCheckItemClick(itemView, getAdapterPosition());
            }
        }
    }


    private void bindItem(NormalHolder holder, int position) {
        // Reset to orange on every bind because holders are recycled and bindMarketItem may have
        // recoloured tvNumber for an earlier row.
        holder.tvNumber.setTextColor(ContextCompat.getColor(mContext, R.color.title_orange));
        switch (products.get(position).getRootType()) {
            case 1://固收
            case 6:
                bindFixedItem(holder, position);
                break;
            case 2://私募
            case 4:
                bindPrivateItem(holder, position);
                break;
            case 3://市场化
                bindMarketItem(holder, position);
                break;
            // Type 5 picks its binder by template name. Because equals is called on the literals,
            // a null name falls through to the removal branch instead of throwing.
            case 5:
                String ytype = products.get(position).getTemplateName();
                if ("market".equals(ytype)) {//市场化
                    bindMarketItem(holder, position);
                } else if ("private".equals(ytype)) {//私募
                    bindPrivateItem(holder, position);
                } else if ("fixed".equals(ytype)) {//固收
                    bindFixedItem(holder, position);
                } else {
                    // A removal can't be signalled while the list is laid out, so the item goes after it.
                    final HomeProduct product = products.get(position);
                    holder.itemView.post(new Runnable() {
                        @Override
                        public void run() {
                            // Positions can shift before this runs, so the product is found again
                            // with indexOf, which compares by equals. If it is already gone, index
                            // is -1 and nothing changes.
                            int index = products.indexOf(product);
                            if (index >= 0) {
                                products.remove(index);
                                HomeAdapter.this.notifyItemRemoved(index);
                            }
                        }
                    });
                }
                break;
        }
        // The common fields below are still filled for a product whose removal was just posted, so
        // that row is shown until the runnable runs.
        holder.tvTitle.setText(products.get(position).getName());
        // Flag 0 hides the icon, and flag 2 hides it once isBeforeEndPurchaseTime is false. In
        // every other case the icon is shown: ic_vip_exclusive for flag 1 and ic_vip_first for
        // anything else, for example flag 2 before the end time or flag 3. INVISIBLE keeps the
        // icon's space in the layout.
        if (products.get(position).getPurchaseFlag() == 0
                || (products.get(position).getPurchaseFlag() == 2 && !products.get(position).isBeforeEndPurchaseTime())) {

            holder.ivFlag.setVisibility(View.INVISIBLE);

        } else {

            holder.ivFlag.setVisibility(View.VISIBLE);
            holder.ivFlag.setImageResource(
                    products.get(position).getPurchaseFlag() == 1 ? R.drawable.ic_vip_exclusive : R.drawable.ic_vip_first);
        }
        // A null or empty short description removes the recommendation row with GONE, so the row
        // takes no space.
        if (TextUtils.isEmpty(products.get(position).getShortDesc())) {
            holder.llRecommend.setVisibility(View.GONE);
        } else {
            holder.llRecommend.setVisibility(View.VISIBLE);
            holder.tvRecommend.setText(products.get(position).getShortDesc());
        }
        bindTags(holder, position);
    }

    /**
     * Fixed-income rows headline the maximum annual earnings and show the expiration and minimum
     * amount rows, while hiding the net value and first-ratio rows.
     */
    private void bindFixedItem(NormalHolder holder, int position) {//固收
        // investMin is shown in units of ten thousand: "50000" gives 5, "15000" gives 1.5, and an
        // empty or null value gives 0. A non-numeric string makes the BigDecimal constructor throw
        // NumberFormatException. Dividing by 10000 always yields an exact decimal, so divide
        // without a rounding mode cannot throw here.
        BigDecimal minAmount = TextUtils.isEmpty(products.get(position).getInvestMin()) ? new BigDecimal(0) : new BigDecimal(products.get(position).getInvestMin()).divide(BigDecimal.valueOf(10000));
        holder.tvNumber.setText(products.get(position).getMaxAnnualEarnings());
        holder.tvNumberType.setText(mContext.getString(R.string.product_price_title1));
        holder.llNetValue.setVisibility(View.GONE);
        holder.llExpiration.setVisibility(View.VISIBLE);
        holder.llFirstRatio.setVisibility(View.GONE);
        holder.llMinAmount.setVisibility(View.VISIBLE);
        holder.tvExpire.setText(products.get(position).getAgeLimit());
        holder.tvMinAmount.setText(minAmount + mContext.getString(R.string.ten_thousand) + "(" + products.get(position).getRaiseCurrency() + ")");
    }

    private void bindMarketItem(NormalHolder holder, int position) {//市场化
        BigDecimal minAmount = TextUtils.isEmpty(products.get(position).getInvestMin()) ? new BigDecimal(0) : new BigDecimal(products.get(position).getInvestMin()).divide(BigDecimal.valueOf(10000));
        String rise = products.get(position).getRiseOfLastThreeMonth();
        String risePro = "%";
        // Trace: "-2.35" starts with "-", so it turns green and reads "-2.35%". "--" also turns
        // green here, but the next check switches it to app_title and drops the percent sign.
        // "4.1" keeps the orange set in bindItem and reads "4.1%".
        if (!TextUtils.isEmpty(rise) && rise.startsWith("-")) {
            holder.tvNumber.setTextColor(ContextCompat.getColor(mContext, R.color.title_green));
        }
        if (!TextUtils.isEmpty(rise) && rise.equals("--")) {
            holder.tvNumber.setTextColor(ContextCompat.getColor(mContext, R.color.app_title));
            risePro = "";
        }
        holder.tvNumber.setText(rise + risePro);
        holder.tvNumberType.setText(mContext.getString(R.string.three_month_raise));
        holder.llExpiration.setVisibility(View.GONE);
        holder.llNetValue.setVisibility(View.VISIBLE);
        holder.llFirstRatio.setVisibility(View.GONE);
        holder.llMinAmount.setVisibility(View.VISIBLE);
        holder.tvNetValue.setText(products.get(position).getNewNetValues());
        holder.tvMinAmount.setText(minAmount + mContext.getString(R.string.ten_thousand) + "(" + products.get(position).getRaiseCurrency() + ")");
    }

    /**
     * Private rows put the minimum investment in the headline, so "1000000" becomes 100 followed
     * by the ten_thousand string. The currency is formatted into product_price_title2. These rows
     * show the expiration and first-ratio rows and hide the minimum amount and net value rows.
     */
    private void bindPrivateItem(NormalHolder holder, int position) {//私募
        BigDecimal minAmount = TextUtils.isEmpty(products.get(position).getInvestMin()) ? new BigDecimal(0) : new BigDecimal(products.get(position).getInvestMin()).divide(BigDecimal.valueOf(10000));
        holder.tvNumber.setText(minAmount + mContext.getString(R.string.ten_thousand));
        holder.tvNumberType.setText(String.format(mContext.getString(R.string.product_price_title2), products.get(position).getRaiseCurrency()));
        holder.llNetValue.setVisibility(View.GONE);
        holder.llExpiration.setVisibility(View.VISIBLE);
        holder.llFirstRatio.setVisibility(View.VISIBLE);
        holder.llMinAmount.setVisibility(View.GONE);
        holder.tvExpire.setText(products.get(position).getAgeLimit());
        holder.tvRatio.setText(products.get(position).getFirstPayRate());
    }

    private void bindTags(NormalHolder holder, int position) {
        // Recycled holders still hold the previous row's labels, so these are cleared before this
        // product's tags are added.
        holder.flLabel.removeAllViews();

        // A null tag list ends the loop at once and leaves the row with no labels.
        for (int i = 0; products.get(position).getTags() != null && i < products.get(position).getTags().size(); i++) {

            View view = LayoutInflater.from(mContext).inflate(R.layout.add_label, null);
            ((TextView) view.findViewById(R.id.tv_label)).setText(products.get(position).getTags().get(i));
            // Inflated with a null parent, the label normally has no layout params yet; the else
            // branch covers that by creating WRAP_CONTENT MarginLayoutParams.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            view.setLayoutParams(layoutParams);
            // The margins are set on the params object that is already attached, so the 8dp right
            // and bottom gaps still apply when flLabel lays the label out.
            layoutParams.setMargins(0, 0, (int) DensityUtils.dpToPx(8, mContext), (int) DensityUtils.dpToPx(8, mContext));
            holder.flLabel.addView(view);

        }
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

}
