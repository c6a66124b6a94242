package com.prilania.cysdk.circle;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.prilania.cysdk.collection.SdkSettings;
import com.prilania.cysdk.net.TaskExecutor;
import com.prilania.cysdk.regex.MetaDataReader;

import java.util.ArrayList;
import java.util.List;

/**
 * 长按圈选圆圈弹出的菜单：显示标签、定义当前页面、从多个圈中元素中选择、退出圈选、取消。
 */
public class CircleModeChooserDialog extends DialogFragment {
    private List data = new ArrayList();

    public CircleModeChooserDialog() {
        // 只能通过按钮关闭，取消按钮会重新显示圈选圆圈
        setCancelable(false);
    }

    public CircleManager getCircleManager() {
        return CircleManager.getInstance();
    }

    /**
     * 最近一次圈中的元素
     */
    public void setData(List data) {
        this.data = data;
    }

    public List getData() {
        return data;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = MetaDataReader.dp2px(getActivity(), 16);
        layout.setPadding(padding, padding, padding, padding);

        CheckBox tagsBox = new CheckBox(getActivity());
        tagsBox.setText("显示已圈选的标签");
        tagsBox.setChecked(SdkSettings.getInstance().isTagsVisible());
        tagsBox.setOnCheckedChangeListener(new ModeCheckedListener(this));
        layout.addView(tagsBox);

        layout.addView(newButton("定义当前页面", new CircleModeOpenClickListener(this)));
        Button chooseButton = newButton("从圈中的元素中选择", new ModeChooserConfirmListener(this));
        chooseButton.setEnabled(data != null && data.size() > 1);
        layout.addView(chooseButton);
        layout.addView(newButton("退出圈选", new ModeChooserClickListener(this)));
        layout.addView(newButton("取消", new ModeChooserCancelListener(this)));

        CYCircleRootPanel panel = new CYCircleRootPanel(getActivity());
        panel.addView(layout);
        return panel;
    }

    private Button newButton(String text, View.OnClickListener listener) {
        Button button = new Button(getActivity());
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // 菜单关闭后重新扫描当前页面
        TaskExecutor.execute(new ModeChooserFlagTask(this));
    }
}
