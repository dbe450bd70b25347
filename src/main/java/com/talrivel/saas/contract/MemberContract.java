package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.MemberEntity;

import java.util.List;

/**
 * 会员契约类：我的会员(MyMemberActivity)与开通会员(OpenMemberActivity)共用
 */
public interface MemberContract {
    interface View extends BaseViewI<MemberEntity> {
        /**
         * 会员状态. Empty default, so the open-member screen need not implement it.
         */
        default void memberStateChecked(boolean isSuccess, String message, String endTime, String status, boolean isNotMember, boolean isExpired) {}

        /**
         * 会员购买记录. Empty default, so the open-member screen need not implement it.
         */
        default void setMemberBuyRecord(boolean isSuccess, String message, List<MemberEntity.ListBean> list, boolean hasMore) {}

        /**
         * 可开通的会员类型. Empty default, so the my-member screen need not implement it.
         */
        default void setMemberOpenType(boolean success, String msg, List<MemberEntity.ListBean> memberList) {}
    }

    interface Presenter {
        void checkMemberState();

        void getMemberBuyRecord(int page);

        void getMemberOpenType();
    }
}
