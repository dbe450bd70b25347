/*
 * Hosts a two-step lesson-picking guide in one frame. initView shows the first step fragment, and
 * when an EventBus Message with GUIDE_CHOOSE_EXAM_SUB arrives, the chosen child subjects are put
 * into the second step's arguments and it replaces the first. The activity registers itself on
 * EventBus in initView so changeFragment can receive that message on the main thread, and
 * unRegisterSomething passes it to the base class's unRegisterSomething. Closing by the close icon
 * or the back key runs finshToWhere, which branches on the TO_LOGIN_TYPE extra read at start.
 * postToLogin posts a ThirdLoginEvent that carries the thirdType extra.
 */
package com.talrivel.saas.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.entity.ThirdLoginEvent;
import com.talrivel.saas.entity.VocationNewEntity;
import com.talrivel.saas.fragment.GuideChooseLessonOne;
import com.talrivel.saas.fragment.GuideChooseLessonTwo;
import com.talrivel.saas.util.BundleFactory;
import com.talrivel.saas.util.Constant;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuideChooseLessonActivity extends BaseActivity {


    @BindView(R.id.guide_choose_lesson_close)
    ImageView guideChooseLessonClose;
    @BindView(R.id.guide_choose_lesson_fragment)
    FrameLayout guideChooseLessonFragment;
    private FragmentManager supportFragmentManager;
    private Fragment guideChooseLessonFragmentOne, guideChooseLessonFragmentTwo;
    private FragmentTransaction fragmentTransaction;
    /**
     * Launch origin from the TO_LOGIN_TYPE extra. It is -1 when the extra is absent, and -1
     * matches no case in finshToWhere.
     */
    private int fromWhere;
    /**
     * Value of the thirdType extra; postToLogin wraps it in a ThirdLoginEvent.
     */
    public String appType;
    /**
     * Subjects received in the step-change message and passed on in the second step's arguments.
     */
    private List<VocationNewEntity.chilllBean> childSubjectList;


    @Override
    public int getLayoutId() {
        return R.layout.activity_guide_choose_lesson;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void initView() {
        // The check avoids a second register call, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        fromWhere = getIntent().getIntExtra(Constant.TO_LOGIN_TYPE, -1);
        appType = getIntent().getStringExtra("thirdType");
        supportFragmentManager = getSupportFragmentManager();
        fragmentTransaction = supportFragmentManager.beginTransaction();
        guideChooseLessonFragmentOne = new GuideChooseLessonOne();
        // The first step gets LEARNING_FLAG set to REGISTER_FLAG in its arguments.
        guideChooseLessonFragmentOne.setArguments(BundleFactory.builder().putData(Constant.LEARNING_FLAG, Constant.REGISTER_FLAG).end());
        // The second step is created here, but it only gets arguments and is shown once the
        // message arrives.
        guideChooseLessonFragmentTwo = new GuideChooseLessonTwo();
        fragmentTransaction.add(R.id.guide_choose_lesson_fragment, guideChooseLessonFragmentOne).commit();

    }

    /**
     * Runs on the main thread because it performs a fragment transaction. Messages with any other
     * what value are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeFragment(Message message) {
        if (message.what == Constant.GUIDE_CHOOSE_EXAM_SUB) {
            // Unchecked cast: the payload must be a list of chilllBean. The list is later cast to
            // Serializable, so its runtime type must also be serializable.
            childSubjectList = (List<VocationNewEntity.chilllBean>) message.obj;
            for (int i = 0; i < childSubjectList.size(); i++) {
                Log.i("ceshichild", childSubjectList.get(i).getSubjectName() + "---111--name");
            }
            // The second step receives the subjects under CHILD_SUB and the launch origin under
            // TO_LOGIN_TYPE.
            Bundle bundle = BundleFactory.builder().putData(Constant.CHILD_SUB, (Serializable) childSubjectList).putData(Constant.TO_LOGIN_TYPE, fromWhere).end();
            guideChooseLessonFragmentTwo.setArguments(bundle);
            // A new transaction is started because the one from initView was already committed and
            // cannot be committed again.
            fragmentTransaction = supportFragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.guide_choose_lesson_fragment, guideChooseLessonFragmentTwo).commit();
        }
    }


    @Override
    public void unRegisterSomething() {
        super.unRegisterSomething(this);
    }

    @OnClick(R.id.guide_choose_lesson_close)
    public void onViewClicked() {
        finshToWhere();
    }

    /**
     * Origin 1 starts MainActivity. Origin 2 posts a sticky UPDATE_USERINFO message, which a
     * subscriber registered later still receives, and then finishes this activity.
     */
    private void finshToWhere() {
        switch (fromWhere) {
            case 1:
                startActivity(MainActivity.class);
                break;
            case 2:
                Message msg = new Message();
                msg.what = Constant.UPDATE_USERINFO;
                EventBus.getDefault().postSticky(msg);
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key runs the same exit routing as the close icon, then continues to the default
        // key handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finshToWhere();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void postToLogin() {
        ThirdLoginEvent thirdLoginEvent = new ThirdLoginEvent(appType);
        EventBus.getDefault().post(thirdLoginEvent);
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String toastMsg) {

    }

    @Override
    protected void initData() {


    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void applyResult() {

    }
}
