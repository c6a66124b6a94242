/*
 * List adapter showing NodeShot entries as rows of description plus screenshot, keeping only shots
 * that already hold a bitmap. The caller sets the highlighted row with setPosition, and a row gets
 * the selected-node background only when its shot is also flagged selected.
 */
package com.prilania.cysdk.circle;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilania.cysdk.model.NodeShot;
import com.prilania.cysdk.regex.ResourceUtils;
import com.prilania.cysdk.util.ViewFinder;

import java.util.ArrayList;
import java.util.List;

public class NodeShotAdapter extends BaseAdapter {

    /**
     * Row index set through setPosition; it is 0 until set.
     */
    private int position;
    private Context context;
    private List<NodeShot> shots;


    public NodeShotAdapter(Context context, List<NodeShot> shots) {
        this.context = context;
        fillShots(shots);
    }

    /**
     * A null input list yields zero rows, and shots without a bitmap are dropped, so an adapter
     * index can differ from the index in the caller's list.
     */
    private void fillShots(List<NodeShot> shots) {
        this.shots = new ArrayList<>();
        for (int i = 0; shots != null && i < shots.size(); i++) {
            NodeShot shot = shots.get(i);
            if (shot.getBitmap() != null) {
                this.shots.add(shot);
            }
        }
    }

    @Override
    public int getCount() {
        return this.shots.size();
    }

    @Override
    public Object getItem(int i) {
        return this.shots.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public View getView(int index, View view, ViewGroup viewGroup) {

        View convertView = ResourceUtils.inflateLayout("view_node_shot_item", null, false);
        TextView descView = (TextView) ViewFinder.find(convertView, "tv_view_node_shot_desc");
        ImageView iv = (ImageView) ViewFinder.find(convertView, "iv_view_node_screenshot");

        NodeShot shot = this.shots.get(index);
        // Both tests must hold, so a selected shot at another position, or an unselected one at
        // this position, is drawn with no background.
        if (shot.isSelected() && position == index) {
            convertView.setBackground(ResourceUtils.getDrawable("selected_node_ok"));
        } else {
            convertView.setBackgroundResource(0);
        }

        descView.setText(shot.getDesc());
        if (shot.getBitmap() != null) {
            iv.setImageBitmap(shot.getBitmap());
        }
        return convertView;
    }
}
