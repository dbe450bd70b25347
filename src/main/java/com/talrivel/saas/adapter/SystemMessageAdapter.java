/*
 * Renders system messages as rich-text rows. Each row shows the message body, a trimmed timestamp,
 * a read or unread marker and a checkbox for multi-select. The editMode flag is shared by every
 * row and controls whether the checkboxes are shown. setEditMode stores that flag and rebinds the
 * whole list, while the checked state comes from each item.
 */
package com.talrivel.saas.adapter;

import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.SystemMessageEntity;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.OnUrlClickListener;
import com.zzhoujay.richtext.callback.SimpleImageFixCallback;

public class SystemMessageAdapter extends BaseQuickAdapter<SystemMessageEntity.EntityBean.ListBean, BaseViewHolder> {

    /**
     * Read by convert for every row, so changing it only takes effect after a rebind, which
     * setEditMode triggers.
     */
    private boolean editMode;

    public SystemMessageAdapter() {
        super(R.layout.item_system_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, SystemMessageEntity.EntityBean.ListBean item) {
        TextView textView = helper.getView(R.id.itemMessageContent);
        String content = item.getContext();
        // Types 0, 12, 13 and 14 keep the body as is; every other type gets a blue "【查看详情】" label
        // appended as HTML.
        switch (item.getAfficheType()) {
            case 0:
                break;
            case 12:
            case 13:
            case 14:
                break;
            default:
                content = content + "<font color=\"#3E83E5\">" + "【查看详情】" + "</font>";
                break;
        }
        RichText.from(content)
                .autoPlay(true)
                .singleLoad(false)
                .urlClick(new OnUrlClickListener() {
                    @Override
                    public boolean urlClicked(String url) {
                        // Returning true consumes the click after the toast for empty or non-http
                        // links; returning false leaves http links to RichText's own handling.
                        if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
                            Toast.makeText(mContext, "可能不是一个正确的网络链接", Toast.LENGTH_SHORT).show();
                            return true;
                        } else {
                            return false;
                        }
                    }
                })
                .fix(new SimpleImageFixCallback() {
                    @Override
                    public void onInit(ImageHolder holder) {
                        // Auto-fixing of image size is turned off for GIFs only.
                        if (holder.isGif()) {
                            holder.setAutoFix(false);
                        }
                    }
                })
                .into(textView);
        helper.addOnClickListener(R.id.itemMessageContent);
        // ------ 时间
        if (!TextUtils.isEmpty(item.getCreateTime())) {
            // Only values of at least 16 characters are set, cut to their first 16; a 19-character
            // timestamp with seconds loses its last three.
            if (item.getCreateTime().length() > 15)
                helper.setText(R.id.itemMessageTime, item.getCreateTime().substring(0, 16));
        }
        // ------ 是否已读
        if (item.getStatus() == 1) { // 未读
            // Status 1 shows a red badge holding "1"; any other status shows the confirm icon with
            // empty text.
            helper.setText(R.id.itemMessageStatus, "1");
            helper.setBackgroundRes(R.id.itemMessageStatus, R.drawable.solid_fillet_red);
        } else { // 已读
            helper.setText(R.id.itemMessageStatus, "");
            helper.setBackgroundRes(R.id.itemMessageStatus, R.drawable.ic_sys_msg_confirm);
        }
        // ------ 多选按钮
        if (item.isChecked()) {
            helper.setChecked(R.id.itemMessageEdit, true);
        } else {
            helper.setChecked(R.id.itemMessageEdit, false);
        }
        // The checkbox is visible only in edit mode and GONE otherwise, while its checked state
        // above always follows the item.
        if (editMode) {
            helper.setGone(R.id.itemMessageEdit, true);
        } else {
            helper.setGone(R.id.itemMessageEdit, false);
        }
    }

    /**
     * Calls notifyDataSetChanged so that every bound row rebinds and picks up the new checkbox
     * visibility.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }
}
