/*
 * Backs a check-in calendar. getDataSignIn loads one month's records, with the year and month
 * given as strings. getDataAccumulative loads the running total, and getDataRecord whether today
 * is checked in, each through its own callback. Both check-in methods, one for a tap and one for
 * entering the page, report success through signIn.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.DataCheckSignInEntity;
import com.talrivel.saas.entity.DateCheckIChectEntity;
import com.talrivel.saas.entity.DateCheckSaveSingInEntity;
import com.talrivel.saas.entity.DateCheckTotalEntity;

public interface DateCheckInActivityContract {
    interface View extends BaseViewI<DataCheckSignInEntity> {
        // 签到成功
        void signIn(DateCheckSaveSingInEntity entity);

        // 当月签到记录
        void getSignInSuccess(DataCheckSignInEntity entity);

        // 累计签到天数
        void getAccumulativeSuccess(DateCheckTotalEntity entity);

        // 今日是否已签到
        void getDataRecordSuccess(DateCheckIChectEntity entity);
    }

    interface Presenter {
        void getDataSignIn(String year, String month);

        // 点击签到
        void checkIn();

        // 进入页面时自动签到
        void checkIn2();

        void getDataAccumulative();

        void getDataRecord();
    }
}
