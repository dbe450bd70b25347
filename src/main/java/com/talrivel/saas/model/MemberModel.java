/*
 * Queries membership: the current member state, a paged purchase record and the available open
 * types. Each query subscribes on the io scheduler and is observed on the Android main thread.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.MemberEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MemberModel {
    public Observable<MemberEntity> checkMemberState(String key, String sign, String timestamp, long id) {
        return RetrofitUtil.getDemoApi().checkMemberState(key, sign, timestamp, id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * pageIndex follows the user id. Both this call and checkMemberState yield MemberEntity, while
     * getMemberOpenType yields the nested MemberEntity.OpenMemberEntity.
     */
    public Observable<MemberEntity> getMemberBuyRecord(String key, String sign, String timestamp, long id,int pageIndex) {
        return RetrofitUtil.getDemoApi().getMemberBuyRecord(key, sign, timestamp, id,pageIndex)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<MemberEntity.OpenMemberEntity> getMemberOpenType(String key, String sign, String timestamp) {
        return RetrofitUtil.getDemoApi().getMemberOpenType(key, sign, timestamp)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
