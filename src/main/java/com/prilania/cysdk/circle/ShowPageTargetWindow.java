/*
 * Full-screen dialog that shows a page rule that already exists (name, controller name and
 * screenshot) and lets the user either go back or continue defining a tag for the current page.
 * setup must run before the view is created; without it onCreateView shows an error toast and
 * wires only the back control. Continuing builds an EditWindow for the current page tag, passing
 * the data string from setup as the index value and this dialog as the parent. Dismissing the
 * dialog by any route asks CircleManager to show its tip window again.
 */
package com.prilania.cysdk.circle;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prilania.cysdk.collection.DeviceInfoCollector;
import com.prilania.cysdk.data.ElementData;
import com.prilania.cysdk.data.PageRuleInfo;
import com.prilania.cysdk.data.TagStore;
import com.prilania.cysdk.regex.ResourceUtils;
import com.prilania.cysdk.ui.ImageLoadTask;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class ShowPageTargetWindow extends DialogFragment implements View.OnClickListener {
    private Button continueButton;
    private TextView ruleNameView,controllerNameView;
    private LinearLayout backLayout;
    private ImageView screenshotView;
    private Context context;
    private boolean requesting = false;
    private int level = -1;
    private boolean charOpen = false;
    private String data;
    /**
     * Null until setup runs; onCreateView uses it to choose between the rule view and the error
     * view.
     */
    private PageRuleInfo pageRule;
    public ShowPageTargetWindow() {
        // Uses a full-screen theme without a title bar.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // When the soft keyboard opens, the window pans instead of resizing.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        dialog.getWindow().getDecorView().setTag("DO_NOT_DRAW");

        dialog.getWindow();

        return dialog;
    }

    /**
     * Stores the context and builds the PageRuleInfo this dialog displays. The context is later
     * cast to Activity in openEditWindow, so passing a non-Activity context throws
     * ClassCastException when continue is pressed.
     */
    public void setup(Context context,String data,String name,String imagePath,String controllerName,boolean tag)
    {
        this.context = context;
        pageRule = new PageRuleInfo();
        pageRule.setControllerName(controllerName);
        pageRule.setImagePath(imagePath);
        pageRule.setName(name);
        this.data = data;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View windowRoot = ResourceUtils.inflateLayout("cydata_page_has_defined", container, false);
        // With no rule there is nothing to display, so the user gets an error toast and only the
        // back control is wired.
        if(pageRule == null)
        {
            if (windowRoot == null) {
                windowRoot = new View(inflater.getContext());
            }
            backLayout = (LinearLayout) windowRoot.findViewById(ResourceUtils.getResourceId("ll_cydata_main_back_page"));
            backLayout.setOnClickListener(this);
            Toast toast = Toast.makeText(inflater.getContext()," 系统异常，请稍后再试",Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
        }
        else
        {
            // Views must be bound first because bindPageInfo writes into them.
            bindViews(windowRoot);
            bindPageInfo();
            // The inflated layout is wrapped in a CYCircleRootPanel, and the panel becomes the
            // view returned to the dialog.
            CYCircleRootPanel panel = new CYCircleRootPanel(context);
            panel.addView(windowRoot);
            windowRoot = panel;
        }

        return windowRoot;
    }

    private void bindPageInfo()
    {
        // The localized template has a {0} placeholder that is replaced with the rule name. For
        // example, a template "Rule: {0}" with the name "Home" gives "Rule: Home". String.replace
        // throws on a null replacement, so the name and controller name must be non-null.
        String name = ResourceUtils.getString("cydata_title_page_rule_name", new Object[0]).replace("{0}", pageRule.getName());
        ruleNameView.setText(name);
        String controllername = ResourceUtils.getString("cydata_title_page_controller_name", new Object[0]).replace("{0}", pageRule.getControllerName());
        controllerNameView.setText(controllername);
        // The screenshot is loaded from the image path by an ImageLoadTask into screenshotView.
        // The task is also given the iv_defined_icon id.
        ImageLoadTask task = new ImageLoadTask(context,screenshotView, ResourceUtils.getResourceId("iv_defined_icon"));
        task.execute(pageRule.getImagePath());
    }
    private void bindViews(View windowRoot) {
        continueButton = (Button) windowRoot.findViewById(ResourceUtils.getResourceId("btn_continue_define"));
        continueButton.setOnClickListener(this);
        ruleNameView = (TextView) windowRoot.findViewById(ResourceUtils.getResourceId("tv_define_rule_name"));
        controllerNameView = (TextView)windowRoot.findViewById(ResourceUtils.getResourceId("tv_defined_page_controller_name"));
        screenshotView = (ImageView)windowRoot.findViewById(ResourceUtils.getResourceId("iv_screenshot_defined_page"));
        backLayout = (LinearLayout) windowRoot.findViewById(ResourceUtils.getResourceId("ll_cydata_main_back_page"));
        backLayout.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Ids are looked up by name at runtime through ResourceUtils rather than being constants,
        // so they are compared in an if/else chain.
        if(v.getId() == ResourceUtils.getResourceId("ll_cydata_main_back_page"))
        {
            dismiss();
        }
        else if (v.getId() == ResourceUtils.getResourceId("btn_continue_define")) {
            openEditWindow();
        }

    }

    /**
     * Looks up or creates the page tag for the activity's page. It then opens the editor in
     * defined-page mode with this rule's name.
     */
    private void openEditWindow() {
        EditWindow editorWindow = new EditWindow();
        DeviceInfoCollector deviceInfoCollector = DeviceInfoCollector.getInstance();
        Activity activity = (Activity)context;
        ElementData element = null;
        element = TagStore.getInstance().findOrCreatePageTag(deviceInfoCollector.getPackageName(), deviceInfoCollector.getPageName(activity),null);
        // An existing stored tag is copied so that the editor does not receive the instance the
        // store holds.
        if (element.id != null) {
            element = element.copy();
        }


        if (activity != null) {
            // Marks the editor as working on a defined page with this rule's name. The editor is
            // then initialised, given the data string from setup as the index value and this
            // dialog as its parent, and shown by CircleManager.
            editorWindow.setDefinedPage(true,pageRule.getName());
            editorWindow.initForElement(element, activity, null);
            editorWindow.setIndexValue(data);
            editorWindow.setParentWindow(this);
            CircleManager.getInstance().showDialog(editorWindow, EditWindow.class.getName());
        }
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs for both the back control and any other dismissal, so the tip window returns in
        // either case.
        CircleManager.getInstance().showTipWindow();
    }
}
