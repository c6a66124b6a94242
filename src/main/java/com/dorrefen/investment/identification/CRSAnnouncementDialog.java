/*
 * Shows an announcement layout as an untitled dialog that closes when its close button is tapped.
 * Views are found through a per-fragment cache keyed by id. The cache is filled lazily from
 * getView and emptied in onDestroyView, so a recreated view never gets views from the old one.
 */
package com.dorrefen.investment.identification;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorrefen.investment.R;

import java.util.HashMap;

public final class CRSAnnouncementDialog extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_crs_announcement_dialog, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set in onCreate, before the fragment builds its dialog.
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_MinWidth);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) findCachedViewById(R.id.btn_close)).setOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public final void onClick(View it) {
                // The analytics agent records the tap before the dialog is dismissed.
                VdsAgent.onClick(this, it);
                dismiss();
            }
        });
    }

    //生命周期需要clear
    private HashMap viewCache;

    /**
     * Returns null before the view exists or after it is gone, and caches nothing in that case. A
     * null found by findViewById is stored, but it reads the same as a missing entry, so that id
     * is searched again on the next call.
     */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View cachedView = (View) CRSAnnouncementDialog.this.viewCache.get(id);
        if (cachedView == null) {
            View view = getView();
            if (view == null) {
                cachedView = null;
            } else {
                cachedView = view.findViewById(id);
                CRSAnnouncementDialog.this.viewCache.put(id, cachedView);
            }
        }
        return cachedView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the cache after the view is torn down, so the next view starts with an empty
        // cache.
        clearCachedViews();
    }

    public void clearCachedViews() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

}
