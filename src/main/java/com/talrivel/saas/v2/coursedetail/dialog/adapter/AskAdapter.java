/*
 * Binds course question-and-answer entries to list rows: the asker and expert avatars, names and
 * times, the question and reply as rich text, an optional chapter label, an optional photo grid
 * and a nested list of follow-up questions. Tapping a photo goes through photoPreviewWrapper,
 * which checks the external-storage write permission and then opens the photo preview screen.
 * Otherwise it asks for that permission through the Activity found by findActivity. Because rows
 * are recycled, every optional part is explicitly shown or hidden on each bind.
 */
package com.talrivel.saas.v2.coursedetail.dialog.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.CourseAskEntity;
import com.talrivel.saas.util.GlideUtil;
import com.zzhoujay.richtext.RichText;

import java.io.File;
import java.util.ArrayList;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class AskAdapter extends BaseQuickAdapter<CourseAskEntity.EntityBean.ListBean, BaseViewHolder> {

    private static final int REQUEST_CODE_PERMISSION_PHOTO_PREVIEW = 1;

    public AskAdapter() {
        super(R.layout.item_dialog_ask_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseAskEntity.EntityBean.ListBean item) {
        ImageView user = helper.getView(R.id.item_ask_avatar_user);
        ImageView teacher = helper.getView(R.id.item_ask_avatar_teacher);
        // Both image paths stay empty unless the nested user or teacher-image objects exist. Each
        // level of the teacher chain is null-checked before the next getter is called.
        String userImage = "", teacherImage = "";
        if (item.getUser() != null)
            userImage = item.getUser().getAvatar();
        if (item.getTeacherMap() != null && item.getTeacherMap().getImageMap() != null
                && item.getTeacherMap().getImageMap().getMobileUrlMap() != null)
            teacherImage = item.getTeacherMap().getImageMap().getMobileUrlMap().getLarge();
        GlideUtil.loadCircleHeadImage(mContext, userImage, user);
        GlideUtil.loadCircleHeadImage(mContext, teacherImage, teacher);

        TextView content = helper.getView(R.id.item_ask_content);
        TextView replyContent = helper.getView(R.id.item_ask_reply_content);
        RichText.from(item.getContext()).into(content);
        // Fallback labels, meaning an anonymous user and the system administrator. They are used
        // only when the user object or the teacher map is null.
        String userName = "匿名用户", teacherName = "系统管理员";
        if (item.getUser() != null)
            userName = item.getUser().getNickname();
        if (item.getTeacherMap() != null)
            teacherName = item.getTeacherMap().getTeacherName();
        helper.setText(R.id.item_ask_user_time, userName + "  |  " + item.getCreateTime());
        helper.setText(R.id.item_ask_teacher, "[问答专家] " + teacherName);
        // The chapter label appears only for questions tied to a catalog. The else branch hides it
        // again on a recycled row that showed one.
        if (item.getCatalog() != null) {
            helper.setGone(R.id.item_ask_catalog, true);
            helper.setText(R.id.item_ask_catalog, "[ 章节：" + item.getCatalog().getCatalogName() + " ] 的提问");
        } else {
            helper.setGone(R.id.item_ask_catalog, false);
        }
        // An empty or null reply time marks the question as unanswered. The reply time is hidden
        // and the reply text becomes a plain "not replied yet" placeholder instead of rich text.
        if (TextUtils.isEmpty(item.getReplyTime())) {
            helper.setGone(R.id.item_ask_reply_time, false);
            replyContent.setText("暂未回复");
        } else {
            helper.setGone(R.id.item_ask_reply_time, true);
            helper.setText(R.id.item_ask_reply_time, item.getReplyTime() + "  回复");
            RichText.from(item.getReplyContext()).into(replyContent);
        }
        BGASortableNinePhotoLayout photoLayout = helper.getView(R.id.item_ask_photos);
        if (item.getImageArr() != null) {
            photoLayout.setVisibility(View.VISIBLE);
            // The image list is copied into a new ArrayList because the photo layout's setData
            // takes that type.
            ArrayList<String> photos = new ArrayList<>(item.getImageArr());
            // A new delegate is set on every bind and replaces the one left by a previously bound
            // item. The add and delete callbacks do nothing here; only the item click is handled.
            photoLayout.setDelegate(new BGASortableNinePhotoLayout.Delegate() {
                @Override
                public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int i, ArrayList<String> arrayList) {

                }

                @Override
                public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int i, String s, ArrayList<String> arrayList) {

                }

                @Override
                public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int i, String s, ArrayList<String> arrayList) {
                    // Passes the clicked photo's path and index so the preview can open at that
                    // photo.
                    photoPreviewWrapper(sortableNinePhotoLayout, s, i);
                }
            });
            photoLayout.setData(photos);
        } else {
            photoLayout.setVisibility(View.GONE);
        }
        // Follow-up questions get their own ReAskAdapter and layout manager on each bind. Nested
        // scrolling is turned off so the inner list does not scroll apart from the outer one.
        RecyclerView addListView = helper.getView(R.id.item_reask_listview);
        if (item.getQaAddList() != null) {
            addListView.setVisibility(View.VISIBLE);
            addListView.setNestedScrollingEnabled(false);
            addListView.setLayoutManager(new LinearLayoutManager(mContext));
            ReAskAdapter reAskAdapter = new ReAskAdapter();
            reAskAdapter.setNewData(item.getQaAddList());
            addListView.setAdapter(reAskAdapter);
        } else {
            addListView.setVisibility(View.GONE);
        }

        // Registers the question text as a child-click target, so the owner's child click listener
        // receives taps on it.
        helper.addOnClickListener(R.id.item_ask_content);
    }

    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_PHOTO_PREVIEW)
    private void photoPreviewWrapper(BGASortableNinePhotoLayout sortableNinePhotoLayout, String photo, int position) {
        if (sortableNinePhotoLayout == null)
            return;
        // Directory under external storage that is handed to the preview screen along with the
        // photos.
        File downloadDir = new File(Environment.getExternalStorageDirectory(), "/268pic/image");
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(mContext, perms)) {
            // With one photo, only the clicked path is previewed. With more than one, the whole
            // list opens at the clicked position. With zero items, nothing starts.
            if (sortableNinePhotoLayout.getItemCount() == 1) {
                // 预览单张图片
                mContext.startActivity(BGAPhotoPreviewActivity.newIntent(mContext, downloadDir, photo));
            } else if (sortableNinePhotoLayout.getItemCount() > 1) {
                // 预览多张图片
                mContext.startActivity(BGAPhotoPreviewActivity.newIntent(mContext, downloadDir, sortableNinePhotoLayout.getData(), position));
            }
        } else {
            // The permission request needs an Activity, but mContext may be a wrapper around one.
            // If none is found, the request is skipped silently.
            Activity activity = findActivity();
            if (activity != null)
                EasyPermissions.requestPermissions(activity, "图片预览需要以下权限:\n\n1.访问设备上的照片", REQUEST_CODE_PERMISSION_PHOTO_PREVIEW, perms);
        }
    }

    /**
     * Walks the ContextWrapper chain through getBaseContext until it reaches an Activity. It
     * returns null once a context that is not a wrapper is reached without finding one.
     */
    private Activity findActivity() {
        Context context = mContext;
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity)
                return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
