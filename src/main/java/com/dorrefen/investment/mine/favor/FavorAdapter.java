/*
 * Feeds the favorites list into a swipe-menu RecyclerView, one row per Favor, reading the caller's
 * list directly without copying it. When that list is empty it reports a single row of view type
 * 1, which onCompatCreateViewHolder turns into an empty-state holder instead of a favor row. Row
 * holders forward taps as adapter positions to the FavorItemClickListener set on the adapter.
 * onBindViewHolder fills each row's title, price, term, structure label, status colors and
 * promotion text from its Favor.
 */
package com.dorrefen.investment.mine.favor;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;
import com.dorrefen.investment.R;
import com.dorrefen.investment.bean.favor.Favor;
import com.dorrefen.investment.enums.CurrencyType;
import com.dorrefen.investment.widget.holder.EmptyViewHolder;

import java.math.BigDecimal;
import java.util.List;

/**
 * Favor List Adapter
 */
public class FavorAdapter extends SwipeMenuAdapter<RecyclerView.ViewHolder> {

    /**
     * Holds the row's subviews, looked up once by id, and registers itself as the click handler
     * for the whole row.
     */
    static class FavorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Copied from the adapter when the holder is created; while it is null, taps are ignored.
         */
        private FavorItemClickListener itemClickListener;

        TextView tvTitle;
        TextView priceTitle;
        TextView price;
        TextView tvExpire;
        LinearLayout llExpiration;
        LinearLayout llStructure;
        TextView tvShareType;
        LinearLayout llRecommend;
        TextView tvRecommend;

        public FavorViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            priceTitle = (TextView) itemView.findViewById(R.id.tv_price_title);
            price = (TextView) itemView.findViewById(R.id.tv_price);
            tvExpire = (TextView) itemView.findViewById(R.id.tv_expire);
            llExpiration = (LinearLayout) itemView.findViewById(R.id.ll_expiration);
            llStructure = (LinearLayout) itemView.findViewById(R.id.ll_structure);
            tvShareType = (TextView) itemView.findViewById(R.id.tv_share_type);
            llRecommend = (LinearLayout) itemView.findViewById(R.id.ll_recommend);
            tvRecommend = (TextView) itemView.findViewById(R.id.tv_recommend);
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            // Reports the click to VdsAgent before dispatching it; the listener receives
            // getAdapterPosition(), the row's current position in the adapter.
            VdsAgent.onClick(this, v);
            if (itemClickListener != null) {
                itemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }

    /**
     * The same list object the caller passed in, so after changing it the caller must call the
     * matching notify method.
     */
    private List<Favor> favors;
    private Context mContext;
    /**
     * Parent from the most recent onCreateContentView call, reused to inflate the empty view.
     */
    private ViewGroup parent;
    private FavorItemClickListener itemClickListener;
    /**
     * Scratch value, overwritten on every bind with the current row's structure type name.
     */
    private String structureTypeName ="";

    /**
     * Only holders created after this call see the listener, because each holder copies it at
     * creation.
     */
    public void setItemClickListener(FavorItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public FavorAdapter(Context mContext, List<Favor> favors) {
        this.mContext = mContext;
        this.favors = favors;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks the lone empty-state row; when there is data, the superclass type is used.
        return favors.size() == 0 ? 1 : super.getItemViewType(position);
    }


    @Override
    public int getItemCount() {
        // An empty list still yields one row so the empty state can be displayed; for example, 0
        // favors give a count of 1 and 3 favors give 3.
        return favors.size() > 0 ? favors.size() : 1;
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        // Saved because onCompatCreateViewHolder inflates the empty view against it, so this call
        // must come first.
        this.parent = parent;
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recyclerview_favor, parent, false);
    }

    @Override
    public RecyclerView.ViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(realContentView.getContext());
        // For the empty type the inflated favor layout is discarded and empty_view_favor is
        // inflated instead.
        if (viewType == 1) {
            View emptyView = inflater.inflate(R.layout.empty_view_favor, parent, false);
            EmptyViewHolder holder = new EmptyViewHolder(emptyView);
            return holder;
        } else {
            FavorViewHolder holder = new FavorViewHolder(realContentView);
            // The listener is fixed into the holder here, so later setItemClickListener calls do
            // not reach holders that already exist.
            holder.itemClickListener = itemClickListener;
            return holder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Empty-state rows have nothing to bind.
        if (holder instanceof EmptyViewHolder) {
        } else {
            String typeName = "";
            // Finds the CurrencyType whose constant name equals the favor's raise currency and
            // uses its toString() as the display name; with no match, typeName stays empty.
            for (CurrencyType value : CurrencyType.values()) {
                if (value.name().equals(favors.get(position).getRaiseCurrency())) {
                    typeName = value.toString();
                    break;
                }
            }
            ((FavorViewHolder) holder).tvTitle.setText(favors.get(position).getName());
            // Root type 1 shows the maximum annual earnings as the price; any other type shows the
            // minimum investment in units of ten thousand, labelled with the currency name.
            if (favors.get(position).getRootType() == 1) {
                ((FavorViewHolder) holder).priceTitle.setText(mContext.getString(R.string.product_price_title1));
                ((FavorViewHolder) holder).price.setText(favors.get(position).getMaxAnnualEarnings());
            } else {
                // Divides by 10000 for display next to the ten_thousand text; for example, 500000
                // becomes 50 and 15000 becomes 1.5. Dividing by 10000 always terminates, so no
                // rounding mode is needed.
                BigDecimal investMin = new BigDecimal(favors.get(position).getInvestMin()).divide(BigDecimal.valueOf(10000L));
                ((FavorViewHolder) holder).price.setText(investMin + mContext.getString(R.string.ten_thousand));
                ((FavorViewHolder) holder).priceTitle.setText(String.format(mContext.getString(R.string.product_price_title2), typeName));

            }

            ((FavorViewHolder) holder).tvExpire.setText(favors.get(position).getAgeLimit());
            ((FavorViewHolder) holder).llExpiration.setVisibility(favors.get(position).isStructureFlag() ? View.GONE : View.VISIBLE);
            ((FavorViewHolder) holder).llStructure.setVisibility(favors.get(position).isStructureFlag() ? View.VISIBLE : View.GONE);
            // Each text, color and visibility below is set on both branches of its condition
            // because holders are reused between rows. For example, a status 3 row turns title,
            // price and term gray, and the next row bound into that holder resets them to their
            // normal colors.
            structureTypeName = favors.get(position).getStructureTypeName();
            Logger.d("structureTypeName = " + structureTypeName);
            // An empty name clears the label, and a name containing a slash shows the shared
            // multi_structure_type text. Any other name is shown as is.
            if (TextUtils.isEmpty(structureTypeName)) {
                ((FavorViewHolder) holder).tvShareType.setText("");
            } else if (structureTypeName.contains("/")) {
                ((FavorViewHolder) holder).tvShareType.setText(mContext.getString(R.string.multi_structure_type));
            } else {
                ((FavorViewHolder) holder).tvShareType.setText(structureTypeName);
            }
            // handle status
            if (favors.get(position).getStatus() == 3) {
                ((FavorViewHolder) holder).tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.title_gray));
                ((FavorViewHolder) holder).price.setTextColor(ContextCompat.getColor(mContext, R.color.title_gray));
                ((FavorViewHolder) holder).tvExpire.setTextColor(ContextCompat.getColor(mContext, R.color.title_gray));
            } else {
                ((FavorViewHolder) holder).tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.collection_title));
                ((FavorViewHolder) holder).price.setTextColor(ContextCompat.getColor(mContext, R.color.title_orange));
                ((FavorViewHolder) holder).tvExpire.setTextColor(ContextCompat.getColor(mContext, R.color.collection_title));
            }

            // handle promotion
            if (TextUtils.isEmpty(favors.get(position).getShortDesc())) {
                ((FavorViewHolder) holder).llRecommend.setVisibility(View.GONE);
            } else {
                ((FavorViewHolder) holder).llRecommend.setVisibility(View.VISIBLE);
                ((FavorViewHolder) holder).tvRecommend.setText(favors.get(position).getShortDesc());
            }
        }
    }
}
