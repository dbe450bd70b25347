/*
 * Declares account updates for phone, email, password, nickname and motto, plus sending, checking
 * and binding with verification codes, and the view callbacks for their results.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.UserInfoEntity;

public interface UpdateUserInfoContract {
    interface View extends BaseViewI<UserInfoEntity> {
        /**
         * This is the one field-update callback here, and newInfo carries the new value as a
         * string.
         */
        void userInfoUpdated(boolean isSuccess, String result, String newInfo);
        void emailCodeSent(boolean isSuccess, String result);
        void phoneCodeSent(boolean isSuccess, String result);
        void phoneCodeChecked(boolean isSuccess, String result);
        void emailCodeChecked(boolean isSuccess, String result);

    }

    interface Presenter {
        /**
         * Phone and email changes each take both an old code and a new code.
         */
        void updatePhone(String phone, String oldCode, String code);

        void updateEmail(String email, String oldCode, String code);

        void updatePassword(String nowPwd, String newPwd, String confirmPwd);

        void updateNickname(String nickname);

        void updateMotto(String motto);

        void getEmailCode(String email, int status);

        void getPhoneCode(String phone, int status);

        void bindingPhone(String phone, String code);

        void bindingEmail(String email, String code);

        void checkPhoneCode(String phone, String code);

        void checkEmailCode(String email, String code);
    }
}
