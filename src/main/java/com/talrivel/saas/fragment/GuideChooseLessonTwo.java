/*
 * Shows subjects as selectable tags in a TagFlowLayout and turns the user's picks into an activity
 * result or a presenter request. initData picks one of two modes from the LEARNING_FLAG argument.
 * In LEARNING_SUB_CHILD mode it asks the presenter for subjects under given parent ids, and
 * showAllChildData later fills mSubDataList and the tags. In the other mode it copies a serialized
 * list from the arguments into mDataList and shows it at once. onViewClicked maps selected tag
 * positions back into whichever list that mode filled, then returns a result to the caller or
 * sends ids to the presenter, whose success callback showDataSuccess opens the next screen.
 */
package com.talrivel.saas.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.saas.R;
import com.talrivel.saas.activity.GuideChooseLessonActivity;
import com.talrivel.saas.activity.LoginSetPwdActivity;
import com.talrivel.saas.activity.MainActivity;
import com.talrivel.saas.adapter.GuideChooseLessonTwoAdapter;
import com.talrivel.saas.adapter.LearningChildSubAdapter;
import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.BaseFragment;
import com.talrivel.saas.contract.GuideChooseLessonContract;
import com.talrivel.saas.entity.AllChildSubjectEntity;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.entity.VocationNewEntity;
import com.talrivel.saas.presenter.GuideChooseLessonPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Serves as the presenter's view, so presenter results arrive in showDataError, showDataSuccess
 * and showAllChildData, and as the tag click listener for both adapters.
 */
public class GuideChooseLessonTwo extends BaseFragment<GuideChooseLessonPresenter, PublicEntity> implements GuideChooseLessonContract.View, TagFlowLayout.OnTagClickListener {
    @BindView(R.id.guide_choose_lesson_two_flowlayout)
    TagFlowLayout guideChooseLessonTwoFlowlayout;
    @BindView(R.id.guide_choose_lesson_two_personal_done)
    TextView guideChooseLessonTwoPersonalDone;
    private GuideChooseLessonTwoAdapter guideChooseLessonTwoAdapter;
    /**
     * Tags of the non-child mode, in display order; selected positions from the flow layout index
     * straight into this list.
     */
    private ArrayList<VocationNewEntity.chilllBean> mDataList;
    /**
     * Reused on every click and cleared at the start of each, so ids from an earlier click never
     * carry over.
     */
    private ArrayList<String> ids;
    private int fromWhere;
    private GuideChooseLessonPresenter guideChooseLessonPresenter;
    /**
     * Single shared fragment returned by getInstance, so its lists and mode flag are shared by
     * every caller that uses it.
     */
    private static GuideChooseLessonTwo instance;
    /**
     * Result code passed to setResult when child mode returns its selection to the calling
     * activity.
     */
    private int RESULTCODE = 70;

    /**
     * Creates the instance lazily under the class lock, so concurrent first calls still get one
     * object; every later call returns that same object.
     */
    public static GuideChooseLessonTwo getInstance() {
        synchronized (GuideChooseLessonTwo.class) {
            if (instance == null) {
                instance = new GuideChooseLessonTwo();
            }
            return instance;
        }
    }

    /**
     * Mode chosen in initData; onViewClicked branches on it again, so both methods must agree on
     * the same value.
     */
    private int subFlag;
    private List<VocationNewEntity.chilllBean> childSubjectList;
    /**
     * Child-mode data filled by showAllChildData; selected positions index into it in the same
     * order the adapter shows.
     */
    private ArrayList<AllChildSubjectEntity.EntityBean> mSubDataList;

    @Override
    public GuideChooseLessonPresenter getPresenter() {
        // Builds a new presenter on each call and keeps the last one; initData calls attachView on
        // this field, so it must be set here before initData runs.
        guideChooseLessonPresenter = new GuideChooseLessonPresenter(getActivity());
        return guideChooseLessonPresenter;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_choose_lesson_two;
    }

    @Override
    protected int injectTarget() {
        return R.id.guide_choose_lesson_two_stateView;
    }

    @Override
    protected void doRetry() {
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        guideChooseLessonPresenter.attachView(this, getActivity());
        // A missing flag reads as 0.
        subFlag = getArguments().getInt(Constant.LEARNING_FLAG, 0);
        if (subFlag == Constant.LEARNING_SUB_CHILD) {
            guideChooseLessonTwoPersonalDone.setText("保存");
            if (mSubDataList == null) {
                mSubDataList = new ArrayList<>();
            }
            // The tags appear only after the presenter answers through showAllChildData; until
            // then the flow layout has no child-mode adapter.
            String subIds = getArguments().getString(Constant.SUBJECT_IDS);
            guideChooseLessonPresenter.querySubjectByParentIds(subIds);
        } else {
            if (mDataList == null) {
                mDataList = new ArrayList<>();
            }
            if (ids == null) {
                ids = new ArrayList<>();
            }
            Bundle arguments = getArguments();
            // Unchecked cast of the serialized argument; the list must be present, since the loop
            // below calls size on it.
            childSubjectList = (List<VocationNewEntity.chilllBean>) arguments.getSerializable(Constant.CHILD_SUB);
            for (int i = 0; i < childSubjectList.size(); i++) {
                Log.i("ceshichild",childSubjectList.get(i).getSubjectName()+"---222--name");
            }

            if (mDataList != null) {
                // Clearing before addAll keeps a repeated initData from doubling the tags.
                mDataList.clear();
                mDataList.addAll(childSubjectList);
            }
            fromWhere = arguments.getInt(Constant.TO_LOGIN_TYPE, 0);
            guideChooseLessonTwoAdapter = new GuideChooseLessonTwoAdapter(mDataList, guideChooseLessonTwoFlowlayout);
            this.guideChooseLessonTwoFlowlayout.setAdapter(guideChooseLessonTwoAdapter);
            guideChooseLessonTwoFlowlayout.setOnTagClickListener(this);
        }

    }

    @Override
    public void setAdapter() {
    }

    @Override
    public void showDataError(String error) {
        Log.i("ceshiLesson", error + "Error");
        showShortToast(error);
    }

    /**
     * Three outcomes: an administrator gets the user id stored and goes to password setup with
     * appType as thirdType; a user with empty appType gets id, session token and nickname stored
     * and MainActivity opened, without finishing this screen; otherwise the host's postToLogin
     * runs. Every branch casts the host to GuideChooseLessonActivity.
     */
    @Override
    public void showDataSuccess(PublicEntity entity) {
        Bundle bundle = new Bundle();
        if (entity.isAdministrator()) {
            PreferencesUtils.putLong(getActivity(), Constant.USERIDKEY, entity.getEntity().getId());
            bundle.putString("thirdType", ((GuideChooseLessonActivity) getActivity()).appType);
            startActivity(LoginSetPwdActivity.class, bundle);
            getActivity().finish();
        } else {
            GuideChooseLessonActivity lessonActivity = (GuideChooseLessonActivity) getActivity();
            if (TextUtils.isEmpty(lessonActivity.appType)) {
                PreferencesUtils.putLong(getActivity(), Constant.USERIDKEY, entity.getEntity().getId());
                PreferencesUtils.putString(getActivity(), Constant.USER_LOGIN_TOKEN, entity.getSessionId());
                DemoApplication.userLoginToken = entity.getSessionId();
                PreferencesUtils.putString(getActivity(), Constant.USER_NAME_KEY, entity.getEntity().getNickname());
                startActivity(MainActivity.class);
            } else {
                lessonActivity.postToLogin();
                getActivity().finish();
            }
        }
    }

    /**
     * Does nothing but return true; the selection is read later through getSelectedList.
     */
    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        return true;
    }

    @OnClick(R.id.guide_choose_lesson_two_personal_done)
    public void onViewClicked() {
        if (subFlag == Constant.LEARNING_SUB_CHILD) {
            // Copies the set into a list for index access; order follows the set's iteration
            // order.
            Set<Integer> selectedList = guideChooseLessonTwoFlowlayout.getSelectedList();
            List<Integer> list = new ArrayList<>();
            for (Integer i : selectedList) {
                list.add(i);
            }
            // Each pick adds ",parentId,id", joined with "#". If the set yields positions 0 and 2,
            // both with parentId 5 and ids 11 and 13, the string is ",5,11#,5,13".
            StringBuilder stringBuffer = new StringBuilder(new String());
            for (int i = 0; i < list.size(); i++) {
                if (i == list.size() - 1) {
                    stringBuffer.append("" + "," + mSubDataList.get(list.get(i)).getParentId() + "," + mSubDataList.get(list.get(i)).getId());
                } else {
                    stringBuffer.append("" + "," + mSubDataList.get(list.get(i)).getParentId() + "," + mSubDataList.get(list.get(i)).getId() + "#");
                }
            }
            // Checked after building, so an empty selection only builds an empty string and then
            // shows a toast, leaving the screen open.
            if (selectedList.size() == 0) {
                showShortToast("您还没有选择科目!");
            } else {
                Intent intent = new Intent();
                intent.putExtra(Constant.SUBJECT_CHILD_IDS, stringBuffer.toString());
                // Sends the string under SUBJECT_CHILD_IDS with result code 70, then closes the
                // host.
                getActivity().setResult(RESULTCODE, intent);
                getActivity().finish();
            }
        } else {
            ids.clear();
            Set<Integer> selectedList = guideChooseLessonTwoFlowlayout.getSelectedList();
            // Array form lets the loop below reach the selected positions by index.
            Integer[] integers = selectedList.toArray(new Integer[]{});
            for (int i = 0; i < integers.length; i++) {
                Log.i("ceshichildint",integers[i]+"--------int");
            }
            for (int i = 0; i < selectedList.size(); i++) {
                ids.add(String.valueOf(mDataList.get(integers[i]).getId()));
            }
            // Joins ids with commas and no trailing comma: ids 7 and 9 give "7,9"; with no
            // selection the string is empty and is still sent.
            StringBuilder stringBuffer = new StringBuilder(new String());
            for (int i = 0; i < ids.size(); i++) {
                if (i != ids.size() - 1) {
                    stringBuffer.append(ids.get(i) + ",");
                } else {
                    stringBuffer.append(ids.get(i));
                }
            }
            // The parent id comes from the first entry of mDataList, so that list must not be
            // empty.
            guideChooseLessonPresenter.setUserSubjectData(String.valueOf(mDataList.get(0).getParentId()), stringBuffer.toString());
        }
    }

    @Override
    public void applyResult() {

    }

    /**
     * Replaces mSubDataList and sets a new adapter built from the same entity list, so tag
     * positions and list indexes match; mSubDataList must already exist, which initData ensures in
     * child mode.
     */
    @Override
    public void showAllChildData(AllChildSubjectEntity entity) {
        mSubDataList.clear();
        mSubDataList.addAll(entity.getEntity());
        LearningChildSubAdapter learningChildSubAdapter = new LearningChildSubAdapter(entity.getEntity(), guideChooseLessonTwoFlowlayout);
        guideChooseLessonTwoFlowlayout.setAdapter(learningChildSubAdapter);
        guideChooseLessonTwoFlowlayout.setOnTagClickListener(this);
    }
}
