/*
 * Shows a picker of order activities: initData reads the serialized list from the intent and feeds
 * it to a one-line adapter. A tap on a row puts that row's name and id into the result intent and
 * finishes the screen. No presenter or network call is involved, so the whole flow is the intent
 * going in and the result coming out.
 */
package com.talrivel.saas.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.entity.SubmitOrderEntity;
import com.talrivel.saas.util.Constant;

import java.util.List;

/**
 * 选择活动: lists the order activities passed in under ORDER_TO_ACTIVITY_DATA. Tapping one returns
 * result code 602 with ACTIVITY_NAME and ACTIVITY_ID (long) and closes the page; back returns
 * nothing.
 */
public class ACActivity extends BaseActivity {

    /** The caller matches this code, not RESULT_OK. */
    private static final int RESULTCODE = 602;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ac;
    }

    @Override
    protected View injectTarget() {
        // No view is handed to the base class as a state target, because the list arrives complete
        // in the intent and is never loaded here.
        return null;
    }

    @Override
    protected void reloadActivity() {
    }

    @Override
    protected void initView() {
        findViewById(R.id.ac_back).setOnClickListener(v -> finish());
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initData() {
        // This is an unchecked cast, so the sender must put a Serializable List of ActivityBean
        // under this key. A non-List value throws ClassCastException here.
        List<SubmitOrderEntity.EntityBean.ActivityBean> activityList =
                (List<SubmitOrderEntity.EntityBean.ActivityBean>) getIntent().getSerializableExtra(Constant.ORDER_TO_ACTIVITY_DATA);
        RecyclerView recyclerView = findViewById(R.id.ac_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ActivityAdapter adapter = new ActivityAdapter(activityList);
        adapter.setOnItemClickListener((a, view, position) -> {
            // getItem returns null for an out-of-range position, and in that case the tap is
            // ignored.
            SubmitOrderEntity.EntityBean.ActivityBean bean = adapter.getItem(position);
            if (bean == null) {
                return;
            }
            Intent intent = new Intent();
            intent.putExtra(Constant.ACTIVITY_NAME, bean.getActivityName());
            intent.putExtra(Constant.ACTIVITY_ID, bean.getId());
            // The result is set before finish so the caller receives it in onActivityResult.
            // Leaving through back sets no result.
            setResult(RESULTCODE, intent);
            finish();
        });
        recyclerView.setAdapter(adapter);
    }

    private static class ActivityAdapter extends BaseQuickAdapter<SubmitOrderEntity.EntityBean.ActivityBean, BaseViewHolder> {

        ActivityAdapter(List<SubmitOrderEntity.EntityBean.ActivityBean> data) {
            super(R.layout.item_order_activity, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SubmitOrderEntity.EntityBean.ActivityBean item) {
            // Each row shows only the name, and the id is read back through getItem on tap.
            helper.setText(R.id.item_order_activity_name, item.getActivityName());
        }
    }
}
