/*
 * Shows a paged list of the user's gift cards with pull-to-refresh and load-more. Cards can be
 * activated either from a list row or from a popup where the card number and password are typed.
 * currentPage is the shared state: refresh and popup activation reset it to 1, load-more
 * increments it, and getData passes it to the presenter. The presenter reports back through
 * setGiftCardList, which replaces the adapter data on page 1 and appends on later pages. It also
 * reports through onActivationCard, whose position argument tells a row activation (0 or more)
 * from a popup one (-1).
 */
package com.talrivel.saas.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.saas.R;
import com.talrivel.saas.adapter.GiftCardAdapter;
import com.talrivel.saas.base.BaseFragment;
import com.talrivel.saas.contract.GiftCardContract;
import com.talrivel.saas.entity.GiftCardEntity;
import com.talrivel.saas.presenter.GiftCardPresenter;
import com.talrivel.saas.widget.ActivationCardPop;

import java.util.List;

public class GiftCardFragment extends BaseFragment<GiftCardPresenter, GiftCardEntity> implements GiftCardContract.View {

    @BindView(R.id.gift_refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.gift_list_view)
    RecyclerView listView;

    /**
     * Page to request next; it starts at 1 and is rolled back by one when a later page fails to
     * load.
     */
    private int currentPage = 1;

    private GiftCardAdapter listAdapter;
    private ActivationCardPop activationCardPop;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_gift_card;
    }

    @Override
    protected int injectTarget() {
        return R.id.gift_content;
    }

    @Override
    protected void doRetry() {

    }

    @Override
    public GiftCardPresenter getPresenter() {
        return new GiftCardPresenter();
    }

    @Override
    protected void initView() {
        // The presenter must be attached before any listener below can call it.
        mPresenter.attachView(this, requireActivity());

        refreshLayout.setColorSchemeResources(R.color.main_color);
        listView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        listAdapter = new GiftCardAdapter();
        listView.setAdapter(listAdapter);

        // A child click on a row activates that card with its stored id, code and password, and
        // passes the row position so the result updates only that row.
        listAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            GiftCardEntity.EntityBean.ListBean item = (GiftCardEntity.EntityBean.ListBean) adapter.getItem(position);
            if (item == null) {
                return;
            }

            int id = item.getId();
            String code = item.getCode();
            String codePwd = item.getCodePwd();
            mPresenter.activationCard(id, code, codePwd, position);
        });

        // 上拉加载
        listAdapter.setOnLoadMoreListener(() -> {
            // The counter is advanced before the request, so a failed load leaves it one too high
            // until setGiftCardList rolls it back.
            currentPage++;
            getData();
        }, listView);
        // 下拉刷新
        refreshLayout.setOnRefreshListener(() -> {
            currentPage = 1;
            getData();
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The popup is created once and reused on later calls to initData.
        if (activationCardPop == null) {
            activationCardPop = new ActivationCardPop(getActivity());
        }
        // Both fields must be non-empty; the first empty one shows a toast and stops. A popup
        // activation passes id 0 and position -1, and onActivationCard reads that position as a
        // popup request.
        activationCardPop.setOnActivationClickListener((cardNumber, password) -> {
            if (TextUtils.isEmpty(cardNumber)) {
                Toast.makeText(requireActivity(), "请输入卡号", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(password)) {
                Toast.makeText(requireActivity(), "请输入密码", Toast.LENGTH_SHORT).show();
                return;
            }
            mPresenter.activationCard(0, cardNumber, password, -1);
        });

        getData();
    }

    @Override
    public void setGiftCardList(boolean result, String msg, List<GiftCardEntity.EntityBean.ListBean> dataSource, boolean hasNext) {
        if (result) {
            // Page 1 replaces the list so a refresh drops stale rows; later pages append.
            if (currentPage == 1) {
                listAdapter.setNewData(dataSource);
            } else {
                listAdapter.addData(dataSource);
            }
            // loadMoreEnd stops further load-more requests once the result reports no next page.
            if (hasNext) {
                listAdapter.loadMoreComplete();
            } else {
                listAdapter.loadMoreEnd();
            }
        } else {
            // Example: loading page 3 fails, so currentPage goes back to 2 and the next load-more
            // asks for page 3 again; a failed page 1 stays at 1.
            if (currentPage > 1) {
                currentPage--;
            }
            listAdapter.loadMoreFail();
        }
        // This runs on both outcomes, so the refresh spinner stops whether or not the load
        // succeeded.
        refreshLayout.setRefreshing(false);
        // The empty view is set on every result and is shown only while the adapter has no rows;
        // its text is replaced with a no-cards message.
        listAdapter.setEmptyView(R.layout.download_empty_layout, listView);
        TextView emptyTip = (TextView) listAdapter.getEmptyView().findViewById(R.id.emptyTv);
        emptyTip.setText("暂无礼卡");
    }

    @Override
    public void onActivationCard(boolean result, String msg, int position) {
        if (result) {
            // A row activation updates that row in place, setting use type 2 and refreshing only
            // that item, with no reload.
            if (position >= 0) {
                GiftCardEntity.EntityBean.ListBean item = listAdapter.getItem(position);
                if (item == null) {
                    return;
                }

                item.setUseType(2);
                listAdapter.notifyItemChanged(position);
            } else {
                // Popup activation reloads the whole list from the first page.
                currentPage = 1;
                getData();
            }
        } else {
            Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.gift_activation)
    public void onViewClicked() {
        activationCardPop.showPopupWindow();
    }

    /**
     * Only page 1 turns on the refresh spinner; later pages show only the adapter's load-more
     * state.
     */
    private void getData() {
        if (currentPage == 1) {
            refreshLayout.setRefreshing(true);
        }
        mPresenter.getGiftCardList(currentPage);
    }
}
