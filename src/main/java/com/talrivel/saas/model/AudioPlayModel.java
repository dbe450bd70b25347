package com.talrivel.saas.model;

import com.talrivel.saas.entity.DirectoryEntity;
import com.talrivel.saas.entity.PlayCodeInfoEntity;
import com.talrivel.saas.entity.PlayInfoEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Requests run on the IO scheduler and results arrive on the main thread. Nothing is sent until
 * the Observable is subscribed.
 */
public class AudioPlayModel {

    /**
     * This calls getAudioDirectory, not the course directory request. pageIndex, pageSize and
     * categoryId are forwarded as given.
     */
    public Observable<DirectoryEntity> getCourseDirectory(String siteId, String userId, String nonce, int pageIndex, int pageSize, long categoryId) {
        return RetrofitUtil.getDemoApi().getAudioDirectory(siteId, userId, nonce, pageIndex, pageSize, categoryId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<PlayInfoEntity> getSourceSign(String siteId, String userId, String sign, String timestamp, String token, String PlayDate, String sec, String nonce, int type) {
        return RetrofitUtil.getDemoApi().getVideoPlaySign(siteId, userId, sign, token, PlayDate, nonce, timestamp, sec, type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<PlayCodeInfoEntity> getSourceData(String siteId, String userId, String code, String dsString) {
        return RetrofitUtil.getDemoApi().getVideoPlayCode(siteId, userId, code, dsString).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
