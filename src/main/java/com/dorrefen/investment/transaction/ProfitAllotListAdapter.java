/*
 * Turns the profit allotment list into rows for a RecyclerView. It keeps the list it was given, so
 * rows the activity adds show up after the activity calls notifyDataSetChanged. When the list is
 * empty, a single placeholder row is shown. Otherwise every record gets a row and one footer
 * follows the last one. Record rows format both amounts and the date and report clicks with their
 * position to the listener.
 */
package com.dorrefen.investment.transaction;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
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
import com.dorrefen.investment.bean.transaction.ProfitAllotBean;
import com.dorrefen.investment.utils.DateUtils;
import com.dorrefen.investment.utils.NumberFormatUtils;

import java.util.List;

/**
 * 描述：收益分配列表适配器
 */
public class ProfitAllotListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * The same list object the caller passed in; it is read here and never changed.
     */
    private List<ProfitAllotBean.DataList> dataList;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public ProfitAllotListAdapter(Context context, List<ProfitAllotBean.DataList> list) {
        mContext = context;
        dataList = list;
    }

    @Override
    public int getItemViewType(int position) {
        // An empty list gives count 1 and type 1. With 3 records the count is 4: positions 0 to 2
        // are rows and position 3 is the footer, type 2.
        if (dataList.isEmpty()) {
            return 1;
        } else if (position == getItemCount() - 1) {
            return 2;
        }
        // RecyclerView.Adapter returns 0 here, which onCreateViewHolder treats as a record row.
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        if (viewType == 1) {
            view = inflater.inflate(R.layout.empty_view_profit_allot_list, parent, false);
            holder = new EmptyViewHolder(view);
        } else if (viewType == 2) {
            view = inflater.inflate(R.layout.view_profit_allot_footer, parent, false);
            holder = new FooterViewHolder(view);
        } else {
            view = inflater.inflate(R.layout.item_recyclerview_profitallot_list, parent, false);
            holder = new ViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // Only record rows are filled; the placeholder and footer layouts stay unchanged.
        if (viewHolder instanceof ViewHolder) {
            ((ViewHolder) viewHolder).tvTitle.setText(dataList.get(position).getProjectName());
            // The amount is split on a literal dot. For "12345.67", "12345" goes through the
            // ",###" pattern and ".67" is appended unchanged before "元". An amount with no dot is
            // formatted whole, and a null amount throws.
            String[] newAmount = dataList.get(position).getNewestAmount().split("\\.");
            if (null != newAmount && newAmount.length > 1) {
                ((ViewHolder) viewHolder).tvMoneyNew.setText(NumberFormatUtils.formatWithPattern(newAmount[0], ",###") + "." + newAmount[1] + "元");
            } else {
                ((ViewHolder) viewHolder).tvMoneyNew.setText(NumberFormatUtils.formatWithPattern(dataList.get(position).getNewestAmount(), ",###") + "元");
            }
            String[] sumAmount = dataList.get(position).getSumAmount().split("\\.");
            if (null != sumAmount && sumAmount.length > 1) {
                ((ViewHolder) viewHolder).tvMoneyTotal.setText(NumberFormatUtils.formatWithPattern(sumAmount[0], ",###") + "." + sumAmount[1] + "元");
            } else {
                ((ViewHolder) viewHolder).tvMoneyTotal.setText(NumberFormatUtils.formatWithPattern(dataList.get(position).getSumAmount(), ",###") + "元");
            }

            ((ViewHolder) viewHolder).tvTime.setText(DateUtils.convertDateFormat(dataList.get(position).getNewestDate(), "yyyy-MM-dd'T'HH:mm:ss", "yyyy.MM.dd"));
            ((ViewHolder) viewHolder).llRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (listener != null) {
                        // Reports the position captured when the row was bound; nothing happens if
                        // no listener is set.
                        listener.onItemClick(v, position);
                    }
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Always one more than the record count for the footer, and 1 for the placeholder when
        // empty.
        return dataList.isEmpty() ? 1 : dataList.size() + 1;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_root)
        LinearLayout llRoot;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_money_new)
        TextView tvMoneyNew;
        @BindView(R.id.tv_money_total)
        TextView tvMoneyTotal;
        @BindView(R.id.tv_time)
        TextView tvTime;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the placeholder layout, which has no fields to bind.
     */
    class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the footer layout, which has no fields to bind.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
