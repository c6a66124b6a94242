/*
 * Shows a user's assets, one row per Asset, or a single placeholder row when the list is empty.
 * Each row's labels and amounts depend on the asset's type. A marker image appears when the
 * asset's project id is in either of two id lists filled by updateEventIds from project events and
 * profit allotments. Tapping a row drops its project id from those lists and reports the position
 * to the OnAssetActionListener, while tapping the placeholder's title area reports onTitleClick.
 * Binding a real row reads both lists, so updateEventIds must first run with a non-null bean.
 */
package com.dorrefen.investment.transaction;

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

import com.orhanobut.hawk.Hawk;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorrefen.investment.R;
import com.dorrefen.investment.bean.init.ProfitAllots;
import com.dorrefen.investment.bean.transaction.Asset;
import com.dorrefen.investment.bean.transaction.ProjectEventAndProfitAllot;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AssetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Differs from the default type 0 that RecyclerView.Adapter returns, which lets
     * onCreateViewHolder tell the placeholder from a real row.
     */
    private static final int TYPE_EMPTY = 1;
    /**
     * Written on each bind and read only within that bind, so it carries nothing from one row to
     * the next.
     */
    private int itemType;
    private Context mContext;

    private OnAssetActionListener itemListener;
    private List<Asset> assets;
    /**
     * Project ids that have events; a row whose id appears here or in profitAllotProjectIds shows
     * ivEvent.
     */
    private List<String> eventProjectIds;
    private List<String> profitAllotProjectIds;
    private String userId = Hawk.get("userId", "");


    public AssetAdapter(Context context, List<Asset> assets) {
        this.mContext = context;
        this.assets = assets;
    }

    /**
     * A non-null bean replaces both lists with new ones, dropping ids from any earlier call, while
     * a null bean leaves the old lists untouched. Null or empty inputs produce empty lists rather
     * than null.
     */
    protected void updateEventIds(ProjectEventAndProfitAllot bean) {
        if (bean != null) {
            String[] ids = bean.getProjectEvent();
            eventProjectIds = new ArrayList<>();
            profitAllotProjectIds = new ArrayList<>();
            if (ids != null && ids.length != 0) {
                eventProjectIds.addAll(Arrays.asList(ids));
            }
            List<ProfitAllots> profitAllots = bean.getProfitAllots();
            if (profitAllots != null && profitAllots.size() != 0) {
                for (ProfitAllots profitAllot : profitAllots) {
                    // Ids are converted with String.valueOf, so 42 is stored as "42".
                    profitAllotProjectIds.add(String.valueOf(profitAllot.getProjectId()));
                }
            }

        }
    }

    public void setItemListener(OnAssetActionListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports TYPE_EMPTY when there are no assets; with three assets, all three
        // positions report 0.
        return assets.size() == 0 ? TYPE_EMPTY : super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The placeholder inflates its own empty layout, and every other type shares the asset row
        // layout.
        if (viewType == TYPE_EMPTY) {
            View view = inflater.inflate(R.layout.empty_view_asset, parent, false);
            holder = new EmptyViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recyclerview_asset, parent, false);
            holder = new ViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The placeholder is recognised by its holder class rather than by its position, since it
        // is the only row when assets is empty.
        if (!(viewHolder instanceof EmptyViewHolder)) {
            itemType = assets.get(position).getType();
            String currency = assets.get(position).getCurrencyAlias();
            // Types 1 and 4 share one layout, while 2 and 3 each have their own; every case sets
            // the title, two labelled amounts and the bottom row.
            switch (itemType) {
                case 1:
                case 4:
                    ((ViewHolder) viewHolder).tvTitle.setText(assets.get(position).getProjectName());

                    ((ViewHolder) viewHolder).tvAmount1Title.setText(mContext.getResources().getString(R.string.invest_amount_title) + "(" + currency + ")");
                    ((ViewHolder) viewHolder).tvAmount1.setText(isAmountHidden() ? "*****" : assets.get(position).getInvestAmount());

                    ((ViewHolder) viewHolder).tvAmount2Title.setText(R.string.annual_earnings_title);
                    // When the single annual-earnings value is empty, the range value is shown
                    // instead.
                    if (!TextUtils.isEmpty(assets.get(position).getEnjoyingAnnualEarnings())) {
                        ((ViewHolder) viewHolder).tvAmount2.setText(isAmountHidden() ? "*****" : assets.get(position).getEnjoyingAnnualEarnings());
                    } else {
                        ((ViewHolder) viewHolder).tvAmount2.setText(isAmountHidden() ? "*****" : assets.get(position).getRangeOfEnjoyingAnnualEarnings());
                    }

                    // The bottom row appears only when an executory amount exists. Its text is the
                    // label, then the amount, then the currency, with no separators added here.
                    if(!TextUtils.isEmpty(assets.get(position).getExecutoryAmount())){
                        ((ViewHolder) viewHolder).llBottom.setVisibility(View.VISIBLE);
                        ((ViewHolder) viewHolder).tvAmount3.setText(isAmountHidden() ? mContext.getString(R.string.executory_amount) + "*****" : mContext.getString(R.string.executory_amount) + assets.get(position).getExecutoryAmount() + currency);
                    }else {
                        ((ViewHolder) viewHolder).llBottom.setVisibility(View.GONE);
                    }
                    break;
                // Type 2 shows the subscribed amount and the actual paid amount, each labelled
                // with the currency in parentheses.
                case 2:
                    ((ViewHolder) viewHolder).tvTitle.setText(assets.get(position).getProjectName());
                    ((ViewHolder) viewHolder).tvAmount1Title.setText(mContext.getResources().getString(R.string.subscribed_amount_title) + "(" + currency + ")");
                    ((ViewHolder) viewHolder).tvAmount1.setText(isAmountHidden() ? "*****" : assets.get(position).getSubscribedAmount());

                    ((ViewHolder) viewHolder).tvAmount2Title.setText(mContext.getResources().getString(R.string.actual_paid_title)+"("+currency+")");
                    ((ViewHolder) viewHolder).tvAmount2.setText(isAmountHidden() ? "*****" : assets.get(position).getActualPaidAmount());

                    if(!TextUtils.isEmpty(assets.get(position).getExecutoryAmount())){
                        ((ViewHolder) viewHolder).llBottom.setVisibility(View.VISIBLE);
                        ((ViewHolder) viewHolder).tvAmount3.setText(isAmountHidden() ? mContext.getString(R.string.executory_amount) + "*****" : mContext.getString(R.string.executory_amount) + assets.get(position).getExecutoryAmount() + currency);
                    }else {
                        ((ViewHolder) viewHolder).llBottom.setVisibility(View.GONE);
                    }
                    break;
                case 3:
                    ((ViewHolder) viewHolder).tvTitle.setText(assets.get(position).getProjectName());

                    ((ViewHolder) viewHolder).tvAmount1Title.setText(mContext.getResources().getString(R.string.position_market_value_title) + "(" + currency + ")");
                    ((ViewHolder) viewHolder).tvAmount1.setText(isAmountHidden() ? "*****" : assets.get(position).getPositionMarketValue());

                    // With a date, the label gets the date's first ten characters with hyphens
                    // swapped for dots, so a value starting "yyyy-MM-dd" shows as "yyyy.MM.dd";
                    // without one, the plain label is used.
                    if (!TextUtils.isEmpty(assets.get(position).getNewestNetValueDate())) {
                        ((ViewHolder) viewHolder).tvAmount2Title.setText(mContext.getString(R.string.net_value_title) + "(" + assets.get(position).getNewestNetValueDate().substring(0, 10).replace("-", ".") + ")");
                    } else {
                        ((ViewHolder) viewHolder).tvAmount2Title.setText(R.string.net_value_title);
                    }
                    ((ViewHolder) viewHolder).tvAmount2.setText(isAmountHidden() ? "*****" : assets.get(position).getNewestNetValue());

                    if(!TextUtils.isEmpty(assets.get(position).getExecutoryAmount())){
                        ((ViewHolder) viewHolder).llBottom.setVisibility(View.VISIBLE);
                        ((ViewHolder) viewHolder).tvAmount3.setText(isAmountHidden() ? mContext.getString(R.string.executory_amount) + "*****" : mContext.getString(R.string.executory_amount) + assets.get(position).getExecutoryAmount() + currency);
                    }else {
                        ((ViewHolder) viewHolder).llBottom.setVisibility(View.GONE);
                    }
                    break;
            }
            // The marker is explicitly shown or hidden on every bind, so a recycled holder never
            // keeps the previous row's marker.
            boolean isTipShow = eventProjectIds.contains(assets.get(position).getProjectId()) || profitAllotProjectIds.contains(assets.get(position).getProjectId());
            if (isTipShow) {
                ((ViewHolder) viewHolder).ivEvent.setVisibility(View.VISIBLE);
            } else {
                ((ViewHolder) viewHolder).ivEvent.setVisibility(View.GONE);
            }
        } else {
            ((EmptyViewHolder) viewHolder).llTitleClick.setOnClickListener(new View.OnClickListener() {
                // A new listener is set on each bind of the placeholder, replacing the earlier
                // one.
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Without a listener the tap does nothing.
                    if (itemListener != null) {
                        itemListener.onTitleClick();
                    }
                }
            });
        }
    }

    private boolean isAmountHidden() {
        return false;
    }

    @Override
    public int getItemCount() {
        // One extra count covers the placeholder: zero assets give 1 row, while five assets give 5
        // rows.
        return assets.size() > 0 ? assets.size() : 1;
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_title_click)
        LinearLayout llTitleClick;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }

    /**
     * Holds one asset row; taps anywhere on llItem go to onClick below.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_amount1)
        TextView tvAmount1;
        @BindView(R.id.tv_amount1_title)
        TextView tvAmount1Title;
        @BindView(R.id.tv_amount2)
        TextView tvAmount2;
        @BindView(R.id.tv_amount2_title)
        TextView tvAmount2Title;
        @BindView(R.id.ll_bottom)
        LinearLayout llBottom;
        @BindView(R.id.tv_amount3)
        TextView tvAmount3;
        @BindView(R.id.ll_item)
        LinearLayout llItem;
        @BindView(R.id.iv_event)
        ImageView ivEvent;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            llItem.setOnClickListener(this);
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            // A holder that is being removed or is not yet laid out has no position, so the tap is
            // ignored rather than indexing assets with -1.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            if (itemListener != null) {
                // The tapped asset's project id is dropped from both lists before the listener
                // runs, so its marker is hidden on the next bind. This happens only when a
                // listener is set.
                if (eventProjectIds != null && !eventProjectIds.isEmpty()) {
                    eventProjectIds.remove(assets.get(getAdapterPosition()).getProjectId());
                }
                if (!profitAllotProjectIds.isEmpty()) {
                    profitAllotProjectIds.remove(assets.get(getAdapterPosition()).getProjectId());
                }
                itemListener.onItemClick(itemView, getAdapterPosition());
            }
        }

    }

    /**
     * Implemented by the screen that shows this adapter: onItemClick handles a real row with its
     * adapter position, and onTitleClick handles the placeholder's title area.
     */
    public interface OnAssetActionListener {
        void onItemClick(View view, int position);

        void onTitleClick();
    }


}
