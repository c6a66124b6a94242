package com.prilania.cysdk.circle;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.prilania.cysdk.collection.ViewElement;
import com.prilania.cysdk.config.SdkConfig;
import com.prilania.cysdk.data.ElementData;
import com.prilania.cysdk.data.UploadPayload;
import com.prilania.cysdk.data.UserEvent;
import com.prilania.cysdk.data.WidgetEvent;
import com.prilania.cysdk.model.NodeShot;
import com.prilania.cysdk.regex.MetaDataReader;
import com.prilania.cysdk.regex.WindowManagerUtils;
import com.prilania.cysdk.util.Md5Utils;
import com.prilania.cysdk.util.StringUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 圈选编辑窗口：给当前页面或圈中的元素起名并保存。新定义的连同截图上传，已定义的指标只提交修改。
 */
public class EditWindow extends DialogFragment implements View.OnClickListener {
    private static final int MAX_LEVELS = 4;

    private Activity activity;
    private ElementData pageTag;
    private ViewElement target;
    private String pageName;
    private String packageName;
    private String response;
    private String indexValue;
    /**
     * 圈选的是 H5 页面，页面以其地址区分
     */
    private boolean showFlag;
    private boolean definedPage;
    private String definedName;
    private DialogFragment parentWindow;
    private List<NodeShot> levels = new ArrayList<>();
    private int level = 0;
    private boolean saving = false;

    private NodeShotAdapter levelAdapter;
    private ImageView previewView;
    private TextView dataView;
    private EditText nameEdit;
    private CheckBox limitBox;
    private Button saveButton;

    public EditWindow() {
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar);
    }

    /**
     * 定义页面；element 为页面中要一起说明的元素，没有时传 null
     */
    public void initForElement(ElementData pageTag, Activity activity, ViewElement element) {
        this.pageTag = pageTag;
        this.activity = activity;
        this.target = element;
        this.pageName = pageTag.elementSignature == null ? null : pageTag.elementSignature.path;
        this.packageName = pageTag.elementSignature == null ? null : pageTag.elementSignature.domain;
    }

    /**
     * 定义元素：elements 为圈中的元素，最后一个是最内层的
     */
    public void initForViews(Activity activity, List<ViewElement> elements, String pageName, String response,
                             boolean showFlag, String packageName) {
        this.activity = activity;
        this.pageName = pageName;
        this.response = response;
        this.showFlag = showFlag;
        this.packageName = packageName;
        if (elements != null && !elements.isEmpty()) {
            target = elements.get(elements.size() - 1);
        }
    }

    public void setShowFlag(boolean showFlag) {
        this.showFlag = showFlag;
    }

    public void setPageCheckResponse(String response) {
        this.response = response;
    }

    /**
     * 修改已定义的指标时传入指标修改查询的应答，取其中的指标ID与已定义的名称
     */
    public void setIndexValue(String indexValue) {
        try {
            JSONObject answer = new JSONObject(indexValue);
            this.indexValue = answer.optString("indexid");
            this.definedName = answer.optString("name");
        } catch (Exception e) {
        }
    }

    public void setDefinedPage(boolean definedPage, String name) {
        this.definedPage = definedPage;
        this.definedName = name;
    }

    /**
     * 保存成功后一并关闭的上一级窗口
     */
    public void setParentWindow(DialogFragment parentWindow) {
        this.parentWindow = parentWindow;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        dialog.getWindow().getDecorView().setTag("DO_NOT_DRAW");
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = MetaDataReader.dp2px(activity, 12);
        layout.setPadding(padding, padding, padding, padding);
        // 弹窗主题是黑底，视图用的是应用的浅色主题（深色文字）
        layout.setBackgroundColor(Color.WHITE);

        TextView titleView = new TextView(activity);
        titleView.setText(target == null ? "定义页面：" + pageName : "定义元素：" + (TextUtils.isEmpty(target.content) ? target.xpath : target.content));
        layout.addView(titleView);

        previewView = new ImageView(activity);
        previewView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        layout.addView(previewView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, MetaDataReader.dp2px(activity, 160)));

        if (target != null) {
            buildLevels();
            levelAdapter = new NodeShotAdapter(activity, levels);
            ListView levelList = new ListView(activity);
            levelList.setAdapter(levelAdapter);
            levelList.setOnItemClickListener(new LevelSelectListener(this, levels));
            layout.addView(levelList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

            limitBox = new CheckBox(activity);
            limitBox.setText("限定内容：" + (target.content == null ? "" : target.content));
            layout.addView(limitBox);
        }

        dataView = new TextView(activity);
        layout.addView(dataView);

        nameEdit = new EditText(activity);
        nameEdit.setHint("请输入名称");
        nameEdit.setText(defaultName());
        layout.addView(nameEdit);

        LinearLayout buttons = new LinearLayout(activity);
        Button cancelButton = new Button(activity);
        cancelButton.setText("取消");
        cancelButton.setOnClickListener(new DismissEditWindowClickListener(this));
        buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        saveButton = new Button(activity);
        saveButton.setText("保存");
        saveButton.setOnClickListener(this);
        buttons.addView(saveButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(buttons);

        refreshWindow();
        CYCircleRootPanel panel = new CYCircleRootPanel(activity);
        panel.addView(layout);
        return panel;
    }

    /**
     * 已定义的名称优先，其次是检查接口返回的名称
     */
    private String defaultName() {
        if (!TextUtils.isEmpty(definedName)) {
            return definedName;
        }
        if (!TextUtils.isEmpty(response)) {
            try {
                return new JSONObject(response).optString("name");
            } catch (Exception e) {
            }
        }
        return "";
    }

    /**
     * 元素本身及其上几层父视图的截图，取不到截图的层级不列出
     */
    private void buildLevels() {
        levels.clear();
        View view = target.mView;
        for (int i = 0; view != null && i < MAX_LEVELS; i++) {
            Bitmap bitmap = ScreenCapture.captureView(view);
            if (bitmap != null) {
                levels.add(new NodeShot(bitmap, "第" + (i + 1) + "层：" + view.getClass().getSimpleName()));
            }
            ViewParent parent = view.getParent();
            view = parent instanceof View && ((View) parent).getParent() instanceof View ? (View) parent : null;
        }
    }

    /**
     * 重新截取预览图
     */
    public void refreshWindow() {
        if (previewView == null) {
            return;
        }
        Bitmap bitmap;
        if (target != null) {
            bitmap = ScreenCapture.captureElement(target);
        } else {
            try {
                bitmap = ScreenCapture.renderViews(WindowManagerUtils.getRootViews());
            } catch (RuntimeException e) {
                bitmap = ScreenCapture.getBitmap();
            }
        }
        previewView.setImageBitmap(bitmap);
    }

    public void onLevelSelected(int level, NodeShot shot, int position) {
        this.level = level;
        for (NodeShot item : levels) {
            if (item != shot) {
                item.setSelected(false);
            }
        }
        levelAdapter.setPosition(position);
        levelAdapter.notifyDataSetChanged();
        previewView.setImageBitmap(shot.getBitmap());
    }

    /**
     * 显示元素的实时数据条数
     */
    public void updateData(JSONArray data) {
        if (dataView != null) {
            dataView.setText("实时数据：" + data.length() + " 条");
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (v == saveButton) {
            save();
        }
    }

    private void save() {
        String name = nameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("请输入名称");
            return;
        }
        if (saving) {
            return;
        }
        saving = true;
        if (target == null) {
            savePage(name);
        } else {
            saveElement(name);
        }
    }

    private void savePage(String name) {
        UserEvent event = new UserEvent(activity);
        event.setRenamed(true);
        event.setName(name);
        event.setFlag(definedPage ? "1" : "0");
        event.setOldName(definedName);
        if (showFlag && !TextUtils.isEmpty(SdkConfig.webUrl)) {
            event.setControl(Md5Utils.md5(StringUtils.stripProtocol(SdkConfig.webUrl)));
        }
        UploadPayload payload = new UploadPayload();
        payload.setParams(event.toMap());
        payload.setBody(ScreenCapture.captureJpeg(WindowManagerUtils.getRootViews(), null));
        new SaveScreenshotTask(this, "page_" + System.currentTimeMillis(), "selectPageSave")
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, payload);
    }

    private void saveElement(String name) {
        WidgetEvent event = new WidgetEvent(activity);
        event.setWidgetType(3);
        event.setName(name);
        event.setType("1");
        event.setCharOpen(limitBox.isChecked() ? "1" : "0");
        event.setValue(target.content);
        event.setLevel(String.valueOf(level));
        event.setIndexId(indexValue);
        if (!TextUtils.isEmpty(indexValue)) {
            // 已定义的指标只提交修改
            new SelectEventChangeTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, event.toJsonObject().toString());
            return;
        }
        Rect rect = new Rect();
        MetaDataReader.getViewBounds(target.mView, rect, target.depth);
        float scale = (float) ScreenCapture.getScale();
        RectF highlight = new RectF(rect.left * scale, rect.top * scale, rect.right * scale, rect.bottom * scale);
        UploadPayload payload = new UploadPayload();
        payload.setParams(event.toMap());
        payload.setBody(ScreenCapture.captureJpeg(WindowManagerUtils.getRootViews(), highlight));
        new SaveScreenshotTask(this, "elem_" + System.currentTimeMillis(), "selectEventSave")
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, payload);
    }

    /**
     * 截图上传的结果，200 为保存成功
     */
    public void onSaveResult(Pair result) {
        saving = false;
        if (result != null && Integer.valueOf(200).equals(result.first)) {
            showToast("保存成功");
            dismissAll();
        } else {
            showToast("保存失败，请稍后再试");
        }
    }

    /**
     * 指标修改的结果，status 为 1000 时成功
     */
    public void onEventChangeResult(String data) {
        saving = false;
        String status = "";
        try {
            status = new JSONObject(data).optString("status");
        } catch (Exception e) {
        }
        if ("1000".equals(status)) {
            showToast("修改成功");
            dismissAll();
        } else {
            showToast("修改失败，请稍后再试");
        }
    }

    private void dismissAll() {
        if (parentWindow != null) {
            parentWindow.dismiss();
        }
        dismiss();
    }

    private void showToast(String msg) {
        if (activity == null) {
            return;
        }
        Toast toast = Toast.makeText(activity, msg, Toast.LENGTH_SHORT);
        toast.show();
        VdsAgent.showToast(toast);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        CircleManager.getInstance().showTipWindow();
    }
}
