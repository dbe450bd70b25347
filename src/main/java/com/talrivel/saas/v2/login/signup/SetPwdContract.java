/*
 * Pairs the password screen's view, typed to LoginByCodeEntity through BaseViewI, with a presenter
 * interface that declares no methods.
 */
package com.talrivel.saas.v2.login.signup;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.LoginByCodeEntity;

public interface SetPwdContract {
    interface View extends BaseViewI<LoginByCodeEntity> {

    }

    interface Presenter {

    }
}
