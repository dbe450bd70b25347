/*
 * Two-tab screen for coupons and gift cards, with a dialog for claiming new coupons. Tapping "take
 * coupon" asks the presenter for claimable coupons. `setCouponList` fills and shows the dialog,
 * and claims made from the dialog return through `onTakeCoupon`. That method updates the dialog,
 * refreshes the coupon tab and toasts the message. The filter button opens or closes the coupon
 * fragment's menu and rotates its icon. `menuOpen` records which state is current, and `close()`
 * resets it.
 */
package com.talrivel.saas.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.talrivel.saas.R;
import com.talrivel.saas.adapter.StudyTabFragmentAdapter;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.CouponActivityContract;
import com.talrivel.saas.entity.CouponActivityEntity;
import com.talrivel.saas.fragment.CouponFragment;
import com.talrivel.saas.fragment.GiftCardFragment;
import com.talrivel.saas.presenter.CouponActivityPresenter;
import com.talrivel.saas.widget.TakeCouponDialog;

import java.util.ArrayList;
import java.util.List;

public class CouponActivity extends BaseActivity<CouponActivityPresenter, CouponActivityEntity> implements CouponActivityContract.View {

    /**
     * True while the coupon filter menu is treated as open, so the next filter tap closes it.
     */
    public boolean menuOpen = false;


    @BindView(R.id.coupon_tablayout)
    SlidingTabLayout couponTabLayout;
    @BindView(R.id.coupon_viewpager)
    ViewPager couponViewpager;

    @BindView(R.id.filter_click)
    LinearLayout filterClick;
    @BindView(R.id.filter_image)
    ImageView filterImage;

    /**
     * Kept so that claims can refresh the coupon list and the filter button can drive its menu.
     */
    private CouponFragment couponFragment;
    private TakeCouponDialog takeCouponDialog;

    @Override
    public CouponActivityPresenter getPresenter() {
        return new CouponActivityPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.coupon_viewpager);
    }

    @Override
    protected void initView() {
        mPresenter.attachView(this, this);

        // One dialog instance is reused for every claim round, and its callbacks forward straight
        // to the presenter.
        takeCouponDialog = new TakeCouponDialog();
        takeCouponDialog.setOnTakeCouponListener(new TakeCouponDialog.OnTakeCouponListener() {
            @Override
            public void onTakeCoupon(String couponId, int position) {
                // A single claim carries the row position so the same row can be removed after
                // success.
                mPresenter.takeCoupon(couponId, position, false);
            }

            @Override
            public void onTakeAllCoupon(String couponId) {
                // Claiming all passes position 0 with the all-flag set. The position is then
                // unused, because success closes the whole dialog.
                mPresenter.takeCoupon(couponId, 0, true);
            }
        });
        initTabLayout();
    }

    @Override
    protected void initData() {
        
    }

    private void initTabLayout() {
        // Titles and fragments are matched by index, so both lists must keep the same order.
        List<String> tabList = new ArrayList<>();
        tabList.add("优惠券");
        tabList.add("礼卡");
        List<Fragment> fragmentList = new ArrayList<>();
        couponFragment = new CouponFragment(); 
        fragmentList.add(couponFragment);
        fragmentList.add(new GiftCardFragment());
        couponViewpager.setAdapter(new StudyTabFragmentAdapter(getSupportFragmentManager(), fragmentList, tabList));
        couponTabLayout.setViewPager(couponViewpager);
        couponViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void reloadActivity() {
        
    }

    @Override
    public void setCouponList(boolean success, String message, List<CouponActivityEntity.EntityBean> list) {
        if (success) {
            // The data is set before `show`, so the dialog opens with the current list.
            takeCouponDialog.setCouponData(list);
            takeCouponDialog.show(getSupportFragmentManager(), "TakeCouponDialog");
        } else {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onTakeCoupon(boolean success, String message, int couponPosition, boolean allCoupon) {
        if (success) {
            // Claiming all closes the dialog, while a single claim removes just that row.
            if (allCoupon) {
                takeCouponDialog.cancel();
            } else {
                takeCouponDialog.removeCoupon(couponPosition);
            }
            if (couponFragment != null) {
                couponFragment.refresh();
            }
            // Example: with one coupon left, claiming it removes the row, the size becomes 0, and
            // the dialog closes.
            if (takeCouponDialog.getCouponSize() == 0) {
                takeCouponDialog.cancel();
            }
        }
        // The server message is toasted on both success and failure.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @OnClick({R.id.my_take_coupon, R.id.my_coupon_back, R.id.filter_click})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.my_take_coupon:
                // Only fetches the list. The dialog appears later, and only if `setCouponList`
                // reports success.
                mPresenter.getCouponList();
                break;
            case R.id.my_coupon_back:
                finish();
                break;
            case R.id.filter_click:
                //礼品卡页面隐藏菜单
                if (couponFragment.getUserVisibleHint()){
                    // Toggles on `menuOpen`. When the coupon tab is not user-visible, the tap
                    // changes neither the menu nor the flag.
                    if (menuOpen) {
                        filterImage.clearAnimation();
                        filterImage.setAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate_out));
                        couponFragment.closeMenu();
                        menuOpen = false;
                    } else {
                        filterImage.clearAnimation();
                        filterImage.setAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate_in));
                        couponFragment.openMenu();
                        menuOpen = true;
                    }
                }


                break;
            default:
                break;
        }
    }

    /**
     * Resets the flag and plays the rotate-out animation without calling
     * `couponFragment.closeMenu()`, so it only brings the icon and the flag back in line with a
     * closed menu.
     */
    public void close(){
        menuOpen = false;
        filterImage.clearAnimation();
        filterImage.setAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate_out));
    }
}
