package com.talrivel.saas.model;

import com.talrivel.saas.entity.MsgEntity;
import com.talrivel.saas.entity.SystemMessageEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SystemMessageModel {
    /**
     * id is a long and currentpage an int. order and context are Strings passed through
     * unchanged.
     */
    public Observable<SystemMessageEntity> getSystemMessageList(String key, String sign, String timestamp, long id, String order, String context, int currentpage){
        return RetrofitUtil.getDemoApi()
                .getSystemMessageList(key,sign,timestamp,id,order,context,currentpage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<MsgEntity> confirmMessage(String key, String sign, String timestamp, String id, String userId){
        // This calls ChangeMsgStatus, and id and userId both travel as Strings.
        return RetrofitUtil.getDemoApi()
                .ChangeMsgStatus(key,sign,timestamp,id,userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<MsgEntity> deleteMessage(String key, String sign, String timestamp, String id){
        // The underlying call is removeMsg.
        return RetrofitUtil.getDemoApi()
                .removeMsg(key,sign,timestamp,id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
