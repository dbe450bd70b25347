/*
 * Builds a three-tab drop-down filter bar whose panels cover a list and refresh control inflated
 * in the same layout. A tab click goes through openMenu, which toggles that tab's panel, hides the
 * other two and fades the mask in or out. Tapping the mask or finishing a choice goes through
 * closeMenu. setData must run before the subject and sort panels have content; it fills a
 * sectioned subject grid, a fixed sort list and a year grid. Subject and sort picks go straight to
 * the OnFilterListener, while a year pick is only stored in filterDate until the confirm button
 * sends it, and every toggle reads the visibility of the three panels and the mask as shared
 * state.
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
 * Describe: 顶部下拉菜单
 */
public class RealTestFilterDropMenu extends LinearLayout {
    /**
     * ACTION_IN and ACTION_OUT choose between the show and hide branches in setViewStyle and
     * setViewAnimation; the MENU_ values choose which tab openMenu acts on.
     */
    private static final int ACTION_IN = 0;
    private static final int ACTION_OUT = 1;
    private static final int MENU_TYPE = 0;
    private static final int MENU_SORT = 1;
    private static final int MENU_FILTER = 2;
    /**
     * Stays null until setOnFilterListener is called; while it is null, subject, sort and year
     * picks are neither marked nor reported.
     */
    private OnFilterListener mOnFilterListener;
    private LinearLayout mTypeLayout, mSortLayout, mFilterLayout;
    private View mMaskView;
    private TextView mTypeTv, mSortTv, mFilterTv;
    private ImageView mTypeImage, mSortImage, mFilterImage;
    private RecyclerView mTypeListView, mSortListView, mFilterListView, listView;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Created with the view rather than in setData, so setShowYear can rebuild the year list even
     * before setData attaches it to mFilterListView.
     */
    private final FilterDateAdapter filterAdapter = new FilterDateAdapter();
    private TextView mFilterClear, mFilterConfirm;
    /**
     * Tag of the year currently picked in the panel; the all-years entry carries the empty tag,
     * and confirm reports whatever this holds at that moment.
     */
    private String filterDate = "";
    /**
     * Controls whether createFilterData builds any year entries at all; when false the year grid
     * is left empty.
     */
    private boolean showYear = true;

    public RealTestFilterDropMenu(Context context) {
        super(context);
        init(context);
    }

    public RealTestFilterDropMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RealTestFilterDropMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Shared by all three constructors; the layout is inflated into this view, so every
     * findViewById below searches the newly added children.
     */
    private void init(Context mContext) {
        LayoutInflater.from(mContext).inflate(R.layout.real_test_filter_drop_menu, this);
        mTypeLayout = findViewById(R.id.type_layout);
        mSortLayout = findViewById(R.id.sort_layout);
        mFilterLayout = findViewById(R.id.filter_layout);
        LinearLayout typeClick = findViewById(R.id.type_click);
        LinearLayout sortClick = findViewById(R.id.sort_click);
        LinearLayout filterClick = findViewById(R.id.filter_click);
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
        mSortListView = findViewById(R.id.sort_list_view);
        mFilterListView = findViewById(R.id.filter_list_view);
        // Subject chips flow left to right and wrap, sort options stack in a single column, and
        // years fill a four-column grid.
        FlexboxLayoutManager flexboxLayoutManager=new FlexboxLayoutManager(getContext());
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        mTypeListView.setLayoutManager(flexboxLayoutManager);
        mSortListView.setLayoutManager(new LinearLayoutManager(getContext()));
        mFilterListView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // Turns off change animations on the year grid only, so the notifyDataSetChanged after
        // each year pick redraws the cells without them.
        if (mFilterListView.getItemAnimator() != null) {
            ((SimpleItemAnimator) mFilterListView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        listView = findViewById(R.id.list_view);
        refreshLayout = findViewById(R.id.refresh_layout);
        // Each tab goes through openMenu, which toggles that tab's panel, and tapping the mask
        // closes whatever is open.
        typeClick.setOnClickListener(v -> openMenu(MENU_TYPE));
        sortClick.setOnClickListener(v -> openMenu(MENU_SORT));
        filterClick.setOnClickListener(v -> openMenu(MENU_FILTER));
        mMaskView.setOnClickListener(v -> closeMenu());
    }

    /**
     * Must be called before the subject and sort panels show anything. Calling it again builds
     * fresh subject and sort adapters, so sort returns to its first entry, and it rebuilds the
     * year list while filterDate keeps its last value.
     */
    public void setData(Map<String, List<SubjectTypeEntity.EntityBean>> map) {
        setTypeData(map);
        setSortData();
        setFilterData();
    }

    /**
     * 科目类型数据
     *
     * @param map 科目数据
     */
    private void setTypeData(Map<String, List<SubjectTypeEntity.EntityBean>> map) {
        // A new adapter is made on each call, so check states from an earlier call are discarded.
        TypeAdapter adapter = new TypeAdapter();
        mTypeListView.setAdapter(adapter);
        adapter.setNewData(formatSubjectData(map));
        // The menu closes on every tap, header taps included, but only a non-header item tapped
        // while a listener is set is reported and marked.
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            SubjectTypeSection item = (SubjectTypeSection) baseQuickAdapter.getItem(position);
            if (null != mOnFilterListener && null != item && !item.isHeader) {
                SubjectTypeEntity.EntityBean t = item.t;
                mOnFilterListener.onTypeResult(t.getId());
                //resetTypeUI
                for (SubjectTypeSection section : adapter.getData()) {
                    if (!section.isHeader) {
                        section.t.setChecked(false);
                    }
                }
                t.setChecked(true);
                // A full rebind is used because the previously checked item may sit anywhere in
                // the list.
                baseQuickAdapter.notifyDataSetChanged();
            }
            closeMenu();
        });
    }

    /**
     * 排序数据
     */
    private void setSortData() {
        SortAdapter adapter = new SortAdapter();
        mSortListView.setAdapter(adapter);
        // The four options are fixed. The second argument is the code handed unchanged to
        // onSortResult, and the first entry, with the empty code, starts checked.
        List<SortData> list = new ArrayList<>();
        list.add(new SortData("综合排序", "", true));
        list.add(new SortData("上架时间", "2", false));
        list.add(new SortData("价格最高", "4", false));
        list.add(new SortData("价格最低", "3", false));
        adapter.setNewData(list);
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            SortData item = (SortData) baseQuickAdapter.getItem(position);
            if (null != mOnFilterListener && null != item) {
                mOnFilterListener.onSortResult(item.getSortType());
                //resetSortUI
                for (SortData data : adapter.getData()) {
                    data.setChecked(false);
                }
                item.setChecked(true);
                baseQuickAdapter.notifyDataSetChanged();
            }
            closeMenu();
        });
    }

    /**
     * 年份筛选数据
     */
    private void setFilterData() {
        // Reuses the field adapter, so each call replaces the same listeners on it rather than
        // stacking new ones.
        mFilterListView.setAdapter(filterAdapter);
        createFilterData(filterAdapter);
        // Unlike the other panels, a year tap neither closes the menu nor reports anything; it
        // only moves the check mark and stores the tag until confirm.
        filterAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            FilterData item = (FilterData) baseQuickAdapter.getItem(position);
            if (null != mOnFilterListener && null != item && !item.isHeader) {
                FilterData.Filter t = item.t;
                resetFilterUI(filterAdapter);
                t.setChecked(true);
                baseQuickAdapter.notifyDataSetChanged();
                filterDate = t.getTag();
            }
        });
        // Clear empties filterDate and rebuilds the list, which restores the checked all-years
        // entry. The menu stays open and the listener hears nothing until confirm.
        mFilterClear.setOnClickListener(view -> {
            filterDate = "";
            createFilterData(filterAdapter);
        });
        // Confirm is the only place a year choice reaches the listener, and it closes the menu
        // whether or not a listener is set.
        mFilterConfirm.setOnClickListener(view -> {
            if (null != mOnFilterListener) {
                mOnFilterListener.onFilterResult(filterDate);
            }
            closeMenu();
        });
    }

    /**
     * 格式化科目数据源
     */
    private List<SubjectTypeSection> formatSubjectData(Map<String, List<SubjectTypeEntity.EntityBean>> map) {
        // Precondition: map holds key "0" listing the top-level subjects, and each of their ids
        // keys that subject's child list. Example: "0" -> [A with id "7"] and "7" -> [B, C] gives
        // the all header, the checked all entry with empty id, header A, then B and C.
        List<SubjectTypeSection> list = new ArrayList<>();
        list.add(new SubjectTypeSection(true, "全部"));
        list.add(new SubjectTypeSection(new SubjectTypeEntity.EntityBean("", "全部", true)));
        for (SubjectTypeEntity.EntityBean bean : map.get("0")) {
            list.add(new SubjectTypeSection(true, bean.getSubjectName()));
            // A top-level subject with a missing or empty child list still gets its header but no
            // selectable items.
            List<SubjectTypeEntity.EntityBean> list1 = map.get(bean.getId());
            if (null != list1 && !list1.isEmpty()) {
                for (SubjectTypeEntity.EntityBean bean1 : list1) {
                    // New beans are built with checked false, so check marks set on this list
                    // never land on the beans inside the caller's map.
                    list.add(new SubjectTypeSection(new SubjectTypeEntity.EntityBean(bean1.getId(), bean1.getSubjectName(), false)));
                }
            }
        }
        return list;
    }

    /**
     * 筛选时间数据
     *
     * @param adapter FilterDateAdapter
     */
    private void createFilterData(FilterDateAdapter adapter) {
        // With showYear false nothing is added, and setNewData receives an empty list.
        List<FilterData> list = new ArrayList<>();
        if (isShowYear()) {
            //显示前五年到后两年的年份，包括当年
            int currentYear = Calendar.getInstance().get(Calendar.YEAR);
            // The header is built with hasPresale 0 and showPresale false, so FilterDateAdapter
            // hides its presale icon.
            list.add(new FilterData(true, "按年份", 0, false));
            list.add(new FilterData(new FilterData.Filter("全部", "", true)));
            // The two loops together add the five years before the current one, then the current
            // year and the next two: eight ascending years. With the header and the checked all
            // entry, the list has ten rows, and each year's tag equals its label.
            for (int i = currentYear - 5; i < currentYear; i++) {
                list.add(new FilterData(new FilterData.Filter(String.valueOf(i), String.valueOf(i), false)));
            }
            for (int i = currentYear; i <= currentYear + 2; i++) {
                list.add(new FilterData(new FilterData.Filter(String.valueOf(i), String.valueOf(i), false)));
            }
        }
        adapter.setNewData(list);
    }

    /**
     * 重置时间筛选UI
     *
     * @param adapter FilterDateAdapter
     */
    private void resetFilterUI(FilterDateAdapter adapter) {
        // Skips headers, whose t is unset, and unchecks every year entry before the caller marks
        // the new one.
        for (FilterData data : adapter.getData()) {
            if (!data.isHeader) {
                data.t.setChecked(false);
            }
        }
    }

    /**
     * 打开菜单弹框
     *
     * @param menu 菜单Type
     */
    private void openMenu(int menu) {
        // Each case follows one pattern: reset the other two tabs' label and arrow, then toggle
        // this tab. An open panel is hidden along with the mask. Otherwise the panel is shown, any
        // other open panel is hidden, and the mask fades in only if it was gone, so switching tabs
        // keeps the mask without replaying its fade.
        switch (menu) {
            case MENU_TYPE:
                // setViewStyle runs while the other panels are still visible, which lets its hide
                // branch attach the rotate-back animation to their arrows before setViewAnimation
                // hides them.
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
     * 关闭菜单弹框
     */
    public void closeMenu() {
        // Each label is reset before its panel is hidden, because setViewStyle chooses which
        // arrows to rotate back by reading which panels are still visible.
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
        // The mask is hidden unconditionally, so calling closeMenu from any state ends with the
        // mask gone.
        setViewAnimation(mMaskView, ACTION_OUT, true);
    }

    /**
     * 判断菜单是否展示
     */
    public boolean isVisibility() {
        // The mask is shown when any panel opens and hidden whenever the last one closes, so it
        // serves as the single open flag.
        return mMaskView.getVisibility() == VISIBLE;
    }

    /**
     * 获取刷新控件
     */
    public SwipeRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    /**
     * 获取列表视图
     */
    public RecyclerView getListView() {
        return listView;
    }

    private void setViewStyle(TextView textView, ImageView imageView, int action) {
        // Clears the arrow's attached animation first so repeated taps do not leave a stale
        // rotation on it.
        imageView.clearAnimation();
        if (action == ACTION_IN) {
            textView.setTextColor(getResources().getColor(R.color.main_color));
            imageView.setImageResource(R.drawable.down_arrow_bule);
            imageView.setColorFilter(ContextCompat.getColor(getContext(), R.color.main_color));
            imageView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.rotate_in));
        } else {
            textView.setTextColor(getResources().getColor(R.color.col_666666));
            imageView.setImageResource(R.drawable.down_arrow);
            imageView.setColorFilter(ContextCompat.getColor(getContext(), R.color.color_9B9B9B));
            // For rotation the hide branch ignores imageView. It rotates back the arrow of every
            // panel still visible at call time, so callers must call it before hiding a panel; an
            // arrow whose panel is already hidden only turns gray.
            if (mTypeLayout.getVisibility() == VISIBLE) {
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_out);
                mTypeImage.setAnimation(animation);
            }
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

    private void setViewAnimation(View view, int action, boolean isAlpha) {
        // Visibility changes at once and the animation is attached afterwards, so every visibility
        // check in openMenu and closeMenu sees the new state immediately, however far the
        // animation has run.
        view.clearAnimation();
        // isAlpha picks a fade, used for the mask, over the slide from the top used for the
        // panels.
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
     * Can be set before or after setData, because the click handlers read the field on every tap.
     */
    public void setOnFilterListener(OnFilterListener mOnFilterListener) {
        this.mOnFilterListener = mOnFilterListener;
    }

    public boolean isShowYear() {
        return showYear;
    }

    /**
     * Rebuilds the year list right away, so the flag takes effect even while the panel is open;
     * filterDate is left as it was.
     */
    public void setShowYear(boolean showYear) {
        this.showYear = showYear;
        createFilterData(filterAdapter);
    }

    /**
     * Headers show a top-level subject name, and item chips take their background and text color
     * from the bean's checked flag.
     */
    static class TypeAdapter extends BaseSectionQuickAdapter<SubjectTypeSection, BaseViewHolder> {
        TypeAdapter() {
            // Item layout first and section header layout second; the data starts as null and is
            // filled later through setNewData.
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

    static class FilterDateAdapter extends BaseSectionQuickAdapter<FilterData, BaseViewHolder> {

        public FilterDateAdapter() {
            super(R.layout.item_order_filter, R.layout.item_order_filter_section, null);
        }

        @Override
        protected void convertHead(BaseViewHolder helper, FilterData item) {
            helper.setText(R.id.item_order_section_name, item.header);
            // setGone shows the presale icon only when the row's showPresale is true, which
            // createFilterData never sets.
            helper.setGone(R.id.filter_presale, item.isShowPresale());
            // Only the value 2 selects filter_presale; any other value, including the 0 that
            // createFilterData passes, shows filter_presale_not.
            if (item.getHasPresale() == 2) {
                helper.setImageResource(R.id.filter_presale, R.drawable.filter_presale);
            } else {
                helper.setImageResource(R.id.filter_presale, R.drawable.filter_presale_not);
            }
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
     * One sort row: title is displayed, sortType is the code reported to onSortResult, and checked
     * decides the text color in SortAdapter.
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
     * One year-grid row: either a header carrying hasPresale and showPresale for its icon, or an
     * item wrapping a Filter in t.
     */
    static class FilterData extends SectionEntity<FilterData.Filter> {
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
         * tagName is the text a cell shows and tag is what ends up in filterDate; for years both
         * hold the year string, and for the all entry the tag is empty.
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
     * Type and sort results fire when an item is tapped; the year result fires only from the
     * confirm button, with the empty string after an all-years choice or a clear.
     */
    public interface OnFilterListener {
        /**
         * 分类菜单回調
         *
         * @param typeId 分类ID
         */
        void onTypeResult(String typeId);

        /**
         * 排序菜单回調
         *
         * @param sortType 排序类型
         */
        void onSortResult(String sortType);

        /**
         * 筛选菜单回調
         *
         * @param filterDate 筛选年份，空为全部
         */
        void onFilterResult(String filterDate);
    }
}
