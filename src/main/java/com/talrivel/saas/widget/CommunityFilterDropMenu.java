package com.talrivel.saas.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.talrivel.saas.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommunityFilterDropMenu extends LinearLayout {

    private static final int ACTION_IN = 0;
    private static final int ACTION_OUT = 1;
    private LinearLayout mFilterLayout;
    private View mMaskView;

    //输入框及右侧按钮
    private ImageView mFilterImage;
    private EditText mFilterInput;
    private TextView mFilterClear;
    private TextView mFilterConfirm;

    private RecyclerView mTypeListview;
    private RecyclerView mFilterListView;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView listView;

    private OnFilterListener mOnFilterListener;
    private String sortByTime = "desc";

    public CommunityFilterDropMenu(Context context) {
        super(context);
        init(context);
    }

    public CommunityFilterDropMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CommunityFilterDropMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.community_filter_drop_menu, this);

        mFilterLayout = findViewById(R.id.filter_layout);
        mMaskView = findViewById(R.id.mask_view);

        //输入框及右侧按钮
        TextView filterClick = findViewById(R.id.filter_click);
        mFilterInput = findViewById(R.id.filter_input);
        mFilterImage = findViewById(R.id.filter_image);
        mFilterInput.setFilters(new InputFilter[]{inputFilter});

        //清空筛选项和确认按钮
        mFilterClear = findViewById(R.id.clear_filter);
        mFilterConfirm = findViewById(R.id.confirm_filter);

        //RecyclerView
        mFilterListView = findViewById(R.id.filter_listview);
        mTypeListview = findViewById(R.id.type_listview);
        listView = findViewById(R.id.list_view);
        refreshLayout = findViewById(R.id.refresh_layout);

        FlexboxLayoutManager manager = new FlexboxLayoutManager(getContext());
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setJustifyContent(JustifyContent.FLEX_START);
        mTypeListview.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
        mFilterListView.setLayoutManager(new GridLayoutManager(getContext(),4));

        if (mTypeListview.getItemAnimator() != null) {
            ((SimpleItemAnimator) mTypeListview.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        if (mFilterListView.getItemAnimator() != null) {
            ((SimpleItemAnimator) mFilterListView.getItemAnimator()).setSupportsChangeAnimations(false);
        }

        setFilterData();

        filterClick.setOnClickListener(v -> openMenu());
        mMaskView.setOnClickListener(v -> closeMenu());
    }

    //分类标签数据
    public void setTabData(List<TypeData> list) {
        TypeAdapter adapter = new TypeAdapter();
        mTypeListview.setAdapter(adapter);
        adapter.setNewData(list);

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            TypeData typeData = (TypeData) adapter1.getItem(position);
            if (typeData == null) return;
            //把之前的全部取消，再选中自己
            for (TypeData data : adapter.getData()) {
                data.setChecked(false);
            }
            typeData.setChecked(true);
            adapter1.notifyDataSetChanged();
            //回调监听
            if (mOnFilterListener != null) mOnFilterListener.onTypeSwitch(typeData.getTag());
        });
    }

    private void setFilterData() {
        mFilterListView.setAdapter(filterAdapter);
        createFilterData(filterAdapter);

        //点击筛选项
        filterAdapter.setOnItemClickListener((adapter, view, position) -> {
            FilterData data = (FilterData) adapter.getItem(position);
            if (mOnFilterListener == null || data == null || data.isHeader) return;

            FilterData.Filter t = data.t;
            resetFilterUI(filterAdapter);
            t.setChecked(true);
            adapter.notifyDataSetChanged();

            sortByTime = t.getTag();
        });
        //清空
        mFilterClear.setOnClickListener(v -> {
            //恢复所有数据
            sortByTime = "desc";
            mFilterInput.setText("");
            createFilterData(filterAdapter);
        });
        //确定筛选
        mFilterConfirm.setOnClickListener(v -> {
            if (mOnFilterListener != null) {
                mOnFilterListener.onFilterResult(sortByTime, mFilterInput.getText().toString().trim());
            }
            closeMenu();
        });
    }

    InputFilter inputFilter = new InputFilter() {
        Pattern emoji = Pattern.compile("[^\\u0000-\\uFFFF]",Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher matcher = emoji.matcher(source);
            if (matcher.find()) {
                Toast.makeText(getContext(),"不支持输入表情",Toast.LENGTH_SHORT).show();
                return "";
            }
            return null;
        }
    };

    private final FilterDateAdapter filterAdapter = new FilterDateAdapter();
    static class FilterDateAdapter extends BaseSectionQuickAdapter<FilterData, BaseViewHolder> {

        public FilterDateAdapter() {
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
            //选中要区分不同的样式
            if (t.isChecked()) {
                helper.setBackgroundRes(R.id.item_order_name,R.drawable.solid_exam_filter_checked);
                helper.setTextColor(R.id.item_order_name, ContextCompat.getColor(mContext,R.color.main_color));
            }else {
                helper.setBackgroundRes(R.id.item_order_name,R.drawable.order_filter_select);
                helper.setTextColor(R.id.item_order_name, ContextCompat.getColor(mContext,R.color.col_333333));
            }
        }
    }

    private void createFilterData(FilterDateAdapter adapter) {
        List<FilterData> list = new ArrayList<>();
        list.add(new FilterData(true, "按时间"));
        list.add(new FilterData(new FilterData.Filter("倒序", "desc", true)));
        list.add(new FilterData(new FilterData.Filter("正序", "asc", false)));
        adapter.setNewData(list);
    }

    private void resetFilterUI(FilterDateAdapter adapter) {
        for (FilterData data : adapter.getData()) {
            if (data.isHeader) continue;
            data.t.setChecked(false);
        }
    }


    private void openMenu() {
        if (mFilterLayout.getVisibility() == View.VISIBLE) {
            //打开过了，关掉它
            setViewStyle(mFilterImage, ACTION_OUT);
            setViewAnimation(mFilterLayout, ACTION_OUT,false);
            setViewAnimation(mMaskView, ACTION_OUT,true);
        } else {
            //打开自己
            setViewStyle(mFilterImage, ACTION_IN);
            setViewAnimation(mFilterLayout, ACTION_IN,false);
            if(mMaskView.getVisibility() == GONE){
                setViewAnimation(mMaskView, ACTION_IN,true);
            }
        }
    }
    /**
     * 关闭菜单
     */
    public void closeMenu() {
        if (mFilterLayout.getVisibility() == View.VISIBLE){
            setViewStyle(mFilterImage, ACTION_OUT);
            setViewAnimation(mFilterLayout, ACTION_OUT,false);
        }
        setViewAnimation(mMaskView, ACTION_OUT,true);

    }

    public boolean isVisibility(){
        return mMaskView.getVisibility() == VISIBLE;
    }

    public SwipeRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    public RecyclerView getListView() {
        return listView;
    }

    static class TypeAdapter extends BaseQuickAdapter<TypeData, BaseViewHolder> {

        public TypeAdapter() {
            super(R.layout.item_community_type);
        }

        @Override
        protected void convert(BaseViewHolder helper, TypeData item) {
            helper.setText(R.id.item_community_type_name, item.getTagName());
            if (item.isChecked()){
                helper.setBackgroundRes(R.id.item_community_type_name, R.drawable.solid_blue_fillet);
                helper.setTextColor(R.id.item_community_type_name, ContextCompat.getColor(mContext,R.color.white));
            }else {
                helper.setBackgroundRes(R.id.item_community_type_name, R.drawable.solid_withe_fillet);
                helper.setTextColor(R.id.item_community_type_name, ContextCompat.getColor(mContext,R.color.col_999999));
            }
        }
    }

    public static class TypeData {
        private String tagName;
        private String tag;
        private boolean checked;

        public TypeData(String tagName, String tag, boolean checked) {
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


    static class FilterData extends SectionEntity<FilterData.Filter> {

        public FilterData(boolean isHeader, String header) {
            super(isHeader, header);
        }

        public FilterData(Filter filter) {
            super(filter);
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

    private void setViewAnimation(View view, int id, boolean alpha) {
        view.clearAnimation();
        if (alpha) {
            //透明度的动画效果
            if (id == ACTION_IN) {
                //入场
                view.setVisibility(VISIBLE);
                view.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.alpha_in));
            }else {
                view.setVisibility(GONE);
                view.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.alpha_out));
            }
        } else {
            if (id == ACTION_IN) {
                //入场
                view.setVisibility(VISIBLE);
                view.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.top_in));
            } else {
                view.setVisibility(GONE);
                view.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.top_out));
            }
        }
    }

    private void setViewStyle(ImageView view, int id) {
        view.clearAnimation();
        if (id == ACTION_IN) {
            view.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.rotate_in));
        } else {
            view.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.rotate_out));
        }
    }

    public void setOnFilterListener(OnFilterListener onFilterListener) {
        mOnFilterListener = onFilterListener;
    }

    public interface OnFilterListener {
        void onTypeSwitch(String tag);
        void onFilterResult(String sortByTime, String keyword);
    }
}
