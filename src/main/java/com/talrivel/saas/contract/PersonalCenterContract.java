package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.UserInfoEntity;

import java.io.File;

public interface PersonalCenterContract {
    interface View extends BaseViewI<UserInfoEntity> {
        /**
         * Each update callback below takes a success flag first, then two strings whose meaning
         * differs per call.
         */
        void setUserInfo(UserInfoEntity.EntityBean entity);
        void genderUpdated(boolean isGenderSet, String extraStr1, String extraStr2);
        void birthdayUpdated(boolean isBirthdaySet, String genderTypeCode, String genderValue);
        void avatarUpdated(boolean isAvatarSet, String avatarImgPath, String extraStr);
    }

    interface Presenter {
        void getUserInfo();
        void updateGender(int genderCode);
        void updateBirthday(String birthday);
        /**
         * The avatar goes up as a local File, so the image must already exist on the device.
         */
        void updateAvatar(File file);
    }
}
