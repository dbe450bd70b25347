/*
 * Shows a dialog with six fixed recharge amounts in a three-column grid, lets the user pick one,
 * and reports the picked amount through OnConfirmListener when confirm is tapped. The selection is
 * held in two places that must stay in step. The first is the selected flag on each RechargeModel,
 * which the adapter reads to choose each item's background. The second is the rechargePrice field,
 * which is what confirm actually sends. Cancel and confirm both close the dialog; confirm first
 * calls the listener, if one is set.
 */
package com.talrivel.saas.widget;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @Describe 充值
 */

public class RechargeDialog extends BaseDialogFragment {

    @BindView(R.id.recharge_listview)
    RecyclerView listview;
    private ListAdapter listAdapter;

    /**
     * Starts at 1 to match the first option, which is created already selected, so confirming
     * without tapping any item sends 1.0.
     */
    private double rechargePrice = 1d;

    private OnConfirmListener onConfirmListener;

    @Override
    protected int setStyle() {
        return R.style.FullDialogTheme;
    }

    @Override
    protected int setContentView() {
        return R.layout.recharge_dialog;
    }

    @Override
    protected void initComponent(View parent, Bundle savedInstanceState) {
        listview.setLayoutManager(new GridLayoutManager(requireActivity(), 3));
        listAdapter = new ListAdapter();
        listview.setAdapter(listAdapter);
        List<RechargeModel> models = new ArrayList<>();
        // Only the first amount carries the tag and starts selected; the other five start
        // unselected and untagged.
        models.add(new RechargeModel(1, true, true));
        models.add(new RechargeModel(19, false, false));
        models.add(new RechargeModel(199, false, false));
        models.add(new RechargeModel(399, false, false));
        models.add(new RechargeModel(599, false, false));
        models.add(new RechargeModel(999, false, false));
        listAdapter.setNewData(models);
        // Keeps exactly one item selected: every flag is cleared, the tapped one is set, and the
        // whole list is rebound so both the old and the new backgrounds redraw. Tapping 199 leaves
        // only that item selected and sets rechargePrice to 199.0.
        listAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            RechargeModel rechargeModel = (RechargeModel) baseQuickAdapter.getItem(i);
            if (rechargeModel == null) return;
            for (RechargeModel item : listAdapter.getData()) {
                item.setSelected(false);
            }
            rechargeModel.setSelected(true);
            baseQuickAdapter.notifyDataSetChanged();
            rechargePrice = rechargeModel.getRechargePrice();
        });
    }

    @OnClick({R.id.recharge_cancel, R.id.recharge_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.recharge_cancel:
                cancel();
                break;
            case R.id.recharge_confirm:
                // The listener is optional; with none set, confirm just closes the dialog the same
                // way cancel does.
                if (onConfirmListener != null) {
                    onConfirmListener.onConfirm(rechargePrice);
                }
                cancel();
                break;
        }
    }

    static class ListAdapter extends BaseQuickAdapter<RechargeModel, BaseViewHolder> {

        public ListAdapter() {
            super(R.layout.item_recharge_layout);
        }

        @Override
        protected void convert(BaseViewHolder helper, RechargeModel item) {
            // The label is the integer amount followed by the currency suffix, so 19 becomes
            // "19元"; the tag view is shown only for items whose hasTag is true.
            helper.setText(R.id.item_recharge_tv, item.getRechargePrice() + "元");
            helper.setGone(R.id.item_recharge_tag, item.isHasTag());
            if (item.isSelected()) {
                helper.setBackgroundRes(R.id.item_recharge_tv, R.drawable.solid_rectangle_recharge_selected);
            } else {
                helper.setBackgroundRes(R.id.item_recharge_tv, R.drawable.solid_rectangle_recharge_unselected);
            }
        }
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public interface OnConfirmListener {
        void onConfirm(double rechargePrice);
    }

    @Override
    protected int setAnimation() {
        return 2;
    }

    /**
     * Holds one option: the amount as a whole number, whether it shows the tag, and whether it is
     * the current selection.
     */
    static class RechargeModel {
        private int rechargePrice;
        private boolean hasTag;
        private boolean selected;

        public RechargeModel(int rechargePrice, boolean hasTag, boolean selected) {
            this.rechargePrice = rechargePrice;
            this.hasTag = hasTag;
            this.selected = selected;
        }

        public int getRechargePrice() {
            return rechargePrice;
        }

        public void setRechargePrice(int rechargePrice) {
            this.rechargePrice = rechargePrice;
        }

        public boolean isHasTag() {
            return hasTag;
        }

        public void setHasTag(boolean hasTag) {
            this.hasTag = hasTag;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
