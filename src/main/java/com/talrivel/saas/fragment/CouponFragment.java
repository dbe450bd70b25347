/*
 * Shows a paged, pull-to-refresh list of coupons with a slide-in filter panel, and talks to
 * CouponPresenter through the CouponContract.View callbacks. getData sends the current type, sort,
 * status and currentPage to the presenter, which answers in setCouponList. Tapping a coupon's
 * child view asks for its detail, which comes back in setCouponDetail with the row index. The
 * three filter strings are shared state: tapping rows in the filter grid changes them, but only
 * the confirm button reloads page 1 with them. The host activity must be a CouponActivity, because
 * closeMenu casts to it.
 */
package com.talrivel.saas.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.CouponActivity;
import com.talrivel.saas.adapter.CouponAdapter;
import com.talrivel.saas.base.BaseFragment;
import com.talrivel.saas.contract.CouponContract;
import com.talrivel.saas.entity.CouponEntity;
import com.talrivel.saas.entity.CouponShopDataEntity;
import com.talrivel.saas.presenter.CouponPresenter;

import java.util.ArrayList;
import java.util.List;

public class CouponFragment extends BaseFragment<CouponPresenter, CouponEntity> implements CouponContract.View {

    /**
     * Page to request next. A value of 1 means a fresh load that replaces the list, and higher
     * values append. Load-more raises it before requesting, and a failed response lowers it again.
     */
    private int currentPage = 1;
    /**
     * Filter values sent with every list request. Each holds the tag of the checked row in its
     * filter section, and the defaults "0", "1", "0" match the rows that createFilterData checks.
     */
    private String type = "0";
    private String sort = "1";
    private String status = "0";

    @BindView(R.id.coupon_refresh_layout)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.coupon_list_view)
    RecyclerView listView;
    /**
     * Created in initView; it holds the coupon rows and each row's expanded flag.
     */
    private CouponAdapter listAdapter;

    @BindView(R.id.mask_view)
    View maskView;
    @BindView(R.id.filter_layout)
    LinearLayout filterLayout;

    @BindView(R.id.clear_filter)
    TextView clearFilter;
    @BindView(R.id.confirm_filter)
    TextView confirmFilter;

    @BindView(R.id.filter_listview)
    RecyclerView filterListview;

    @Override
    public CouponPresenter getPresenter() {
        return new CouponPresenter();
    }

    @Override
    protected void initView() {
        // Registers this fragment so the presenter can report back through setCouponList and
        // setCouponDetail.
        mPresenter.attachView(this, requireActivity());
        refreshLayout.setColorSchemeResources(R.color.main_color);
        listView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        listAdapter = new CouponAdapter();
        listView.setAdapter(listAdapter);
        // A child tap toggles the coupon's detail. A collapsed row first asks the presenter for
        // its detail, passing the position so setCouponDetail can find the same row. An expanded
        // row collapses at once, with no request.
        listAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            CouponEntity.EntityBean.ListBean item = (CouponEntity.EntityBean.ListBean) adapter.getItem(position);
            if (item == null) {
                return;
            }
            if (!item.isShow()) {
                mPresenter.getCouponDetail(item.getCouponId(), position);
            } else {
                item.setShow(false);
                adapter.notifyItemChanged(position);
            }
        });
        // Load-more advances the page before fetching. setCouponList undoes the step if the
        // request fails, so the next attempt asks for the same page.
        listAdapter.setOnLoadMoreListener(() -> {
            currentPage++;
            getData();
        }, listView);
        // Pull-to-refresh restarts from page 1 with the current filters, so the reply replaces the
        // list rather than appending to it.
        refreshLayout.setOnRefreshListener(() -> {
            currentPage = 1;
            getData();
        });
        initFilter();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_coupon;
    }

    @Override
    protected int injectTarget() {
        return R.id.coupon_content;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getData();
    }

    @Override
    protected void doRetry() {

    }

    /**
     * Applies one page of results. Page 1 replaces the data, later pages append, and isHasNextPage
     * decides whether the footer stays ready to load more or shows the end. On failure the page
     * counter steps back: a failed page 3 leaves currentPage at 2, so the next load-more retries
     * page 3. Page 1 is never lowered.
     */
    @Override
    public void setCouponList(boolean isSuccess, String message, List<CouponEntity.EntityBean.ListBean> listBeans, boolean isHasNextPage) {
        if (isSuccess) {
            if (currentPage == 1) {
                listAdapter.setNewData(listBeans);
            } else {
                listAdapter.addData(listBeans);
            }
            if (isHasNextPage) {
                listAdapter.loadMoreComplete();
            } else {
                listAdapter.loadMoreEnd();
            }
        } else {
            if (currentPage > 1) {
                currentPage--;
            }
            listAdapter.loadMoreFail();
        }
        // Runs on both outcomes, so the spinner started by getData always stops and the empty view
        // with its text is set up even after a failure.
        refreshLayout.setRefreshing(false);
        listAdapter.setEmptyView(R.layout.download_empty_layout, listView);
        TextView tView = listAdapter.getEmptyView().findViewById(R.id.emptyTv);
        tView.setText("暂无优惠券");
    }

    /**
     * Fills in and expands the row at index with the items the coupon applies to. Each entry
     * becomes 《tag + shop name》 with a comma between entries, so an EXAM entry named A followed by
     * a BOOK entry named B gives 《[试卷]A》,《[图书]B》. Any shop type that matches no case gets the
     * default tag. On failure the row still expands but keeps its earlier shop info. A null row,
     * such as for an index outside the data, ends the call with nothing changed.
     */
    @Override
    public void setCouponDetail(boolean isSuccess, String message, List<CouponShopDataEntity.EntityBean> listBeans, int index) {
        CouponEntity.EntityBean.ListBean item = listAdapter.getItem(index);
        if (item == null) {
            return;
        }
        if (isSuccess) {
            StringBuilder sb = new StringBuilder();
            String tag;
            for (CouponShopDataEntity.EntityBean bean : listBeans) {
                switch (bean.getShopType()) {
                    case "EXAM":
                        tag = "[试卷]";
                        break;
                    case "BOOK":
                        tag = "[图书]";
                        break;
                    case "QA":
                        tag = "付费问答";
                        break;
                    case "ATTEND":
                        tag = "问答旁听";
                        break;
                    case "MEMBER":
                        tag = "[会员]";
                        break;
                    default:
                        tag = "[课程]";
                        break;
                }
                // The comma is added only when something is already written, so the first entry
                // has none.
                if (!TextUtils.isEmpty(sb)) {
                    sb.append(",");
                    sb.append("《").append(tag).append(bean.getShop().getShopName()).append("》");
                } else {
                    sb.append("《").append(tag).append(bean.getShop().getShopName()).append("》");
                }
            }
            item.setShopInfo(sb.toString());
        }
        item.setShow(true);
        listAdapter.notifyItemChanged(index);
    }

    /**
     * Shows the refresh spinner only for page 1; later pages rely on the adapter's load-more
     * footer instead.
     */
    private void getData() {
        if (currentPage == 1) {
            refreshLayout.setRefreshing(true);
        }
        mPresenter.getCouponList(type, sort, status, currentPage);
    }

    /**
     * Public entry for the host to reload from page 1 with the current filters.
     */
    public void refresh() {
        currentPage = 1;
        getData();
    }

    /**
     * Builds the filter grid and wires its buttons. The grid has 4 columns, and positions 5 and 6,
     * the two sort rows, each take 2 columns so they share one grid row.
     */
    private void initFilter() {
        FilterDateAdapter adapter = new FilterDateAdapter();
        adapter.setSpanSizeLookup((gridLayoutManager, position) -> position == 5 || position == 6 ? 2 : 1);
        filterListview.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // The cast assumes a SimpleItemAnimator, which the default RecyclerView animator is.
        // Turning off change animations stops checked rows from animating on every tap.
        if (filterListview.getItemAnimator() != null) {
            ((SimpleItemAnimator) filterListview.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        filterListview.setAdapter(adapter);
        createFilterData(adapter);
        // Tapping a row clears the checked state in its section, records the row's tag in type,
        // sort or status, then checks the row; header taps do nothing. The whole grid redraws
        // because rows other than the tapped one change too.
        adapter.setOnItemClickListener((ad, v, position) -> {

            FilterData item = (FilterData) ad.getItem(position);
            if (item == null) {
                return;
            }
            if (!item.isHeader) {
                FilterData.Filter filter = item.t;
                resetFilterUI(adapter, position);
                filter.setChecked(true);
                ad.notifyDataSetChanged();
            }
        });
        maskView.setOnClickListener(v -> closeMenu());
        // Resets the three filter values to their defaults and rebuilds the rows with the matching
        // defaults checked. The coupon list is not reloaded until confirm is tapped.
        clearFilter.setOnClickListener(v -> {
            type = "0";
            sort = "1";
            status = "0";
            createFilterData(adapter);
        });
        // Applies the chosen filters by hiding the panel and reloading from page 1.
        confirmFilter.setOnClickListener(v -> {
            Log.i("wtf", "type=" + type);
            Log.i("wtf", "sort+" + sort);
            Log.i("wtf", "status+" + status);
            closeMenu();
            currentPage = 1;
            getData();
        });
    }

    /**
     * Replaces the grid data with a fixed layout: header at 0, type rows 1–3, header at 4, sort
     * rows 5–6, header at 7, status rows 8–11, with the first row of each section checked.
     * resetFilterUI and the span lookup depend on these positions, so adding or moving rows means
     * changing both.
     */
    private void createFilterData(FilterDateAdapter adapter) {
        List<FilterData> filterData = new ArrayList<>();
        filterData.add(new FilterData(true, "按类型"));
        filterData.add(new FilterData(new FilterData.Filter("全部", "0", true)));
        filterData.add(new FilterData(new FilterData.Filter("折扣券", "1", false)));
        filterData.add(new FilterData(new FilterData.Filter("代金券", "2", false)));
        filterData.add(new FilterData(true, "按优惠"));
        filterData.add(new FilterData(new FilterData.Filter("优惠由大至小", "1", true)));
        filterData.add(new FilterData(new FilterData.Filter("优惠由小至大", "2", false)));
        filterData.add(new FilterData(true, "按状态"));
        filterData.add(new FilterData(new FilterData.Filter("全部", "0", true)));
        filterData.add(new FilterData(new FilterData.Filter("未使用", "1", false)));
        filterData.add(new FilterData(new FilterData.Filter("已使用", "5", false)));
        filterData.add(new FilterData(new FilterData.Filter("已过期", "7", false)));
        adapter.setNewData(filterData);
    }

    /**
     * Maps a tapped position to its section by fixed ranges: below 4 is type, 4 to 6 is sort, and
     * 7 and above is status. It unchecks every row in that range and copies the tapped row's tag
     * into the matching field. For example, position 10 unchecks rows 8–11 and sets status to "5".
     * The caller then checks the tapped row.
     */
    private void resetFilterUI(FilterDateAdapter adapter, int position) {
        for (FilterData filterData : adapter.getData()) {
            if (!filterData.isHeader) {
                if (position < 4) {
                    //重置数据，恢复全部为未选状态
                    for (int i = 0; i < 4; i++) {
                        if (!adapter.getData().get(i).isHeader) {
                            adapter.getData().get(i).t.setChecked(false);
                        }
                    }
                    //选中传入的Position
                    if (!adapter.getData().get(position).isHeader) {
                        type = adapter.getData().get(position).t.getTag();
                    }
                }
                if (position >= 4 && position < 7) {
                    //重置数据，恢复全部为未选状态
                    for (int i = 4; i < 7; i++) {
                        if (!adapter.getData().get(i).isHeader) {
                            adapter.getData().get(i).t.setChecked(false);
                        }
                    }
                    //选中传入的Position
                    if (!adapter.getData().get(position).isHeader) {
                        sort = adapter.getData().get(position).t.getTag();
                    }
                }
                if (position >= 7) {
                    for (int i = 7, s = adapter.getData().size(); i < s; i++) {
                        if (!adapter.getData().get(i).isHeader) {
                            adapter.getData().get(i).t.setChecked(false);
                        }
                    }
                    //选中传入的Position
                    if (!adapter.getData().get(position).isHeader) {
                        status = adapter.getData().get(position).t.getTag();
                    }
                }
            }
        }
    }

    /**
     * Shows the filter panel and the dimming mask, each with its enter animation. Clearing first
     * drops any animation still attached from an earlier open or close.
     */
    public void openMenu() {
        filterLayout.clearAnimation();
        filterLayout.setVisibility(View.VISIBLE);
        filterLayout.setAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.top_in));
        maskView.clearAnimation();
        maskView.setVisibility(View.VISIBLE);
        maskView.setAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.alpha_in));
    }

    /**
     * Calls close on the host CouponActivity, then hides the panel and mask with their exit
     * animations. It is called from mask taps and from confirm, and the cast throws
     * ClassCastException under any other host.
     */
    public void closeMenu() {
        ((CouponActivity) requireActivity()).close();
        filterLayout.clearAnimation();
        filterLayout.setVisibility(View.GONE);
        filterLayout.setAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.top_out));
        maskView.clearAnimation();
        maskView.setVisibility(View.GONE);
        maskView.setAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.alpha_out));
    }

    /**
     * Two-layout grid adapter: header rows show the section title, and item rows show a Filter's
     * label styled by its checked flag.
     */
    static class FilterDateAdapter extends BaseSectionQuickAdapter<FilterData, BaseViewHolder> {

        public FilterDateAdapter() {
            // Passing null starts the adapter empty; createFilterData supplies the rows through
            // setNewData.
            super(R.layout.item_order_filter, R.layout.item_order_filter_section, null);
        }

        @Override
        protected void convertHead(BaseViewHolder helper, FilterData item) {
            helper.setText(R.id.item_order_section_name, item.header);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, FilterData item) {
            FilterData.Filter filter = item.t;
            baseViewHolder.setText(R.id.item_order_name, filter.getTagName());
            // Checked rows get the highlighted background and main color; other rows get the plain
            // background and the col_333333 text color.
            if (filter.isChecked()) {
                baseViewHolder.setBackgroundRes(R.id.item_order_name, R.drawable.solid_exam_filter_checked);
                baseViewHolder.setTextColor(R.id.item_order_name, ContextCompat.getColor(mContext, R.color.main_color));
            } else {
                baseViewHolder.setBackgroundRes(R.id.item_order_name, R.drawable.order_filter_select);
                baseViewHolder.setTextColor(R.id.item_order_name, ContextCompat.getColor(mContext, R.color.col_333333));
            }
        }
    }

    /**
     * One grid row: either a header built with its title, or an item wrapping a Filter in t with
     * isHeader false.
     */
    static class FilterData extends SectionEntity<FilterData.Filter> {

        public FilterData(boolean isHeader, String header) {

            super(isHeader, header);
        }

        public FilterData(Filter filter) {
            super(filter);
        }

        /**
         * A selectable option: tagName is the shown label, tag is the value copied into type, sort
         * or status, and checked drives the highlight.
         */
        public static class Filter {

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

}
