/*
 * RecyclerView adapter that shows a list of Product beans as product rows, or one empty-state row
 * when the list is empty. For an empty list, getItemCount reports one item and getItemViewType
 * tags it as type 1. onCreateViewHolder then inflates the empty layout for it, and
 * onBindViewHolder skips binding it. For real rows, ButterKnife fills the holder fields, and
 * onBindViewHolder sets every text, colour and visibility on each call because holders are reused.
 * Clicks on a row's root layout go to an optional OnItemClickListener along with the adapter
 * position.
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

import com.orhanobut.logger.Logger;
import com.dorrefen.investment.R;
import com.dorrefen.investment.bean.product.Product;
import com.dorrefen.investment.enums.CurrencyType;
import com.dorrefen.investment.widget.holder.EmptyViewHolder;

import java.math.BigDecimal;
import java.util.List;

/**
 * 搜索产品列表的adapter
 */
public class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list is stored by reference and read on every count and bind, so changes to it
     * only show up after a notify call.
     */
    private List<Product> products;
    private Context mContext;

    private OnItemClickListener itemClickListener;
    /**
     * Status labels are loaded once from the product_status array. A product's status value is
     * used directly as the index, so it must stay within the array's bounds.
     */
    private String[] statusTexts;
    /**
     * Scratch value that each bind overwrites; it carries nothing from one row to the next.
     */
    private String structureTypeName;

    public SearchAdapter(Context context, List<Product> products) {
        this.mContext = context;
        this.products = products;
        statusTexts = context.getResources().getStringArray(R.array.product_status);
    }

    @Override
    public int getItemViewType(int position) {
        // An empty list gets type 1, which matches the single placeholder item from getItemCount.
        // Otherwise the default type, 0, is used.
        if (products.size() == 0) {
            return 1;
        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 1) {
            View emptyView = inflater.inflate(R.layout.empty_view_product, parent, false);
            holder = new EmptyViewHolder(emptyView);
        } else {
            View view = inflater.inflate(R.layout.item_recyclerview_product, parent, false);
            holder = new ViewHolder(view);
        }
        return holder;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EmptyViewHolder) {
            return;
        }
        String currencyName = "";
        // Finds the CurrencyType whose constant name equals the product's raise currency code and
        // uses its toString as the display name. If nothing matches, the name stays empty.
        for (CurrencyType currencyType : CurrencyType.values()) {
            if (currencyType.name().equals(products.get(position).getRaiseCurrency())) {
                currencyName = currencyType.toString();
                break;
            }
        }

        // Root type 1 shows the maximum annual earnings. Any other root type shows the minimum
        // investment in units of ten thousand.
        if (products.get(position).getRootType() == 1) {
            ((ViewHolder) holder).tvNumber.setText(products.get(position).getMaxAnnualEarnings());
            ((ViewHolder) holder).tvNumberType.setText(mContext.getString(R.string.product_price_title1));

        } else {
            // Dividing by 10000 always gives a terminating decimal, so this divide without a
            // rounding mode cannot throw. For example, a minimum of 50000 shows as 5 and 12345
            // shows as 1.2345, each followed by the ten-thousand label.
            BigDecimal number = new BigDecimal(products.get(position).getInvestMin()).divide(BigDecimal.valueOf(10000));
            ((ViewHolder) holder).tvNumber.setText(number + mContext.getString(R.string.ten_thousand));
            ((ViewHolder) holder).tvNumberType.setText(String.format(mContext.getString(R.string.product_price_title2), currencyName));
        }

        ((ViewHolder) holder).tvTitle.setText(products.get(position).getName());
        ((ViewHolder) holder).tvStatus.setText(statusTexts[products.get(position).getStatus()]);
        ((ViewHolder) holder).tvExpire.setText(products.get(position).getAgeLimit());

        // The VIP badge shows for any nonzero flag, except that flag 2 shows only while
        // isBeforeEndPurchaseTime is true. Flag 1 uses the exclusive icon and every other shown
        // flag uses the first-purchase icon. INVISIBLE keeps the badge's space in the layout.
        if (products.get(position).getPurchaseFlag() != 0 && (products.get(position).getPurchaseFlag() != 2 || products.get(position).isBeforeEndPurchaseTime())) {
            ((ViewHolder) holder).ivFlag.setVisibility(View.VISIBLE);
            ((ViewHolder) holder).ivFlag.setImageResource(products.get(position).getPurchaseFlag() == 1 ? R.drawable.ic_vip_exclusive : R.drawable.ic_vip_first);
        } else {
            ((ViewHolder) holder).ivFlag.setVisibility(View.INVISIBLE);
        }

        ((ViewHolder) holder).llExpiration.setVisibility(products.get(position).isStructureFlag() ? View.GONE : View.VISIBLE);
        ((ViewHolder) holder).llStructure.setVisibility(products.get(position).isStructureFlag() ? View.VISIBLE : View.GONE);
        structureTypeName = products.get(position).getStructureTypeName();
        Logger.d("structureTypeName = " + structureTypeName);
        // An empty name clears the text so a recycled row does not keep an old value. A name
        // containing a slash counts as several structure types and is replaced by the
        // multi-structure label.
        if (TextUtils.isEmpty(structureTypeName)) {
            ((ViewHolder) holder).tvShareType.setText("");
        } else if (structureTypeName.contains("/")) {
            ((ViewHolder) holder).tvShareType.setText(mContext.getString(R.string.multi_structure_type));
        } else {
            ((ViewHolder) holder).tvShareType.setText(structureTypeName);
        }

        // Status 3 greys out the number and the title. The else branch restores the normal
        // colours, which a recycled holder would otherwise keep from a greyed row.
        if (products.get(position).getStatus() == 3) {
            ((ViewHolder) holder).tvNumber.setTextColor(ContextCompat.getColor(mContext, R.color.title_gray));
            ((ViewHolder) holder).tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.title_gray));
        } else {
            ((ViewHolder) holder).tvNumber.setTextColor(ContextCompat.getColor(mContext, R.color.title_orange));
            ((ViewHolder) holder).tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.item_title));
        }

        // The recommendation row shows only when the product has a short description.
        if (TextUtils.isEmpty(products.get(position).getShortDesc())) {
            ((ViewHolder) holder).llRecommend.setVisibility(View.GONE);
        } else {
            ((ViewHolder) holder).llRecommend.setVisibility(View.VISIBLE);
            ((ViewHolder) holder).tvRecommend.setText(products.get(position).getShortDesc());
        }
    }

    @Override
    public int getItemCount() {
        // At least one item is reported so the empty placeholder row can appear. For example, 0
        // products gives 1 and 4 products gives 4.
        int count = products.size() > 0 ? products.size() : 1;
        return count;
    }

    /**
     * Row holder for a product. It is an inner class, so it can reach the adapter's click
     * listener, and ButterKnife fills its annotated fields from the item layout.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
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

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Only the root layout takes clicks. The holder handles them so it can map each click
            // to its current adapter position.
            llRoot.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // When no listener is registered, clicks are ignored.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(itemView, getAdapterPosition());
            }
        }
    }
}
