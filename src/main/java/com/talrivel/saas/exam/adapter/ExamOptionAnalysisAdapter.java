/*
 * Renders one answer option of a question in analysis mode. Each row shows the option key in a
 * circle, coloured by comparing the user's pick with the correct answer, and then the option's
 * HTML body through RichText. The constructor fixes the answer string and whether the question is
 * multiple-choice, and convert reads both for every row. Pictures inside an option body are
 * clickable: RichText routes each tap back to imageClicked on this adapter, which opens the
 * picture in ExamPhotoActivity.
 */
package com.talrivel.saas.exam.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.exam.acticity.ExamPhotoActivity;
import com.talrivel.saas.exam.entity.ExamQuestionEntity;
import com.talrivel.saas.util.Constant;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.RichTextConfig;
import com.zzhoujay.richtext.callback.DrawableGetter;
import com.zzhoujay.richtext.callback.ImageFixCallback;
import com.zzhoujay.richtext.callback.OnImageClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 选项解析的Adapter
 */
public class ExamOptionAnalysisAdapter extends BaseQuickAdapter<ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.OptionContextListBean, BaseViewHolder> implements OnImageClickListener {
    private final List<ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.OptionContextListBean> data;
    /**
     * Holds the correct answer key or keys. For single choice it is compared verbatim to each
     * option key; for multiple choice it is split on "@" and "," first.
     */
    private final String answer;
    /**
     * Chooses the colouring rule in convert: an exact key match when false, membership in the
     * split answer list when true.
     */
    private final boolean isMulti;
    /**
     * One instance is shared by every row's RichText call; only onImageReady does anything, and
     * the other callbacks are left empty.
     */
    private ImageFixCallback imageFixCallback;

    public ExamOptionAnalysisAdapter(@LayoutRes int layoutResId,
                                     @Nullable List<ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.OptionContextListBean> data,
                                     Context mContext, String answer, boolean isMulti) {
        super(layoutResId, data);
        this.data = data;
        // mContext is the field inherited from the base adapter; convert uses it for colours and
        // drawables, and imageClicked uses it to start the photo activity.
        this.mContext = mContext;
        this.answer = answer;
        this.isMulti = isMulti;
        imageFixCallback = new ImageFixCallback() {
            @Override
            public void onInit(ImageHolder holder) {

            }

            @Override
            public void onLoading(ImageHolder holder) {

            }

            @Override
            public void onSizeReady(ImageHolder holder, int imageWidth,
                                    int imageHeight, ImageHolder.SizeHolder sizeHolder) {
            }

            @Override
            public void onImageReady(ImageHolder holder, int imageWidth, int imageHeight) {
                // Gives each loaded picture its own reported pixel width and height as its display
                // size.
                holder.setSize(imageWidth, imageHeight);
            }

            @Override
            public void onFailure(ImageHolder holder, Exception e) {

            }
        };
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.OptionContextListBean item) {
        helper.setText(R.id.begin_tab_tv, item.getKey());

        TextView beginTabTv = helper.getView(R.id.begin_tab_tv);

        // For single choice, the four branches cover every combination of "clicked" and "key
        // equals answer". A correct pick or an unpicked correct key is green with white text, a
        // wrong pick is red, and any other key stays grey with blue text. Every branch sets both
        // background and text colour, so a recycled row keeps nothing from its previous option.
        if (!isMulti) {
            //1.选中了
            if (item.isClick() && item.getKey().equals(answer)) {
                beginTabTv.setBackgroundResource(R.drawable.oval_line_green_select);
                beginTabTv.setTextColor(mContext.getResources().getColor(R.color.white));
            } else if (!item.isClick() && !item.getKey().equals(answer)) { //没选中
                //2.没选中，也不是正确答案
                beginTabTv.setBackgroundResource(R.drawable.oval_line_option_gray);
                beginTabTv.setTextColor(mContext.getResources().getColor(R.color.col_3e83e5));
            } else if (item.isClick() && !item.getKey().equals(answer)) { //选中了
                //3.选中了，错误答案是红色的
                beginTabTv.setBackgroundResource(R.drawable.oval_line_red_select);
                beginTabTv.setTextColor(mContext.getResources().getColor(R.color.white));
            } else if (!item.isClick() && item.getKey().equals(answer)) { //没选中
                //4.没选中，正确答案是绿色的
                beginTabTv.setBackgroundResource(R.drawable.oval_line_green_select);
                beginTabTv.setTextColor(mContext.getResources().getColor(R.color.white));
            }
        } else {
            // Turns the answer into a key list, so "A@C" and "A,C" both become [A, C]. The answer
            // must be non-null here because replace is called on it.
            String[] split = answer.replace("@", ",").split(",");
            List<String> listAnswer = new ArrayList<>();
            for (int i = 0; i < split.length; i++) {
                listAnswer.add(split[i]);
            }
            // For multiple choice, every key in the answer list is green whether picked or not. A
            // picked key outside the list is red, and an unpicked key outside it is grey.
            if (item.isClick() && listAnswer.contains(item.getKey())) { //选中了：包含了 正确答案是绿色的
                beginTabTv.setBackgroundResource(R.drawable.oval_line_green_select);
                beginTabTv.setTextColor(mContext.getResources().getColor(R.color.white));
            } else if (item.isClick() && !listAnswer.contains(item.getKey())) { //选中了 ：不包含 红色的
                beginTabTv.setBackgroundResource(R.drawable.oval_line_red_select);
                beginTabTv.setTextColor(mContext.getResources().getColor(R.color.white));
            } else if (!item.isClick() && listAnswer.contains(item.getKey())) { //没选中 ：包含  绿色的
                beginTabTv.setBackgroundResource(R.drawable.oval_line_green_select);
                beginTabTv.setTextColor(mContext.getResources().getColor(R.color.white));
            } else if (!item.isClick() && !listAnswer.contains(item.getKey())) { //没选中 ：不包含  正常的
                beginTabTv.setBackgroundResource(R.drawable.oval_line_option_gray);
                beginTabTv.setTextColor(mContext.getResources().getColor(R.color.col_3e83e5));
            }
        }

        TextView itemOptionContent = helper.getView(R.id.item_option_content);

        // Renders the option HTML into the content view. autoFix with fit_center scaling fits
        // pictures to the view, clickable(true) with imageClick(this) sends picture taps to
        // imageClicked, and imageFixCallback applies the reported sizes.
        RichText.fromHtml(item.getValue())
                .autoFix(true).scaleType(ImageHolder.ScaleType.fit_center).clickable(true)
                .fix(imageFixCallback)
                .errorImage(new DrawableGetter() {
                    @Override
                    public Drawable getDrawable(ImageHolder holder, RichTextConfig config, final TextView textView) {
                        // A picture that fails to load is replaced by the richtext_placeholder
                        // drawable.
                        return mContext.getResources().getDrawable(R.drawable.richtext_placeholder);
                    }
                })
                .imageClick(this)
                .into(itemOptionContent);
    }


    /**
     * RichText calls this with all image URLs of the tapped option body and the index of the
     * tapped one; only that single URL is passed on.
     */
    @Override
    public void imageClicked(List<String> imageUrls, int position) {
        notifyDataSetChanged();
        Intent intent=new Intent();
        // The tapped URL goes to ExamPhotoActivity as a string extra under Constant.EXAM_PHOTOS,
        // and position must be a valid index into imageUrls.
        intent.putExtra(Constant.EXAM_PHOTOS, imageUrls.get(position));
        intent.setClass(mContext, ExamPhotoActivity.class);
        mContext.startActivity(intent);
    }

}
