package com.talrivel.saas.model;

import com.talrivel.saas.entity.MemberEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MemberModel {
    /**
     * Fetches the membership state for one user. id is forwarded unchanged.
     */
    public Observable<MemberEntity> checkMemberState(String siteId, String client, String token, long id) {
        return RetrofitUtil.getDemoApi().checkMemberState(siteId, client, token, id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<MemberEntity> getMemberBuyRecord(String siteId, String client, String token, long id,int pageIndex) {
        // pageIndex is forwarded as given, so paging limits lie with the caller and the server.
        return RetrofitUtil.getDemoApi().getMemberBuyRecord(siteId, client, token, id,pageIndex)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<MemberEntity.OpenMemberEntity> getMemberOpenType(String siteId, String client, String token) {
        // This returns the nested OpenMemberEntity rather than MemberEntity, and it needs no user
        // id.
        return RetrofitUtil.getDemoApi().getMemberOpenType(siteId, client, token)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
