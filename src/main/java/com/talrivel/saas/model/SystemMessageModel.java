package com.talrivel.saas.model;

import com.talrivel.saas.entity.MsgEntity;
import com.talrivel.saas.entity.SystemMessageEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SystemMessageModel {
    /**
     * id is a long and currentpage an int. nickname and msgType are Strings passed through
     * unchanged.
     */
    public Observable<SystemMessageEntity> getSystemMessageList(String token, String nonce, String timestamp, long id, String nickname, String msgType, int currentpage){
        return RetrofitUtil.getDemoApi()
                .getSystemMessageList(token,nonce,timestamp,id,nickname,msgType,currentpage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<MsgEntity> confirmMessage(String token, String nonce, String timestamp, String ids, String isAll){
        // This calls ChangeMsgStatus, and ids and isAll both travel as Strings.
        return RetrofitUtil.getDemoApi()
                .ChangeMsgStatus(token,nonce,timestamp,ids,isAll)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<MsgEntity> deleteMessage(String id, String token, String nonce, String timestamp){
        // id leads, before token, unlike confirmMessage. All four are Strings, so a misordered
        // call still compiles. The underlying call is removeMsg.
        return RetrofitUtil.getDemoApi()
                .removeMsg(id,token,nonce,timestamp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
