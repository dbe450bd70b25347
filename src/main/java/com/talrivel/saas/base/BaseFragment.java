/*
 * Gives each fragment screen a single view lifetime: everything is wired in onCreateView and
 * released in onDestroyView. A fragment whose view is destroyed and recreated therefore re-runs
 * initView and initData and registers again. Subclasses report loading, content, retry and empty
 * through the BaseViewI methods. These act on the state view and do nothing when none was
 * injected. localUserId and bundleHere hold the login state that subclasses read before opening
 * login or user-only screens.
 */
package com.talrivel.saas.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.github.nukc.stateview.StateView;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import pub.devrel.easypermissions.EasyPermissions;
import butterknife.Unbinder;

/**
 * Base of the app's fragments. onCreateView inflates getLayoutResource(), binds ButterKnife, puts
 * the state view over the view with id injectTarget() (0 = none; retry calls doRetry()), then runs
 * mPresenter = getPresenter() → initView → initData, and registers on EventBus if the class has
 * {@code @Subscribe} methods. All of it is undone in onDestroyView.
 */
public abstract class BaseFragment<P extends BasePresenter, E> extends Fragment implements BaseViewI<E> {

    /**
     * Assigned from getPresenter() each time the view is created. It is null unless a subclass
     * overrides getPresenter, so uses must check for null, as onDestroyView does.
     */
    protected P mPresenter;
    /** Extras for LoginActivity: back from login returns to the caller. */
    protected Bundle bundleHere;
    /** The logged-in user id, Constant.USERDEFAULTID (0) when logged out; re-read in onResume. */
    protected long localUserId;
    /**
     * The ButterKnife binding of the current view only; it is cleared on teardown so the next view
     * binds afresh.
     */
    private Unbinder unbinder;
    /**
     * Null when injectTarget() is 0, when its id is not in the layout, and after onDestroyView.
     */
    private StateView mStateView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutResource(), container, false);
        // Rebuilt on every view creation, so changes a subclass made to it do not carry over to
        // the next view.
        bundleHere = new Bundle();
        bundleHere.putInt(Constant.TO_LOGIN_TYPE, 2);
        // requireActivity throws when the fragment is detached; onCreateView runs only while
        // attached, so it holds here.
        localUserId = PreferencesUtils.getLong(requireActivity(), Constant.USERIDKEY);
        // Binding runs before injectTarget and initView, so bound fields are already set when
        // those run.
        unbinder = ButterKnife.bind(this, view);
        int targetId = injectTarget();
        if (targetId != 0) {
            // The id is looked up only within this fragment's own view. A missing id leaves the
            // state view unset instead of failing.
            View target = view.findViewById(targetId);
            if (target != null) {
                mStateView = StateView.inject(target);
                mStateView.setOnRetryClickListener(this::doRetry);
            }
        }
        // The presenter exists before initView and initData, which may start requests through it.
        mPresenter = getPresenter();
        initView();
        // savedInstanceState is null on first creation.
        initData(savedInstanceState);
        // EventBus throws when registering a class that has no @Subscribe method, so the
        // reflective check comes first. isRegistered prevents a second register, which would also
        // throw.
        if (BaseActivity.hasSubscriber(getClass()) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read so that a login or logout done on another screen is seen when this fragment
        // comes back to the front.
        localUserId = PreferencesUtils.getLong(requireActivity(), Constant.USERIDKEY);
    }

    @Override
    public void onDestroyView() {
        // Runs on every view teardown. The next onCreateView assigns mPresenter again from
        // getPresenter().
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        unRegisterSomething();
        // Unregisters here rather than in onDestroy, matching the register in onCreateView, so
        // each view lifetime registers once.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Dropped along with the view, so show*View calls made after teardown do nothing instead
        // of reaching a released view.
        mStateView = null;
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    protected abstract int getLayoutResource();

    /** Id of the view the loading/retry/empty states cover, or 0 for none. */
    protected abstract int injectTarget();

    protected abstract void initView();

    protected abstract void initData(Bundle savedInstanceState);

    /** The retry action of the state view. */
    protected abstract void doRetry();

    /** Hands the answer on to EasyPermissions, which re-runs the matching @AfterPermissionGranted method. */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * The default is null, meaning no presenter; onDestroyView then skips detachView.
     */
    public P getPresenter() {
        return null;
    }

    /** Cleanup hook, called from onDestroyView. */
    public void unRegisterSomething() {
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
        // showEmpty returns the empty view. The message replaces its text only when that view is a
        // TextView and the message is not empty; otherwise the layout's own text stays.
        if (mStateView != null) {
            View empty = mStateView.showEmpty();
            if (empty instanceof TextView && !TextUtils.isEmpty(message)) {
                ((TextView) empty).setText(message);
            }
        }
    }

    public void showShortToast(String message) {
        // getActivity is null while the fragment is detached, and the toast is then skipped rather
        // than failing.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        // Unlike showShortToast, this throws through requireActivity when the fragment is
        // detached, so call it only while attached.
        Intent intent = new Intent(requireActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(requireActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Started from the fragment, so the result comes back to this fragment's onActivityResult
        // with the same requestCode.
        startActivityForResult(intent, requestCode);
    }
}
