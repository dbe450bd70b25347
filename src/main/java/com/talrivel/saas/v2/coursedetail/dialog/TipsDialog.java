/*
 * Shows a small dialog with the title and body text given to create, and closes it with its own
 * close button.
 */
package com.talrivel.saas.v2.coursedetail.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseDialogFragment;

/**
 * 描述： 文字提示对话框
 */

public class TipsDialog extends BaseDialogFragment {
    @BindView(R.id.dialog_tips_title)
    TextView title;
    @BindView(R.id.dialog_tips_content)
    TextView content;

    /**
     * Both strings are stored in the argument Bundle, so they are restored with the fragment. A
     * null value shows as empty text.
     */
    public static TipsDialog create(String title, String content) {
        TipsDialog fragment = new TipsDialog();
        Bundle bundle = new Bundle();
        bundle.putString("TITLE", title);
        bundle.putString("CONTENT", content);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setContentView() {
        return R.layout.dialog_tips_layout;
    }


    @Override
    protected void initComponent(View v, Bundle savedInstanceState) {
        // tips_close is looked up directly rather than bound, and a tap on it cancels the dialog.
        v.findViewById(R.id.tips_close).setOnClickListener(view -> cancel());

        // Without arguments, the two TextViews keep whatever text the layout gives them.
        if (getArguments() != null) {
            title.setText(getArguments().getString("TITLE"));
            content.setText(getArguments().getString("CONTENT"));
        }
    }
}
