/*
 * Dialog that lists subject names passed in through the fragment arguments. It uses the same
 * layout as the sub-point dialog but binds only the list, so the title view keeps whatever text
 * the layout gives it. create stores the list under "DATA", and initComponent reads it back, fills
 * a vertical list and wires the close button.
 */
package com.talrivel.saas.exam.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：考试科目列表弹框
 */
public class RealExamSubjectDialog extends BaseDialogFragment {

    @BindView(R.id.real_exam_subject_listview)
    RecyclerView listview;
    private List<String> subjectData;

    @Override
    protected int setContentView() {
        return R.layout.dialog_real_exam_subject_layout;
    }

    /**
     * subjects must be an ArrayList or null, or this cast throws ClassCastException.
     */
    public static RealExamSubjectDialog create(List<String> subjects) {
        RealExamSubjectDialog subjectDialog = new RealExamSubjectDialog();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("DATA", (ArrayList<String>) subjects);
        subjectDialog.setArguments(bundle);
        return subjectDialog;
    }

    @Override
    protected void initComponent(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.real_exam_subject_dialog_close).setOnClickListener(view1 -> cancel());
        // Without arguments, subjectData stays null and is handed to the adapter as it is.
        if (getArguments() != null) {
            subjectData = getArguments().getStringArrayList("DATA");
        }
        listview.setLayoutManager(new LinearLayoutManager(requireActivity()));
        ListAdapter adapter = new ListAdapter();
        listview.setAdapter(adapter);
        adapter.setNewData(subjectData);
    }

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
