package com.talrivel.saas.model;

import com.talrivel.saas.cacheprovider.CacheProvider;
import com.talrivel.saas.entity.AllReplyEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rx_cache2.DynamicKeyGroup;
import io.rx_cache2.EvictDynamicKey;

/**
 * The replies under one question reply, fetched from the server or through the local cache.
 */
public class AllReplyModel {

    /**
     * 获取某条回复下的全部回复
     */
    public Observable<AllReplyEntity> getChildReplyListByReplyId(String key, String sign, String timestamp, String replyId, String currentPage) {
        return RetrofitUtil.getDemoApi().getChildReplyListByReplyId(key, sign, timestamp, replyId, currentPage)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 通过本地缓存获取回复列表，缓存键由 currentPage 和 userId 组成
     */
    public Observable<AllReplyEntity> getLocalChildReplyListByReplyId(Observable<AllReplyEntity> allReplyEntityObservable, String currentPage, String userId) {
        // The key holds no reply id, so the entry is evicted and reloaded each time; otherwise
        // another reply's cached page would be returned.
        return CacheProvider.getUserCache().getChildReplyListByReplyId(allReplyEntityObservable, new DynamicKeyGroup(currentPage, userId), new EvictDynamicKey(true))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
