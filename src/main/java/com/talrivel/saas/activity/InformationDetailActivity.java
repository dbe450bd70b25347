/*
 * Shows one article. initData reads articleId from the intent and asks the presenter for its
 * details. The presenter answers through setInformationDetail, which fills in the title, time,
 * rich-text body and recommendation list and stores the share fields. Tapping a recommendation
 * opens another instance of this same activity for that article. reloadActivity repeats the
 * request with the stored id, and the share buttons use the share fields kept from the last
 * successful load.
 */
package com.talrivel.saas.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.saas.R;
import com.talrivel.saas.adapter.InformationDetailRecommendAdapter;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.InformationDetailContract;
import com.talrivel.saas.entity.InformationDetailEntity;
import com.talrivel.saas.presenter.InformationDetailPresenter;
import com.talrivel.saas.widget.BottomShareDialog;
import com.zzhoujay.richtext.RichText;

import java.util.List;

public class InformationDetailActivity extends BaseActivity<InformationDetailPresenter, InformationDetailEntity> implements InformationDetailContract.View {

    @BindView(R.id.info_detail_init_layout)
    LinearLayout initLayout;
    @BindView(R.id.info_detail_title)
    TextView informationTitleTv;
    @BindView(R.id.info_detail_count)
    TextView informationCountTv;
    @BindView(R.id.info_detail_content)
    TextView informationContentTv;
    @BindView(R.id.info_detail_recommend_listview)
    RecyclerView recommendListview;

    private InformationDetailRecommendAdapter listAdapter;
    /**
     * 0 when no articleId extra was given; that value is still sent to the presenter.
     */
    private int informationId;
    /**
     * The four share fields stay empty until a successful load. onViewClicked treats an empty url
     * or image as nothing to share.
     */
    private String shareTitle = "";
    private String shareUrl = "";
    private String shareSummary = "";
    private String shareImageUrl = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_information_detail;
    }

    @Override
    public InformationDetailPresenter getPresenter() {
        return new InformationDetailPresenter();
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.info_detail_layout);
    }

    @Override
    protected void initView() {
        // Attached before any presenter request in this class, because replies come back through
        // setInformationDetail.
        mPresenter.attachView(this, this);

        // Turned off so this list does not take nested scroll events itself, leaving scrolling to
        // the surrounding layout.
        recommendListview.setNestedScrollingEnabled(false);
        recommendListview.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new InformationDetailRecommendAdapter();
        recommendListview.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            InformationDetailEntity.EntityBean.RecommendListBean itemEntity = (InformationDetailEntity.EntityBean.RecommendListBean) adapter.getItem(position);
            // A null item ends the tap without opening anything.
            if (itemEntity == null) {
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("articleId", itemEntity.getId());
            intent.setClass(context, InformationDetailActivity.class);
            startActivity(intent);
        });
    }

    @Override
    protected void initData() {
        // The id is kept in a field so reloadActivity can request the same article again.
        informationId = getIntent().getIntExtra("articleId", 0);
        mPresenter.getInformationDetail(informationId);
    }

    @Override
    protected void reloadActivity() {
        mPresenter.getInformationDetail(informationId);
    }

    @Override
    public void setInformationDetail(boolean success, String errorMsg, List<InformationDetailEntity.EntityBean.RecommendListBean> recommendListBeans,
                                     String shareTitle, String publishTime, String content, String shareUrl, String shareSummary, String shareImageUrl) {
        // On failure, the previous content and share fields stay as they were and only a toast
        // shows the error message.
        if (success) {
            initLayout.setVisibility(View.VISIBLE);
            this.shareTitle = shareTitle;
            this.shareUrl = shareUrl;
            this.shareSummary = shareSummary;
            this.shareImageUrl = shareImageUrl;

            informationTitleTv.setText(shareTitle);
            informationCountTv.setText(publishTime);
            // RichText renders the body string, including its markup, into the text view.
            RichText.from(content).into(informationContentTv);
            listAdapter.setNewData(recommendListBeans);
            // Setting the empty view after the data makes an empty recommendation list show the
            // placeholder layout.
            listAdapter.setEmptyView(R.layout.empty_list_view, recommendListview);
        } else {
            Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
        }
    }


    @OnClick({R.id.info_detail_back, R.id.info_detail_top_share, R.id.info_detail_bottom_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.info_detail_back:
                finish();
                break;
            case R.id.info_detail_top_share:
            case R.id.info_detail_bottom_share:
                // Both the link and the image must be non-empty; otherwise a short toast appears
                // instead of the dialog.
                if (!TextUtils.isEmpty(shareUrl) && !TextUtils.isEmpty(shareImageUrl)) {
                    BottomShareDialog.create(shareUrl, shareTitle, shareSummary, shareImageUrl)
                            .show(getSupportFragmentManager(), "BottomShareDialog");
                } else {
                    Toast.makeText(context, "暂无可分享内容", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

}
