/*
 * Spinner that registers, through reflection, a listener on the platform Spinner's internal
 * item-click hook. On each click it makes an analytics call, then sets the AdapterView field
 * holding the previous selection to -1, so choosing the same position again is not treated as
 * unchanged. Any reflection failure is printed and the spinner keeps its default behaviour; every
 * constructor calls init.
 */
package com.dorrefen.investment.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.AppCompatSpinner;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Spinner that reports an item click even when the already selected item is chosen again.
 */
@RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
public class MySpinner extends AppCompatSpinner {

    public MySpinner(Context context) {
        super(context);
        init();
    }

    public MySpinner(Context context, int mode) {
        super(context, mode);
        init();

    }

    public MySpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    public MySpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();

    }

    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public MySpinner(Context context, AttributeSet attrs, int defStyleAttr, int mode) {
        super(context, attrs, defStyleAttr, mode);
        init();
    }

    /**
     * 通过反射注册内部点击监听, 每次点击后重置 mOldSelectedPosition
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void init() {
        try {
            // getDeclaredMethod searches only Spinner itself, so the lookup names that class
            // rather than MySpinner.
            final Method setOnItemClickInt = Spinner.class.getDeclaredMethod(
                    "setOnItemClickListenerInt", AdapterView.OnItemClickListener.class);
            setOnItemClickInt.setAccessible(true);
            setOnItemClickInt.invoke(this, new AdapterView.OnItemClickListener() {
                @Override
                @Instrumented
                public void onItemClick(AdapterView<?> adapterView, View view, int which, long id) {
                    // Analytics hook call, made before the reset below.
                    VdsAgent.onItemClick(this, adapterView, view, which, id);
                    try {
                        // The field is declared on AdapterView, so it is looked up on that class
                        // and written on this spinner.
                        Field declaredField = AdapterView.class.getDeclaredField("mOldSelectedPosition");
                        declaredField.setAccessible(true);
                        // -1 differs from every valid position, so the next selection always
                        // counts as a change.
                        declaredField.setInt(MySpinner.this, -1);
                    } catch (NoSuchFieldException | IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
            // If the hook cannot be installed, re-selecting the current item gets no special
            // handling.
            e.printStackTrace();
        }

    }


}
