/*
 * Lists the knowledge points of one subject as an expandable two-level list and starts a point
 * exam from a tapped point. initData reads subjectId from the launching intent and asks the
 * presenter for the points. showDataSuccess flattens the result so that each level-one point
 * carries its children, then expands them all. Tapping a point opens BeginExamDialog, and the
 * chosen options go to startPointExam, whose result opens the exam screen.
 */
package com.talrivel.saas.exam.acticity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.exam.adapter.ExamSitesAdapter;
import com.talrivel.saas.exam.contract.ExamPracticeContract;
import com.talrivel.saas.exam.entity.CreateCustomExamEntity;
import com.talrivel.saas.exam.entity.ExamSitesEntity;
import com.talrivel.saas.exam.presenter.ExamPracticePresenter;
import com.talrivel.saas.exam.view.BeginExamDialog;
import com.talrivel.saas.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ExamPracticeActivity extends BaseActivity<ExamPracticePresenter, ExamSitesEntity> implements
    ExamPracticeContract.View, ExamSitesAdapter.OnLoreIdClickListener {

  @BindView(R.id.exam_sites_recyclerView)
  RecyclerView examSitesRecyclerView;
  @BindView(R.id.exam_sites_back) ImageView examSitesBack;
  @BindView(R.id.exam_tips) TextView examTips;

  private ExamSitesAdapter examSitesAdapter;
  private ArrayList<MultiItemEntity> leveloneDatas;
  private LinearLayoutManager layoutManager;
  private ExamPracticePresenter presenter;
  private String subjectId;

  /**
   * Use this helper to launch the screen, so the subject id reaches initData under the "subjectId"
   * extra.
   */
  public static void start(Context context, String subjectId) {
    Intent intent = new Intent(context, ExamPracticeActivity.class);
    intent.putExtra("subjectId", subjectId);
    context.startActivity(intent);
  }

  @Override protected View injectTarget() {
    return findViewById(R.id.exam_sites_state_view);
  }

  @Override protected void reloadActivity() {
    // A reload repeats the initial request with the same subject id.
    presenter.getExamPractice(String.valueOf(subjectId));
  }

  /**
   * Keeps its own reference to the presenter, so initView and the callbacks can use it.
   */
  @Override public ExamPracticePresenter getPresenter() {
    presenter = new ExamPracticePresenter(this);
    return presenter;
  }

  @Override public void applyResult() {

  }

  @Override protected void initView() {
    presenter.attachView(this, this);
    examTips.setVisibility(View.GONE);
    layoutManager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false);
    examSitesAdapter = new ExamSitesAdapter();
    examSitesAdapter.setOnLoreIdClickListener(this);
    examSitesRecyclerView.setAdapter(examSitesAdapter);
    examSitesRecyclerView.setLayoutManager(layoutManager);
  }

  @Override public void setAdapter() {

  }

  @Override public int getLayoutId() {
    return R.layout.activity_exam_sites;
  }

  @Override protected void initData() {
    // String.valueOf turns a missing extra into the text "null" rather than a null reference.
    subjectId = getIntent().getStringExtra("subjectId");
    presenter.getExamPractice(String.valueOf(subjectId));
  }

  @Override public void showDataSuccess(ExamSitesEntity examSitesEntity) {
    ArrayList<MultiItemEntity> datas = generateDatas(examSitesEntity);
    examSitesAdapter.setNewData(datas);
    examSitesAdapter.expandAll();
  }

  private ArrayList<MultiItemEntity> generateDatas(ExamSitesEntity examSitesEntity) {
    // The same list object is reused across loads and cleared first, so a reload does not
    // duplicate level-one points.
    if (leveloneDatas == null) {
      leveloneDatas = new ArrayList<>();
    } else {
      leveloneDatas.clear();
    }
    List<ExamSitesEntity.EntityBean> entity = examSitesEntity.getEntity();

    for (int i = 0; i < entity.size(); i++) {
      leveloneDatas.add(entity.get(i));
      /** 判断是否有二级考点，有就加入为一级考点的子项*/
      if (entity.get(i).getSonLoresetPoint() != null && !entity.get(i).hasSubItem()) {
        for (int j = 0; j < entity.get(i).getSonLoresetPoint().size(); j++) {
          entity.get(i).addSubItem(entity.get(i).getSonLoresetPoint().get(j));
        }
      }
    }

    return leveloneDatas;
  }

  @Override public void showDataError(String error) {
    // On failure, the list shows an empty-state message and the error appears as a toast.
    examSitesAdapter.setEmptyView(R.layout.empty_error_collection_view, examSitesRecyclerView);
    ((TextView) examSitesAdapter.getEmptyView().findViewById(R.id.empty_message_tv)).setText(
        "该专业下暂无考点数据");
    ToastUtil.show(error, Toast.LENGTH_SHORT);
  }

  @Override public void showPointExam(CreateCustomExamEntity pointExamEntity) {//跳转答题页面
    ExamBeginAcitivity.start(this, pointExamEntity.getEntity());
  }

  @Override public void onLoreIdClick(String loreId, int totalCount) {
    BeginExamDialog dialog = new BeginExamDialog();
    dialog.setPointExam(true);
    // totalCount comes from the tapped item and is handed to the dialog together with point mode.
    dialog.putTotalCount(totalCount);
    // The dialog reports mode, tips mode and question count, which go on to the presenter with the
    // point and subject ids.
    dialog.setOnBeginListener((examMode, tipsMode, examCount) -> {
      // An exam mode of zero or less starts nothing.
      if (examMode > 0) {
        presenter.startPointExam(loreId, subjectId, examMode, tipsMode, examCount);
      }
    });
    dialog.show(getSupportFragmentManager(), "PointExamDialog");
  }

  // 设置返回监听
  @OnClick(R.id.exam_sites_back) public void onViewClicked() {
    finish();
  }
}
