/*
 * Hosts the bottom-navigation shell: up to five tabs are configured from the shared
 * DemoApplication.navigation list, and each entry's site code chooses the fragment shown in
 * main_content. initData attaches the SettingPresenter, builds the tabs and opens the first one.
 * It then requests a version check and an ads popup, whose results return through versionChecked
 * and showAds. Tab clicks reach navigation, which sends logged-out users to login for some sites,
 * hides the old fragment, shows the new one and restyles the status bar and tab highlight. Back
 * must be pressed twice within two seconds to exit.
 */
package com.talrivel.saas.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.talrivel.saas.R;
import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.AppManager;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.binder.DownloadBinder;
import com.talrivel.saas.community.CommunityFragment;
import com.talrivel.saas.constant.Address;
import com.talrivel.saas.contract.SettingContract;
import com.talrivel.saas.entity.AdsEntity;
import com.talrivel.saas.entity.BottomNavigationEntity;
import com.talrivel.saas.entity.SettingEntity;
import com.talrivel.saas.fragment.DiscoverFragment;
import com.talrivel.saas.fragment.ExamFragment;
import com.talrivel.saas.fragment.HomeFragment;
import com.talrivel.saas.fragment.MeFragment;
import com.talrivel.saas.fragment.StudyCenterFragment;
import com.talrivel.saas.fragment.SystemMessageFragment;
import com.talrivel.saas.fragment.WebFunctionFragment;
import com.talrivel.saas.presenter.SettingPresenter;
import com.talrivel.saas.service.UpdateService;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.GlideUtil;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.StudyRecordHelper;
import com.talrivel.saas.v2.coursedetail.ClassroomLiveDetailV2Activity;
import com.talrivel.saas.v2.coursedetail.CourseDetailV2Activity;
import com.talrivel.saas.v2.coursedetail.LiveDetailNewV2Act;
import com.talrivel.saas.v2.login.LoginActivity;
import com.talrivel.saas.widget.AdsDialog;
import com.talrivel.saas.widget.UpdateDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends BaseActivity<SettingPresenter, SettingEntity> implements SettingContract.View {
    /**
     * Icon and title views for the five tabs; tabs two to five also bind their container, so
     * initBottomNavigation can reveal only the tabs that have data.
     */
    @BindView(R.id.main_navigation_one_icon)
    ImageView oneIcon;
    @BindView(R.id.main_navigation_one_title)
    TextView oneTitle;

    @BindView(R.id.main_navigation_two_icon)
    ImageView twoIcon;
    @BindView(R.id.main_navigation_two_title)
    TextView twoTitle;
    @BindView(R.id.main_navigation_two)
    LinearLayout twoNavigation;

    @BindView(R.id.main_navigation_three_icon)
    ImageView threeIcon;
    @BindView(R.id.main_navigation_three_title)
    TextView threeTitle;
    @BindView(R.id.main_navigation_three)
    LinearLayout threeNavigation;


    @BindView(R.id.main_navigation_four_icon)
    ImageView fourIcon;
    @BindView(R.id.main_navigation_four_title)
    TextView fourTitle;
    @BindView(R.id.main_navigation_four)
    LinearLayout fourNavigation;

    @BindView(R.id.main_navigation_five_icon)
    ImageView fiveIcon;
    @BindView(R.id.main_navigation_five_title)
    TextView fiveTitle;
    @BindView(R.id.main_navigation_five)
    LinearLayout fiveNavigation;

    /**
     * Page indexes match positions in navigationData and keys in fragments; starting at PAGE_IDLE
     * means the first navigation(PAGE_ONE) is not skipped as already current and finds no fragment
     * to hide.
     */
    private final int PAGE_IDLE = -1;
    private final int PAGE_ONE = 0;
    private final int PAGE_TWO = 1;
    private final int PAGE_THREE = 2;
    private final int PAGE_FOUR = 3;
    private final int PAGE_FIVE = 4;

    /**
     * Read at construction and indexed by page in initBottomNavigation, needLogin and
     * setStatusBarColor; it may be null, and each of those readers checks for that.
     */
    private final List<BottomNavigationEntity.EntityBean.ContentMapBean> navigationData = DemoApplication.navigation;
    /**
     * Maps a tab index to its fragment; a tab whose site addFragment does not recognise gets no
     * entry.
     */
    private final Map<Integer, Fragment> fragments = new HashMap<>();
    private int currentPage = PAGE_IDLE;


    @Override
    protected void reloadActivity() {

    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public SettingPresenter getPresenter() {
        return new SettingPresenter();
    }

    @Override
    protected void initData() {
        // Attached first, because the calls below report back through this view's callbacks.
        mPresenter.attachView(this, this);
        initBottomNavigation(navigationData);
        // versionChecked receives a checkedManually flag but does not use it; only needUpdate
        // decides whether a dialog appears.
        mPresenter.checkVersion(false);
        // When no install id is stored, the empty default is passed to the ads request unchanged.
        String installId = PreferencesUtils.getString(this, Constant.INSTALL_ID, "");
        mPresenter.getAds(installId);
        // Pending study records are posted only when both the stored items and the stored records
        // are non-empty.
        if (!StudyRecordHelper.getHelper().loadAllItem().isEmpty() && !StudyRecordHelper.getHelper().loadAllRecord().isEmpty()) {
            StudyRecordHelper.getHelper().postRecord("VIDEO", 0, true);
        }
        DownloadBinder.getInstance(this);
    }

    @Override
    public void versionChecked(boolean needUpdate, String updateMessage, String downloadUrl, boolean isMandatory, boolean checkedManually) {
        // No dialog appears when no update is needed; otherwise the dialog's update action starts
        // UpdateService with the download URL under the "downloadUrl" extra.
        if (needUpdate) {
            UpdateDialog dialog = UpdateDialog.create(updateMessage, isMandatory);
            dialog.setOnUpdateListener(() -> {
                Intent intent = new Intent(context, UpdateService.class);
                intent.putExtra("downloadUrl", downloadUrl);
                startService(intent);
            });
            dialog.show(getSupportFragmentManager(), "UpdateDialog");
        }
    }

    @Override
    public void showAds(AdsEntity.EntityBean bean) {
        // Each click first reports the popup as closed by its detail id, then acts on the ad type.
        AdsDialog dialog = AdsDialog.create(bean.getImag());
        dialog.show(getSupportFragmentManager(), "AdsDialog");
        dialog.setOnAdsClickListener(() -> {

            mPresenter.closeAds(bean.getPopupSloganDetailId());

            String type = bean.getType();
            // Type "0" only closes; type "1" opens a course page; any other type opens the chained
            // link in the in-app browser when it is non-empty.
            if ("0".equals(type)) {
                return;
            } else if ("1".equals(type)) {
                int courseId = Integer.parseInt(bean.getCourseId());
                // A course id of zero or below opens nothing; otherwise courseType picks the page:
                // "LIVE" opens the live detail page, "SMALL" the small-class page, and any other
                // value the standard course page.
                if (courseId > 0) {
                    String courseType = bean.getCourseType();
                    Bundle bundle = new Bundle();
                    bundle.putInt(Constant.COURSEID, courseId);
                    bundle.putString(Constant.COURSE_TYPE_KEY, courseType);
                    switch (courseType) {
                        case "LIVE"://直播
                            startActivity(LiveDetailNewV2Act.class, bundle);
                            break;
                        case "SMALL"://小班课
                            startActivity(ClassroomLiveDetailV2Activity.class, bundle);
                            break;
                        default://普通课程
                            startActivity(CourseDetailV2Activity.class, bundle);
                            break;
                    }
                }
            } else {
                if (!TextUtils.isEmpty(bean.getChained())) {
                    WebBrowserActivity.start(this, bean.getChained(), "详情");
                }
            }
        });


    }

    @OnClick({R.id.main_navigation_one, R.id.main_navigation_two, R.id.main_navigation_three, R.id.main_navigation_four, R.id.main_navigation_five})
    public void onViewClicked(View view) {
        // Maps each tab container id to its page index; navigation ignores a tap on the tab that
        // is already current.
        switch (view.getId()) {
            case R.id.main_navigation_one:
                navigation(PAGE_ONE);
                break;
            case R.id.main_navigation_two:
                navigation(PAGE_TWO);
                break;
            case R.id.main_navigation_three:
                navigation(PAGE_THREE);
                break;
            case R.id.main_navigation_four:
                navigation(PAGE_FOUR);
                break;
            case R.id.main_navigation_five:
                navigation(PAGE_FIVE);
                break;
        }
    }

    private void initBottomNavigation(List<BottomNavigationEntity.EntityBean.ContentMapBean> navigationData) {
        // With no navigation data, no tabs are filled and navigation(PAGE_ONE) is never called, so
        // no fragment is shown.
        if (navigationData == null) {
            return;
        }
        int size = navigationData.size();
        // Only indexes 0 to 4 match a case, so entries past the fifth are ignored. With three
        // entries, tabs one to three are filled and made visible, while tabs four and five keep
        // their layout visibility; tab one is never made visible here.
        for (int i = 0; i < size; i++) {
            switch (i) {
                case PAGE_ONE:
                    GlideUtil.loadNavigationIcon(context, navigationData.get(i).getImgurl(), oneIcon);
                    oneIcon.setColorFilter(getResources().getColor(R.color.main_color));
                    oneTitle.setText(navigationData.get(i).getName());
                    addFragment(navigationData.get(i).getSite(), PAGE_ONE, navigationData.get(i).getUrl());
                    break;
                case PAGE_TWO:
                    twoNavigation.setVisibility(View.VISIBLE);
                    GlideUtil.loadNavigationIcon(context, navigationData.get(i).getImgurl(), twoIcon);
                    twoTitle.setText(navigationData.get(i).getName());
                    addFragment(navigationData.get(i).getSite(), PAGE_TWO, navigationData.get(i).getUrl());
                    break;
                case PAGE_THREE:
                    threeNavigation.setVisibility(View.VISIBLE);
                    GlideUtil.loadNavigationIcon(context, navigationData.get(i).getImgurl(), threeIcon);
                    threeTitle.setText(navigationData.get(i).getName());
                    addFragment(navigationData.get(i).getSite(), PAGE_THREE, navigationData.get(i).getUrl());
                    break;

                case PAGE_FOUR:
                    fourNavigation.setVisibility(View.VISIBLE);
                    GlideUtil.loadNavigationIcon(context, navigationData.get(i).getImgurl(), fourIcon);
                    fourTitle.setText(navigationData.get(i).getName());
                    addFragment(navigationData.get(i).getSite(), PAGE_FOUR, navigationData.get(i).getUrl());
                    break;

                case PAGE_FIVE:
                    fiveNavigation.setVisibility(View.VISIBLE);
                    GlideUtil.loadNavigationIcon(context, navigationData.get(i).getImgurl(), fiveIcon);
                    fiveTitle.setText(navigationData.get(i).getName());
                    addFragment(navigationData.get(i).getSite(), PAGE_FIVE, navigationData.get(i).getUrl());
                    break;
            }
        }
        // Opens the first tab only after all fragments exist; currentPage is still PAGE_IDLE, so
        // this call is not skipped.
        navigation(PAGE_ONE);
    }

    private void addFragment(String site, int page, String url) {
        // Sites not listed here add no fragment, so selecting such a tab only hides the previous
        // fragment. "COMMUNITY" and "CLASS" share one fragment type, and "LIVESCHEDULE" loads
        // Address.H5URL followed by the entry's url.
        switch (site) {
            case "INDEX":
                fragments.put(page, new HomeFragment());
                break;

            case "FIND":
                fragments.put(page, new DiscoverFragment());
                break;

            case "EXAM":
                fragments.put(page, new ExamFragment());
                break;

            case "COMMUNITY":
            case "CLASS":
                fragments.put(page, new CommunityFragment());
                break;

            case "MY":
                fragments.put(page, new MeFragment());
                break;

            case "MESSAGE":
                fragments.put(page, new SystemMessageFragment());
                break;

            case "STUDAYCENTER":
                fragments.put(page, new StudyCenterFragment());
                break;
            case "LIVESCHEDULE":
                fragments.put(page, WebFunctionFragment.create(Address.H5URL + url));
                break;
        }

    }

    private void navigation(int in) {
        if (currentPage == in) {
            return;
        }

        // When login is required, the login screen opens and currentPage stays unchanged, so the
        // previous tab remains selected.
        if (needLogin(in)) {
            startActivity(LoginActivity.class, bundleHere);
            return;
        }

        Fragment out = fragments.get(currentPage);
        Fragment in1 = fragments.get(in);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Fragments are hidden and shown rather than replaced, so each keeps its state, and a
        // fragment is added to main_content only on its first visit; coming from PAGE_IDLE there
        // is nothing to hide.
        if (out != null) {
            transaction.hide(out);
        }
        if (in1 != null) {
            if (!in1.isAdded()) {
                transaction.add(R.id.main_content, in1);
            }
            transaction.show(in1);

        }
        currentPage = in;
        setStatusBarColor(currentPage);
        selectedState(currentPage);
        // commitAllowingStateLoss lets the switch commit even after the activity's state has been
        // saved, where commit would throw.
        transaction.commitAllowingStateLoss();
    }

    private boolean needLogin(int in) {
        // An index outside the list never requires login.
        if (navigationData == null || navigationData.size() <= in) {
            return false;
        }
        String site = navigationData.get(in).getSite();
        // Only the study center, message and live schedule sites need login; the user counts as
        // logged out when the stored user id equals Constant.USERDEFAULTID.
        switch (site) {
            case "STUDAYCENTER":
            case "MESSAGE":
            case "LIVESCHEDULE":
                long userId = PreferencesUtils.getLong(this, Constant.USERIDKEY);
                return userId == Constant.USERDEFAULTID;
            default:
                return false;
        }
    }

    private void setStatusBarColor(int currentPage) {
        // Only the "STUDAYCENTER" site gets the col_ecf6fe status bar colour; every other site,
        // and an index outside the list, uses the normal style.
        if (navigationData != null && navigationData.size() > currentPage) {
            String site = navigationData.get(currentPage).getSite();
            if (site.equals("STUDAYCENTER")) {
                StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.col_ecf6fe));
            } else {
                setStatusBarNormal();
            }
        } else {
            setStatusBarNormal();
        }
    }

    private void selectedState(int page) {
        // All five tabs return to the grey state first, so at most one tab is highlighted
        // afterwards.
        resetState();
        switch (page) {
            case PAGE_ONE:
                oneIcon.setColorFilter(getResources().getColor(R.color.main_color));
                oneTitle.setTextColor(getResources().getColor(R.color.main_color));
                break;

            case PAGE_TWO:
                twoIcon.setColorFilter(getResources().getColor(R.color.main_color));
                twoTitle.setTextColor(getResources().getColor(R.color.main_color));
                break;

            case PAGE_THREE:
                threeIcon.setColorFilter(getResources().getColor(R.color.main_color));
                threeTitle.setTextColor(getResources().getColor(R.color.main_color));
                break;

            case PAGE_FOUR:
                fourIcon.setColorFilter(getResources().getColor(R.color.main_color));
                fourTitle.setTextColor(getResources().getColor(R.color.main_color));
                break;

            case PAGE_FIVE:
                fiveIcon.setColorFilter(getResources().getColor(R.color.main_color));
                fiveTitle.setTextColor(getResources().getColor(R.color.main_color));
                break;
        }
    }

    private void resetState() {
        oneIcon.setColorFilter(null);
        oneTitle.setTextColor(getResources().getColor(R.color.col_999999));

        twoIcon.setColorFilter(null);
        twoTitle.setTextColor(getResources().getColor(R.color.col_999999));

        threeIcon.setColorFilter(null);
        threeTitle.setTextColor(getResources().getColor(R.color.col_999999));

        fourIcon.setColorFilter(null);
        fourTitle.setTextColor(getResources().getColor(R.color.col_999999));

        fiveIcon.setColorFilter(null);
        fiveTitle.setTextColor(getResources().getColor(R.color.col_999999));
    }

    /**
     * Time of the last back press that showed the hint; it starts at 0, so the first press always
     * shows the hint.
     */
    private long lastBackClickTime;

    private void exit() {
        long now = System.currentTimeMillis();
        // A press at t=0 shows the hint; a press at t=1500 ms falls within 2000 ms and exits; a
        // press at t=2500 ms would show the hint again and restart the window.
        if (now - lastBackClickTime > 2000) {
            Toast.makeText(context, "再按一次退出", Toast.LENGTH_SHORT).show();
            lastBackClickTime = now;
        } else {
            AppManager.getAppManager().AppExit(context, false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a back press is consumed; repeats from holding the key go to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_layout;
    }
}
