/*
 * List adapter that turns each ScreenshotItem rule into a row showing its position and name, its
 * screenshot, its label as an ID, and a read-only toggle for its content limit. Rows are built
 * anew on every getView call, and the screenshot loads through an ImageLoadTask using the image
 * mode given at construction.
 */
package com.prilania.cysdk.circle;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.prilania.cysdk.ui.ImageLoadTask;
import com.prilania.cysdk.data.ScreenshotItem;
import com.prilania.cysdk.regex.ResourceUtils;
import com.prilania.cysdk.util.ViewFinder;

import java.util.List;

public class DefineRuleAdapter extends BaseAdapter {


    private Context context;
    private List<ScreenshotItem> rules;
    private int imageMode;

    public DefineRuleAdapter(Context context, List<ScreenshotItem> rules, int imageMode) {
        this.context = context;
        this.rules = rules;
        this.imageMode = imageMode;
    }

    @Override
    public int getCount() {
        return rules.size();
    }

    @Override
    public Object getItem(int index) {
        return rules.get(index);
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public View getView(int index, View view, ViewGroup viewGroup) {
        // A new row is inflated on each call, so the recycled view passed in is ignored.
        View convertView = ResourceUtils.inflateLayout("defing_rule_item", null, false);
        TextView descView = (TextView) ViewFinder.find(convertView, "tv_define_rule_name");
        TextView detailView = (TextView) ViewFinder.find(convertView, "tv_define_rule_limit_content_detail_desc");
        ImageView iv = (ImageView) ViewFinder.find(convertView, "iv_define_rule_screenshot");
        ToggleButton tb = (ToggleButton) ViewFinder.find(convertView, "togbtn_limit_content_check");
        TextView widgetIndexId = (TextView) ViewFinder.find(convertView, "tv_widget_indexid");


        ScreenshotItem rule = this.rules.get(index);
        // Positions are shown one-based, so the rule at index 0 is labelled number 1.
        descView.setText("指标" + (index + 1) + ":" + rule.getName());
        new ImageLoadTask(context, iv, imageMode).execute(rule.getImagePath());

        String contentDetail = ResourceUtils.getString("limit_content_detail_desc");
        String detail;
        // With the character limit open, the {0} placeholder in the detail text is replaced by the
        // region's value; otherwise a fixed closed-limit text is shown.
        if (rule.getRegion().isCharOpen()) {
            detail = contentDetail.replace("{0}", rule.getRegion().getValue());
        } else {
            detail = ResourceUtils.getString("close_content_limit_toggle_desc");
        }
        widgetIndexId.setText("指标ID： " + rule.getLabel());

        detailView.setText(detail);
        // Checked only when the limit is open and holds a non-empty value; disabled so it just
        // displays state.
        tb.setChecked(rule.getRegion().isCharOpen() && !TextUtils.isEmpty(rule.getRegion().getValue()));
        tb.setEnabled(false);

        return convertView;
    }
}
