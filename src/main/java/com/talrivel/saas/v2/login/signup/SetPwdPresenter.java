/*
 * Presenter for the password screen; it holds one AccountModel, created together with the
 * presenter and never reassigned, and it declares no operations of its own.
 */
package com.talrivel.saas.v2.login.signup;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.v2.login.AccountModel;

public class SetPwdPresenter extends BasePresenter<SetPwdContract.View> implements SetPwdContract.Presenter {
    private final AccountModel mModel = new AccountModel();


}
