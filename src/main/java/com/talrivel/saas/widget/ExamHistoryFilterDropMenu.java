/*
 * Builds a two-part drop-down header for an exam list: a sort menu and a filter menu, each a panel
 * that slides open under its header with a shared dimming mask behind it. Opening one panel closes
 * the other. Tapping the mask or choosing an item closes whichever panel is open. An item tap
 * marks that item as the only checked one in its list and changes the header label. It also
 * reports the item's type to OnFilterListener. The view also exposes the refresh layout and result
 * list it contains, so callers can fill them.
 */
package com.talrivel.saas.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.talrivel.saas.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：考试记录
 */
public class ExamHistoryFilterDropMenu extends LinearLayout {

    /**
     * Despite the names, MENU_KIND is the sort panel and MENU_SORT the filter panel in openMenu.
     * In setViewStyle, MENU_KIND means active styling and MENU_SORT means inactive styling.
     */
    private static final int MENU_KIND = 0;
    private static final int MENU_SORT = 1;

    /**
     * Used by setViewAnimation. ACTION_IN makes a view VISIBLE, and ACTION_OUT makes it GONE.
     */
    private static final int ACTION_IN = 0;// 展开
    private static final int ACTION_OUT = 1;// 关闭

    /**
     * The panels' visibility is the only record of which menu is open. openMenu, closeMenu and
     * setViewStyle all branch on it.
     */
    private LinearLayout mSortLayout;
    private LinearLayout mFilterLayout;
    private View mMaskView;

    private TextView mSortTv;
    private TextView mFilterTv;
    private ImageView mSortImage;
    private ImageView mFilterImage;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView listView;

    private SortAdapter mSortAdapter;
    private FilterAdapter mFilterAdapter;
    private OnFilterListener mOnFilterListener;

    public ExamHistoryFilterDropMenu(Context context) {
        super(context);
        init(context);
    }

    public ExamHistoryFilterDropMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ExamHistoryFilterDropMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflated with this as the root, so the lookups below can use this view's own
        // findViewById.
        LayoutInflater.from(context).inflate(R.layout.exam_history_filter_drop_menu_layout, this);
        mSortLayout = (LinearLayout) findViewById(R.id.sort_Layout);
        mFilterLayout = (LinearLayout) findViewById(R.id.filter_layout);
        final LinearLayout mSortClick = (LinearLayout) findViewById(R.id.sort_click);
        final LinearLayout mFilterClick = (LinearLayout) findViewById(R.id.filter_click);
        mMaskView = findViewById(R.id.mask_view);
        mSortTv = (TextView) findViewById(R.id.sort_tv);
        mFilterTv = (TextView) findViewById(R.id.filter_tv);
        mSortImage = (ImageView) findViewById(R.id.sort_image);
        mFilterImage = (ImageView) findViewById(R.id.filter_image);
        listView = findViewById(R.id.list_view);
        refreshLayout = findViewById(R.id.refresh_layout);
        final RecyclerView mSortListView = (RecyclerView) findViewById(R.id.sort_list_view);
        final RecyclerView mFilterListView = (RecyclerView) findViewById(R.id.filter_list_view);

        // The filter options wrap in rows left to right, while the sort options are a plain
        // vertical list.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getContext());
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);

        mSortListView.setLayoutManager(new LinearLayoutManager(getContext()));
        mFilterListView.setLayoutManager(flexboxLayoutManager);

        // Each entry holds a label, the type value passed to onSortResult, and whether it starts
        // checked. The first entry starts checked.
        List<DataModel> list = new ArrayList<>();
        list.add(new DataModel("按默认排序", 0, true));
        list.add(new DataModel("按考试时间排序", 1, false));
        list.add(new DataModel("按分数排序", 3, false));

        // The type values go to onFilterResult. A type of 0 is treated below as the reset choice.
        List<DataModel> list1 = new ArrayList<>();
        list1.add(new DataModel("全部", 0, true));
        list1.add(new DataModel("仿真测验", 1, false));
        list1.add(new DataModel("考点练习", 2, false));
        list1.add(new DataModel("错题练习", 3, false));
        list1.add(new DataModel("自由组卷", 4, false));

        mSortAdapter = new SortAdapter();
        mFilterAdapter = new FilterAdapter();

        mSortListView.setAdapter(mSortAdapter);
        mFilterListView.setAdapter(mFilterAdapter);

        mSortAdapter.setNewData(list);
        mFilterAdapter.setNewData(list1);

        // The sort header opens the sort panel, and the filter header opens the filter panel.
        // Tapping a header whose panel is already open closes it.
        mSortClick.setOnClickListener(v -> openMenu(MENU_KIND));
        mFilterClick.setOnClickListener(v -> openMenu(MENU_SORT));
        mMaskView.setOnClickListener(v -> closeMenu());

        // Handles a sort tap. It sets the header label, reports the type, moves the single check
        // mark to the tapped item, redraws the list, and closes the menu.
        mSortAdapter.setOnItemClickListener((adapter, view, position) -> {
            DataModel item = (DataModel) adapter.getItem(position);
            // With no listener set, the tap is ignored entirely. The check mark and header label
            // stay unchanged, and the menu stays open.
            if (mOnFilterListener == null || item == null)
                return;
            // Type 0 puts the fixed sort title back on the header. Any other type shows the chosen
            // item's own label.
            if (item.getType() == 0) {
                mSortTv.setText("排序");
            } else {
                mSortTv.setText(item.getName());
            }
            mOnFilterListener.onSortResult(item.getType());
            // Clears every check and then sets the tapped one, so exactly one item stays checked.
            // notifyDataSetChanged then redraws all rows with the new state.
            List<DataModel> data = mSortAdapter.getData();
            for (DataModel dataModel : data) {
                dataModel.setChecked(false);
            }
            item.setChecked(true);
            adapter.notifyDataSetChanged();
            closeMenu();
        });
        // Works the same way as the sort handler, but for the filter list, header and
        // onFilterResult.
        mFilterAdapter.setOnItemClickListener((adapter, view, position) -> {
            DataModel item = (DataModel) adapter.getItem(position);
            if (mOnFilterListener == null || item == null)
                return;
            if (item.getType() == 0) {
                mFilterTv.setText("筛选");
            } else {
                mFilterTv.setText(item.getName());
            }
            mOnFilterListener.onFilterResult(item.getType());
            List<DataModel> data = mFilterAdapter.getData();
            for (DataModel dataModel : data) {
                dataModel.setChecked(false);
            }
            item.setChecked(true);
            adapter.notifyDataSetChanged();
            closeMenu();
        });
    }

    /**
     * Toggles one panel. Trace for a tap on the sort header while the filter panel is open: the
     * filter header becomes inactive, the sort panel slides in, the filter panel slides out, and
     * the mask stays visible because it is not GONE.
     */
    private void openMenu(int action) {
        switch (action) {
            case MENU_KIND:
                // The other header's style is reset before any panel visibility changes.
                // setViewStyle relies on the current visibility to start the rotate_out arrow on
                // the panel that is still open.
                setViewStyle(mFilterTv, mFilterImage, MENU_SORT);
                // The panel is already open, so this tap closes it together with the mask.
                if (mSortLayout.getVisibility() == VISIBLE) {
                    setViewStyle(mSortTv, mSortImage, MENU_SORT);
                    setViewAnimation(mSortLayout, ACTION_OUT, false);
                    setViewAnimation(mMaskView, ACTION_OUT, true);
                } else {
                    setViewStyle(mSortTv, mSortImage, MENU_KIND);
                    setViewAnimation(mSortLayout, ACTION_IN, false);
                    if (mFilterLayout.getVisibility() == VISIBLE) {
                        setViewAnimation(mFilterLayout, ACTION_OUT, false);
                    }
                    // The mask fades in only if it was hidden. When switching directly between
                    // panels it is already visible, so it does not flash.
                    if (mMaskView.getVisibility() == GONE) {
                        setViewAnimation(mMaskView, ACTION_IN, true);
                    }
                }
                break;
            case MENU_SORT:
                setViewStyle(mSortTv, mSortImage, MENU_SORT);
                if (mFilterLayout.getVisibility() == VISIBLE) {
                    setViewStyle(mFilterTv, mFilterImage, MENU_SORT);
                    setViewAnimation(mFilterLayout, ACTION_OUT, false);
                    setViewAnimation(mMaskView, ACTION_OUT, true);
                } else {
                    setViewStyle(mFilterTv, mFilterImage, MENU_KIND);
                    setViewAnimation(mFilterLayout, ACTION_IN, false);
                    if (mSortLayout.getVisibility() == VISIBLE) {
                        setViewAnimation(mSortLayout, ACTION_OUT, false);
                    }
                    if (mMaskView.getVisibility() == GONE) {
                        setViewAnimation(mMaskView, ACTION_IN, true);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Hides each panel that is visible and resets its header. The mask is faded out on every call,
     * even when no panel was open.
     */
    public void closeMenu() {
        if (mSortLayout.getVisibility() == VISIBLE) {
            // The style is reset before the panel is hidden, so setViewStyle still sees the panel
            // as visible and rotates its arrow back.
            setViewStyle(mSortTv, mSortImage, MENU_SORT);
            setViewAnimation(mSortLayout, ACTION_OUT, false);
        }
        if (mFilterLayout.getVisibility() == VISIBLE) {
            setViewStyle(mFilterTv, mFilterImage, MENU_SORT);
            setViewAnimation(mFilterLayout, ACTION_OUT, false);
        }
        setViewAnimation(mMaskView, ACTION_OUT, true);
    }

    /**
     * Returns true while a menu is open. openMenu and closeMenu show the mask whenever they open a
     * panel and hide it whenever they close one.
     */
    public boolean isVisibility() {
        return mMaskView.getVisibility() == VISIBLE;
    }

    public SwipeRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    public RecyclerView getListView() {
        return listView;
    }

    /**
     * 描    述：设置TextView样式
     *
     * @param tv  要设置的TextView
     * @param img 要设置的ImageView
     */
    private void setViewStyle(TextView tv, ImageView img, int action) {
        // Stops any running arrow animation before starting a new one.
        img.clearAnimation();
        // Active style: main_color text, a tinted down arrow, and the rotate_in animation on this
        // arrow.
        if (action == MENU_KIND) {
            tv.setTextColor(getResources().getColor(R.color.main_color));
            img.setImageResource(R.drawable.down_arrow_bule);
            img.setColorFilter(ContextCompat.getColor(getContext(), R.color.main_color));
            img.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.rotate_in));
        } else {
            // Inactive style: grey text and arrow. The rotate_out animation goes to the arrow of
            // whichever panel is still visible, which may not be img.
            tv.setTextColor(getResources().getColor(R.color.col_494949));
            img.setImageResource(R.drawable.down_arrow);
            img.setColorFilter(ContextCompat.getColor(getContext(), R.color.color_9B9B9B));
            if (mSortLayout.getVisibility() == VISIBLE) {
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_out);
                mSortImage.setAnimation(animation);
            }
            if (mFilterLayout.getVisibility() == VISIBLE) {
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_out);
                mFilterImage.setAnimation(animation);
            }
        }
    }

    /**
     * 描    述：设置View动画
     *
     * @param view 要设置的View
     */
    private void setViewAnimation(View view, int action, boolean isAlpha) {
        // Visibility changes at once. The animation only changes how the change looks, so later
        // visibility checks already see the new state.
        view.clearAnimation();
        // isAlpha selects a fade, used for the mask. Otherwise the view slides, as the panels do.
        if (isAlpha) {
            if (action == ACTION_IN) {
                view.setVisibility(VISIBLE);
                view.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.alpha_in));
            } else {
                view.setVisibility(GONE);
                view.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.alpha_out));
            }
        } else {
            if (action == ACTION_IN) {
                view.setVisibility(VISIBLE);
                view.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.top_in));
            } else {
                view.setVisibility(GONE);
                view.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.top_out));
            }
        }
    }


    /**
     * A single option row. The checked field is changed directly by the click handlers and then
     * read by the adapters.
     */
    private static class DataModel {

        private String name;
        private int type;
        private boolean checked;

        public DataModel(String name, int type, boolean checked) {
            this.name = name;
            this.type = type;
            this.checked = checked;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }

    /**
     * Draws a filter option as a label whose background and text color show whether it is checked.
     */
    static class FilterAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {

        FilterAdapter() {
            super(R.layout.item_subject_type_layout);
        }

        @Override
        protected void convert(BaseViewHolder helper, DataModel item) {
            helper.setText(R.id.item_subject_name, item.getName());
            // Both branches set the background and the color. This is needed because recycled rows
            // keep the values from the item they showed before.
            if (item.isChecked()) {
                helper.setBackgroundRes(R.id.item_subject_name, R.drawable.solid_exam_filter_checked);
                helper.setTextColor(R.id.item_subject_name, ContextCompat.getColor(mContext, R.color.main_color));
            } else {
                helper.setBackgroundRes(R.id.item_subject_name, R.drawable.solid_exam_filter_check);
                helper.setTextColor(R.id.item_subject_name, ContextCompat.getColor(mContext, R.color.col_333333));
            }
        }
    }

    /**
     * Draws a sort option as a label plus a check icon that is shown only for the checked item.
     */
    static class SortAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {

        SortAdapter() {
            super(R.layout.item_parsing_sort_layout);
        }

        @Override
        protected void convert(BaseViewHolder helper, DataModel item) {
            helper.setText(R.id.item_classroom_sort_name, item.getName());
            ((ImageView) helper.getView(R.id.item_classroom_sort_check)).setColorFilter(ContextCompat.getColor(mContext, R.color.main_color));
            if (item.isChecked()) {
                helper.setTextColor(R.id.item_classroom_sort_name, mContext.getResources().getColor(R.color.main_color));
                // setGone with true leaves the icon visible, and with false hides it. So only the
                // checked row shows the icon.
                helper.setGone(R.id.item_classroom_sort_check, true);
            } else {
                helper.setTextColor(R.id.item_classroom_sort_name, mContext.getResources().getColor(R.color.col_333333));
                helper.setGone(R.id.item_classroom_sort_check, false);
            }
        }
    }

    /**
     * Receives the type of the chosen option. onSortResult is called for sort taps and
     * onFilterResult for filter taps, once per tap.
     */
    public interface OnFilterListener {

        void onSortResult(int action);

        void onFilterResult(int action);
    }

    /**
     * 描   述：处理返回结果事件
     *
     * @param onFilterListener 接口
     */
    public void setOnFilterListener(OnFilterListener onFilterListener) {
        // Item taps are ignored until a listener is set.
        this.mOnFilterListener = onFilterListener;
    }
}
