/*
 * Full-screen dialog that lists the rules already defined for a widget, parsed from a JSON array,
 * with a title that gives their count. parseRules must run before the view is created; a missing
 * or empty list shows an error toast instead. Pressing continue builds a widget event and sends it
 * on the shared thread pool through SelectEventChangeQueryTask, together with the view elements
 * passed to parseRules. openEditor opens the tag editor for those views with the query response.
 * Dismissing the dialog empties the rule list and asks CircleManager to show its tip window.
 */
package com.prilania.cysdk.circle;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.prilania.cysdk.collection.DeviceInfoCollector;
import com.prilania.cysdk.collection.ViewElement;
import com.prilania.cysdk.data.Region;
import com.prilania.cysdk.data.ScreenshotItem;
import com.prilania.cysdk.data.WidgetEvent;
import com.prilania.cysdk.regex.ResourceUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShowTargetWindow extends DialogFragment implements View.OnClickListener {
    private Button continueButton;
    private TextView titleView;
    private ListView ruleListView;
    private LinearLayout backLayout;
    private DefineRuleAdapter adapter;
    private List<ScreenshotItem> ruleList;
    private Context context;
    private List<ViewElement> viewNodes;
    /**
     * Set when a query is sent and cleared only in openEditor or showQueryFailed, so further
     * continue presses are ignored while a query is pending.
     */
    private boolean requesting = false;
    /**
     * Index id sent with the query when continue is pressed; parseRules sets it.
     */
    private String requestParam;
    /**
     * level, charOpen and content are overwritten on every parsed entry that has them, so after
     * parsing they hold the values from the last such entry.
     */
    private int level = -1;
    private boolean charOpen = false;
    private String content;

    public ShowTargetWindow() {
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        dialog.getWindow().getDecorView().setTag("DO_NOT_DRAW");

        dialog.getWindow();

        return dialog;
    }

    /**
     * Stores the view elements and the request value for a later query, then turns each JSON entry
     * into a ScreenshotItem. A JSONException stops parsing but keeps the items added so far. A
     * non-numeric charopen or level throws NumberFormatException, which this method does not
     * catch.
     */
    public void parseRules(Context context,JSONArray array,List<ViewElement> list,String request)
    {
        viewNodes = list;
        requestParam = request;
        this.context = context;
        try {
            // A new list is created on each call, so a second call replaces earlier results
            // instead of adding to them.
            ruleList = new ArrayList<ScreenshotItem>();
            for(int i=0;i<array.length();i++)
            {
                ScreenshotItem item = new ScreenshotItem();
                JSONObject json = array.getJSONObject(i);
                // Entries missing name, image or strategy are skipped, so every item kept has all
                // three; indexid is optional and leaves the label unset when absent.
                if(!json.has("name")||!json.has("image")||!json.has("strategy")) continue;

                if(json.has("name")) item.setName(json.getString("name"));
                if(json.has("image")) item.setImagePath(json.getString("image"));
                if(json.has("indexid")) item.setLabel(json.getString("indexid"));
                if(json.has("strategy"))
                {
                    Region region = new Region();
                    JSONObject strategy = json.getJSONObject("strategy");
                    if(strategy.has("charopen"))
                    {
                        // The value is read as a string and parsed, so "1" gives true and any
                        // other number, such as "0" or "2", gives false.
                        charOpen = Integer.parseInt(strategy.getString("charopen"))== 1;
                        region.setCharOpen(charOpen);
                    }
                    if(strategy.has("value"))
                    {
                        content = strategy.getString("value");
                        region.setValue(content);
                    }
                    if(strategy.has("level"))
                    {
                        level = Integer.parseInt(strategy.getString("level"));
                        region.setLevel(level);
                    }
                    item.setRegion(region);
                }

                ruleList.add(item);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View windowRoot = ResourceUtils.inflateLayout("cydata_widget_has_defined", container, false);
        // A null list means parseRules never ran or onDismiss has already cleared it. Both cases,
        // and a parse that kept no entries, get the error view.
        if (ruleList == null || ruleList.size() <= 0) {
            if (windowRoot == null) {
                windowRoot = new View(inflater.getContext());
            }
            backLayout = (LinearLayout) windowRoot.findViewById(ResourceUtils.getResourceId("ll_cydata_main_back"));
            backLayout.setOnClickListener(this);
            Toast toast = Toast.makeText(inflater.getContext()," 系统异常，请稍后再试",Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
        } else {
            bindViews(windowRoot);
            bindRuleList();
            // The rule count replaces {0} in the has_defined_targets string; with three parsed
            // rules, "{0}" becomes "3".
            String pageCount = ResourceUtils.getString("has_defined_targets", new Object[0]);
            pageCount = pageCount.replace("{0}", ruleList.size()+"");
            titleView.setText(pageCount);
            CYCircleRootPanel panel = new CYCircleRootPanel(context);
            panel.addView(windowRoot);
            windowRoot = panel;
        }

        return windowRoot;
    }

    private void bindRuleList() {
        // The adapter is created for each new list view and keeps the ruleList reference, so later
        // calls on the same view only notify it of changes.
        if (adapter == null || ruleListView.getAdapter() != adapter) {
            adapter = new DefineRuleAdapter(context, ruleList, ResourceUtils.getResourceId("iv_defined_icon"));
            ruleListView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void bindViews(View windowRoot) {
        ruleListView = (ListView) windowRoot.findViewById(ResourceUtils.getResourceId("lv_defined_rules"));
        continueButton = (Button) windowRoot.findViewById(ResourceUtils.getResourceId("btn_continue_define"));
        backLayout = (LinearLayout) windowRoot.findViewById(ResourceUtils.getResourceId("ll_cydata_main_back"));
        backLayout.setOnClickListener(this);
        continueButton.setOnClickListener(this);
        titleView = (TextView)windowRoot.findViewById(ResourceUtils.getResourceId("tv_title"));
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if(v.getId() == ResourceUtils.getResourceId("ll_cydata_main_back"))
        {
            dismiss();
        }
       else if (v.getId() == ResourceUtils.getResourceId("btn_continue_define") ) {
            // Ignores the press while a query is still pending.
            if(!requesting)
            {
                requesting = true;
                submitRule(requestParam);
            }

        }

    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        // The list may be null if parseRules never ran. Clearing it also empties the adapter,
        // which holds the same list. Setting it to null makes a later onCreateView on this
        // instance show the error view until parseRules runs again.
        if(ruleList != null)
        {
            ruleList.clear();
            ruleList = null;
        }
        CircleManager.getInstance().showTipWindow();
    }

    /**
     * Builds a widget event of type 2 for the circle manager's activity with the given index id.
     * Its JSON text is run on AsyncTask's shared thread pool, and the task receives this dialog
     * and the view elements from parseRules.
     */
    private void submitRule(String indexValue) {
        WidgetEvent widgetEvent = new WidgetEvent(CircleManager.getInstance().getActivity());
        widgetEvent.setWidgetType(2);
        widgetEvent.setIndexId(indexValue);
        new SelectEventChangeQueryTask(this, viewNodes).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, widgetEvent.toJsonObject().toString());
    }

    // 进入标签编辑窗口
    public void openEditor(String response, List<ViewElement> viewElements, String indexValue) {
        // Re-enables continue before the editor opens.
        requesting = false;
        EditWindow editorWindow = new EditWindow();
        String pageName = DeviceInfoCollector.getInstance().getCurrentPageName();
        // The editor is set up for the given views on the current page, using the query response,
        // the app's package name and false for the boolean flag.
        editorWindow.initForViews(CircleManager.getInstance().getActivity(), viewElements, pageName, response, false, DeviceInfoCollector.getInstance().getPackageName());
        editorWindow.setIndexValue(indexValue);
        editorWindow.setParentWindow(this);
        CircleManager.getInstance().showDialog(editorWindow, EditWindow.class.getName());
    }

    public void showQueryFailed(String msg) {
        // Clears the pending flag so the user can try again; the toast text is fixed.
        requesting = false;
        Toast toast = Toast.makeText(CircleManager.getInstance().getActivity(), "查询失败，请稍后", Toast.LENGTH_SHORT);
        toast.show();
        VdsAgent.showToast(toast);
    }
}
