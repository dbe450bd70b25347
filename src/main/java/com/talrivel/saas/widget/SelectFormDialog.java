/*
 * Lists course forms in a vertical list and reports the one the user taps. The caller supplies the
 * items through setFormData and a callback through setOnItemClickListener before the dialog builds
 * its view. initComponent hands the list to the adapter only once, so data set afterwards is not
 * shown. Tapping an item passes its id, formBroId, courseId and isSubmit to the callback and then
 * closes the dialog; the close button only closes it.
 */
package com.talrivel.saas.widget;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseDialogFragment;
import com.talrivel.saas.entity.CourseFormEntity;
import com.talrivel.saas.util.GlideUtil;

import java.util.List;

public class SelectFormDialog extends BaseDialogFragment {

    @BindView(R.id.dialog_form_list_view)
    RecyclerView listView;

    private List<CourseFormEntity.EntityBean> formData;

    private OnItemClickListener onItemClickListener;

    @Override
    protected void initComponent(View parent, Bundle savedInstanceState) {
        // The close button is looked up directly rather than bound, and it only cancels.
        parent.findViewById(R.id.dialog_form_close).setOnClickListener(v -> cancel());
        listView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        ListAdapter listAdapter = new ListAdapter();
        listView.setAdapter(listAdapter);
        listAdapter.setNewData(formData);
        // The dialog closes on every tap, even when the item or the callback is null and nothing
        // is reported.
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            CourseFormEntity.EntityBean data = (CourseFormEntity.EntityBean) adapter.getItem(position);
            if (data != null && onItemClickListener != null) {
                onItemClickListener.onItemClick(data.getId(), data.getFormBroId(), data.getCourseId(), data.getIsSubmit());
            }
            cancel();
        });
    }

    static class ListAdapter extends BaseQuickAdapter<CourseFormEntity.EntityBean, BaseViewHolder> {

        public ListAdapter() {
            super(R.layout.item_select_form);
        }

        @Override
        protected void convert(BaseViewHolder helper, CourseFormEntity.EntityBean item) {
            ImageView icon = helper.getView(R.id.item_dialog_form_image);
            GlideUtil.loadFilletImage(mContext, item.getCoverImg(), icon);
            helper.setText(R.id.item_dialog_form_name, item.getFormTitle());
            helper.setText(R.id.item_dialog_form_info, item.getFormDescribe());
            // The time line depends on the collection mode. Mode 1 ends after a count, so
            // endNumber 50 gives "收集满50份时结束". Any other mode shows the begin-end period when both
            // times are non-empty, and otherwise the permanent-validity text.
            if (item.getRecyclingMethod() == 1) {
                helper.setText(R.id.item_dialog_form_time, "收集满" + item.getEndNumber() + "份时结束");
            } else {
                if (!TextUtils.isEmpty(item.getBeginTime()) && !TextUtils.isEmpty(item.getEndTime())) {
                    helper.setText(R.id.item_dialog_form_time, "周期：" + item.getBeginTime() + "-" + item.getEndTime());
                } else {
                    helper.setText(R.id.item_dialog_form_time, "永久有效");
                }
            }
        }
    }

    @Override
    protected int setAnimation() {
        return 2;
    }

    @Override
    protected int setStyle() {
        return R.style.FullDialogTheme;
    }

    @Override
    protected int setContentView() {
        return R.layout.dialog_select_form;
    }

    /**
     * Takes effect only if called before the view is created, because initComponent reads the
     * field once.
     */
    public void setFormData(List<CourseFormEntity.EntityBean> formData) {
        this.formData = formData;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(String id, String formBroId, String courseId, int isSubmit);
    }
}
