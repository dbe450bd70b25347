package com.talrivel.saas.v2.coursedetail.coursedir;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.PlayCodeInfoEntity;

import java.util.List;

/**
 * Pairs the course directory screen with its presenter; each presenter request is answered through
 * the matching View callback.
 */
public interface CourseDirectoryContract {

    /**
     * Every callback takes isSuccess first. On failure the presenter passes null data, or false, 0
     * and an empty sign for onSourceSign.
     */
    interface View extends BaseViewI<DirectoryEntity> {
        /**
         * 返回获取播放凭证的结果
         * @param isSuccess 是否有数据
         * @param tag 返回的信息
         * @param isPlay 是否可以点播
         * @param isAudition 是否支持试听
         * @param needBuy 是否需要购买
         * @param palySign 返回播放的sign
         */
        void onSourceSign(boolean isSuccess, String tag, boolean isPlay, boolean isAudition,int needBuy, String palySign);

        /**
         * 返回获取播放链接的结果
         * @param isSuccess 是否有数据
         * @param entity 数据实体类，有可能为空值
         * @param tag 返回该方法时的tag标记
         * @param mediaName 要播放的媒体的名字，用以上报时区分
         * @param mediaPosition 要播放媒体的所在列表里的position，返回时使用
         * @param catalogId 要播放的媒体的id，用以上报校验
         * @param audioType 是否按音频方式播放
         */
        void onMediaUrl(boolean isSuccess, String entity, String tag, String mediaName, int mediaPosition, int catalogId, boolean audioType);

        /**
         * 返回获取播放url的id
         * @param isSuccess 是否有数据
         * @param tag 返回的信息
         * @param entity 返回视频播放相关信息
         */
        void onSourceData(boolean isSuccess, String tag, PlayCodeInfoEntity entity);

        /**
         * 设置课程目录
         * @param isSuccess 是否有数据
         * @param tag 返回的信息
         * @param data 课程目录列表
         */
        void setDirectory(boolean isSuccess, String tag, List<DirectoryEntity.EntityBean> data);
    }

    interface Presenter {
        /**
         * The second argument goes to the server under the key courseId, but the implementation
         * treats it as a package id.
         */
        void getDirectory(int buyCourseId, int courseId);
        /**
         * The sign returned through onSourceSign is what getSourceData expects as playSign.
         */
        void getSourceSign(int buyCourseId, int courseId, int catalogId, int prevCatalogId, int planId);
        void getSourceData(String playSign);
        void getMediaUrl(String packageId, String courseName, int position, int courseId, boolean isAudio);
    }
}
