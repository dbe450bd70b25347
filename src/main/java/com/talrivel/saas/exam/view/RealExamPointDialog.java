/*
 * Dialog that lists the sub-point names of one point under a heading built from its title. create
 * stores the title and list in the fragment arguments, and initComponent reads them back when the
 * views are built. A fragment recreated from its arguments therefore shows the same data. The
 * close button cancels the dialog.
 */
package com.talrivel.saas.exam.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：子考点列表弹框
 */
public class RealExamPointDialog extends BaseDialogFragment {

    @BindView(R.id.dialog_subject_title)
    TextView subjectTitle;
    @BindView(R.id.real_exam_subject_listview)
    RecyclerView listview;
    private String title;
    private List<String> subjectData;

    @Override
    protected int setContentView() {
        return R.layout.dialog_real_exam_subject_layout;
    }

    /**
     * subjects must be an ArrayList or null, since the cast throws ClassCastException for any
     * other List implementation.
     */
    public static RealExamPointDialog create(List<String> subjects, String title) {
        RealExamPointDialog pointDialog = new RealExamPointDialog();
        Bundle bundle = new Bundle();
        bundle.putString("TITLE", title);
        bundle.putStringArrayList("DATA", (ArrayList<String>) subjects);
        pointDialog.setArguments(bundle);
        return pointDialog;
    }

    @Override
    protected void initComponent(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.real_exam_subject_dialog_close).setOnClickListener(view1 -> cancel());
        // Without arguments, title and subjectData stay null: the heading falls back to the
        // generic text and the adapter receives null.
        if (getArguments() != null) {
            title = getArguments().getString("TITLE");
            subjectData = getArguments().getStringArrayList("DATA");
        }
        // A null title and an empty title both take the generic heading. Any other title is
        // wrapped in 《》.
        if (!TextUtils.isEmpty(title)) {
            subjectTitle.setText("《" + title + "》中包含子考点");
        } else {
            subjectTitle.setText("包含子考点");
        }
        listview.setLayoutManager(new LinearLayoutManager(requireActivity()));
        ListAdapter adapter = new ListAdapter();
        listview.setAdapter(adapter);
        adapter.setNewData(subjectData);
    }

    /**
     * Shows each string as one row's text, with no click handling.
     */
    static class ListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public ListAdapter() {
            super(R.layout.item_real_exam_subject_layout);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.item_real_exam_subject_name, item);
        }
    }
}
