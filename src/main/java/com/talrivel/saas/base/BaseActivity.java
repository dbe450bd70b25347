package com.talrivel.saas.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.github.nukc.stateview.StateView;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.WebFunctionActivity;
import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.constant.Address;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.RetrofitUtil;
import com.talrivel.saas.v2.login.LoginActivity;
import com.talrivel.saas.widget.UsualDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;
import java.util.TreeMap;

import butterknife.ButterKnife;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Base of every screen. onCreate runs getLayoutId → setContentView → ButterKnife.bind →
 * mPresenter = getPresenter() → initView → initData, then registers on EventBus if the class has
 * {@code @Subscribe} methods. The state view covers what injectTarget() returns; its retry calls
 * reloadActivity().
 */
public abstract class BaseActivity<P extends BasePresenter, E> extends AppCompatActivity implements BaseViewI<E> {

    protected Context context;
    protected P mPresenter;
    /** Extras for LoginActivity: back from login returns to the caller. */
    protected Bundle bundleHere;
    /** The logged-in user id, Constant.USERDEFAULTID (0) when logged out; re-read in onResume. */
    protected long localUserId;
    /** Set by screens whose player the user paused, so lifecycle resumes leave it paused. */
    protected boolean pauseFromUser;
    private StateView mStateView;
    private Disposable contractCheck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        bundleHere = new Bundle();
        bundleHere.putInt(Constant.TO_LOGIN_TYPE, 2);
        localUserId = PreferencesUtils.getLong(this, Constant.USERIDKEY);
        AppManager.getAppManager().addActivity(this);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        View target = injectTarget();
        if (target != null) {
            mStateView = StateView.inject(target);
            mStateView.setOnRetryClickListener(this::reloadActivity);
        }
        initToolbar();
        mPresenter = getPresenter();
        initView();
        initData();
        if (hasSubscriber(getClass()) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        localUserId = PreferencesUtils.getLong(this, Constant.USERIDKEY);
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (contractCheck != null) {
            contractCheck.dispose();
        }
        unRegisterSomething();
        unRegisterSomething(this);
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    /** Runs onBackPressedEvent first; the default back follows unless that finished the screen. */
    @Override
    public void onBackPressed() {
        onBackPressedEvent();
        if (!isFinishing()) {
            super.onBackPressed();
        }
    }

    /**
     * The server ended this login (its message equals R.string.logout): the stored login is
     * cleared and the user may sign in again.
     */
    public void showLogoutDialog() {
        PreferencesUtils.putLong(this, Constant.USERIDKEY, Constant.USERDEFAULTID);
        PreferencesUtils.putString(this, Constant.USER_LOGIN_TOKEN, "");
        DemoApplication.userLoginToken = "";
        localUserId = Constant.USERDEFAULTID;
        UsualDialog dialog = new UsualDialog();
        dialog.setMessage(getString(R.string.logout));
        dialog.setOnNegativeClickListener("取消", null);
        dialog.setOnPositiveClickListener("重新登录", () -> startActivity(LoginActivity.class, bundleHere));
        dialog.setPositiveColor(R.color.main_color);
        dialog.show(getSupportFragmentManager(), "LogoutDialog");
    }

    /**
     * A course that needs a signed study contract asks for it before the page can be used: the
     * signing page opens, and declining leaves the page.
     */
    public void checkContractStatus(String courseId) {
        if (localUserId == Constant.USERDEFAULTID) {
            return;
        }
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(localUserId));
        ParameterUtils.putParams("courseId", courseId);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        contractCheck = RetrofitUtil.getDemoApi()
                .checkContractStatus("YOUR_APP_KEY", ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                        String.valueOf(localUserId), courseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (!entity.isSuccess()) {
                        UsualDialog dialog = new UsualDialog();
                        dialog.setMessage(entity.getMessage());
                        dialog.setOnNegativeClickListener("取消", this::finish);
                        dialog.setOnPositiveClickListener("去签署",
                                () -> WebFunctionActivity.start(this, Address.H5URL + Address.SIGNATURE_URL, 0));
                        dialog.setPositiveColor(R.color.main_color);
                        dialog.show(getSupportFragmentManager(), "ContractDialog");
                    }
                }, throwable -> Log.e("demoError", "合同状态异常:" + throwable.getMessage()));
    }

    /** Hands the answer on to EasyPermissions, which re-runs the matching @AfterPermissionGranted method. */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    static boolean hasSubscriber(Class<?> cls) {
        for (Class<?> c = cls; c != null && !c.getName().startsWith("android."); c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }

    public abstract int getLayoutId();

    /** The view the loading/retry/empty states cover, or null for none. */
    protected abstract View injectTarget();

    /** The retry action of the state view. */
    protected abstract void reloadActivity();

    protected abstract void initData();

    /** Title-bar hook, run before initView. */
    protected void initToolbar() {
    }

    protected void initView() {
    }

    public P getPresenter() {
        return null;
    }

    /** Cleanup hook, called from onDestroy. */
    public void unRegisterSomething() {
    }

    /** Unregisters the subscriber from EventBus if it is registered. */
    public void unRegisterSomething(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /** Back-press hook. */
    public void onBackPressedEvent() {
    }

    @Override
    public void showDataSuccess(E data) {
    }

    @Override
    public void showDataError(String message) {
    }

    @Override
    public void applyResult() {
    }

    @Override
    public void setAdapter() {
    }

    @Override
    public void showLoadingView() {
        if (mStateView != null) {
            mStateView.showLoading();
        }
    }

    @Override
    public void showContentView() {
        if (mStateView != null) {
            mStateView.showContent();
        }
    }

    @Override
    public void showRetryView() {
        if (mStateView != null) {
            mStateView.showRetry();
        }
    }

    @Override
    public void showEmptyView(String message) {
        if (mStateView != null) {
            View empty = mStateView.showEmpty();
            if (empty instanceof TextView && !TextUtils.isEmpty(message)) {
                ((TextView) empty).setText(message);
            }
        }
    }

    public void showShortToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /** Status bar drawn apart from the content: white with dark icons (black before Android 6). */
    public void setStatusBarNormal() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                window.setStatusBarColor(Color.WHITE);
            } else {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                window.setStatusBarColor(Color.BLACK);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /** Content drawn under a transparent status bar with light icons. */
    public void setStatusBarFullTransparent() {
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /** Status bar height in px, 0 if the system does not say. */
    public int getStatusBarHeight() {
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? getResources().getDimensionPixelSize(resId) : 0;
    }

    /** True for tall screens (long side at least 1.97 times the short side), e.g. with a notch. */
    public boolean isAllScreenDevice() {
        Point size = new Point();
        getWindowManager().getDefaultDisplay().getRealSize(size);
        float longSide = Math.max(size.x, size.y);
        float shortSide = Math.min(size.x, size.y);
        return shortSide > 0 && longSide / shortSide >= 1.97f;
    }
}
