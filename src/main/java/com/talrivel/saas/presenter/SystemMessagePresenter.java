/*
 * Loads, acknowledges and deletes system messages for a user through SystemMessageModel. Each
 * request is signed from the shared ParameterUtils set in the same reset, put and sign order as
 * the other presenters. Message lists load a page at a time by currentPage, and each page is
 * handed to the view with its has-next flag.
 */
package com.talrivel.saas.presenter;

import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.SystemMessageContract;
import com.talrivel.saas.model.SystemMessageModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;

import java.util.TreeMap;

public class SystemMessagePresenter extends BasePresenter<SystemMessageContract.View> implements SystemMessageContract.Presenter{
   private SystemMessageModel mModel;
   public SystemMessagePresenter(){
      mModel=new SystemMessageModel();
   }
    @Override
    public void getSystemMessageList(long userId, String order, String context,final int currentPage) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("order",order);
        ParameterUtils.putParams("context",context);
        // userId and currentPage are signed as decimal strings, while the model receives the raw
        // long and int.
        ParameterUtils.putParams("userId",String.valueOf(userId));
        ParameterUtils.putParams("currentPage",String.valueOf(currentPage));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.getSystemMessageList("YOUR_PRIVATE_KEY",ParameterUtils.getSign(paramsMap),paramsMap.get(Constant.TIME_STAMP),userId,order,context,currentPage).subscribe(systemMessageEntity -> {
            mView.showContentView();
            if(systemMessageEntity.isSuccess()){
                mView.setSystemMessageList(systemMessageEntity.getEntity().getList(),systemMessageEntity.getEntity().isHasNextPage());
            }else{
                mView.getSystemMessageError(systemMessageEntity.getMessage());
                // Only a failed first page shows the retry view. A failed later page leaves the
                // rows already loaded in place and only reports the error.
                if(currentPage==1){
                    mView.showRetryView();
                }
            }
        }, throwable -> {
            mView.showContentView();
            mView.getSystemMessageError("消息数据异常");
            if(currentPage==1){
                mView.showRetryView();
            }
            Log.e("demoError", "获取系统消息列表异常:" + throwable.getMessage());
        }));
    }

    @Override
    public void confirmMessage(long userId, String id, final int position) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("id",String.valueOf(id));
        ParameterUtils.putParams("userId",String.valueOf(userId));
        final TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.confirmMessage("YOUR_PRIVATE_KEY",ParameterUtils.getSign(paramsMap),paramsMap.get(Constant.TIME_STAMP),String.valueOf(id),String.valueOf(userId)).subscribe(entity -> {
            if(entity.isSuccess()){
                 // The caller's list position is passed back so the view can update that row. A
                 // rejected reply does nothing.
                 mView.messageConfirmed(position);
            }

        },throwable -> {
            // Failures are only logged and the view is not told, so the row keeps its old state.
            Log.e("demoError", "改变消息状态异常:" + throwable.getMessage());
        }));
    }

    @Override
    public void deleteMessage(String id) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("id",id);
        final TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.deleteMessage("YOUR_PRIVATE_KEY",ParameterUtils.getSign(paramsMap),paramsMap.get(Constant.TIME_STAMP),id)
                .subscribe(entity -> {
            // The outcome of a delete is only logged and the view gets no callback either way, so
            // any change to the displayed list happens outside this method.
            Log.e("wtf","删除消息："+entity.getMessage());
        }, throwable -> {
            Log.e("demoError", "删除消息异常:" + throwable.getMessage());
        }));
    }

}
