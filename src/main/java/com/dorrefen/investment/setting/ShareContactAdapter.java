/*
 * Shows one row per contact with the contact's name and an invite view. The list is held by
 * reference, so it must be filled before the adapter is displayed. A tap on a row's invite view
 * reaches the registered OnItemClickListener with the row view and its adapter position. When no
 * listener is set, the tap does nothing.
 */
package com.dorrefen.investment.setting;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorrefen.investment.R;
import com.dorrefen.investment.bean.user.UserContact;

import java.util.List;

public class ShareContactAdapter extends RecyclerView.Adapter<ShareContactAdapter.ShareViewHolder> {

    private Context mContext;
    private List<UserContact> contacts;
    private OnItemClickListener itemClickListener;

    public ShareContactAdapter(Context context, List<UserContact> contacts) {
        this.mContext = context;
        this.contacts = contacts;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ShareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_recyclerview_share_contact, parent, false);
        return new ShareViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ShareViewHolder holder, int position) {
        // Only the name is bound; the invite view keeps the text from its layout.
        holder.tvName.setText(contacts.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    class ShareViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_invite)
        TextView tvInvite;

        public ShareViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The holder itself handles invite taps, so each row keeps a single listener for its
            // lifetime, however often it is rebound.
            tvInvite.setOnClickListener(this);
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            if (itemClickListener != null) {
                // The position is read at tap time, so it reflects the row's current place in the
                // list.
                itemClickListener.onItemClick(itemView, getAdapterPosition());
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
