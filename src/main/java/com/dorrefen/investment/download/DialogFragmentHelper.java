/*
 * Shows an app-update dialog with the new version name, release notes read from Hawk storage, an
 * update button, a download progress bar with percentage text and a close button. Callers set the
 * listener, version name and force-update flag before showing it, because onCreateView reads them
 * once when it builds the view. In force-update mode the dialog cannot be dismissed by touching
 * outside it or pressing back, and the close button is hidden. show() adds the fragment by
 * transaction without the state-loss check, and setProgress() updates the bar and text during a
 * download.
 */
package com.dorrefen.investment.download;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorrefen.investment.R;

import java.lang.reflect.Field;

/**
 * 对话框更新数据显示
 */
public class DialogFragmentHelper extends DialogFragment {
    private UpdateDialogListener listener;

    private TextView tvVersion;
    private TextView versionInfoView;
    private Button submitButton;
    private ProgressBar progressBar;
    private ImageButton closeButton;
    private TextView progressText;

    /**
     * Read only in onCreateView, so changing it after the dialog is built does not affect the open
     * dialog.
     */
    private boolean forceUpdate;
    /**
     * Empty by default, so without setVersionName the title is formatted with an empty name.
     */
    private String versionName = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Dialog can not be outside touch cancelable when
        // forceUpdate is true.
        getDialog().setCanceledOnTouchOutside(!forceUpdate);
        // can not be back cancelable when forceUpdate is true
        setCancelable(!forceUpdate);

        View view = inflater.inflate(R.layout.dialog_fragment_update, container);

        tvVersion = (TextView) view.findViewById(R.id.tv_version);
        tvVersion.setText(String.format(getString(R.string.new_version), versionName));

        // Version message
        versionInfoView = (TextView) view.findViewById(R.id.tv_version_info);
        // Hawk.get returns the notes stored under this key, or the empty-string default when none
        // are saved.
        versionInfoView.setText(Hawk.get("appVersionInfo", ""));

        // Submit button
        submitButton = (Button) view.findViewById(R.id.btn_submit);
        submitButton.setText(R.string.btn_update);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Called without a null check, so setListener must run before the user can press
                // this; the button itself is handed to the listener.
                listener.onSubmit(submitButton);
            }
        });

        progressBar = (ProgressBar) view.findViewById(R.id.download_progressBar);
        progressText = (TextView) view.findViewById(R.id.tv_progress);
        progressText.setText("0%");

        // Close button
        closeButton = (ImageButton) view.findViewById(R.id.btn_close);
        closeButton.setVisibility(forceUpdate ? View.GONE : View.VISIBLE);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The dialog is dismissed before onClose, so the listener runs with the dialog
                // already closing.
                getDialog().dismiss();
                listener.onClose();
            }
        });

        return view;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // DialogFragment.show() normally sets these two private flags; setting them here by
        // reflection keeps the fragment's dismiss bookkeeping consistent, since this override
        // replaces show().
        setDialogField("mDismissed", false);
        setDialogField("mShownByMe", true);
        FragmentTransaction transaction = manager.beginTransaction();
        VdsAgent.onFragmentTransactionAdd(transaction, this, tag, transaction.add(this, tag));
        // commitAllowingStateLoss lets the dialog be added even after the host has saved its
        // state, where commit() would throw IllegalStateException; the add is then not kept if
        // that state is restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Writes a private boolean field declared on DialogFragment itself; if the name is not found
     * or the field cannot be written, the error is only printed and show() carries on.
     */
    private void setDialogField(String fieldName, boolean value) {
        try {
            Field field = DialogFragment.class.getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(this, value);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public void setListener(UpdateDialogListener listener) {
        this.listener = listener;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    /**
     * Shows the download progress (percent); call on the main thread.
     */
    public void setProgress(int progress) {
        // The bar and text exist only after onCreateView, so this must run after the dialog is
        // shown; e.g. progress 42 sets the bar to 42 and the text to "42%".
        progressBar.setProgress(progress);
        progressText.setText(progress + "%");
    }

    public interface UpdateDialogListener {

        /**
         * Update button listener
         *
         * @param button the update button
         */
        void onSubmit(Button button);

        /**
         * Dialog close listener
         */
        void onClose();
    }
}
