/*
 * Runs the app-wide search. While the box is blank it lists stored searches; a search stores its
 * text and asks the presenter for results. initView wires the history list and four result lists,
 * each a RecyclerView prepared by setUpList, and showRecords and search switch the page between
 * the history layout and the results layout. The presenter's loadRecord, addRecord, removeRecord
 * and removeAll keep the history. globalSearch answers through searchResults, which fills the four
 * sections. Tapping an exam paper calls getExamData, whose answer returns through startExam.
 */
package com.talrivel.saas.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.talrivel.saas.R;
import com.talrivel.saas.adapter.SearchResultsCourseAdapter;
import com.talrivel.saas.adapter.SearchResultsExamAdapter;
import com.talrivel.saas.adapter.SearchResultsNewsAdapter;
import com.talrivel.saas.adapter.SearchResultsRecordAdapter;
import com.talrivel.saas.adapter.SearchResultsTeacherAdapter;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.SearchResultsContract;
import com.talrivel.saas.course96k.download.entity.SearchRecord;
import com.talrivel.saas.entity.SearchResultsEntity;
import com.talrivel.saas.exam.acticity.ExamBeginAcitivity;
import com.talrivel.saas.exam.entity.CreateCustomExamEntity;
import com.talrivel.saas.presenter.SearchResultsPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ToastUtil;
import com.talrivel.saas.v2.coursedetail.ClassroomLiveDetailV2Activity;
import com.talrivel.saas.v2.coursedetail.CourseDetailV2Activity;
import com.talrivel.saas.v2.coursedetail.LiveDetailNewV2Act;
import com.talrivel.saas.v2.login.LoginActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 全局搜索, opened from the home page with no extras. While the box is empty it shows the search
 * history (greenDAO SearchRecord rows, newest first: tap to search again, remove one, clear all).
 * A search stores its text and shows the courses, teachers, articles and exam papers found, each
 * opening its detail page; an exam paper is started through getExamData.
 */
public class SearchResultsActivity extends BaseActivity<SearchResultsPresenter, SearchResultsEntity> implements SearchResultsContract.View {

    private EditText searchEdit;
    private View recordLayout, resultsLayout;
    private View courseLayout, teacherLayout, newsLayout, examLayout;
    private SearchResultsRecordAdapter recordAdapter;
    private SearchResultsCourseAdapter courseAdapter;
    private SearchResultsTeacherAdapter teacherAdapter;
    private SearchResultsNewsAdapter newsAdapter;
    private SearchResultsExamAdapter examAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_results;
    }

    @Override
    public SearchResultsPresenter getPresenter() {
        return new SearchResultsPresenter();
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.search_results_content);
    }

    /**
     * A retry reruns search with the box's current text, so if the box has been cleared it only
     * shows the toast.
     */
    @Override
    protected void reloadActivity() {
        search();
    }

    @Override
    protected void initView() {
        mPresenter.attachView(this, this);
        searchEdit = findViewById(R.id.search_results_edit);
        recordLayout = findViewById(R.id.search_results_record_layout);
        // This is the same view that injectTarget returns, so the loading and empty states and the
        // history/results switching both act on search_results_content.
        resultsLayout = findViewById(R.id.search_results_content);
        courseLayout = findViewById(R.id.search_results_course_layout);
        teacherLayout = findViewById(R.id.search_results_teacher_layout);
        newsLayout = findViewById(R.id.search_results_news_layout);
        examLayout = findViewById(R.id.search_results_exam_layout);

        findViewById(R.id.search_results_back).setOnClickListener(v -> finish());
        findViewById(R.id.search_results_btn).setOnClickListener(v -> search());
        findViewById(R.id.search_results_record_clear).setOnClickListener(v -> {
            mPresenter.removeAll();
            showRecords();
        });
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            // Accepts either the keyboard's search action or a hardware Enter press. Matching only
            // ACTION_DOWN keeps one Enter key from searching twice. Returning true consumes the
            // event.
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                search();
                return true;
            }
            return false;
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a blank box (whitespace counts as blank) brings the history back. Typing
                // new text leaves the current results on screen until the next search.
                if (s.toString().trim().isEmpty()) {
                    showRecords();
                }
            }
        });

        recordAdapter = new SearchResultsRecordAdapter();
        recordAdapter.setOnItemClickListener((adapter, view, position) -> {
            SearchRecord record = recordAdapter.getItem(position);
            if (record != null) {
                // The record's text goes into the box with the cursor at its end, then search runs
                // it, which also moves that record to the newest place in the history.
                searchEdit.setText(record.getContent());
                searchEdit.setSelection(searchEdit.getText().length());
                search();
            }
        });
        recordAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            SearchRecord record = recordAdapter.getItem(position);
            // Only the remove icon inside a row acts. The list is then reloaded from the presenter
            // rather than dropping the row from the adapter.
            if (record != null && view.getId() == R.id.itemRecordRemove) {
                mPresenter.removeRecord(record.getContent());
                showRecords();
            }
        });
        setUpList(R.id.search_results_record_list, recordAdapter);

        courseAdapter = new SearchResultsCourseAdapter();
        // openCourse returns early on a null item, so no check is needed here.
        courseAdapter.setOnItemClickListener((adapter, view, position) -> openCourse(courseAdapter.getItem(position)));
        setUpList(R.id.search_results_course_list, courseAdapter);

        teacherAdapter = new SearchResultsTeacherAdapter();
        teacherAdapter.setOnItemClickListener((adapter, view, position) -> {
            SearchResultsEntity.EntityBean.TeacherListBean teacher = teacherAdapter.getItem(position);
            if (teacher != null) {
                Bundle bundle = new Bundle();
                bundle.putInt(Constant.TEACHERID_KEY, teacher.getId());
                startActivity(TeacherDetailActivity.class, bundle);
            }
        });
        setUpList(R.id.search_results_teacher_list, teacherAdapter);

        newsAdapter = new SearchResultsNewsAdapter();
        newsAdapter.setOnItemClickListener((adapter, view, position) -> {
            SearchResultsEntity.EntityBean.ArticleListBean article = newsAdapter.getItem(position);
            if (article != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("articleId", article.getId());
                startActivity(InformationDetailActivity.class, bundle);
            }
        });
        setUpList(R.id.search_results_news_list, newsAdapter);

        examAdapter = new SearchResultsExamAdapter();
        examAdapter.setOnItemClickListener((adapter, view, position) -> {
            SearchResultsEntity.EntityBean.ExamPaperListBean paper = examAdapter.getItem(position);
            if (paper == null) {
                return;
            }
            // A guest (localUserId still equal to USERDEFAULTID) is sent to the login page with
            // bundleHere instead of fetching the paper.
            if (localUserId == Constant.USERDEFAULTID) {
                startActivity(LoginActivity.class, bundleHere);
            } else {
                // Both ids are sent as strings. The created exam arrives later through startExam.
                mPresenter.getExamData(String.valueOf(localUserId), String.valueOf(paper.getId()));
            }
        });
        setUpList(R.id.search_results_exam_list, examAdapter);
    }

    @Override
    protected void initData() {
        showRecords();
    }

    /**
     * Each list is a vertical linear list with nested scrolling turned off.
     */
    private void setUpList(int id, RecyclerView.Adapter<?> adapter) {
        RecyclerView recyclerView = findViewById(id);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    private void showRecords() {
        // Reverses a copy, so the list returned by loadRecord is not changed in place. The last
        // record in that list is shown first.
        List<SearchRecord> records = new ArrayList<>(mPresenter.loadRecord());
        Collections.reverse(records);
        recordAdapter.setNewData(records);
        // Showing the history always hides the results section.
        recordLayout.setVisibility(View.VISIBLE);
        resultsLayout.setVisibility(View.GONE);
    }

    private void search() {
        // The text is trimmed, so "  java " is searched and stored as "java". Blank text only
        // shows a toast and changes nothing.
        String keyWords = searchEdit.getText().toString().trim();
        if (TextUtils.isEmpty(keyWords)) {
            ToastUtil.showShort("请输入搜索内容");
            return;
        }
        hideKeyboard();
        // A repeated search moves its record to the top instead of storing it twice.
        for (SearchRecord record : mPresenter.loadRecord()) {
            // removeRecord takes the text, not the row, and the loop stops at the first match. A
            // repeated "java" is therefore dropped here and added again below as the newest
            // record.
            if (keyWords.equals(record.getContent())) {
                mPresenter.removeRecord(keyWords);
                break;
            }
        }
        mPresenter.addRecord(keyWords);
        recordLayout.setVisibility(View.GONE);
        // The results layout is shown before the answer arrives. localUserId is passed as it is,
        // the default id for a guest.
        resultsLayout.setVisibility(View.VISIBLE);
        mPresenter.globalSearch(localUserId, keyWords);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
        }
    }

    private void openCourse(SearchResultsEntity.EntityBean.CourseListBean course) {
        if (course == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.COURSEID, course.getId());
        bundle.putString(Constant.COURSE_TYPE_KEY, course.getCourseTypeKey());
        // The type key picks the page: "LIVE" opens LiveDetailNewV2Act, "SMALL" opens
        // ClassroomLiveDetailV2Activity, and any other key, null included, opens
        // CourseDetailV2Activity. The literal is the receiver of equals, so a null key does not
        // throw.
        if ("LIVE".equals(course.getCourseTypeKey())) {
            startActivity(LiveDetailNewV2Act.class, bundle);
        } else if ("SMALL".equals(course.getCourseTypeKey())) {
            startActivity(ClassroomLiveDetailV2Activity.class, bundle);
        } else {
            startActivity(CourseDetailV2Activity.class, bundle);
        }
    }

    @Override
    public void searchResults(SearchResultsEntity searchResultsEntity) {
        SearchResultsEntity.EntityBean entity = searchResultsEntity.getEntity();
        // A reply with no entity shows the empty view and leaves the sections as they were.
        if (entity == null) {
            showEmptyView("没有找到相关内容");
            return;
        }
        // |= always evaluates its right side, so all four sections are refilled and shown or
        // hidden even after one has rows. For example, 2 courses and no teachers, articles or
        // papers give any = true with only the course section visible.
        boolean any = fill(courseLayout, courseAdapter, entity.getCourseList());
        any |= fill(teacherLayout, teacherAdapter, entity.getTeacherList());
        any |= fill(newsLayout, newsAdapter, entity.getArticleList());
        any |= fill(examLayout, examAdapter, entity.getExamPaperList());
        if (!any) {
            showEmptyView("没有找到相关内容");
        }
    }

    /** Shows a section only when it has rows; true if it has. */
    private static <T> boolean fill(View section, com.chad.library.adapter.base.BaseQuickAdapter<T, ?> adapter, List<T> data) {
        // The adapter is given the new data before the visibility check, so rows from an earlier
        // search are replaced even when this section ends up hidden.
        adapter.setNewData(data);
        boolean has = data != null && !data.isEmpty();
        section.setVisibility(has ? View.VISIBLE : View.GONE);
        return has;
    }

    @Override
    public void freeSuccess() {
        ToastUtil.showShort("报名成功");
    }

    @Override
    public void startExam(CreateCustomExamEntity examEntity) {
        // Starts the exam page with the inner entity of the created exam.
        ExamBeginAcitivity.start(context, examEntity.getEntity());
    }

    @Override
    public void showDataError(String message) {
        // An empty error message shows nothing.
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.showShort(message);
        }
    }
}
