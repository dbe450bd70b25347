/*
 * Declares feedback submission and image upload, each with a success-and-cause callback on the
 * view.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.ImgEntity;
import com.talrivel.saas.entity.PublicEntity;

import java.io.File;
import java.util.List;

public interface SysFeedBackContract {
    interface View extends BaseViewI<PublicEntity> {
        // 提交反馈
        void feedbackSubmit(boolean isSuccess, String failureCause);
        // 上传图片结果

        void imageUploaded(boolean isSuccess, String failureCause, ImgEntity imgInfo);
    }

    /**
     * submitFeedback takes the image URLs as one string, while upLoadImage takes a list of files.
     */
    interface Presenter {
        // 提交反馈
        void submitFeedback(String context, String feedBackEmail, String imageUrls);
// 图片上传
        void upLoadImage(List<File> files);
    }
}
