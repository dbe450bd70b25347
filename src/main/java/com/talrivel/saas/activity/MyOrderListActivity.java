/*
 * Shows the user's orders as a paged list with pull-to-refresh and load-more, plus a drop-down
 * panel of date and price chips that filters the list. initView wires both adapters and all
 * listeners. getData sends filterPrice, filterDate and currentPage to the presenter, which answers
 * through setOrderList, orderCancelled and contractVisibility. Tapping a chip only records its tag
 * in filterDate or filterPrice; a new query starts only when the confirm button is pressed.
 * Whether the panel is open is read from the mask view's visibility, and the back key, the back
 * button and the filter toggle all check it before acting.
 */
package com.talrivel.saas.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.talrivel.saas.R;
import com.talrivel.saas.adapter.MyOrderListAdapter;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.constant.Address;
import com.talrivel.saas.contract.MyOrderListContract;
import com.talrivel.saas.entity.MyOrderEntity;
import com.talrivel.saas.entity.MyOrderListEntity;
import com.talrivel.saas.entity.OrderRefreshEvent;
import com.talrivel.saas.presenter.MyOrderListPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.widget.UsualDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The generic arguments bind this screen to its presenter and entity types, and the contract View
 * interface is what the presenter calls back into.
 */
public class MyOrderListActivity extends BaseActivity<MyOrderListPresenter, MyOrderListEntity> implements MyOrderListContract.View {

    @BindView(R.id.my_order_filter_image)
    ImageView filterImage;
    @BindView(R.id.my_order_filter_mask_view)
    View filterMaskView;
    @BindView(R.id.my_order_filter_view)
    LinearLayout filterView;
    @BindView(R.id.filter_list_view)
    RecyclerView filterListview;
    @BindView(R.id.my_order_refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.my_order_listview)
    RecyclerView listview;
    @BindView(R.id.my_order_electronic_contract)
    TextView electronicContract;

    private  MyOrderListAdapter listAdapter;
    private FilterDateAdapter filterAdapter;

    /**
     * A 1-based page number. Refresh and confirm reset it to 1, load-more raises it before the
     * request, and setOrderList lowers it again when a later page fails.
     */
    private int currentPage = 1;
    /**
     * Holds the tag of the checked date chip: 0 for all, 1 to 3 for the relative ranges, or a
     * four-digit year number.
     */
    private int filterDate = 0;// 时间过滤条件
    /**
     * Holds the tag of the checked price chip: 0 for all, or one of the thresholds 500, 2500,
     * 5000, 10000 or 20000.
     */
    private int filterPrice = 0;// 价格过滤条件

    @Override
    public MyOrderListPresenter getPresenter() {
        return new MyOrderListPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order_list_layout;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.my_order_content);
    }

    @Override
    protected void initView() {
        // The view is attached before any other presenter call so that later results have
        // somewhere to be delivered.
        mPresenter.attachView(this, this);

        refreshLayout.setColorSchemeResources(R.color.main_color);
        listview.setLayoutManager(new LinearLayoutManager(context));
        // Turning off change animations keeps the notifyItemChanged calls in orderCancelled and
        // onOrderRefresh from cross-fading the row.
        if (listview.getItemAnimator() != null) {
            ((SimpleItemAnimator) listview.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        listAdapter = new MyOrderListAdapter();
        listview.setAdapter(listAdapter);
        filterListview.setLayoutManager(new GridLayoutManager(this, 3));
        filterAdapter = new FilterDateAdapter();
        filterListview.setAdapter(filterAdapter);

        // Each new filter list starts with "全部" checked in both sections, which matches the 0
        // defaults of filterDate and filterPrice.
        filterAdapter.setNewData(initFilterData());
        filterAdapter.setOnItemClickListener((adapter, view, position) -> {
            FilterModel filterModel = ((FilterModel) adapter.getItem(position));
            // Header rows are ignored, so a tap on position 0 or 10 changes nothing.
            if (null != filterModel && !filterModel.isHeader) {
                FilterModel.Filter tFilter = filterModel.t;
                // Only the tapped chip's own section is cleared, so one date chip and one price
                // chip can stay checked together.
                resetFilterUI((FilterDateAdapter) adapter, position);
                tFilter.setChecked(true);
                adapter.notifyDataSetChanged();
                // Positions 0 to 9 are the date section and positions 11 and up are the price
                // section. For example, tapping position 12 ("小于500") sets filterPrice to 500 and
                // leaves filterDate unchanged.
                if (position < 10)
                    filterDate = tFilter.getTag();
                else
                    filterPrice = tFilter.getTag();
            }
        });

        // Going back to page 1 makes setOrderList replace the list rather than append to it.
        refreshLayout.setOnRefreshListener(() -> {
            currentPage = 1;
            getData();
        });
        listAdapter.setOnLoadMoreListener(() -> {
            // The page is raised before the request is sent; if the request fails, setOrderList
            // lowers it so the next attempt asks for the same page again.
            currentPage++;
            getData();
        }, listview);
        listAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            MyOrderListEntity.EntityBean.ListBean data = (MyOrderListEntity.EntityBean.ListBean) adapter.getItem(position);
            if (null == data)
                return;
            switch (view.getId()) {
                case R.id.item_my_order_detail:
                    // An order in the INIT state reopens the submit screen. Only the shop name and
                    // price of each detail are copied into the other entity's detail beans, and
                    // the row position is passed along with them.
                    if ("INIT".equals(data.getOrderStatus())) {
                        Bundle bundle = new Bundle();
                        String orderNum = String.valueOf(data.getId());
                        bundle.putBoolean(Constant.IS_PAY_AGAIN, true);
                        bundle.putString(Constant.ORDER_NUM_KEY, orderNum);
                        bundle.putInt("POSITION", position);
                        List<MyOrderEntity.EntityBean.ListBean.OrderDetailsListBean> childData = new ArrayList<>();
                        for (MyOrderListEntity.EntityBean.ListBean.OrderDetailsListBean orderRsArray : data.getOrderDetailsList()) {
                            MyOrderEntity.EntityBean.ListBean.OrderDetailsListBean detailsListBean = new MyOrderEntity.EntityBean.ListBean.OrderDetailsListBean();
                            detailsListBean.setShopName(orderRsArray.getShopName());
                            detailsListBean.setPrice(orderRsArray.getPrice());
                            childData.add(detailsListBean);
                        }
                        bundle.putSerializable(Constant.ORDER_CHILD_DATA_KEY, (Serializable) childData);
                        startActivity(SubmitOrderActivity.class, bundle);
                    } else if ("SUCCESS".equals(data.getOrderStatus()) || "REFUND".equals(data.getOrderStatus())) {
                        OrderDetailActivity.start(context, "REFUND".equals(data.getOrderStatus()), data.getId(), data.getOrderNo(),
                                data.getCreateTime(), data.getPriceAndType(), data.getYhPrice(), data.getRealPrice(), data.getOrderDetailsList());
                    }
                    break;
                case R.id.item_my_order_cancel:
                    UsualDialog usualDialog = new UsualDialog();
                    usualDialog.setMessage("确定要取消该订单吗？");
                    // The presenter gets both the order id and the row position, and passes the
                    // position back to orderCancelled so the right row is updated.
                    usualDialog.setOnPositiveClickListener("确定", () -> mPresenter.cancelOrder(data.getId(), position));
                    usualDialog.setOnNegativeClickListener("稍后", null);
                    usualDialog.setNegativeColor(R.color.main_color);
                    usualDialog.show(getSupportFragmentManager(), "UsualDialog");
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    protected void initData() {
        getData();
        // Page 1 is requested with the default filters, and the presenter is also asked whether
        // the electronic contract entry should be visible.
        mPresenter.checkContractVisibility();
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void setOrderList(boolean success, String message, List<MyOrderListEntity.EntityBean.ListBean> orderList, boolean hasNextPage) {
        // The spinner is stopped on both success and failure, since getData only shows it for page
        // 1.
        refreshLayout.setRefreshing(false);
        if (success) {
            if (currentPage == 1) {
                listAdapter.setNewData(orderList);
            } else {
                listAdapter.addData(orderList);
            }
            // hasNextPage decides whether the adapter keeps offering load-more or shows its end
            // state.
            if (hasNextPage)
                listAdapter.loadMoreComplete();
            else
                listAdapter.loadMoreEnd();
        } else {
            // Rolling the page back means a failed page 3 leaves currentPage at 2, so the next
            // load-more asks for page 3 again. A failure on page 1 leaves the value at 1.
            if (currentPage > 1)
                currentPage --;
            listAdapter.loadMoreFail();
        }

        // The empty view is set again on every response, and its text is replaced with "暂无订单". It
        // appears only when the adapter holds no rows.
        listAdapter.setEmptyView(R.layout.download_empty_layout, listview);
        ((TextView) listAdapter.getEmptyView().findViewById(R.id.emptyTv)).setText("暂无订单");
    }

    @Override
    public void orderCancelled(boolean success, String message, int pos) {
        if (success) {
            // On success, the status is changed in place and only that row is redrawn, with no
            // refetch of the list.
            listAdapter.getData().get(pos).setOrderStatus("CANCEL");
            listAdapter.notifyItemChanged(pos);
        } else
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void contractVisibility(int visibility) {
        electronicContract.setVisibility(visibility);
    }

    /**
     * Every click target on the screen is routed here through the view binding.
     */
    @OnClick({R.id.my_order_back, R.id.my_order_filter, R.id.my_order_filter_mask_view, R.id.clear_filter, R.id.confirm_filter, R.id.my_order_electronic_contract})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_order_back:
                // If the filter panel is open, the back button only closes it; otherwise it
                // finishes the activity.
                if (menuIsOpen())
                    closeMenu();
                else
                    finish();
                break;
            case R.id.my_order_filter:
                if (menuIsOpen())
                    closeMenu();
                else
                    openMenu();
                break;
            case R.id.my_order_filter_mask_view:
                closeMenu();
                break;
            case R.id.clear_filter:
                // Clearing rebuilds the chips and zeroes both filters, but no reload starts until
                // confirm is pressed.
                filterAdapter.setNewData(initFilterData());
                filterDate = 0;
                filterPrice = 0;
                break;
            case R.id.confirm_filter:
                closeMenu();
                // Confirming always reloads from page 1 with the current filter values.
                this.currentPage = 1;
                getData();
                break;
            case R.id.my_order_electronic_contract:
                WebFunctionActivity.start(this, Address.H5URL + Address.SIGNATURE_URL, 0);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderRefresh(OrderRefreshEvent event) {
        // A negative position is ignored. Otherwise the row at that position is marked SUCCESS and
        // redrawn on the main thread.
        if (event.getPosition() >= 0) {
            listAdapter.getData().get(event.getPosition()).setOrderStatus("SUCCESS");
            listAdapter.notifyItemChanged(event.getPosition());
        }
    }

    private void getData() {
        // The spinner appears only for page 1, because later pages use the adapter's load-more
        // footer instead.
        if (this.currentPage == 1)
            refreshLayout.setRefreshing(true);
        // The presenter takes price first, then date, then page.
        mPresenter.getOrderList(filterPrice, filterDate, currentPage);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the panel is open, super is not called, so back only closes the panel and does not
        // finish the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && menuIsOpen()) {
            closeMenu();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void openMenu() {
        // Any running rotation is cleared before the new one starts. Making the mask visible here
        // is what menuIsOpen later detects.
        filterImage.clearAnimation();
        filterImage.setAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate_in));
        filterMaskView.setVisibility(View.VISIBLE);
        filterMaskView.setAnimation(AnimationUtils.loadAnimation(context, R.anim.alpha_in));
        filterView.setVisibility(View.VISIBLE);
        filterView.setAnimation(AnimationUtils.loadAnimation(context, R.anim.top_in));
    }

    /**
     * The mirror image of openMenu: it hides the mask and the panel and plays the reverse
     * animations.
     */
    public void closeMenu() {
        filterImage.clearAnimation();
        filterImage.setAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate_out));
        filterMaskView.setVisibility(View.GONE);
        filterMaskView.setAnimation(AnimationUtils.loadAnimation(context, R.anim.alpha_out));
        filterView.setVisibility(View.GONE);
        filterView.setAnimation(AnimationUtils.loadAnimation(context, R.anim.top_out));
    }

    private boolean menuIsOpen() {
        // The mask's visibility is the only record of whether the panel is open.
        return filterMaskView.getVisibility() == View.VISIBLE;
    }

    /**
     * Builds 17 entries: a date header at 0 and nine date chips at 1 to 9, then a price header at
     * 10 and six price chips at 11 to 16. The index checks in the click listener and in
     * resetFilterUI depend on this exact layout. The year chips cover the current year and the
     * four before it, each using the year number as its tag.
     */
    private List<FilterModel> initFilterData() {
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        List<FilterModel> filters = new ArrayList<>();
        filters.add(new FilterModel(true, "按时间"));
        filters.add(new FilterModel(new FilterModel.Filter("全部", 0, true)));
        filters.add(new FilterModel(new FilterModel.Filter("一个月内", 1, false)));
        filters.add(new FilterModel(new FilterModel.Filter("三个月内", 2, false)));
        filters.add(new FilterModel(new FilterModel.Filter("半年内", 3, false)));
        filters.add(new FilterModel(new FilterModel.Filter(String.valueOf(currentYear), currentYear, false)));
        filters.add(new FilterModel(new FilterModel.Filter(String.valueOf(currentYear - 1), currentYear - 1, false)));
        filters.add(new FilterModel(new FilterModel.Filter(String.valueOf(currentYear - 2), currentYear - 2, false)));
        filters.add(new FilterModel(new FilterModel.Filter(String.valueOf(currentYear - 3), currentYear - 3, false)));
        filters.add(new FilterModel(new FilterModel.Filter(String.valueOf(currentYear - 4), currentYear - 4, false)));

        filters.add(new FilterModel(true, "按价格"));
        filters.add(new FilterModel(new FilterModel.Filter("全部", 0, true)));
        filters.add(new FilterModel(new FilterModel.Filter("小于500", 500, false)));
        filters.add(new FilterModel(new FilterModel.Filter("大于2500", 2500, false)));
        filters.add(new FilterModel(new FilterModel.Filter("大于5000", 5000, false)));
        filters.add(new FilterModel(new FilterModel.Filter("大于10000", 10000, false)));
        filters.add(new FilterModel(new FilterModel.Filter("大于20000", 20000, false)));

        return filters;
    }

    /**
     * Unchecks every chip in the tapped chip's section, either indexes 0 to 9 or 11 to the end,
     * and skips headers because they carry no Filter.
     */
    private void resetFilterUI(FilterDateAdapter adapter, int position) {
        if (position < 10) {
            for (int i = 0; i < 10; i++) {
                if (!adapter.getData().get(i).isHeader)
                    adapter.getData().get(i).t.setChecked(false);
            }
        } else {
            for (int i = 11, j = adapter.getData().size(); i < j; i++) {
                if (!adapter.getData().get(i).isHeader)
                    adapter.getData().get(i).t.setChecked(false);
            }
        }
    }

    /**
     * A section entity: header rows carry only a title, and chip rows carry a Filter in t.
     */
    private static class FilterModel extends SectionEntity<FilterModel.Filter> {

        public FilterModel(boolean isHeader, String header) {
            super(isHeader, header);
        }

        public FilterModel(Filter filter) {
            super(filter);
        }

        /**
         * Holds a chip's label, the tag value that is sent as a filter, and the checked flag that
         * drives the chip's styling.
         */
        private static class Filter {

            private String tagName;
            private int tag;
            private boolean checked;

            public Filter(String tagName, int tag, boolean checked) {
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

            public int getTag() {
                return tag;
            }

            public void setTag(int tag) {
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

    private static class FilterDateAdapter extends BaseSectionQuickAdapter<FilterModel, BaseViewHolder> {

        public FilterDateAdapter() {
            // The adapter is built with chip and header layouts and no data; setNewData fills it
            // later.
            super(R.layout.item_order_filter, R.layout.item_order_filter_section, null);
        }

        @Override
        protected void convertHead(BaseViewHolder helper, FilterModel item) {
            helper.setText(R.id.item_order_section_name, item.header);
        }

        @Override
        protected void convert(BaseViewHolder helper, FilterModel item) {
            FilterModel.Filter filter = item.t;
            helper.setText(R.id.item_order_name, filter.getTagName());
            // Checked chips get the main color and the checked background. All others get the
            // default background and dark text, so each recycled view is fully restyled.
            if (filter.isChecked()) {
                helper.setBackgroundRes(R.id.item_order_name, R.drawable.solid_exam_filter_checked);
                helper.setTextColor(R.id.item_order_name, ContextCompat.getColor(mContext, R.color.main_color));
            } else {
                helper.setBackgroundRes(R.id.item_order_name, R.drawable.order_filter_select);
                helper.setTextColor(R.id.item_order_name, ContextCompat.getColor(mContext, R.color.col_333333));
            }
        }
    }
}
