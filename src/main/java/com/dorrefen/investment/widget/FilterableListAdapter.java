package com.dorrefen.investment.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * AutoCompleteTextView 的下拉适配器：显示包含输入文字的条目（不限于开头匹配）。
 * 过滤的来源是传入的列表本身，列表内容变化后下次过滤即生效。
 */
public class FilterableListAdapter extends BaseAdapter implements Filterable {

    private final LayoutInflater inflater;
    private final int resource;
    private final int textViewResourceId;
    private final List<String> items;
    private List<String> filteredItems;
    private Filter filter;

    public FilterableListAdapter(Context context, int resource, int textViewResourceId, List<String> items) {
        this.inflater = LayoutInflater.from(context);
        this.resource = resource;
        this.textViewResourceId = textViewResourceId;
        this.items = items;
        this.filteredItems = new ArrayList<>(items);
    }

    @Override
    public int getCount() {
        return filteredItems.size();
    }

    @Override
    public String getItem(int position) {
        return filteredItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : inflater.inflate(resource, parent, false);
        TextView textView = (TextView) view.findViewById(textViewResourceId);
        textView.setText(getItem(position));
        return view;
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    List<String> result = new ArrayList<>();
                    String keyword = constraint == null ? "" : constraint.toString().trim();
                    for (String item : new ArrayList<>(items)) {
                        if (item != null && item.contains(keyword)) {
                            result.add(item);
                        }
                    }
                    FilterResults results = new FilterResults();
                    results.values = result;
                    results.count = result.size();
                    return results;
                }

                @Override
                @SuppressWarnings("unchecked")
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    filteredItems = (List<String>) results.values;
                    if (results.count > 0) {
                        notifyDataSetChanged();
                    } else {
                        notifyDataSetInvalidated();
                    }
                }
            };
        }
        return filter;
    }
}
