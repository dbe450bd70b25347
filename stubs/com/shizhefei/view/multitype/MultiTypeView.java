// Stands in for MultiTypeView 1.x (com.shizhefei.view.multitype), which no registry serves: a
// vertical list (a RecyclerView with a LinearLayoutManager) showing a MultiTypeAdapter.
package com.shizhefei.view.multitype;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class MultiTypeView extends RecyclerView {

    public MultiTypeView(Context context) {
        this(context, null);
    }

    public MultiTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        // Cells scrolled off keep their fragment instead of being rebuilt.
        setItemViewCacheSize(20);
    }
}
