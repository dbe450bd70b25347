/*
 * Binds each subordinate promoter row: a circular avatar, a display name that falls back to the
 * mobile number, and the part of the creation time before its first space.
 */
package com.talrivel.saas.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.AgentUserListBean;
import com.talrivel.saas.util.GlideUtil;

import java.util.List;

/**
 * ═══════════════════════════════════
 * description:下级推广员
 * ═══════════════════════════════════
 * One subordinate agent: avatar, name (the mobile number when no name is set) and join time.
 */
public class SubordinatePromoterAdapter extends BaseQuickAdapter<AgentUserListBean.AgentUserBean, BaseViewHolder> {

    public SubordinatePromoterAdapter(int layoutResId, @Nullable List<AgentUserListBean.AgentUserBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AgentUserListBean.AgentUserBean item) {
        ImageView avatar = helper.getView(R.id.subord_avatar);
        GlideUtil.loadCircleHeadImage(mContext, item.getAvatar(), avatar);
        // TextUtils.isEmpty counts both null and the empty string as missing, so either one falls
        // back to the mobile number.
        helper.setText(R.id.subord_name, TextUtils.isEmpty(item.getAgentUserName()) ? item.getMobile() : item.getAgentUserName());
        // Only the date part of "yyyy-MM-dd HH:mm:ss" is shown.
        String time = item.getCreateTime();
        // A time with no space is shown whole, because split then returns the original string as
        // its only element. A null or empty time shows nothing.
        helper.setText(R.id.subord_time, TextUtils.isEmpty(time) ? "" : time.split(" ")[0]);
    }
}
