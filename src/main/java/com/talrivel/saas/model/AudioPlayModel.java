/*
 * Fetches what an audio player needs: a course's audio directory, a play sign for one catalog
 * entry, and the play code for a given sign. Every method is a stateless pass-through to the
 * shared API with io-thread subscription and main-thread delivery, so callers chain these requests
 * themselves.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.DirectoryEntity;
import com.talrivel.saas.entity.PlayCodeInfoEntity;
import com.talrivel.saas.entity.PlayInfoEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AudioPlayModel {

    /**
     * This calls getAudioDirectory, not the course directory request. buyCourseId, courseId and
     * userId are forwarded as given.
     */
    public Observable<DirectoryEntity> getCourseDirectory(String key, String sign, String timestamp, int buyCourseId, int courseId, long userId) {
        return RetrofitUtil.getDemoApi().getAudioDirectory(key, sign, timestamp, buyCourseId, courseId, userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<PlayInfoEntity> getSourceSign(String key, String sign, String timestamp, String buyCourseId, String courseId, String catalogId, String prevCatalogId, String userId, int planId) {
        // Arguments are reordered for the API as courseId, catalogId, userId, buyCourseId,
        // prevCatalogId, then planId, which is the order CourseDirPlayModel.getVideoPlaySign uses.
        return RetrofitUtil.getDemoApi().getVideoPlaySign(key, sign, timestamp, courseId, catalogId, userId, buyCourseId, prevCatalogId, planId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<PlayCodeInfoEntity> getSourceData(String key, String sign, String timestamp, String playSign) {
        return RetrofitUtil.getDemoApi().getVideoPlayCode(key, sign, timestamp, playSign).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
