/*
 * Shows a two-level list of exam points, with chapter rows and sub-point rows under them, each
 * with its question count. convert picks the layout by view type, casts the item to the matching
 * entity class and installs a row click handler. A tap on a row with questions sends a
 * comma-joined id path and the count to the listener set through setOnLoreIdClickListener. A tap
 * on a row without questions shows a toast instead.
 */
package com.talrivel.saas.exam.adapter;

import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.saas.R;
import com.talrivel.saas.exam.entity.ExamSitesEntity;

/**
 * 考点列表的Adapter（一级考点和二级考点）
 */
public class ExamSitesAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Each entity must report one of these item types for the casts in convert to match: 0 maps to
     * item_exam_sites_one and 1 to item_exam_sites_two.
     */
    public static final int TYPE_EXAMCHAPTER = 0;
    public static final int TYPE_EXAMPROGRAM = 1;
    private OnLoreIdClickListener onLoreIdClickListener;

    /**
     * The adapter starts with no data, and rows arrive later through the base adapter's data
     * methods.
     */
    public ExamSitesAdapter() {
        super(null);
        addItemType(TYPE_EXAMCHAPTER, R.layout.item_exam_sites_one);
        addItemType(TYPE_EXAMPROGRAM, R.layout.item_exam_sites_two);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {

        int itemViewType = helper.getItemViewType();

        switch (itemViewType) {
            case TYPE_EXAMCHAPTER: {
                final ExamSitesEntity.EntityBean item1 = (ExamSitesEntity.EntityBean)item;
                helper.setText(R.id.sites_one_name, item1.getPointName() + "（" + item1.getQuestionCount() + "道）");
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (item1.getQuestionCount() > 0) {//判断这个考点下面是不是有试题
                            // A chapter's path is "loresetId,id". The listener must already be
                            // set, because it is called without a null check.
                            onLoreIdClickListener.onLoreIdClick(item1.getLoresetId() + "," + item1.getId(), item1.getQuestionCount());
                        } else if (item1.getQuestionCount() <= 0) {
                            Toast.makeText(mContext, "该考点下没有试题", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                });
                // The go-to arrow is hidden only when the question count is exactly zero.
                if (item1.getQuestionCount() == 0) {
                    helper.setVisible(R.id.sites_goto_exam, false);
                } else {
                    helper.setVisible(R.id.sites_goto_exam, true);
                }
                break;
            }
            case TYPE_EXAMPROGRAM: {
                final  ExamSitesEntity.EntityBean.SonLoresetPointBean item2 = (ExamSitesEntity.EntityBean.SonLoresetPointBean) item;
                // The parent chapter is found through getParentPosition, so its id can sit between
                // the loreset id and the child id.
                final ExamSitesEntity.EntityBean item3 = (ExamSitesEntity.EntityBean) getData().get(getParentPosition(item));
                helper.setText(R.id.sites_two_name, item2.getPointName() + "（" + item2.getQuestionCount() + "道）");
                if(item2.getQuestionCount() == 0){
                    helper.setVisible(R.id.sites_goto_exam_child, false);
                }else{
                    helper.setVisible(R.id.sites_goto_exam_child, true);
                }
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (item2.getQuestionCount() > 0) {//判断这个考点下面是不是有试题
                            // A child's path is "loresetId,parentId,childId", for example
                            // "7,12,40" for child 40 under chapter 12 in loreset 7.
                            onLoreIdClickListener.onLoreIdClick(item2.getLoresetId() + "," + item3.getId() + "," + item2.getId(), item2.getQuestionCount());
                        } else if (item2.getQuestionCount() <= 0) {
                            Toast.makeText(mContext, "该考点下没有试题", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                });
                break;
            }
        }
    }

    public void setOnLoreIdClickListener(OnLoreIdClickListener onLoreIdClickListener) {
        this.onLoreIdClickListener = onLoreIdClickListener;
    }

    //回调接口，传递考点的Id和试题数量
    public interface OnLoreIdClickListener {
        /**
         * Receives the comma-joined id path and the question count of the tapped row.
         */
        void onLoreIdClick(String loresetId, int questionCount);
    }
}
