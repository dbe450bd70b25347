/*
 * Shows the user's study subjects and adds to them through a two-step pick. loadAcademic and
 * addSubject each reset the ParameterUtils map, put their parameters, sign the map and call
 * LearningModel. Both add their subscription to one CompositeDisposable, which is cleared when the
 * screen unregisters. The add button starts the first LearningAddActivity step, and
 * onActivityResult chains the second step with the chosen major. The ids returned by the second
 * step are then sent, and a successful add reloads the list.
 */
package com.talrivel.saas.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.entity.LearningEntity;
import com.talrivel.saas.model.LearningModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.ToastUtil;

import java.util.TreeMap;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 我的学习: the subjects the user studies (myAcademic). "Add" picks a major and then its subjects
 * through two LearningAddActivity steps (results SUBJECT_ID, then SUBJECT_CHILD_IDS) and sends
 * the chosen subjects with userAddSubject, after which the list reloads. No extras.
 */
public class LearningActivity extends BaseActivity {

    /**
     * Request codes tell the two steps apart in onActivityResult. The result code must match as
     * well, so any other result ends the flow without adding anything.
     */
    private static final int REQUEST_SUB = 1;
    private static final int REQUEST_SUB_CHILD = 2;
    /** Result codes set by GuideChooseLessonOne and GuideChooseLessonTwo in learning mode. */
    private static final int RESULT_SUB = 0x45;
    private static final int RESULT_SUB_CHILD = 70;

    /**
     * Both requests store their subscriptions here so unRegisterSomething can drop them together.
     */
    private final LearningModel learningModel = new LearningModel();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private SubjectAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_learning;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.learning_content);
    }

    @Override
    protected void reloadActivity() {
        loadAcademic();
    }

    @Override
    protected void initView() {
        findViewById(R.id.learning_back).setOnClickListener(v -> finish());
        findViewById(R.id.learning_add).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // The first step picks a major.
            bundle.putInt(Constant.LEARNING_FLAG, Constant.LEARNING_SUB);
            startActivityForResult(LearningAddActivity.class, bundle, REQUEST_SUB);
        });
        RecyclerView recyclerView = findViewById(R.id.learning_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SubjectAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        loadAcademic();
    }

    private void loadAcademic() {
        showLoadingView();
        // ParameterUtils keeps its map across calls, so it is reset here. Without the reset,
        // parameters left over from addSubject would also be signed and sent.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(localUserId));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // The timestamp is read back from the same map that was signed, so the value sent matches
        // the one in the signature.
        disposables.add(learningModel.myAcademic("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), String.valueOf(localUserId))
                .subscribe(entity -> {
                    // There are three outcomes. A failed answer keeps the current list and toasts.
                    // A null or empty list clears the adapter and shows the empty hint. Otherwise
                    // the list is replaced.
                    if (!entity.isSuccess()) {
                        showContentView();
                        ToastUtil.showShort(entity.getMessage());
                    } else if (entity.getEntity() == null || entity.getEntity().isEmpty()) {
                        adapter.setNewData(null);
                        showEmptyView("还没有学习专业，点击右上角添加");
                    } else {
                        showContentView();
                        adapter.setNewData(entity.getEntity());
                    }
                }, throwable -> {
                    // Errors switch to the retry view, and reloadActivity repeats this load.
                    Log.e("demoError", "获取我的学业异常：" + throwable.getMessage());
                    showRetryView();
                }));
    }

    private void addSubject(String subjectIds) {
        showLoadingView();
        ParameterUtils.resetParams();
        // subjectIds is the single string returned by the second step, passed on unchanged.
        ParameterUtils.putParams("subjectIds", subjectIds);
        ParameterUtils.putParams("userId", String.valueOf(localUserId));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        disposables.add(learningModel.userAddSubject("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), subjectIds, String.valueOf(localUserId))
                .subscribe(entity -> {
                    ToastUtil.showShort(entity.getMessage());
                    // Success reloads the list, which shows its own loading view. Failure simply
                    // returns to the current content.
                    if (entity.isSuccess()) {
                        loadAcademic();
                    } else {
                        showContentView();
                    }
                }, throwable -> {
                    Log.e("demoError", "添加科目异常：" + throwable.getMessage());
                    showContentView();
                    ToastUtil.showShort("添加失败，请稍后重试");
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A step that returns no data, for example one left with back, is ignored.
        if (data == null) {
            return;
        }
        if (requestCode == REQUEST_SUB && resultCode == RESULT_SUB) {
            // Step two lists the subjects under the chosen major.
            Bundle bundle = new Bundle();
            bundle.putInt(Constant.LEARNING_FLAG, Constant.LEARNING_SUB_CHILD);
            // The major id arrives as an int and is forwarded as a string, so 7 becomes "7" and a
            // missing id becomes "0".
            bundle.putString(Constant.SUBJECT_IDS, String.valueOf(data.getIntExtra(Constant.SUBJECT_ID, 0)));
            startActivityForResult(LearningAddActivity.class, bundle, REQUEST_SUB_CHILD);
        } else if (requestCode == REQUEST_SUB_CHILD && resultCode == RESULT_SUB_CHILD) {
            String subjectIds = data.getStringExtra(Constant.SUBJECT_CHILD_IDS);
            // An empty selection sends nothing and leaves the list unchanged.
            if (!TextUtils.isEmpty(subjectIds)) {
                addSubject(subjectIds);
            }
        }
    }

    @Override
    public void unRegisterSomething() {
        // clear disposes pending requests but keeps the container usable, so it can take further
        // subscriptions.
        disposables.clear();
    }

    private static class SubjectAdapter extends BaseQuickAdapter<LearningEntity.EntityBean, BaseViewHolder> {

        SubjectAdapter() {
            super(R.layout.item_learning_subject);
        }

        @Override
        protected void convert(BaseViewHolder helper, LearningEntity.EntityBean item) {
            helper.setText(R.id.item_learning_subject_name, item.getSubjectName());
        }
    }
}
