/*
 * Builds a drop-down filter bar over a course list. Three header tabs toggle sliding panels over a
 * fading mask: wrapped subject chips, a four-row sort list, and a grid of course-type and year
 * chips. The refreshable list is exposed through getters. setData fills the panels, and
 * setShowYear can rebuild the filter grid at any time. With a listener set, type and sort picks
 * are reported at once and close the menu, while filter picks only update three pending strings
 * that are sent on confirm. Headers are always restyled before their panel hides, because
 * setViewStyle uses panel visibility to decide which arrow rotates back.
 */
package com.talrivel.saas.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.SubjectTypeEntity;
import com.talrivel.saas.entity.SubjectTypeSection;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * 课程列表筛选下拉菜单
 */
public class CourseListFilterDropMenu extends LinearLayout {

    /**
     * Direction passed to setViewStyle and setViewAnimation: ACTION_IN highlights a header or
     * shows a view, and any other value restyles or hides it.
     */
    private static final int ACTION_IN = 0;
    private static final int ACTION_OUT = 1;

    /**
     * Panel ids for openMenu; any other value matches no case in its switch and does nothing.
     */
    private static final int MENU_TYPE = 0;
    private static final int MENU_SORT = 1;
    private static final int MENU_FILTER = 2;

    private LinearLayout mTypeLayout;
    private LinearLayout mSortLayout;
    private LinearLayout mFilterLayout;
    private LinearLayout mFilterClick;
    private View mFilterLine;

    /**
     * Fades in behind an open panel; tapping it calls closeMenu, and its visibility is what
     * isVisibility reports.
     */
    private View mMaskView;

    private TextView mTypeTv;
    private TextView mSortTv;
    private TextView mFilterTv;
    private TextView mFilterClear;
    private TextView mFilterConfirm;

    private ImageView mTypeImage;
    private ImageView mSortImage;
    private ImageView mFilterImage;

    private RecyclerView mTypeListView;
    private RecyclerView mSortListView;
    private RecyclerView mFilterListView;

    /**
     * The course list and its refresh wrapper come from the same inflated layout and are handed
     * out through getListView and getRefreshLayout.
     */
    private RecyclerView listView;
    private SwipeRefreshLayout refreshLayout;

    /**
     * Receives type, sort and filter results; while it is null, taps in the type, sort and filter
     * panels change no check marks.
     */
    private OnFilterListener mOnFilterListener;

    /**
     * When true, createFilterData appends a year group: an 全部 chip plus eight years, from five
     * before the current year to two after it.
     */
    private boolean showYear;

    /**
     * Set by setData; a live list hides the filter tab and builds the filter grid with no
     * course-type group, so every filter tap writes filterDate.
     */
    private boolean isLiveList;

    /**
     * Pending filter values: only the confirm button reports them, together, and the clear button
     * resets them to empty. Each starts empty, which is also the tag carried by both 全部 chips.
     */
    private String filterPresale = "";
    private String filterType = "";
    private String filterDate = "";

    /**
     * Created with the view rather than in setData, so setShowYear can rebuild its data before or
     * after setData runs.
     */
    private FilterDateAdapter filterAdapter = new FilterDateAdapter();

    public CourseListFilterDropMenu(Context context) {
        super(context);
        init(context);
    }

    public CourseListFilterDropMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CourseListFilterDropMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates the layout into this view and wires the three panels: flex-wrapped type chips, a
     * vertical sort list and a four-column filter grid. Each header tap goes to openMenu with its
     * panel id, and a mask tap closes whatever is open.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.course_list_filter_drop_menu, this);
        mTypeLayout = findViewById(R.id.type_layout);
        mSortLayout = findViewById(R.id.sort_layout);
        mFilterLayout = findViewById(R.id.filter_layout);
        LinearLayout typeClick = findViewById(R.id.type_click);
        LinearLayout sortClick = findViewById(R.id.sort_click);
        mFilterClick = findViewById(R.id.filter_click);
        mFilterLine = findViewById(R.id.filter_click_line);
        mMaskView = findViewById(R.id.mask_view);
        mTypeTv = findViewById(R.id.type_tv);
        mSortTv = findViewById(R.id.sort_tv);
        mFilterTv = findViewById(R.id.filter_tv);
        mFilterClear = findViewById(R.id.clear_filter);
        mFilterConfirm = findViewById(R.id.confirm_filter);
        mTypeImage = findViewById(R.id.type_image);
        mSortImage = findViewById(R.id.sort_image);
        mFilterImage = findViewById(R.id.filter_image);
        mTypeListView = findViewById(R.id.type_list_view);
        FlexboxLayoutManager typeLayout = new FlexboxLayoutManager(getContext());
        // Type chips wrap left to right, packed at the start.
        typeLayout.setFlexDirection(FlexDirection.ROW);
        typeLayout.setJustifyContent(JustifyContent.FLEX_START);
        mTypeListView.setLayoutManager(typeLayout);
        mSortListView = findViewById(R.id.sort_list_view);
        mSortListView.setLayoutManager(new LinearLayoutManager(getContext()));
        mFilterListView = findViewById(R.id.filter_list_view);
        GridLayoutManager filterLayout = new GridLayoutManager(getContext(), 4);

        mFilterListView.setLayoutManager(filterLayout);
        // Turns off change animations so the rebinding after a check change or presale toggle
        // redraws in place instead of cross-fading; the null check covers a list whose animator
        // was removed.
        if (mFilterListView.getItemAnimator() != null) {
            ((SimpleItemAnimator) mFilterListView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        listView = findViewById(R.id.list_view);
        refreshLayout = findViewById(R.id.refresh_layout);

        typeClick.setOnClickListener(view -> openMenu(MENU_TYPE));

        sortClick.setOnClickListener(view -> openMenu(MENU_SORT));

        mFilterClick.setOnClickListener(view -> openMenu(MENU_FILTER));

        mMaskView.setOnClickListener(view -> closeMenu());
    }

    /**
     * Records isLiveList before the panels are filled, since createFilterData reads it while
     * building the grid. The filter tab and its divider are only ever hidden here; nothing in this
     * class shows them again on a later non-live call.
     */
    public void setData(Map<String, List<SubjectTypeEntity.EntityBean>> typeData, boolean isLiveList) {
        this.isLiveList = isLiveList;
        if (isLiveList) {
            mFilterClick.setVisibility(GONE);
            mFilterLine.setVisibility(GONE);
        }

        setTypeData(typeData);

        setSortData();

        setFilterData();
    }

    /**
     * Builds a fresh TypeAdapter on each call, so earlier check marks are dropped and the 全部 chip
     * starts checked.
     */
    private void setTypeData(Map<String, List<SubjectTypeEntity.EntityBean>> typeData) {
        TypeAdapter typeAdapter = new TypeAdapter();
        mTypeListView.setAdapter(typeAdapter);
        List<SubjectTypeSection> sectionList = formatSubjectData(typeData);
        typeAdapter.setNewData(sectionList);

        // Reports the tapped chip's id, then makes it the only checked chip across every section.
        // Header taps, and any tap while no listener is set, leave the checks alone, but every tap
        // still closes the menu.
        typeAdapter.setOnItemClickListener((adapter, view, position) -> {
            SubjectTypeSection data = typeAdapter.getItem(position);
            if (mOnFilterListener != null && data != null && !data.isHeader) {
                SubjectTypeEntity.EntityBean t = data.t;
                mOnFilterListener.onTypeResult(t.getId());
                for (SubjectTypeSection section : typeAdapter.getData()) {
                    if (!section.isHeader) {
                        section.t.setChecked(false);
                    }
                }
                t.setChecked(true);
                adapter.notifyDataSetChanged();
            }
            closeMenu();
        });
    }

    /**
     * Builds a fixed four-row sort list with the first row checked; its sort type is empty, and
     * the other rows carry the strings passed to onSortResult.
     */
    private void setSortData() {
        SortAdapter sortAdapter = new SortAdapter();
        mSortListView.setAdapter(sortAdapter);
        List<SortData> sortList = new ArrayList<>();
        sortList.add(new SortData("综合排序", "", true));
        sortList.add(new SortData("最新课程", "1", false));
        sortList.add(new SortData("价格最高", "3", false));
        sortList.add(new SortData("价格最低", "4", false));
        sortAdapter.setNewData(sortList);

        // Same pattern as the type chips: report the sort type, move the single check, redraw, and
        // close the menu whether or not a listener is set.
        sortAdapter.setOnItemClickListener((adapter, view, position) -> {
            SortData data = sortAdapter.getItem(position);
            if (mOnFilterListener != null && data != null) {
                mOnFilterListener.onSortResult(data.getSortType());
                for (SortData sortData : sortAdapter.getData()) {
                    sortData.setChecked(false);
                }
                data.setChecked(true);
                adapter.notifyDataSetChanged();
            }
            closeMenu();
        });
    }

    /**
     * Attaches the shared filter adapter and wires its taps. Chip taps only change pending state,
     * the presale icon toggles, and clear rebuilds the grid. Confirm is the only point where the
     * three values reach the listener.
     */
    private void setFilterData() {
        mFilterListView.setAdapter(filterAdapter);
        createFilterData(filterAdapter);

        // Checks the tapped chip only within its own group and stores its tag. In a non-live grid,
        // position 0 is the type header, 1 to 5 are type chips, 6 is the year header and 7 onward
        // are year chips. So position 3 sets filterType to "PACKAGE" and position 9 sets
        // filterDate; the header at 6 never gets through because header taps are dropped.
        filterAdapter.setOnItemClickListener((adapter, view, position) -> {
            FilterData data = filterAdapter.getItem(position);
            if (mOnFilterListener != null && data != null && !data.isHeader) {
                FilterData.Filter t = data.t;
                // Unchecking must come before t.setChecked(true), otherwise the group reset would
                // clear the chip just chosen.
                resetFilterUI(filterAdapter, position);
                t.setChecked(true);
                adapter.notifyDataSetChanged();
                // A live grid holds only the year group, so every chip there is a year.
                if (isLiveList) {
                    filterDate = t.getTag();
                } else {
                    // The bound of 7 here and the 6 in resetFilterUI both follow the five-chip
                    // type group built in createFilterData; changing that group means changing
                    // both numbers.
                    if (position < 7) {
                        filterType = t.getTag();
                    } else {
                        filterDate = t.getTag();
                    }
                }
            }
        });

        // Fires only for the presale icon, the one child view registered in convertHead, so the
        // item here is a header. The icon toggles between 2 and 0, filterPresale mirrors it as "2"
        // or empty, and only that header row is rebound.
        filterAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            FilterData data = (FilterData) adapter.getItem(position);
            if (data != null) {
                if (data.getHasPresale() == 2) {
                    data.setHasPresale(0);
                    filterPresale = "";
                } else {
                    data.setHasPresale(2);
                    filterPresale = String.valueOf(2);
                }
                adapter.notifyItemChanged(position);
            }
        });

        // Clears the pending values and rebuilds the grid, so each group's 全部 chip is checked
        // again and each header's presale state is back to 0. The menu stays open and the listener
        // is not called.
        mFilterClear.setOnClickListener(view -> {
            filterPresale = "";
            filterType = "";
            filterDate = "";

            createFilterData(filterAdapter);
        });

        // Sends the pending presale, type and year strings in that order and closes the menu;
        // without a listener it only closes.
        mFilterConfirm.setOnClickListener(view -> {
            if (mOnFilterListener != null) {
                mOnFilterListener.onFilterResult(filterPresale, filterType, filterDate);
            }
            closeMenu();
        });
    }

    /**
     * Flattens the two-level subject map into section rows: key "0" lists top-level subjects, and
     * a top-level id keys its children. Each top-level subject becomes a header, and only its
     * children are selectable chips. Example: "0" → [A] and A's id → [a1, a2] gives a 全部 header, a
     * 全部 chip, header A, then chips a1 and a2.
     */
    private List<SubjectTypeSection> formatSubjectData(Map<String, List<SubjectTypeEntity.EntityBean>> typeData) {
        List<SubjectTypeSection> list = new ArrayList<>();
        SubjectTypeSection allTypeSection = new SubjectTypeSection(true, "全部");
        list.add(allTypeSection);
        // The leading 全部 chip has an empty id and starts checked, so picking it reports an empty
        // type through onTypeResult.
        list.add(new SubjectTypeSection(new SubjectTypeEntity.EntityBean("", "全部", true)));
        // typeData is expected to hold key "0"; its list is looped over directly.
        List<SubjectTypeEntity.EntityBean> firstData = typeData.get("0");
        for (SubjectTypeEntity.EntityBean firstDatum : firstData) {
            SubjectTypeSection s = new SubjectTypeSection(true, firstDatum.getSubjectName());
            list.add(s);
            // A top-level subject with no child list, or an empty one, still gets a header with no
            // chips under it.
            List<SubjectTypeEntity.EntityBean> secondData = typeData.get(firstDatum.getId());
            if (secondData != null && !secondData.isEmpty()) {
                for (SubjectTypeEntity.EntityBean secondDatum : secondData) {
                    // Children are copied into new unchecked beans, so checking a chip changes
                    // these copies rather than the beans in typeData.
                    list.add(new SubjectTypeSection(new SubjectTypeEntity.EntityBean(secondDatum.getId(), secondDatum.getSubjectName(), false)));
                }
            }
        }
        return list;
    }

    /**
     * Rebuilds the whole grid from scratch, so all selections return to the 全部 chips; with a live
     * list and showYear false the grid ends up empty.
     */
    private void createFilterData(FilterDateAdapter adapter) {
        List<FilterData> filterList = new ArrayList<>();
        // Type group: one header and five chips at positions 0 to 5, the layout that resetFilterUI
        // and the position test in setFilterData rely on.
        if (!isLiveList) {
            filterList.add(new FilterData(true, "按类型", 0, false));
            filterList.add(new FilterData(new FilterData.Filter("全部", "", true)));
            filterList.add(new FilterData(new FilterData.Filter("录播课", "VIDEO", false)));
            filterList.add(new FilterData(new FilterData.Filter("套餐课", "PACKAGE", false)));
            filterList.add(new FilterData(new FilterData.Filter("文章", "ARTICLE", false)));
            filterList.add(new FilterData(new FilterData.Filter("专栏", "COLUMNS", false)));
        }

        // Year group built from the current calendar year Y: the two loops add Y-5 to Y-1 and then
        // Y to Y+2, eight chips after the 全部 chip, each using the year as both label and tag.
        if (isShowYear()) {
            int date = Calendar.getInstance().get(Calendar.YEAR);
            filterList.add(new FilterData(true, "按年份", 0, false));
            filterList.add(new FilterData(new FilterData.Filter("全部", "", true)));
            for (int i = date - 5; i < date; i++) {
                filterList.add(new FilterData(new FilterData.Filter(String.valueOf(i), String.valueOf(i), false)));
            }
            for (int i = date; i <= date + 2; i++) {
                filterList.add(new FilterData(new FilterData.Filter(String.valueOf(i), String.valueOf(i), false)));
            }
        }
        adapter.setNewData(filterList);
    }

    /**
     * Unchecks the group that currentPosition belongs to, so each group keeps a single check. A
     * live grid has one group, so everything is cleared. Otherwise positions below 6 clear entries
     * 0 to 5, and any other position clears from 6 to the end, skipping headers, which hold no
     * Filter.
     */
    private void resetFilterUI(FilterDateAdapter adapter, int currentPosition) {
        //是否按类型重置
        boolean isByType = currentPosition < 6;
        if (isLiveList) {
            for (FilterData d : adapter.getData()) {
                if (!d.isHeader) {
                    d.t.setChecked(false);
                }
            }
        } else {
            if (isByType) {
                for (int i = 0; i < 6; i++) {
                    if (!adapter.getData().get(i).isHeader) {
                        adapter.getData().get(i).t.setChecked(false);
                    }
                }
            } else {
                int size = adapter.getData().size();
                for (int i = 6; i < size; i++) {
                    if (!adapter.getData().get(i).isHeader) {
                        adapter.getData().get(i).t.setChecked(false);
                    }
                }
            }
        }
    }

    /**
     * Toggles one panel. The other two header styles are reset first, while their panels may still
     * be visible, so setViewStyle can find the open panel and rotate its arrow back. Tapping the
     * open panel's header closes it and the mask. Otherwise the chosen panel slides in, any other
     * visible panel slides out, and the mask fades in only if hidden, so switching panels leaves
     * it in place.
     */
    private void openMenu(int menu) {
        switch (menu) {
            case MENU_TYPE:
                setViewStyle(mSortTv, mSortImage, ACTION_OUT);
                setViewStyle(mFilterTv, mFilterImage, ACTION_OUT);
                if (mTypeLayout.getVisibility() == VISIBLE) {
                    setViewStyle(mTypeTv, mTypeImage, ACTION_OUT);
                    setViewAnimation(mTypeLayout, ACTION_OUT, false);
                    setViewAnimation(mMaskView, ACTION_OUT, true);
                } else {
                    setViewStyle(mTypeTv, mTypeImage, ACTION_IN);
                    setViewAnimation(mTypeLayout, ACTION_IN, false);
                    if (mSortLayout.getVisibility() == VISIBLE) {
                        setViewAnimation(mSortLayout, ACTION_OUT, false);
                    }
                    if (mFilterLayout.getVisibility() == VISIBLE) {
                        setViewAnimation(mFilterLayout, ACTION_OUT, false);
                    }
                    if (mMaskView.getVisibility() == GONE) {
                        setViewAnimation(mMaskView, ACTION_IN, true);
                    }
                }
                break;
            case MENU_SORT:
                setViewStyle(mTypeTv, mTypeImage, ACTION_OUT);
                setViewStyle(mFilterTv, mFilterImage, ACTION_OUT);
                if (mSortLayout.getVisibility() == VISIBLE) {
                    setViewStyle(mSortTv, mSortImage, ACTION_OUT);
                    setViewAnimation(mSortLayout, ACTION_OUT, false);
                    setViewAnimation(mMaskView, ACTION_OUT, true);
                } else {
                    setViewStyle(mSortTv, mSortImage, ACTION_IN);
                    setViewAnimation(mSortLayout, ACTION_IN, false);
                    if (mTypeLayout.getVisibility() == VISIBLE) {
                        setViewAnimation(mTypeLayout, ACTION_OUT, false);
                    }
                    if (mFilterLayout.getVisibility() == VISIBLE) {
                        setViewAnimation(mFilterLayout, ACTION_OUT, false);
                    }
                    if (mMaskView.getVisibility() == GONE) {
                        setViewAnimation(mMaskView, ACTION_IN, true);
                    }
                }
                break;
            case MENU_FILTER:
                setViewStyle(mTypeTv, mTypeImage, ACTION_OUT);
                setViewStyle(mSortTv, mSortImage, ACTION_OUT);
                if (mFilterLayout.getVisibility() == VISIBLE) {
                    setViewStyle(mFilterTv, mFilterImage, ACTION_OUT);
                    setViewAnimation(mFilterLayout, ACTION_OUT, false);
                    setViewAnimation(mMaskView, ACTION_OUT, true);
                } else {
                    setViewStyle(mFilterTv, mFilterImage, ACTION_IN);
                    setViewAnimation(mFilterLayout, ACTION_IN, false);
                    if (mTypeLayout.getVisibility() == VISIBLE) {
                        setViewAnimation(mTypeLayout, ACTION_OUT, false);
                    }
                    if (mSortLayout.getVisibility() == VISIBLE) {
                        setViewAnimation(mSortLayout, ACTION_OUT, false);
                    }
                    if (mMaskView.getVisibility() == GONE) {
                        setViewAnimation(mMaskView, ACTION_IN, true);
                    }
                }
                break;
        }
    }

    /**
     * Closes whichever panel is visible, restyling each header before hiding its panel so the
     * visibility test in setViewStyle still sees it. The mask fade-out runs even when no panel was
     * open.
     */
    public void closeMenu() {
        if (mTypeLayout.getVisibility() == VISIBLE) {
            setViewStyle(mTypeTv, mTypeImage, ACTION_OUT);
            setViewAnimation(mTypeLayout, ACTION_OUT, false);
        }
        if (mSortLayout.getVisibility() == VISIBLE) {
            setViewStyle(mSortTv, mSortImage, ACTION_OUT);
            setViewAnimation(mSortLayout, ACTION_OUT, false);
        }
        if (mFilterLayout.getVisibility() == VISIBLE) {
            setViewStyle(mFilterTv, mFilterImage, ACTION_OUT);
            setViewAnimation(mFilterLayout, ACTION_OUT, false);
        }
        setViewAnimation(mMaskView, ACTION_OUT, true);
    }

    /**
     * True while a panel is open: openMenu shows the mask along with a panel, and every path here
     * that hides a panel without opening another also hides the mask.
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
     * Highlights a header in the main colour with the blue arrow and a rotate-in, or restores the
     * grey arrow. On the out path, the rotate-out goes to the arrow of whichever panel is still
     * visible, not necessarily the one passed in, which is why callers restyle before hiding a
     * panel.
     */
    private void setViewStyle(TextView textView, ImageView imageView, int action) {
        imageView.clearAnimation();
        if (action == ACTION_IN) {
            textView.setTextColor(getResources().getColor(R.color.main_color));
            imageView.setImageResource(R.drawable.down_arrow_bule);
            imageView.setColorFilter(ContextCompat.getColor(getContext(), R.color.main_color));
            Animation in = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_in);
            imageView.setAnimation(in);
        } else {
            textView.setTextColor(getResources().getColor(R.color.col_494949));
            imageView.setImageResource(R.drawable.down_arrow);
            imageView.setColorFilter(ContextCompat.getColor(getContext(), R.color.color_9B9B9B));
            if (mTypeLayout.getVisibility() == VISIBLE) {
                Animation out = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_out);
                mTypeImage.setAnimation(out);
            }
            if (mSortLayout.getVisibility() == VISIBLE) {
                Animation out = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_out);
                mSortImage.setAnimation(out);
            }
            if (mFilterLayout.getVisibility() == VISIBLE) {
                Animation out = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_out);
                mFilterImage.setAnimation(out);
            }
        }
    }

    /**
     * Shows or hides a view at once, then attaches the matching animation: alpha for the mask, top
     * slide for panels. Visibility is set before the animation is attached, so later getVisibility
     * checks see the new state immediately.
     */
    private void setViewAnimation(View view, int action, boolean isAlpha) {
        // Drops any animation still attached from a previous toggle before the new one is set.
        view.clearAnimation();
        if (isAlpha) {
            if (action == ACTION_IN) {
                view.setVisibility(VISIBLE);
                Animation in = AnimationUtils.loadAnimation(getContext(), R.anim.alpha_in);
                view.setAnimation(in);
            } else {
                view.setVisibility(GONE);
                Animation out = AnimationUtils.loadAnimation(getContext(), R.anim.alpha_out);
                view.setAnimation(out);
            }
        } else {
            if (action == ACTION_IN) {
                view.setVisibility(VISIBLE);
                Animation in = AnimationUtils.loadAnimation(getContext(), R.anim.top_in);
                view.setAnimation(in);
            } else {
                view.setVisibility(GONE);
                Animation out = AnimationUtils.loadAnimation(getContext(), R.anim.top_out);
                view.setAnimation(out);
            }
        }
    }

    public void setOnFilterListener(OnFilterListener onFilterListener) {
        this.mOnFilterListener = onFilterListener;
    }

    public boolean isShowYear() {
        return showYear;
    }

    /**
     * Rebuilds the filter grid at once, discarding the current chip checks but keeping the pending
     * filter strings as they are.
     */
    public void setShowYear(boolean showYear) {
        this.showYear = showYear;
        createFilterData(filterAdapter);
    }

    /**
     * Renders subject rows: headers show the section title, and chips get the checked background
     * and main colour when their bean is checked.
     */
    static class TypeAdapter extends BaseSectionQuickAdapter<SubjectTypeSection, BaseViewHolder> {

        TypeAdapter() {
            super(R.layout.item_subject_type_layout, R.layout.item_subject_type_section_layout, null);
        }

        @Override
        protected void convertHead(BaseViewHolder helper, SubjectTypeSection item) {
            helper.setText(R.id.item_subject_section_name, item.header);
        }

        @Override
        protected void convert(BaseViewHolder helper, SubjectTypeSection item) {
            SubjectTypeEntity.EntityBean t = item.t;
            helper.setText(R.id.item_subject_name, t.getSubjectName());
            if (t.isChecked()) {
                helper.setBackgroundRes(R.id.item_subject_name, R.drawable.solid_exam_filter_checked);
                helper.setTextColor(R.id.item_subject_name, ContextCompat.getColor(mContext, R.color.main_color));
            } else {
                helper.setBackgroundRes(R.id.item_subject_name, R.drawable.order_filter_select);
                helper.setTextColor(R.id.item_subject_name, ContextCompat.getColor(mContext, R.color.col_333333));
            }
        }
    }

    /**
     * Sort rows differ only in text colour between checked and unchecked.
     */
    static class SortAdapter extends BaseQuickAdapter<SortData, BaseViewHolder> {

        SortAdapter() {
            super(R.layout.item_sort_layout);
        }

        @Override
        protected void convert(BaseViewHolder helper, SortData item) {
            helper.setText(R.id.item_sort_name, item.getTitle());
            if (item.isChecked()) {
                helper.setTextColor(R.id.item_sort_name, ContextCompat.getColor(mContext, R.color.main_color));
            } else {
                helper.setTextColor(R.id.item_sort_name, ContextCompat.getColor(mContext, R.color.col_333333));
            }
        }
    }

    /**
     * Renders filter rows; chips mirror Filter.checked the same way the type chips do, and headers
     * carry the presale icon.
     */
    static class FilterDateAdapter extends BaseSectionQuickAdapter<FilterData, BaseViewHolder> {

        public FilterDateAdapter() {
            super(R.layout.item_order_filter, R.layout.item_order_filter_section, null);
        }

        @Override
        protected void convertHead(BaseViewHolder helper, FilterData item) {
            helper.setText(R.id.item_order_section_name, item.header);
            // Presale icon visibility follows showPresale; every header built in createFilterData
            // passes false.
            helper.setGone(R.id.filter_presale, item.isShowPresale());
            // A value of 2 draws the selected presale icon, matching the toggle in setFilterData;
            // any other value draws the unselected one.
            if (item.getHasPresale() == 2) {
                helper.setImageResource(R.id.filter_presale, R.drawable.filter_presale);
            } else {
                helper.setImageResource(R.id.filter_presale, R.drawable.filter_presale_not);
            }
            // Registers the icon for child clicks, which is how the presale toggle in
            // setFilterData is reached.
            helper.addOnClickListener(R.id.filter_presale);
        }

        @Override
        protected void convert(BaseViewHolder helper, FilterData item) {
            FilterData.Filter t = item.t;
            helper.setText(R.id.item_order_name, t.getTagName());
            if (t.isChecked()) {
                helper.setBackgroundRes(R.id.item_order_name, R.drawable.solid_exam_filter_checked);
                helper.setTextColor(R.id.item_order_name, ContextCompat.getColor(mContext, R.color.main_color));
            } else {
                helper.setBackgroundRes(R.id.item_order_name, R.drawable.order_filter_select);
                helper.setTextColor(R.id.item_order_name, ContextCompat.getColor(mContext, R.color.col_333333));
            }
        }
    }

    /**
     * One row of the filter grid: either a header built with presale state, or a chip wrapping a
     * Filter; chip rows keep hasPresale 0 and showPresale false.
     */
    static class FilterData extends SectionEntity<FilterData.Filter> {

        /**
         * Toggled between 0 and 2 by the presale icon; only the value 2 is drawn as selected.
         */
        private int hasPresale;
        private boolean showPresale;

        public FilterData(boolean isHeader, String header, int hasPresale, boolean showPresale) {
            super(isHeader, header);
            this.hasPresale = hasPresale;
            this.showPresale = showPresale;
        }

        public FilterData(Filter filter) {
            super(filter);
        }

        public int getHasPresale() {
            return hasPresale;
        }

        public void setHasPresale(int hasPresale) {
            this.hasPresale = hasPresale;
        }

        public boolean isShowPresale() {
            return showPresale;
        }

        public void setShowPresale(boolean showPresale) {
            this.showPresale = showPresale;
        }

        /**
         * tagName is the chip label; tag is the value stored in filterType or filterDate when the
         * chip is tapped.
         */
        private static class Filter {
            private String tagName;
            private String tag;
            private boolean checked;

            public Filter(String tagName, String tag, boolean checked) {
                this.tagName = tagName;
                this.tag = tag;
                this.checked = checked;
            }

            public String getTagName() {
                return tagName;
            }

            public void setTagName(String tagName) {
                this.tagName = tagName;
            }

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }

    /**
     * One sort row: title is shown, sortType is what onSortResult receives, and checked drives the
     * text colour.
     */
    static class SortData {
        private String title;
        private String sortType;
        private boolean checked;

        public SortData(String title, String sortType, boolean checked) {
            this.title = title;
            this.sortType = sortType;
            this.checked = checked;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSortType() {
            return sortType;
        }

        public void setSortType(String sortType) {
            this.sortType = sortType;
        }
    }

    /**
     * Callbacks from the menu: onTypeResult and onSortResult fire on each pick, and onFilterResult
     * fires only from the confirm button.
     */
    public interface OnFilterListener {
        void onTypeResult(String type);

        void onSortResult(String sortType);

        /**
         * Receives the pending presale, course-type and year strings; the presale one is either
         * empty or "2".
         */
        void onFilterResult(String isPresale, String courseType, String year);
    }
}
