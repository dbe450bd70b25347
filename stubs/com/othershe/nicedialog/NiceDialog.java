// Stands in for NiceDialog (com.othershe.nicedialog), which no registry serves. Only the chain the
// app calls: init().setLayoutId().setConvertListener().setShowBottom().setOutCancel().show(fm).
package com.othershe.nicedialog;

import android.os.Bundle;
import android.support.annotation.Nullable;

public class NiceDialog extends BaseNiceDialog {

    private int layoutId;
    private ViewConvertListener convertListener;

    public static NiceDialog init() {
        return new NiceDialog();
    }

    @Override
    public int getLayoutRes() {
        return layoutId;
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        if (convertListener != null) {
            convertListener.convertView(holder, dialog);
        }
    }

    public NiceDialog setLayoutId(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public NiceDialog setConvertListener(ViewConvertListener convertListener) {
        this.convertListener = convertListener;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-created by the system (e.g. after rotation) it has lost its layout and listener.
        if (layoutId == 0) {
            dismissAllowingStateLoss();
        }
    }
}
