package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.UserInfoEntity;

import java.io.File;

public interface PersonalCenterContract {
    interface View extends BaseViewI<UserInfoEntity> {
        /**
         * Each update callback below takes a success flag first, then the message and the new
         * value.
         */
        void setUserInfo(UserInfoEntity.EntityBean entity);
        void genderUpdated(boolean isSuccess, String msg, String gender);
        void birthdayUpdated(boolean isSuccess, String msg, String birthday);
        void avatarUpdated(boolean isSuccess, String msg, String url);
    }

    interface Presenter {
        void getUserInfo();
        void updateGender(int gender);
        void updateBirthday(String birthday);
        /**
         * The avatar goes up as a local File, so the image must already exist on the device.
         */
        void updateAvatar(File file);
    }
}
