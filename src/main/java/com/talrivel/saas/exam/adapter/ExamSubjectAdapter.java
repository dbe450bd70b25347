/*
 * Shows exam subjects in a two-level list where each item's view type picks its layout and
 * binding. Type 0 rows show a subject name. Type 1 rows show a child subject name and the
 * sites_goto_exam_child view, and pass a tap on to the host as a pair of ids. The host supplies
 * the list of MultiItemEntity items and registers an OnLoreIdClickListener to receive those ids.
 */
package com.talrivel.saas.exam.adapter;

import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.saas.R;
import com.talrivel.saas.exam.entity.ExamSelectSubject;

import java.util.List;

/**
 * <p>Title:ExamSubjectAdapter</p>
 * <p>Description:考试科目适配器</p>
 *
 */
public class ExamSubjectAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * 根据章节数据显示
     */
    public static final int TYPE_EXAMCHAPTER = 0;
    /**
     * 根据专业数据显示
     */
    public static final int TYPE_EXAMPROGRAM = 1;

    /**
     * Each item's getItemType must return 0 or 1, because only those two types get a layout here
     * and convert casts each one to the matching entity class.
     */
    public ExamSubjectAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_EXAMCHAPTER, R.layout.item_exam_sites_one);
        addItemType(TYPE_EXAMPROGRAM, R.layout.item_exam_sites_two);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MultiItemEntity item) {
        Log.i("ceshilala", helper.getAdapterPosition() + "-----------1");
        switch (helper.getItemViewType()) {
            case TYPE_EXAMCHAPTER:
                Log.i("ceshilala", helper.getAdapterPosition() + "-----------2");
                final ExamSelectSubject.EntityBean subjectBean = (ExamSelectSubject.EntityBean) item;
                helper.setText(R.id.sites_one_name, subjectBean.getSubjectName());
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                break;


            // Tapping a child row passes its parent id first and its own id second, so parent 12
            // with child 40 gives onLoreIdClick(12, 40).
            case TYPE_EXAMPROGRAM:
                final ExamSelectSubject.EntityBean.ChildSubjectListBean lv1 = (ExamSelectSubject.EntityBean.ChildSubjectListBean) item;
                helper.setText(R.id.sites_two_name, lv1.getSubjectName());
                // Set on every bind because row holders are reused across positions.
                helper.setVisible(R.id.sites_goto_exam_child, true);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onLoreIdClickListener.onLoreIdClick(lv1.getParentId(), lv1.getId());
                    }
                });

                break;
        }
    }


    /**
     * Filled only by setOnLoreIdClickListener. Child-row click handlers read this field when the
     * tap happens, so a listener set after binding still receives the ids.
     */
    private OnLoreIdClickListener onLoreIdClickListener;

    public void setOnLoreIdClickListener(OnLoreIdClickListener onLoreIdClickListener) {
        this.onLoreIdClickListener = onLoreIdClickListener;
    }

    public interface OnLoreIdClickListener {
        public void onLoreIdClick(int FirstId, int SecondId);
    }

}
