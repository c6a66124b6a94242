/*
 * Binds the search screen's views into a SearchPublicProductActivity through ButterKnife's
 * Unbinder contract. The constructor finds each required view in source and casts it into the
 * target's field. It wires text changes in the search box to onTextChanged, the cancel view to
 * cancel and the clear icon to clear, and binds the recycler view as a field only. The views that
 * carry listeners, and the text watcher, are kept in this object so unbind can detach exactly what
 * was attached and then null the target's fields. Unbind may run only once; a second call throws.
 */
package com.dorrefen.investment.publicoffering.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.finalteam.loadingviewfinal.RecyclerViewFinal;

import com.dorrefen.investment.R;
import com.dorrefen.investment.widget.iconfont.IconFontView;

public class SearchPublicProductActivity_ViewBinding<T extends SearchPublicProductActivity> implements Unbinder {
    protected T target;

    /**
     * Kept together with searchTextWatcher because removeTextChangedListener needs the same view
     * and the same watcher instance that were registered.
     */
    private View etSearchView;
    private TextWatcher searchTextWatcher;
    private View cancelView;
    private View clearView;

    @UiThread
    public SearchPublicProductActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onTextChanged'");
        target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
        etSearchView = view;
        // Only onTextChanged forwards to the activity, so the activity hears about every edit,
        // including deletions and programmatic setText calls; the other two callbacks do nothing.
        searchTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onTextChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(searchTextWatcher);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'cancel'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        cancelView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap on cancel calls
        // cancel once; the clear icon below behaves the same way.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.if_clear, "field 'ifClear' and method 'clear'");
        target.ifClear = Utils.castView(view, R.id.if_clear, "field 'ifClear'", IconFontView.class);
        clearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clear();
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerViewFinal.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run; throwing here stops a second call from
        // dereferencing the view fields that were already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etSearch = null;
        target.tvCancel = null;
        target.ifClear = null;
        target.mRecyclerView = null;

        ((TextView) etSearchView).removeTextChangedListener(searchTextWatcher);
        searchTextWatcher = null;
        etSearchView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        clearView.setOnClickListener(null);
        clearView = null;

        this.target = null;
    }
}
