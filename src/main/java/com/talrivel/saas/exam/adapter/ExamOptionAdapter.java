package com.talrivel.saas.exam.adapter;

import android.app.Activity;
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

import java.util.List;

/**
 * 答题选项的Adapter
 * The options of a choice question while it is being answered. An option's click flag is its
 * selection: a picked option's key circle is filled, the others are outlined.
 */
public class ExamOptionAdapter extends BaseQuickAdapter<ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.OptionContextListBean, BaseViewHolder> implements OnImageClickListener {
    private final ImageFixCallback imageFixCallback;

    public ExamOptionAdapter(@LayoutRes int layoutResId,
                             @Nullable List<ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.OptionContextListBean> data,
                             Activity activity) {
        super(layoutResId, data);
        // Set from construction on, so convert and imageClicked have a context before the list is
        // attached.
        this.mContext = activity;
        // Each image is sized to its own width and height once it is ready.
        imageFixCallback = new ImageFixCallback() {
            @Override
            public void onInit(ImageHolder holder) {
            }

            @Override
            public void onLoading(ImageHolder holder) {
            }

            @Override
            public void onSizeReady(ImageHolder holder, int imageWidth, int imageHeight, ImageHolder.SizeHolder sizeHolder) {
            }

            @Override
            public void onImageReady(ImageHolder holder, int imageWidth, int imageHeight) {
                holder.setSize(imageWidth, imageHeight);
            }

            @Override
            public void onFailure(ImageHolder holder, Exception e) {
            }
        };
    }

    /**
     * Single choice and true/false: only the option at this data position stays selected.
     */
    public void setCheckPosition(int position) {
        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).setClick(i == position);
        }
        notifyDataSetChanged();
    }

    /**
     * With isMulti the option at this data position is toggled and the others are kept, so a
     * second tap deselects it; without, it behaves as setCheckPosition.
     */
    public void setMultiCheckPosition(boolean isMulti, int position) {
        if (!isMulti) {
            setCheckPosition(position);
            return;
        }
        if (position < 0 || position >= mData.size()) {
            return;
        }
        mData.get(position).setClick(!mData.get(position).isClick());
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.OptionContextListBean item) {
        helper.setText(R.id.begin_tab_tv, item.getKey());
        TextView beginTabTv = helper.getView(R.id.begin_tab_tv);
        if (item.isClick()) {
            beginTabTv.setBackgroundResource(R.drawable.oval_line_green_select);
            beginTabTv.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            beginTabTv.setBackgroundResource(R.drawable.oval_line_option_gray);
            beginTabTv.setTextColor(mContext.getResources().getColor(R.color.col_3e83e5));
        }

        TextView itemOptionContent = helper.getView(R.id.item_option_content);
        RichText.fromHtml(item.getValue())
                .autoFix(true).scaleType(ImageHolder.ScaleType.fit_center).clickable(true)
                .fix(imageFixCallback)
                .errorImage(new DrawableGetter() {
                    @Override
                    public Drawable getDrawable(ImageHolder holder, RichTextConfig config, final TextView textView) {
                        return mContext.getResources().getDrawable(R.drawable.richtext_placeholder);
                    }
                })
                .imageClick(this)
                .into(itemOptionContent);
        // The rendered text takes touches for its image spans, so a tap on the text is passed on
        // to the row, which picks the option.
        itemOptionContent.setOnClickListener(v -> helper.itemView.performClick());
    }

    /**
     * Opens the photo screen with the clicked image.
     */
    @Override
    public void imageClicked(List<String> imageUrls, int position) {
        Intent intent = new Intent();
        intent.putExtra(Constant.EXAM_PHOTOS, imageUrls.get(position));
        intent.setClass(mContext, ExamPhotoActivity.class);
        mContext.startActivity(intent);
    }
}
