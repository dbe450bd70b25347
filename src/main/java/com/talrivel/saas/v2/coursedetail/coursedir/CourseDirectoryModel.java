package com.talrivel.saas.v2.coursedetail.coursedir;

import com.talrivel.saas.entity.PlayCodeInfoEntity;
import com.talrivel.saas.entity.PlayInfoEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 课程目录model层
 */

public class CourseDirectoryModel {

    /**
     * 获取课程目录数据
     *
     * @param appKey        appKey
     * @param sign          sign
     * @param timestamp     timestamp
     * @param buyCourseId   课程id
     * @param packageId     package_id
     * @param userId        用户id
     */
    public Observable<DirectoryEntity> getCourseDirectory(String appKey, String sign, String timestamp,
                                                          int buyCourseId, int packageId, long userId){
        // Requests run on the io scheduler and results arrive on the main thread, so subscribers
        // can update views directly.
        return RetrofitUtil.getDemoApi().getCourseDirectory(appKey, sign, timestamp, buyCourseId, packageId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取资源sign
     *
     * @param appKey        appKey
     * @param sign          sign
     * @param timestamp     timestamp
     * @param buyCourseId   课程id
     * @param packageId     package_id
     * @param catalogId     资源位置id
     * @param prevCatalogId 上一个播放资源位置id
     * @param userId        用户id
     * @param type          类型
     */
    public Observable<PlayInfoEntity> getSourceSign(String appKey, String sign, String timestamp,
                                                   String buyCourseId, String packageId, String catalogId,
                                                   String prevCatalogId, String userId, int type){
        // The API takes the ids in a different order than this method does. Keep this argument
        // order when changing either signature.
        return RetrofitUtil.getDemoApi().getVideoPlaySign(appKey, sign, timestamp, packageId, catalogId, userId,
                buyCourseId, prevCatalogId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取播放凭证
     *
     * @param appKey        appKey
     * @param sign          sign
     * @param timestamp     timestamp
     * @param playSign      播放sign码
     */
    public Observable<PlayCodeInfoEntity> getSourceData(String appKey, String sign, String timestamp, String playSign){
        // playSign is the sign returned by getSourceSign. It is not the request signature passed
        // in sign.
        return RetrofitUtil.getDemoApi().getVideoPlayCode(appKey, sign, timestamp, playSign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
