/*
 * Declares cached sources for three kinds of server data through RxCache. Each method wraps a
 * source Observable and returns one that serves a stored result for up to three minutes, calling
 * the source when the entry is missing, expired or evicted.
 */
package com.talrivel.saas.cacheprovider;

import com.talrivel.saas.entity.AllReplyEntity;
import com.talrivel.saas.entity.AllSubjectEntity;
import com.talrivel.saas.entity.VocationNewEntity;

import io.reactivex.Observable;
import io.rx_cache2.DynamicKeyGroup;
import io.rx_cache2.EvictDynamicKey;
import io.rx_cache2.LifeCache;

import java.util.concurrent.TimeUnit;

public interface UserCacheProviders {

    /**
     * DynamicKeyGroup keeps a separate entry per key and group, and EvictDynamicKey set to true
     * drops that entry before the call.
     */
    @LifeCache(duration = 3,timeUnit = TimeUnit.MINUTES)
    Observable<VocationNewEntity> getVocationDataNew(Observable<VocationNewEntity> vocationNewEntityObservable
            ,DynamicKeyGroup dynamicKeyGroup , EvictDynamicKey evictDynamicKey);
    @LifeCache(duration = 3,timeUnit = TimeUnit.MINUTES)
    Observable<AllSubjectEntity> querySubjectList(Observable<AllSubjectEntity> allSubjectEntityObservable
            ,DynamicKeyGroup dynamicKeyGroup , EvictDynamicKey evictDynamicKey);
    @LifeCache(duration = 3,timeUnit = TimeUnit.MINUTES)
    Observable<AllReplyEntity> getChildReplyListByReplyId(Observable<AllReplyEntity> allReplyEntityObservable
            ,DynamicKeyGroup dynamicKeyGroup , EvictDynamicKey evictDynamicKey);
}
