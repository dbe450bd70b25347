/*
 * Binds reply rows, each showing the replier's avatar, a display name for the replier and for the
 * user being replied to, the date and the reply text. Both names come from the same fallback:
 * nickname, then mobile, then email, then a fixed anonymous label. Taps on either name go to an
 * OnNickNameClickListener that the host registers through setOnNickNameClickListener, which
 * receives the shown name and the user id.
 */
package com.talrivel.saas.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.AllReplyEntity;
import com.talrivel.saas.util.GlideUtil;

import java.util.List;

/**
 * ═══════════════════════════════════
 * description:所有回复详情适配器
 * ═══════════════════════════════════
 */
public class AllReplayAdapter extends BaseQuickAdapter<AllReplyEntity.EntityBean.ListBean, BaseViewHolder> {
    /**
     * This host callback is invoked directly from the row click handlers, so it has to be set
     * before any name can be tapped.
     */
    private OnNickNameClickListener listener;

    /**
     * The layout id and initial list are passed straight to the base adapter, so the layout must
     * contain every view id used in convert.
     */
    public AllReplayAdapter(@LayoutRes int layoutResId, @Nullable List<AllReplyEntity.EntityBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final AllReplyEntity.EntityBean.ListBean item) {

        ImageView userIcon = helper.getView(R.id.user_avatar);
        // An empty URL is handed to GlideUtil when the reply carries no user map.
        String headUrl = "";
        if (item.getUserMap() != null) {
            headUrl = item.getUserMap().getAvatar();
        }
        GlideUtil.loadCircleHeadImage(mContext, headUrl, userIcon);

        String nameOne ="";
        String nameTwo ="";
        final String finalNameOne ;
        //第一个人回复者名字
        String oneNickname = item.getUserMap() == null ? null : item.getUserMap().getNickname();
        String oneMobile = item.getUserMap() == null ? null : item.getUserMap().getMobile();
        String oneEmail = item.getUserMap() == null ? null : item.getUserMap().getEmail();

        // The later branches re-test emptiness that is already ruled out; for example, an empty
        // nickname, an empty mobile and a non-empty email yield the email.
        if (!TextUtils.isEmpty(oneNickname)) {
            nameOne = oneNickname;
        } else if (TextUtils.isEmpty(oneNickname) && !TextUtils.isEmpty(oneMobile)) {
            nameOne = oneMobile;
        } else if (TextUtils.isEmpty(oneNickname) && TextUtils.isEmpty(oneMobile) && !TextUtils.isEmpty(oneEmail)) {
            nameOne = oneEmail;
        } else {
            nameOne = "匿名学员";
        }
        // Copied to a final local so that the anonymous click listener below can capture it.
        finalNameOne = nameOne;
        //第二个人回复者名字
        String twoNickname = item.getToUserMap().getNickname();
        String twoMobile = item.getToUserMap().getMobile();
        String twoEmail = item.getToUserMap().getEmail();

        if (!TextUtils.isEmpty(twoNickname)) {
            nameTwo = twoNickname;
        } else if (TextUtils.isEmpty(twoNickname) && !TextUtils.isEmpty(twoMobile)) {
            nameTwo = twoMobile;
        } else if (TextUtils.isEmpty(twoNickname) && TextUtils.isEmpty(twoMobile) && !TextUtils.isEmpty(twoEmail)) {
            nameTwo = twoEmail;
        } else {
            nameTwo = "匿名学员";
        }

        // Both name views are also registered as child-click ids on the adapter.
        helper.setText(R.id.all_reply_name, nameOne)
                .setText(R.id.all_reply_to_name, nameTwo)
                .setText(R.id.all_reply_date, item.getCreateTime())
                .setText(R.id.all_reply_content, item.getReplyContext())
                .addOnClickListener(R.id.all_reply_name)
                .addOnClickListener(R.id.all_reply_to_name);
        final TextView oneNickNameTv=  helper.getView(R.id.all_reply_name);
        oneNickNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("zq","点击第一个人名");
                // The replier's id falls back to 0 when the user map is absent.
                listener.onNickNameClick(finalNameOne, item.getUserMap() == null ? 0 : item.getUserMap().getId());
            }
        });
        final String finalNameTwo = nameTwo;
        final TextView twoNickNameTv= helper.getView(R.id.all_reply_to_name);
        twoNickNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("zq","点击第2个人名");
                listener.onToNickNameClick(finalNameTwo, item.getToUserMap().getId());
            }
        });
    }

    public void setOnNickNameClickListener(OnNickNameClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the displayed name and the user id: onNickNameClick for the replier and
     * onToNickNameClick for the user being replied to.
     */
    public interface OnNickNameClickListener {
        void onNickNameClick(String name, int id);

        void onToNickNameClick(String name, int id);
    }
}
