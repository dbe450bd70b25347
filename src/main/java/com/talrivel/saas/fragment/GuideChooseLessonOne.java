/*
 * Fragment with two modes, chosen by the LEARNING_FLAG argument. With LEARNING_SUB it lists
 * subjects from querySubjectList in a LearningSubAdapter, and the next button, relabelled as save,
 * returns the chosen subject's id to the host activity as a result and then finishes it. Otherwise
 * it loads vocation data, shows the list stored under key "0", and on next posts the child list
 * stored under the chosen item's id as an EventBus Message. Both modes share the presenter and the
 * guideNext handler, which branches on the same argument, so getArguments must be non-null and
 * carry that flag.
 */
package com.talrivel.saas.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.saas.R;
import com.talrivel.saas.adapter.GuideChooseLessonOneAdapter;
import com.talrivel.saas.adapter.LearningSubAdapter;
import com.talrivel.saas.base.BaseFragment;
import com.talrivel.saas.contract.MajorSelectContract;
import com.talrivel.saas.entity.AllSubjectEntity;
import com.talrivel.saas.entity.VocationNewEntity;
import com.talrivel.saas.presenter.MajorSelectPresenter;
import com.talrivel.saas.util.Constant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GuideChooseLessonOne extends BaseFragment<MajorSelectPresenter, VocationNewEntity> implements MajorSelectContract.View {

    @BindView(R.id.guide_choose_lesson_one_recyclerView)
    RecyclerView guideChooseLessonOneRecyclerView;
    @BindView(R.id.guide_next)
    TextView guideNext;
    private GuideChooseLessonOneAdapter guideChooseLessonOneAdapter;
    private MajorSelectPresenter majorSelectPresenter;
    private List<VocationNewEntity.chilllBean> entityList;
    /**
     * A single instance shared across the process, created lazily by getInstance.
     */
    private static GuideChooseLessonOne instance;
    /**
     * Vocation lists keyed by id string: the list under "0" is shown first, and the list under an
     * item's id is what the next button posts.
     */
    private HashMap<String, List<VocationNewEntity.chilllBean>> dataList;

    private Message message;
    private LearningSubAdapter learningSubAdapter;
    private ArrayList<AllSubjectEntity.EntityBean> mSubDataList;
    private String[] oneKey;
    private int RESULTCODE = 0x45;
    private List<VocationNewEntity.chilllBean> clickEntitylist = new ArrayList<>();

    /**
     * The null check and the creation both run under the class lock, so concurrent callers get the
     * same instance.
     */
    public static GuideChooseLessonOne getInstance() {
        synchronized (GuideChooseLessonOne.class) {
            if (instance == null) {
                instance = new GuideChooseLessonOne();
            }
        }

        return instance;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_choose_lesson_one;
    }

    @Override
    protected int injectTarget() {
        return R.id.guide_choose_lesson_one_stateView;
    }

    @Override
    protected void doRetry() {
        majorSelectPresenter.getVocationData();
    }

    /**
     * The returned presenter is also stored in majorSelectPresenter, which the rest of the class
     * uses for its calls.
     */
    @Override
    public MajorSelectPresenter getPresenter() {
        majorSelectPresenter = new MajorSelectPresenter(getActivity());
        return majorSelectPresenter;
    }

    @Override
    protected void initView() {
        guideChooseLessonOneRecyclerView.setHasFixedSize(true);
        guideChooseLessonOneRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // One Message is created per initData call and reused for every post from the next button.
        message = new Message();
        majorSelectPresenter.attachView(this, getActivity());
        // The flag picks the mode, and onViewClicked repeats the same check, so both see the same
        // adapter; each mode creates only its own adapter.
        if (getArguments().getInt(Constant.LEARNING_FLAG) == Constant.LEARNING_SUB){
            guideNext.setText("保存");
            if (mSubDataList == null){
                mSubDataList = new ArrayList<>();
            }
            learningSubAdapter = new LearningSubAdapter(getContext());
            guideChooseLessonOneRecyclerView.setAdapter(learningSubAdapter);
            majorSelectPresenter.querySubjectList();

        }else {

            if (null == entityList) {
                entityList = new ArrayList<VocationNewEntity.chilllBean>();
            }
            showContentView();
            guideChooseLessonOneAdapter = new GuideChooseLessonOneAdapter(getContext());
            guideChooseLessonOneRecyclerView.setAdapter(guideChooseLessonOneAdapter);
            // An empty list means nothing has been loaded yet, so data is fetched; otherwise the
            // existing rows are only redrawn.
            if (entityList.size() == 0) {
                majorSelectPresenter.getVocationData();
            } else {
                guideChooseLessonOneAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showDataSuccess(VocationNewEntity entity) {
        // The whole map is kept because onViewClicked later looks up child lists by id.
        this.dataList = entity.getEntity();
        entityList.clear();
        // The top-level list is the entry under key "0", and the adapter is given this same list
        // object.
        entityList = entity.getEntity().get("0");
        guideChooseLessonOneAdapter.setDataSource(entityList);
        guideChooseLessonOneAdapter.notifyDataSetChanged();

    }

    @OnClick(R.id.guide_next)
    public void onViewClicked() {
        if (getArguments().getInt(Constant.LEARNING_FLAG) == (Constant.LEARNING_SUB)){
            // getSelectedPos returns -1 when nothing is selected, which shows the prompt toast
            // instead of returning a result.
            int selectedPos = learningSubAdapter.getSelectedPos();
            if (selectedPos != -1) {
                Intent intent = new Intent();
                // Indexing mSubDataList by the adapter position relies on both holding rows in the
                // same order, as showAllData fills both from the same entity list.
                intent.putExtra(Constant.SUBJECT_ID,mSubDataList.get(selectedPos).getId());
                getActivity().setResult(RESULTCODE,intent);
                getActivity().finish();

            }else {
                showShortToast("您还没有选择喜欢的专业!");
            }
        }else {

            int selectedPos = guideChooseLessonOneAdapter.getSelectedPos();
            if (selectedPos != -1) {
                int id = entityList.get(selectedPos).getId();
                message.what = Constant.GUIDE_CHOOSE_EXAM_SUB;
                // Example: selecting an item with id 12 posts dataList.get("12") with what set to
                // GUIDE_CHOOSE_EXAM_SUB, and the same list is kept in clickEntitylist.
                message.obj = dataList.get("" + id);
                clickEntitylist = dataList.get("" + id);
                EventBus.getDefault().post(message);
            } else {
                showShortToast("您还没有选择喜欢的专业!");
            }
        }
    }

    @Override
    public void applyResult() {

    }

    @Override
    public void showDataError(String error) {

    }

    @Override
    public void setAdapter() {

    }



    @Override
    public void showAllData(AllSubjectEntity entity) {

        // If the new entities are not all present, they are appended; otherwise the list is
        // cleared and refilled, so receiving the same data again does not duplicate rows.
        if (!mSubDataList.containsAll(entity.getEntity())){
            mSubDataList.addAll(entity.getEntity());
        }else {
            mSubDataList.clear();
            mSubDataList.addAll(entity.getEntity());
        }
        learningSubAdapter.setDataSource(entity.getEntity());
        learningSubAdapter.notifyDataSetChanged();
    }
}
