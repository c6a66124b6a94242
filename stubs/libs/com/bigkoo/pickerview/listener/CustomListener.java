// Stand-in for Android-PickerView 3.2.x (not served by Maven Central): lets the caller wire up the
// buttons of its own picker layout.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
