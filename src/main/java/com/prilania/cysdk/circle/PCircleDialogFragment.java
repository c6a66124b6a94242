package com.prilania.cysdk.circle;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.prilania.cysdk.net.TaskExecutor;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈中多个元素时逐个列出它们的截图
 */
public class PCircleDialogFragment extends DialogFragment {
    private List data = new ArrayList();

    public PCircleDialogFragment() {
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar);
    }

    /**
     * activity 为圈中元素所在的页面，列表直接在本弹窗中展示
     */
    public void initData(Activity activity, List data) {
        this.data = data;
    }

    public List getData() {
        return data;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);

        Button closeButton = new Button(getActivity());
        closeButton.setText("关闭");
        closeButton.setOnClickListener(new PCircleDismissListener(this));
        layout.addView(closeButton);

        ListView listView = new ListView(getActivity());
        listView.setAdapter(new TagsAdapter(this));
        listView.setOnItemClickListener(new PCircleItemClickListener(this));
        layout.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        CYCircleRootPanel panel = new CYCircleRootPanel(getActivity());
        panel.addView(layout);
        return panel;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        TaskExecutor.execute(new PCircleFlagTask(this));
        CircleManager.getInstance().showTipWindow();
    }
}
