/*
 * Shows one teacher's profile above a paged list that is either the teacher's questions or their
 * courses. initView builds the list header and both adapters, and initData asks the presenter for
 * the profile. setTeacherDetail fills the header and picks the list mode from the server's
 * question flag, then getData requests pages. The presenter answers through setQuestionList or
 * setCourseList. All paging shares the currentPage counter, which refresh, load-more, restart and
 * failures adjust in turn.
 */
package com.talrivel.saas.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.saas.R;
import com.talrivel.saas.adapter.CourseListAdapter;
import com.talrivel.saas.adapter.TeacherQuestionListAdapter;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.community.activity.PublishQuestionActivity;
import com.talrivel.saas.contract.TeacherDetailContract;
import com.talrivel.saas.entity.CourseListEntity;
import com.talrivel.saas.entity.TeacherDetailEntity;
import com.talrivel.saas.entity.TeacherQuestionListEntity;
import com.talrivel.saas.presenter.TeacherDetailPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.GlideUtil;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.v2.coursedetail.ClassroomLiveDetailV2Activity;
import com.talrivel.saas.v2.coursedetail.CourseDetailV2Activity;
import com.talrivel.saas.v2.coursedetail.LiveDetailNewV2Act;
import com.talrivel.saas.v2.login.LoginActivity;
import com.talrivel.saas.widget.TeacherInfoDialog;

import java.text.MessageFormat;
import java.util.List;

/**
 * 讲师详情
 */
public class TeacherDetailActivity extends BaseActivity<TeacherDetailPresenter, TeacherDetailEntity> implements TeacherDetailContract.View {

    @BindView(R.id.teacher_detail_refresh_layout)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.teacher_detail_listview)
    RecyclerView listview;
    @BindView(R.id.teacher_detail_avatar)
    ImageView expertAvatar;

    /**
     * Views inside the list header; they stay null until getHeaderView runs in initView, so
     * setTeacherDetail depends on that order.
     */
    private TextView expertName, expertIntroduction, expertStudentNum, expertQuestionNum, expertAskPrice, expertIntroductionMore, expertQuestionListNum, emptyView;
    private LinearLayout expertCountLayout;
    /**
     * The teacher's description, kept for the full-text dialog and as the signal in onRestart that
     * the profile has already loaded.
     */
    private String expertInfo;
    private View headerView;
    /**
     * canQuestions is 1 for question mode and any other value for course mode; teacherId falls
     * back to 0 when the intent lacks it; currentPage is 1-based.
     */
    private int canQuestions, teacherId, currentPage = 1;
    private TeacherQuestionListAdapter questionAdapter;
    private CourseListAdapter courseAdapter;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.teacher_detail_refresh_layout);
    }

    @Override
    public TeacherDetailPresenter getPresenter() {
        return new TeacherDetailPresenter();
    }

    @Override
    protected void initView() {
        mPresenter.attachView(this, this);
        refreshLayout.setColorSchemeResources(R.color.main_color);

        teacherId = getIntent().getIntExtra(Constant.TEACHERID_KEY, 0);
        // 1.设置布局管理
        listview.setLayoutManager(new LinearLayoutManager(this));
        // Inflated once and later attached to only one of the two adapters, depending on the mode.
        headerView = this.getHeaderView();

        questionAdapter = new TeacherQuestionListAdapter();
        courseAdapter = new CourseListAdapter();

        // 2.设置RecyclerView的点击事件
        refreshLayout.setOnRefreshListener(() -> {
            currentPage = 1;
            getData(canQuestions);
        });

        // Both adapters get a load-more listener, but only the one set on the RecyclerView fires.
        // Each fires by bumping the page before requesting it.
        questionAdapter.setOnLoadMoreListener(() -> {
            currentPage++;
            getData(canQuestions);
        }, listview);
        courseAdapter.setOnLoadMoreListener(() -> {
            currentPage++;
            getData(canQuestions);
        }, listview);

        questionAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A position with no item is ignored.
            TeacherQuestionListEntity.EntityBean.ListBean bean = ((TeacherQuestionListAdapter) adapter).getItem(position);
            if (bean == null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putInt(Constant.QUESTIONID_KEY, bean.getId());
            startActivity(QuestionDetailActivity.class, bundle);
        });

        courseAdapter.setOnItemClickListener((adapter, view, position) -> {
            CourseListEntity.EntityBean.ListBean bean = ((CourseListAdapter) adapter).getItem(position);
            if (bean == null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putInt(Constant.COURSEID, bean.getId());
            bundle.putString(Constant.COURSE_TYPE_KEY, bean.getCourseTypeKey());
            // The course type key picks the detail screen: "SMALL" opens the classroom live
            // screen, "LIVE" the live screen, and anything else, including null, the generic
            // course screen.
            if ("SMALL".equals(bean.getCourseTypeKey())) {
                startActivity(ClassroomLiveDetailV2Activity.class, bundle);
            } else if ("LIVE".equals(bean.getCourseTypeKey())) {
                startActivity(LiveDetailNewV2Act.class, bundle);
            } else {
                startActivity(CourseDetailV2Activity.class, bundle);
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter.getTeacherDetail(teacherId);
    }

    @Override
    protected void reloadActivity() {
        mPresenter.getTeacherDetail(teacherId);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads page 1 when returning to the screen, for example after posting a question. It is
        // skipped while the profile has not yet loaded or has an empty description.
        if (!TextUtils.isEmpty(expertInfo)) {
            currentPage = 1;
            getData(canQuestions);
        }
    }

    @Override
    public void setTeacherDetail(boolean isSuccess, String errorMsg, TeacherDetailEntity.EntityBean bean) {
        String url = "";
        if (isSuccess) {
            // Uses the large mobile image when the image map exists; otherwise it passes the empty
            // url so the loader shows its default.
            GlideUtil.loadCircleHeadImage(this, bean.getImageMap() != null ? bean.getImageMap().getMobileUrlMap().getLarge() : url, expertAvatar);

            expertName.setText(bean.getTeacherName());
            expertInfo = bean.getDepict();
            expertIntroduction.setText(expertInfo);
            // The line count is only known after layout, so it is checked just before the first
            // draw. The listener removes itself so the check runs once. Text longer than 3 lines
            // is clamped to 3 and the "more" link is shown; returning true lets the draw go ahead.
            expertIntroduction.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    expertIntroduction.getViewTreeObserver().removeOnPreDrawListener(this);
                    if (expertIntroduction.getLineCount() > 3) {
                        expertIntroduction.setMaxLines(3);
                        expertIntroductionMore.setVisibility(View.VISIBLE);
                    }
                    return true;
                }
            });
            expertStudentNum.setText(MessageFormat.format("学生数：{0}", bean.getUserNum()));
            expertQuestionNum.setText(MessageFormat.format("问题数：{0}", bean.getQuestionNum()));
            // A fee above zero is shown as a per-question price; zero or less shows free asking.
            if (bean.getQuestionFee() > 0.00) {
                expertAskPrice.setText(String.format("提问：¥%s/次", bean.getQuestionFee()));
            } else {
                expertAskPrice.setText("免费提问");
            }

            canQuestions = bean.getIsQuestion();
            // Question mode shows the student and question counts and the ask button; course mode
            // hides them. Both modes reset the list title to a count of 0 until the first page
            // reports its total.
            if (canQuestions == 1) {
                // 0老师不可提问
                expertQuestionListNum.setText("问题列表（0）");
                emptyView.setText("暂时没有被提问，快去向老师提问吧");
                expertCountLayout.setVisibility(View.VISIBLE);
                expertAskPrice.setVisibility(View.VISIBLE);
                // 添加头部
                questionAdapter.addHeaderView(headerView);
                // 设置Adapter
                listview.setAdapter(questionAdapter);
            } else {
                expertQuestionListNum.setText("课程列表（0）");
                emptyView.setText("暂无课程");
                expertCountLayout.setVisibility(View.GONE);
                expertAskPrice.setVisibility(View.GONE);
                courseAdapter.addHeaderView(headerView);
                // 设置Adapter
                listview.setAdapter(courseAdapter);
            }
            // Requests the first page for the chosen mode; currentPage is still 1 here on first
            // load.
            getData(canQuestions);
        } else {
            // On failure only the avatar is set, to the default image, and no list is requested.
            GlideUtil.loadCircleHeadImage(this, url, expertAvatar);
        }
    }

    @Override
    public void setQuestionList(boolean isSuccess, String errorMsg, List<TeacherQuestionListEntity.EntityBean.ListBean> list, int listCount, boolean isHaveNext) {
        // Stops the refresh spinner whatever the outcome, and updates the title count from
        // listCount even on failure.
        refreshLayout.setRefreshing(false);
        expertQuestionListNum.setText(MessageFormat.format("问题列表（{0}）", listCount));
        if (isSuccess) {
            // Page 1 replaces the data, which covers refresh and restart; later pages append.
            if (currentPage == 1) {
                questionAdapter.setNewData(list);
            } else {
                questionAdapter.addData(list);
            }
            // loadMoreEnd tells the adapter there are no more pages, so it stops calling the
            // load-more listener.
            if (isHaveNext) {
                questionAdapter.loadMoreComplete();
            } else {
                questionAdapter.loadMoreEnd();
            }
        } else {
            // Undoes the increment the load-more listener made, so the next scroll retries the
            // same page. For example, a failed page 3 sets currentPage back to 2, and the next
            // load-more asks for 3 again. Page 1 is never taken below 1.
            if (currentPage > 1) {
                currentPage--;
            }
            questionAdapter.loadMoreFail();
        }

        // The empty message lives in the header, so it shows whenever the adapter holds no items,
        // including after a failed first page.
        if (questionAdapter.getData().isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setCourseList(boolean isSuccess, String errorMsg, List<CourseListEntity.EntityBean.ListBean> list, int listCount, boolean isHaveNext) {
        // Mirrors setQuestionList for the course adapter: same spinner, page-merge, rollback and
        // empty-view rules.
        refreshLayout.setRefreshing(false);
        expertQuestionListNum.setText(MessageFormat.format("课程列表（{0}）", listCount));
        if (isSuccess) {
            if (currentPage == 1) {
                courseAdapter.setNewData(list);
            } else {
                courseAdapter.addData(list);
            }
            if (isHaveNext) {
                courseAdapter.loadMoreComplete();
            } else {
                courseAdapter.loadMoreEnd();
            }
        } else {
            if (currentPage > 1) {
                currentPage--;
            }
            courseAdapter.loadMoreFail();
        }

        if (courseAdapter.getData().isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void canComment(boolean isSuccess, String failureCause) {
        if (isSuccess) {
            Bundle bundle = new Bundle();
            bundle.putInt("teacherId", teacherId);
            startActivity(TeacherFeedBackActivity.class, bundle);
        } else {
            Toast.makeText(context, failureCause, Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick({R.id.teacher_detail_back, R.id.teacher_detail_rating})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.teacher_detail_back:
                finish();
                break;
            case R.id.teacher_detail_rating:
                // A stored user id of 0 or less counts as logged out and sends the user to login.
                // Otherwise the presenter checks whether rating is allowed and answers in
                // canComment.
                long userId = PreferencesUtils.getLong(this, Constant.USERIDKEY, Constant.USERDEFAULTID);
                if (userId <= 0) {
                    startActivity(LoginActivity.class, bundleHere);
                    return;
                }
                mPresenter.canComment(teacherId);
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_teacher_detail;
    }

    /**
     * 初始化RecyclerView的头部
     */
    private View getHeaderView() {
        // 将布局xml转换成View
        View head = getLayoutInflater().inflate(R.layout.header_teacher_detail, listview, false);
        expertName = head.findViewById(R.id.expert_Name);
        expertIntroduction = head.findViewById(R.id.expert_introduction);
        expertStudentNum = head.findViewById(R.id.expert_student_num);
        expertQuestionNum = head.findViewById(R.id.expert_question_num);
        expertAskPrice = head.findViewById(R.id.expert_ask);
        expertIntroductionMore = head.findViewById(R.id.expert_introduction_more);
        expertQuestionListNum = head.findViewById(R.id.expert_question_list);
        emptyView = head.findViewById(R.id.teacher_detail_empty);
        expertCountLayout = head.findViewById(R.id.expert_count_layout);

        // 给问老师Button设置点击事件
        expertAskPrice.setOnClickListener(v -> {
            // The ask button checks localUserId against the default id rather than reading
            // preferences as the rating button does.
            if (localUserId == Constant.USERDEFAULTID) {
                startActivity(LoginActivity.class, bundleHere);
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putInt(Constant.TEACHERID_KEY, teacherId);
            startActivity(PublishQuestionActivity.class, bundle);
        });
        // 查看讲师完整介绍

        expertIntroductionMore.setOnClickListener(v -> {
            TeacherInfoDialog dialog = new TeacherInfoDialog();
            dialog.setInfo(expertInfo);
            dialog.show(getSupportFragmentManager(), "TeacherInfoDialog");
        });
        return head;
    }

    private void getData(int canQuestions) {
        // Only page 1 shows the refresh spinner; later pages rely on the adapter's load-more
        // footer.
        if (currentPage == 1) {
            refreshLayout.setRefreshing(true);
        }
        if (canQuestions == 1) {
            mPresenter.getQuestionList(teacherId, currentPage);
        } else {
            mPresenter.getCourseList(teacherId, currentPage);
        }
    }
}
