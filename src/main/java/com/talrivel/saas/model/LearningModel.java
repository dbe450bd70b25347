package com.talrivel.saas.model;

import com.talrivel.saas.cacheprovider.CacheProvider;
import com.talrivel.saas.entity.AllChildSubjectEntity;
import com.talrivel.saas.entity.AllSubjectEntity;
import com.talrivel.saas.entity.LearningEntity;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rx_cache2.DynamicKeyGroup;
import io.rx_cache2.EvictDynamicKey;

/**
 * Subject and study-record requests. One of them is served through the local cache instead of
 * straight from the network.
 */
public class LearningModel {
    /**
     * 获取我的学业列表
     */
    public Observable<LearningEntity> myAcademic(String key, String sign, String timestamp, String userId) {
        return RetrofitUtil.getDemoApi().myAcademic(key, sign, timestamp, userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取全部科目
     */
    public Observable<AllSubjectEntity> querySubjectList(String key, String sign, String timestamp, String userId) {
        return RetrofitUtil.getDemoApi().querySubjectList(key, sign, timestamp, userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 通过本地缓存获取科目列表，缓存键由 site 和 client 组成
     */
    public Observable<AllSubjectEntity> queryLocalSubjectList(Observable<AllSubjectEntity> allSubjectEntityObservable, String site, String client) {
        // The entry is keyed by site and client only, so timestamp and userId do not split it.
        // EvictDynamicKey(false) keeps an existing entry rather than dropping it. The passed-in
        // observable is the loader used when the cache has nothing usable, so pass
        // querySubjectList(...) here.
        return CacheProvider.getUserCache().querySubjectList(allSubjectEntityObservable, new DynamicKeyGroup(site, client), new EvictDynamicKey(false))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 通过父亲id获取孩子的科目信息
     */
    public Observable<AllChildSubjectEntity> querySubjectByParentIds(String key, String sign, String timestamp, String userId, String parentIds) {
        // parentIds is a single string, so any joining of several ids has to be done by the
        // caller.
        return RetrofitUtil.getDemoApi().querySubjectByParentIds(key, sign, timestamp, userId, parentIds)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 用户添加科目
     */
    public Observable<PublicEntity> userAddSubject(String key, String sign, String timestamp, String subjectIds, String userId) {
        // This request changes the user's subjects on the server, so each subscription is a
        // separate add request.
        return RetrofitUtil.getDemoApi().userAddSubject(key, sign, timestamp, subjectIds, userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
