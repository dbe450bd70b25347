// Stands in for Android-PickerView 3.x (com.bigkoo.pickerview), which no registry serves: hands
// the inflated custom layout to the app so it can wire its buttons.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
