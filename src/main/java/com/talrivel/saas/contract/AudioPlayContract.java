/*
 * Describes the audio player's calls in the order they depend on. getDirectory fills the catalog
 * through setDirectory, and getSourceSign checks a catalog entry and hands a sign to onSourceSign.
 * That sign is the input of getSourceData, whose play data arrives in onSourceData. getMediaUrl
 * then yields the playable address through onMediaUrl. Positions, last and isReset travel from the
 * requests into the matching callbacks.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.DirectoryEntity;
import com.talrivel.saas.entity.PlayCodeInfoEntity;

import java.util.List;

public interface AudioPlayContract {
    interface View extends BaseViewI<DirectoryEntity> {
        // 课程目录
        void setDirectory(boolean success, String msg, List<DirectoryEntity.EntityBean> data);

        // 播放前检查结果
        void onSourceSign(boolean success, String msg, boolean previousFinish, boolean previousPermission, int resultCode, String sign, int sourceId, boolean isReset);

        // 播放数据
        void onSourceData(boolean success, String msg, PlayCodeInfoEntity entity, int last, boolean isReset);

        // 音频地址
        void onMediaUrl(boolean success, String msg, String originUrl, String catalogName, int last);
    }

    interface Presenter {
        void getDirectory(int buyCourseId, int courseId);

        void getSourceSign(int buyCourseId, int courseId, int catalogId, int prevCatalogId, int planId, int position, boolean hasMedia);

        void getSourceData(String sign, int position, boolean hasMedia);

        void getMediaUrl(String refer, String mediaName, int mediaPosition, boolean hasNext);
    }
}
