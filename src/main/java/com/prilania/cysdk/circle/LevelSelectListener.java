/*
 * Click listener over a list of NodeShot levels that marks a newly picked shot selected and then
 * passes it, with its position, to the EditWindow.
 */
package com.prilania.cysdk.circle;

import android.view.View;
import android.widget.AdapterView;

import com.prilania.cysdk.model.NodeShot;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

public class LevelSelectListener implements AdapterView.OnItemClickListener {

    private EditWindow editWindow;
    private List<NodeShot> levels;
    /**
     * Last picked position; starting at -1 lets the first click on any row go through.
     */
    private int level = -1;


    public LevelSelectListener(EditWindow circleEditWindow, List<NodeShot> levels) {
        this.editWindow = circleEditWindow;
        this.levels = levels;
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
        VdsAgent.onItemClick(this, adapterView, view, pos, l);
        // Clicking the already-picked row again does nothing, so onLevelSelected fires only on a
        // change.
        if (this.level != pos) {
            //update layer index
            NodeShot layer = levels.get(pos);
            this.level = pos;
            layer.setSelected(true);
            editWindow.onLevelSelected(level, layer, pos);
        }
    }
}
