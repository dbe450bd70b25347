/*
 * Declares paging, deleting and confirming system messages, with list, confirm and error callbacks
 * on the view.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.SystemMessageEntity;

import java.util.List;

public interface SystemMessageContract {
    /**
     * Failure is reported through its own callback rather than through a success flag.
     */
    interface View extends BaseViewI<SystemMessageEntity> {
        //设置消息列表
        void setSystemMessageList(List<SystemMessageEntity.EntityBean.ListBean> messageList, boolean hasNext);

        // 确认信息成功
        void messageConfirmed(int position);

        //获取消息列表失败
        void getSystemMessageError(String failureCause);
    }

    /**
     * confirmMessage takes a list position that messageConfirmed also carries.
     */
    interface Presenter {
        // 删除信息
        void deleteMessage(String id);

        //获取消息列表
        void getSystemMessageList(long userId, String order, String context, int currentPage);

        // 确认信息
        void confirmMessage(long userId, String msgId, int position);
    }
}
