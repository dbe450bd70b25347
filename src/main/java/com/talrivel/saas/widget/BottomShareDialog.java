/*
 * Presents a bottom-sheet grid of share targets and sends the caller's link, title, subtitle and
 * icon URL to the chosen one. The factory methods pack those values, plus an optional extra action
 * type, into the arguments. initComponent unpacks them into fields, builds the item list and
 * routes item taps to share. share either calls a ShareSDK platform with this dialog as its
 * PlatformActionListener or, for the extra actions, notifies OnCustomShareListener. Platform
 * results are posted as messages to a main-looper Handler, and handleMessage shows a toast and
 * closes.
 */
package com.talrivel.saas.widget;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseDialogFragment;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.v2.login.LoginActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BottomShareDialog extends BaseDialogFragment implements PlatformActionListener, Handler.Callback {

    /**
     * Message codes that the platform callbacks post to deliver; handleMessage switches on them.
     */
    static final int MSG_COMPLETE_CALLBACK = 5;
    static final int MSG_ERROR_CALLBACK = 6;
    static final int MSG_CANCEL_CALLBACK = 7;

    /**
     * Bound to the main looper so that handleMessage runs on the main thread, whichever thread
     * calls onComplete, onError or onCancel.
     */
    private final Handler deliver = new Handler(Looper.getMainLooper(), this);

    /**
     * Item types for the three built-in platforms; share switches on them.
     */
    static final int TYPE_WECHAT = 0;
    static final int TYPE_WECHAT_MOMENTS = 1;
    static final int TYPE_QQ = 2;

    /**
     * Extra action types a caller can pass to the five-argument create; either one adds a fourth
     * grid cell.
     */
    public static final int TYPE_LONG_PICTURE = 3;
    public static final int TYPE_INVITATION_CARD = 4;

    @BindView(R.id.bottom_share_listview)
    RecyclerView listview;

    /**
     * A value of -1 means no extra action. initComponent also falls back to -1 when the key is
     * absent, so the four-argument create yields only the three platform items.
     */
    private int customType = -1;//自定义实现的操作类型
    private String shareUrl = "";
    private String shareTitle = "";
    private String shareSubtitle = "";
    private String shareIconUrl = "";

    //用于定义回调接口
    private OnCustomShareListener onCustomShareListener;

    /**
     * Puts no ADD_CUSTOM_TYPE key, so customType stays -1 and no fourth item appears.
     */
    public static BottomShareDialog create(String shareUrl, String shareTitle, String shareSubtitle, String shareIconUrl) {
        BottomShareDialog bottomShareDialog = new BottomShareDialog();
        Bundle bundle = new Bundle();
        bundle.putString("SHARE_URL", shareUrl);
        bundle.putString("SHARE_TITLE", shareTitle);
        bundle.putString("SHARE_SUBTITLE", shareSubtitle);
        bundle.putString("SHARE_ICON_URL", shareIconUrl);
        bottomShareDialog.setArguments(bundle);
        return bottomShareDialog;
    }

    /**
     * Any customType other than 3 or 4 is stored but adds no item, because initComponent checks
     * only those two values.
     */
    public static BottomShareDialog create(String shareUrl, String shareTitle, String shareSubtitle, String shareIconUrl, int customType) {
        BottomShareDialog bottomShareDialog = new BottomShareDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("ADD_CUSTOM_TYPE", customType);
        bundle.putString("SHARE_URL", shareUrl);
        bundle.putString("SHARE_TITLE", shareTitle);
        bundle.putString("SHARE_SUBTITLE", shareSubtitle);
        bundle.putString("SHARE_ICON_URL", shareIconUrl);
        bottomShareDialog.setArguments(bundle);
        return bottomShareDialog;
    }

    @Override
    protected int setContentView() {
        return R.layout.dialog_bottom_share_layout;
    }

    @Override
    protected int setStyle() {
        return R.style.FullDialogTheme;
    }

    @Override
    protected int setAnimation() {
        return 2;
    }

    @Override
    protected void initComponent(View view, @Nullable Bundle savedInstanceState) {
        // The fallbacks of -1 and empty strings match the field initializers, so the fields hold
        // the same defaults whether a key is missing or there are no arguments at all.
        Bundle bundle = getArguments();
        if (bundle != null) {
            customType = bundle.getInt("ADD_CUSTOM_TYPE", -1);
            shareUrl = bundle.getString("SHARE_URL", "");
            shareTitle = bundle.getString("SHARE_TITLE", "");
            shareSubtitle = bundle.getString("SHARE_SUBTITLE", "");
            shareIconUrl = bundle.getString("SHARE_ICON_URL", "");
        }
        // Three columns, so the three platform items fill the first row and an extra action, when
        // present, starts a second row.
        listview.setLayoutManager(new GridLayoutManager(requireActivity(), 3));
        ListAdapter listAdapter = new ListAdapter();
        listview.setAdapter(listAdapter);
        List<ShareModel> models = new ArrayList<>();
        models.add(
                new ShareModel
                        (TYPE_WECHAT, "微信好友", R.drawable.wechat)
        );
        models.add(
                new ShareModel
                        (TYPE_WECHAT_MOMENTS, "朋友圈", R.drawable.friends_zone)
        );
        models.add(
                new ShareModel
                        (TYPE_QQ, "QQ", R.drawable.qq)
        );
        // At most one extra action is shown, chosen by customType. For example, create(...,
        // TYPE_INVITATION_CARD) gives four items in the order of types 0, 1, 2 and 4.
        if (customType == TYPE_LONG_PICTURE) {
            models.add(
                    new ShareModel
                            (TYPE_LONG_PICTURE, "生成长图", R.drawable.screen_shot)
            );
        } else if (customType == TYPE_INVITATION_CARD) {
            models.add(
                    new ShareModel
                            (TYPE_INVITATION_CARD, "邀请卡", R.drawable.invite_card)
            );
        }
        listAdapter.setNewData(models);
        // A tap maps back to a model by its position and passes the model's type to share, along
        // with the stored share fields; a null item is ignored.
        listAdapter.setOnItemClickListener((adapter, view12, position) -> {
            ShareModel model = (ShareModel) adapter.getItem(position);
            if (model == null) {
                return;
            }
            share(model.getShareType(), shareUrl, shareTitle, shareSubtitle, shareIconUrl);
        });
    }

    /**
     * Each platform case builds a webpage share and checks isClientValid before sharing. When the
     * client is missing it only shows a toast, and the dialog stays open.
     */
    private void share(int shareType, String shareUrl, String shareTitle, String shareSubtitle, String shareIconUrl) {
        String text;
        switch (shareType) {
            case TYPE_WECHAT:
                Platform.ShareParams shareParams = new Platform.ShareParams();
                shareParams.setShareType(Platform.SHARE_WEBPAGE);
                shareParams.setTitle(shareTitle);
                shareParams.setText(shareSubtitle); //设置描述
                text = shareIconUrl;
                shareParams.setImageUrl(text);
                if (ShareSDK.getPlatform(Wechat.NAME).isClientValid()) {
                    shareParams.setUrl(shareUrl);
                    Platform platform = ShareSDK.getPlatform(Wechat.NAME);
                    // Registering this dialog routes the platform's result to onComplete, onError
                    // or onCancel below.
                    platform.setPlatformActionListener(this);
                    platform.share(shareParams);
                } else {
                    Toast.makeText(requireActivity(), "请安装微信客户端", Toast.LENGTH_SHORT).show();
                }
                break;
            case TYPE_WECHAT_MOMENTS:
                Platform.ShareParams shareParams1 = new Platform.ShareParams();
                shareParams1.setShareType(Platform.SHARE_WEBPAGE);
                shareParams1.setTitle(shareTitle);
                shareParams1.setText(shareSubtitle);
                shareParams1.setImageUrl(shareIconUrl);
                if (ShareSDK.getPlatform
                        (WechatMoments.NAME).isClientValid()) {
                    shareParams1.setUrl(shareUrl);
                    Platform platform = ShareSDK.getPlatform
                            (WechatMoments.NAME);
                    platform.setPlatformActionListener(this);
                    platform.share(shareParams1);
                } else {
                    Toast.makeText(requireActivity(), "请安装微信客户端", Toast.LENGTH_SHORT).show();
                }
                break;
            case TYPE_QQ:
                Platform.ShareParams shareParams2 = new Platform.ShareParams();
                shareParams2.setShareType(Platform.SHARE_WEBPAGE);
                shareParams2.setTitle(shareTitle);
                shareParams2.setText(shareSubtitle);
                shareParams2.setImageUrl(shareIconUrl);
                if (ShareSDK.getPlatform(QQ.NAME).isClientValid()) {
                    // QQ receives the link through setTitleUrl, whereas both WeChat cases use
                    // setUrl.
                    shareParams2.setTitleUrl(shareUrl);
                    Platform platform = ShareSDK.getPlatform(QQ.NAME);
                    platform.setPlatformActionListener(this);
                    platform.share(shareParams2);
                } else {
                    Toast.makeText(requireActivity(), "请安装QQ客户端", Toast.LENGTH_SHORT).show();
                }
                break;
            // The long-picture action leaves the work to the listener and closes the dialog at
            // once.
            case TYPE_LONG_PICTURE:
                if (onCustomShareListener != null) {
                    onCustomShareListener.onCustomShare();
                }
                cancel();
                break;
            case TYPE_INVITATION_CARD:
                // When the stored user id is at or below Constant.USERDEFAULTID, LoginActivity is
                // opened instead: the listener is not called and the dialog stays open.
                if (PreferencesUtils.getLong(requireActivity(), Constant.USERIDKEY) <= Constant.USERDEFAULTID) {
                    startActivity(new Intent(requireActivity(), LoginActivity.class));
                    return;
                }
                if (onCustomShareListener != null) {
                    onCustomShareListener.onCustomShare();
                }
                cancel();
                break;
        }
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Each callback only posts a message, so no toast or cancel() runs inside the callback
        // itself.
        Message message = new Message();
        message.what = MSG_COMPLETE_CALLBACK;
        deliver.sendMessage(message);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Message message = new Message();
        message.what = MSG_ERROR_CALLBACK;
        deliver.sendMessage(message);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        Message message = new Message();
        message.what = MSG_CANCEL_CALLBACK;
        deliver.sendMessage(message);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Once the dialog is no longer visible, the message is dropped without a toast or
        // cancel().
        if (!isVisible()) {
            return false;
        }
        switch (msg.what) {
            case MSG_COMPLETE_CALLBACK:
                Toast.makeText(requireActivity(), "分享成功", Toast.LENGTH_SHORT).show();
                break;
            case MSG_ERROR_CALLBACK:
                Toast.makeText(requireActivity(), "分享失败", Toast.LENGTH_SHORT).show();
                break;
            case MSG_CANCEL_CALLBACK:
                Toast.makeText(requireActivity(), "分享取消", Toast.LENGTH_SHORT).show();
                break;
        }
        // Every result, including a cancellation, closes the dialog after its toast.
        cancel();
        return false;
    }

    public void setOnCustomShareListener(OnCustomShareListener onCustomShareListener) {
        this.onCustomShareListener = onCustomShareListener;
    }

    public interface OnCustomShareListener {
        void onCustomShare();
    }

    /**
     * Binds each ShareModel's title and icon resource into one item_bottom_share_layout cell.
     */
    static class ListAdapter extends BaseQuickAdapter<ShareModel, BaseViewHolder> {

        public ListAdapter() {
            super(R.layout.item_bottom_share_layout);
        }

        @Override
        protected void convert(BaseViewHolder holder, ShareModel shareModel) {
            holder.setText(R.id.item_bottom_share_title, shareModel.getShareTitle());
            holder.setImageResource(R.id.item_bottom_share_icon, shareModel.getShareIcon());
        }
    }

    /**
     * Holds one grid item: the type that share switches on, the label shown in the cell, and a
     * drawable resource id.
     */
    static class ShareModel {
        private int shareType;
        private String shareTitle;
        private int shareIcon;

        public ShareModel(int shareType, String shareTitle, int shareIcon) {
            this.shareType = shareType;
            this.shareTitle = shareTitle;
            this.shareIcon = shareIcon;
        }

        public int getShareType() {
            return shareType;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public int getShareIcon() {
            return shareIcon;
        }

        public void setShareIcon(int shareIcon) {
            this.shareIcon = shareIcon;
        }
    }
}
