/*
 * A two-tab drop-down filter bar for an exam plan list, with an embedded refreshable list that
 * callers reach through the getters. The first tab opens a panel of subject chips grouped by
 * parent subject. The second opens a grid of status and optional year chips plus a text input.
 * Tapping a tab toggles its panel, closes the other one and fades a mask in behind it; tapping the
 * mask closes everything. A subject tap is reported to the listener at once, but status, year and
 * text are held in fields and reported together only when the confirm button is pressed.
 */
package com.talrivel.saas.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
 * Call setData after construction, since the subject panel gets its adapter only there;
 * setShowYear can be called before or after, because it rebuilds the filter grid itself.
 */
public class ExamPlanFilterDropMenu extends LinearLayout {

    private RecyclerView listView;
    private SwipeRefreshLayout refreshLayout;

    private LinearLayout mTypeLayout;
    private RecyclerView mTypeListView;
    private ImageView mTypeImage;
    private TextView mTypeTv;

    private NestedScrollView mFilterLayout;

    private RecyclerView mFilterListView;
    private ImageView mFilterImage;
    private TextView mFilterTv;
    private TextView mFilterClear, mFilterConfirm;
    private EditText mFilterInput;

    private View mMaskView;

    /**
     * Tab indices passed to openMenu: MENU_KIND toggles the subject panel and MENU_SORT toggles
     * the filter panel.
     */
    private final static int MENU_KIND = 0;
    private final static int MENU_SORT = 1;

    /**
     * Direction flags shared by setViewStyle and setViewAnimation; ACTION_IN shows or highlights,
     * and any other value hides or resets.
     */
    private final static int ACTION_IN = 0;
    private final static int ACTION_OUT = 1;

    private OnFilterListener mOnFilterListener;
    /**
     * Created with the view and bound in init, so setShowYear can fill it before setData runs;
     * setFilterData binds the same instance again.
     */
    private final FilterAdapter filterAdapter = new FilterAdapter();
    private boolean showYear;

    /**
     * Pending tags for the status and year sections, changed by chip taps and the clear button and
     * read only when confirm is pressed.
     */
    private String filterType = "";
    private String filterDate = "";

    public ExamPlanFilterDropMenu(Context context) {
        super(context);
        init(context);
    }

    public ExamPlanFilterDropMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ExamPlanFilterDropMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every constructor ends here; it inflates the layout into this view, so each findViewById
     * lookup must match an id in that layout.
     */
    private void init(Context context) {

        LayoutInflater.from(context).inflate(R.layout.exam_plan_filter_drop_menu_layout, this);

        mTypeLayout = findViewById(R.id.type_Layout);
        mFilterLayout = findViewById(R.id.filter_layout);
        LinearLayout mTypeClick = findViewById(R.id.type_click);
        LinearLayout mFilterClick = findViewById(R.id.filter_click);

        mMaskView = findViewById(R.id.mask_view);

        mTypeTv = findViewById(R.id.type_tv);
        mFilterTv = findViewById(R.id.filter_tv);

        mFilterClear = findViewById(R.id.clear_filter);
        mFilterConfirm = findViewById(R.id.confirm_filter);

        mTypeImage = findViewById(R.id.type_image);
        mFilterImage = findViewById(R.id.filter_image);

        mFilterInput = findViewById(R.id.filter_input);

        mTypeListView = findViewById(R.id.type_list_view);

        mFilterListView = findViewById(R.id.filter_list_view);

        // Subject chips are laid out left to right from the start edge by a flexbox manager, while
        // the filter grid uses four columns.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext());
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        mTypeListView.setLayoutManager(layoutManager);

        mFilterListView.setLayoutManager(new GridLayoutManager(getContext(),4));
        mFilterListView.setAdapter(filterAdapter);

        listView = findViewById(R.id.list_view);

        refreshLayout = findViewById(R.id.refresh_layout);

        mTypeClick.setOnClickListener(v -> openMenu(MENU_KIND));
        mFilterClick.setOnClickListener(v -> openMenu(MENU_SORT));

        mMaskView.setOnClickListener(v -> closeMenu());
    }

    /**
     * The subject panel is rebuilt from the map, and the filter grid is rebuilt and its click
     * handlers re-registered on every call.
     */
    public void setData(Map<String,List<SubjectTypeEntity.EntityBean>> subjectMaps){
        setTypeData(subjectMaps);
        setFilterData();
    }

    /**
     * Each call makes a new adapter, so the checked subject resets to the synthetic leading item.
     */
    private void setTypeData(Map<String,List<SubjectTypeEntity.EntityBean>> subjectMaps){
        TypeAdapter typeAdapter = new TypeAdapter();
        mTypeListView.setAdapter(typeAdapter);
        typeAdapter.setNewData(formatSubjectData(subjectMaps));
        // The menu closes on any tap, but the listener is told and the checks are moved only for a
        // non-header item when a listener is set. The check is single-select: every item is
        // cleared, then the tapped one is checked.
        typeAdapter.setOnItemClickListener((adapter, view, position) -> {
            SubjectTypeSection mTypeSection = typeAdapter.getItem(position);
            if (mOnFilterListener != null && mTypeSection != null && !mTypeSection.isHeader) {
                SubjectTypeEntity.EntityBean t = mTypeSection.t;
                mOnFilterListener.onTypeResult(t.getId());
                for (SubjectTypeSection section : typeAdapter.getData()){
                    if(!section.isHeader){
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
     * Chip taps move checks within one section and record its tag, clear restores the defaults,
     * and confirm sends the three values and closes the menu.
     */
    private void setFilterData(){
        mFilterListView.setAdapter(filterAdapter);
        createFilterData(filterAdapter);
        filterAdapter.setOnItemClickListener((adapter, view, position) -> {
            FilterData filterData = filterAdapter.getItem(position);
            // Taps change nothing until a listener has been set.
            if (mOnFilterListener != null && filterData != null && !filterData.isHeader) {
                FilterData.Filter t = filterData.t;
                resetFilterUI(filterAdapter,position);
                t.setChecked(true);
                adapter.notifyDataSetChanged();
                // Positions 0 to 4 are the status section, a header and four chips. Anything later
                // belongs to the year section, so this split depends on the order built in
                // createFilterData.
                if (position < 5){
                    filterType = t.getTag();
                }else {
                    filterDate = t.getTag();
                }
            }
        });
        // Clearing resets both tags and the text, then rebuilds the list so that each section's
        // first chip is checked again. It does not notify the listener or close the menu.
        mFilterClear.setOnClickListener(v -> {
            filterType = "";
            filterDate = "";
            mFilterInput.setText("");
            createFilterData(filterAdapter);
        });
        mFilterConfirm.setOnClickListener(v -> {
            if(mOnFilterListener != null){
                mOnFilterListener.onFilterResult(filterType,filterDate,mFilterInput.getText().toString().trim());
            }
            closeMenu();
        });
    }

    /**
     * The map is keyed by parent id, and key "0" holds the top-level subjects. If it has no "0"
     * entry, parents is null and the loop throws a NullPointerException. Each parent becomes a
     * header followed by unchecked copies of its children, and a parent with no children yields a
     * header with nothing under it.
     */
    private List<SubjectTypeSection> formatSubjectData(Map<String,List<SubjectTypeEntity.EntityBean>> subjectMaps){
        List<SubjectTypeSection> typeSections = new ArrayList<>();
        // A synthetic first section whose single item has an empty id and starts checked, so a
        // fresh panel always shows one selection.
        typeSections.add(new SubjectTypeSection(true,"全部"));
        typeSections.add(new SubjectTypeSection(new SubjectTypeEntity.EntityBean("","全部",true)));
        List<SubjectTypeEntity.EntityBean> parents = subjectMaps.get("0");
        for (SubjectTypeEntity.EntityBean entityBean : parents){
            typeSections.add(new SubjectTypeSection(true,entityBean.getSubjectName()));
            List<SubjectTypeEntity.EntityBean> children = subjectMaps.get(entityBean.getId());
            if(children != null && !children.isEmpty()){
                for (SubjectTypeEntity.EntityBean child : children){
                    // New beans are built with checked false, so the check marks live only in this
                    // list.
                    SubjectTypeEntity.EntityBean temp = new SubjectTypeEntity.EntityBean(child.getId(),child.getSubjectName(),false);
                    typeSections.add(new SubjectTypeSection(temp));
                }
            }
        }
        return typeSections;
    }

    /**
     * The layout is fixed: header at 0, the default chip at 1 and three status chips at 2 to 4.
     * With the year section, its header is at 5, its default chip at 6 and eight years follow at 7
     * to 14. For a current year Y those years run from Y-5 through Y+2, giving 15 entries in all.
     */
    private void createFilterData(FilterAdapter adapter){
        List<FilterData> filterDataList = new ArrayList<>();
        filterDataList.add(new FilterData(true,"按状态"));
        filterDataList.add(new FilterData(new FilterData.Filter("全部","",true)));
        filterDataList.add(new FilterData(new FilterData.Filter("未开始","2",false)));
        filterDataList.add(new FilterData(new FilterData.Filter("进行中","1",false)));
        filterDataList.add(new FilterData(new FilterData.Filter("已结束","3",false)));
        if(isShowYear()){
            Calendar calendar = Calendar.getInstance();
            int currentYear = calendar.get(Calendar.YEAR);

            filterDataList.add(new FilterData(true,"按年份"));
            filterDataList.add(new FilterData(new FilterData.Filter("全部","",true)));

            for (int i = currentYear - 5;i < currentYear;i++){
                filterDataList.add(new FilterData(new FilterData.Filter(String.valueOf(i),String.valueOf(i),false)));
            }

            for (int i = currentYear;i <= currentYear + 2;i++){
                filterDataList.add(new FilterData(new FilterData.Filter(String.valueOf(i),String.valueOf(i),false)));
            }

        }
        adapter.setNewData(filterDataList);
    }
    /**
     * Clears the checks of only the tapped chip's section so the caller can check it next; the
     * split at 5 matches the click handler. The year loop starts at 6 because index 5 is that
     * section's header.
     */
    private void resetFilterUI(FilterAdapter adapter,int position){

        boolean isType = position < 5;
        if(isType){
            for (int i = 0;i < 5;i++){
                if(!adapter.getData().get(i).isHeader){
                    adapter.getData().get(i).t.setChecked(false);
                }
            }
        }else {
            int size = adapter.getData().size();
            for(int i = 6; i < size;i++){
                if(!adapter.getData().get(i).isHeader){
                    adapter.getData().get(i).t.setChecked(false);
                }
            }
        }

    }

    /**
     * Renders subject sections; a checked chip gets the highlighted background and col_3e83e5
     * text, and the others get the plain style.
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
            SubjectTypeEntity.EntityBean entity = item.t;
            helper.setText(R.id.item_subject_name,entity.getSubjectName());
            if(entity.isChecked()){
                helper.setBackgroundRes(R.id.item_subject_name,R.drawable.solid_exam_filter_checked);
                helper.setTextColor(R.id.item_subject_name, ContextCompat.getColor(mContext,R.color.col_3e83e5));
            }else {
                helper.setBackgroundRes(R.id.item_subject_name,R.drawable.order_filter_select);
                helper.setTextColor(R.id.item_subject_name, ContextCompat.getColor(mContext,R.color.col_333333));
            }
        }
    }


    /**
     * Same rendering rules as the subject adapter, applied to the status and year chips.
     */
    static class FilterAdapter extends BaseSectionQuickAdapter<FilterData, BaseViewHolder> {

        public FilterAdapter() {
            super(R.layout.item_order_filter, R.layout.item_order_filter_section, null);
        }

        @Override
        protected void convertHead(BaseViewHolder helper, FilterData item) {
            helper.setText(R.id.item_order_section_name, item.header);
        }

        @Override
        protected void convert(BaseViewHolder helper, FilterData item) {
            FilterData.Filter t = item.t;
            helper.setText(R.id.item_order_name, t.getTagName());
            if (t.isChecked()) {
                helper.setBackgroundRes(R.id.item_order_name, R.drawable.solid_exam_filter_checked);
                helper.setTextColor(R.id.item_order_name, ContextCompat.getColor(mContext, R.color.col_3e83e5));
            } else {
                helper.setBackgroundRes(R.id.item_order_name, R.drawable.order_filter_select);
                helper.setTextColor(R.id.item_order_name, ContextCompat.getColor(mContext, R.color.col_333333));
            }
        }
    }

    /**
     * A section entry: a header with only a title, or a chip whose Filter holds the shown name,
     * the tag reported on confirm and its checked state.
     */
    static class FilterData extends SectionEntity<FilterData.Filter> {

        public FilterData(boolean isHeader, String header) {
            super(isHeader, header);
        }

        public FilterData(FilterData.Filter t) {
            super(t);
        }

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
     * Each branch first resets the other tab's label and arrow. If its own panel is already open,
     * it closes that panel and the mask. Otherwise it opens the panel, hides the other panel if
     * shown and fades the mask in only when it is gone.
     */
    private void openMenu(int index){
        switch (index) {
            case MENU_KIND:
                setViewStyle(mFilterTv,mFilterImage,ACTION_OUT);
                if (mTypeLayout.getVisibility() == VISIBLE) {
                    setViewStyle(mTypeTv,mTypeImage,ACTION_OUT);
                    setViewAnimation(mTypeLayout,ACTION_OUT,false);
                    setViewAnimation(mMaskView,ACTION_OUT,true);
                } else {
                    setViewStyle(mTypeTv,mTypeImage,ACTION_IN);
                    setViewAnimation(mTypeLayout,ACTION_IN,false);

                    if (mFilterLayout.getVisibility() == VISIBLE) {
                        setViewAnimation(mFilterLayout,ACTION_OUT,false);
                    }

                    if (mMaskView.getVisibility() == GONE) {
                        setViewAnimation(mMaskView,ACTION_IN,true);
                    }
                }
                break;
            case MENU_SORT:
                setViewStyle(mTypeTv,mTypeImage,ACTION_OUT);
                if (mFilterLayout.getVisibility() == VISIBLE) {
                    setViewStyle(mFilterTv,mFilterImage,ACTION_OUT);
                    setViewAnimation(mFilterLayout,ACTION_OUT,false);
                    setViewAnimation(mMaskView,ACTION_OUT,true);
                } else {
                    setViewStyle(mFilterTv,mFilterImage,ACTION_IN);
                    setViewAnimation(mFilterLayout,ACTION_IN,false);

                    if (mTypeLayout.getVisibility() == VISIBLE) {
                        setViewAnimation(mTypeLayout,ACTION_OUT,false);
                    }

                    if (mMaskView.getVisibility() == GONE) {
                        setViewAnimation(mMaskView,ACTION_IN,true);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Styles are reset before each panel is hidden so setViewStyle still sees it visible and plays
     * the arrow's rotate-out. The mask is told to hide even if it is already gone.
     */
    public void closeMenu(){
        if (mTypeLayout.getVisibility() == VISIBLE) {
            setViewStyle(mTypeTv,mTypeImage,ACTION_OUT);
            setViewAnimation(mTypeLayout,ACTION_OUT,false);
        }
        if (mFilterLayout.getVisibility() == VISIBLE) {
            setViewStyle(mFilterTv,mFilterImage,ACTION_OUT);
            setViewAnimation(mFilterLayout,ACTION_OUT,false);
        }
        setViewAnimation(mMaskView,ACTION_OUT,true);
    }

    /**
     * The mask is visible exactly while a panel is open, so this reports whether the menu is open.
     */
    public boolean isVisibility(){
        return mMaskView.getVisibility() == VISIBLE;
    }

    public SwipeRefreshLayout getRefreshLayout(){
        return refreshLayout;
    }

    public RecyclerView getListView(){
        return listView;
    }

    /**
     * On reset, the rotate-out is put on the arrow of whichever panel is still visible rather than
     * the passed image. Callers must therefore reset before hiding a panel, or the arrow would not
     * animate back.
     */
    private void setViewStyle(TextView textView,ImageView imageView, int action) {
        //取消所有的动画
        imageView.clearAnimation();
        if (action == ACTION_IN) {
            textView.setTextColor(getResources().getColor(R.color.col_3e83e5));
            imageView.setImageResource(R.drawable.down_arrow_bule);
            imageView.setColorFilter(ContextCompat.getColor(getContext(), R.color.col_3e83e5));
            imageView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.rotate_in));
        } else {
            textView.setTextColor(getResources().getColor(R.color.col_494949));
            imageView.setImageResource(R.drawable.down_arrow);
            imageView.setColorFilter(ContextCompat.getColor(getContext(), R.color.color_9B9B9B));
            if (mTypeLayout.getVisibility() == VISIBLE) {
                Animation out = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_out);
                mTypeImage.setAnimation(out);
            }
            if (mFilterLayout.getVisibility() == VISIBLE) {
                Animation out = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_out);
                mFilterImage.setAnimation(out);
            }
        }

    }

    /**
     * Visibility changes at once and the animation is only attached to the view: the mask fades
     * and the panels slide from the top.
     */
    private void setViewAnimation(View view,int action,boolean isAlpha) {
        view.clearAnimation();
        if(isAlpha){
            if (action == ACTION_IN){
                view.setVisibility(VISIBLE);
                view.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.alpha_in));
            }else {
                view.setVisibility(GONE);
                view.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.alpha_out));
            }
        }else {
            if (action == ACTION_IN) {
                view.setVisibility(VISIBLE);
                view.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.top_in));
            } else {
                view.setVisibility(GONE);
                view.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.top_out));
            }
        }
    }

    public void setOnFilterListener(OnFilterListener mOnFilterListener) {
        this.mOnFilterListener = mOnFilterListener;
    }

    public boolean isShowYear() {
        return showYear;
    }

    /**
     * The grid is rebuilt straight away, which also drops any checked chips, though filterType and
     * filterDate keep their values.
     */
    public void setShowYear(boolean showYear) {
        this.showYear = showYear;
        createFilterData(filterAdapter);
    }

    /**
     * onTypeResult gets the subject id, with an empty string for the leading item; onFilterResult
     * gets the status and year tags and the trimmed input text.
     */
    public interface OnFilterListener{
        void onTypeResult(String tag);
        void onFilterResult(String status,String year,String name);
    }
}
