/*
 * Lists the wrong or collected questions of one type a page at a time through the presenter, and
 * turns a tap on a row into a chain of presenter calls that ends in ExamAnalysisActivity. Each
 * presenter callback starts the next step: findQuestion, then findCurrentQuestionParsing with a
 * record id, then startQuestionParsing with the record, then setQuestions once per page of that
 * record. The tapped question id, the record, its page counter and the gathered questions are
 * fields shared along that chain. When the last page is in, they are posted as a sticky DataEvent
 * and the analysis screen opens.
 */
package com.talrivel.saas.exam.acticity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.exam.adapter.ParsingListAdapter;
import com.talrivel.saas.exam.contract.ErrorAndCollectionParsingContract;
import com.talrivel.saas.exam.entity.DataEvent;
import com.talrivel.saas.exam.entity.ErrorAndCollectionEntity;
import com.talrivel.saas.exam.entity.ExamQuestionEntity;
import com.talrivel.saas.exam.entity.ExamQusDetailsEntity;
import com.talrivel.saas.exam.presenter.ErrorAndCollectionParsingPresenter;
import com.talrivel.saas.util.Constant;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 错题及收藏试题列表. Started from ErrorAndCollectionActivity with "type" (the question type),
 * "typeName" and, for the favourites, "collection" (true). It lists the wrong (or collected)
 * questions of that type a page at a time; tapping one opens its analysis in ExamAnalysisActivity.
 */
public class ErrorAndCollectionParsingActivity extends BaseActivity<ErrorAndCollectionParsingPresenter, ErrorAndCollectionEntity> implements ErrorAndCollectionParsingContract.View {

    /**
     * The list's order (api orderType); the screen offers no other.
     */
    private static final int ORDER_TYPE = 1;

    /**
     * Chooses both the list request made by getList and the adapter's mode (error parsing when
     * false).
     */
    private boolean collection;
    private int type;
    /**
     * 1-based. Page 1 replaces the adapter's rows in setList and any later page appends to them.
     */
    private int currentPage = 1;
    private RecyclerView listView;
    private ParsingListAdapter listAdapter;
    /**
     * The question tapped, the record it is previewed in and that record's pages read so far.
     */
    private int questionId;
    /**
     * Set anew on each successful startQuestionParsing and read by getQuestions and by the bundle
     * sent to the analysis screen.
     */
    private ExamQusDetailsEntity.EntityBean parsingRecord;
    private int pagerCurrentPage = 1;
    private List<ExamQuestionEntity.EntityBean.ListBean> questionData = new ArrayList<>();

    /**
     * The extra keys written here must match the ones initView reads back.
     */
    public static void start(Context context, boolean collection, int type, String typeName) {
        Intent starter = new Intent(context, ErrorAndCollectionParsingActivity.class);
        starter.putExtra("collection", collection);
        starter.putExtra("type", type);
        starter.putExtra("typeName", typeName);
        context.startActivity(starter);
    }

    @Override
    public ErrorAndCollectionParsingPresenter getPresenter() {
        return new ErrorAndCollectionParsingPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_error_collection_parsing;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.error_collection_parsing_content);
    }

    @Override
    protected void reloadActivity() {
        // Going back to page 1 makes setList replace the rows instead of appending to them.
        currentPage = 1;
        getList();
    }

    @Override
    protected void initView() {
        // The view is attached here, before any listener set up below can reach the presenter.
        mPresenter.attachView(this, this);
        collection = getIntent().getBooleanExtra("collection", false);
        type = getIntent().getIntExtra("type", 0);
        TextView title = findViewById(R.id.error_collection_parsing_title);
        title.setText(getIntent().getStringExtra("typeName"));
        findViewById(R.id.error_collection_parsing_back).setOnClickListener(v -> finish());

        listView = findViewById(R.id.error_collection_parsing_listview);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new ParsingListAdapter();
        listAdapter.setErrorParsing(!collection);
        listView.setAdapter(listAdapter);
        // The page is raised before the request, and setList lowers it again if the request fails.
        listAdapter.setOnLoadMoreListener(() -> {
            currentPage++;
            getList();
        }, listView);
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            ErrorAndCollectionEntity.EntityBean.ExamListBean item = listAdapter.getItem(position);
            // BaseQuickAdapter's getItem gives null for a position outside its data, so a stale
            // position is ignored.
            if (item == null) return;
            // Kept in a field because getQuestions needs it again after two more callbacks.
            questionId = item.getExamQuestion().getId();
            mPresenter.findQuestion(localUserId, questionId);
        });
    }

    @Override
    protected void initData() {
        getList();
    }

    private void getList() {
        if (collection) {
            mPresenter.getCollectionList(localUserId, ORDER_TYPE, type, currentPage);
        } else {
            mPresenter.getErrorList(localUserId, ORDER_TYPE, type, currentPage);
        }
    }

    /**
     * @param load whether the page brought questions, so a next one may follow
     */
    @Override
    public void setList(boolean status, String msg, boolean load, List<ErrorAndCollectionEntity.EntityBean.ExamListBean> list) {
        // On a failed later page the counter steps back so the next load-more asks for the same
        // page again. For example, page 3 fails, currentPage becomes 2, and the next scroll
        // requests 3. A failed first page only shows the message.
        if (!status) {
            if (currentPage > 1) {
                currentPage--;
                listAdapter.loadMoreFail();
            }
            showShortToast(msg);
            return;
        }
        if (currentPage == 1) {
            listAdapter.setNewData(list);
        } else {
            listAdapter.addData(list);
        }
        // A page with no questions calls loadMoreEnd, so the adapter stops asking for more pages.
        if (load) {
            listAdapter.loadMoreComplete();
        } else {
            listAdapter.loadMoreEnd();
        }
        // Set after every successful page, and the adapter shows it only while it holds no rows.
        listAdapter.setEmptyView(R.layout.item_error_collection_empty, listView);
    }

    /**
     * @param examRecordId the id of the record to preview the question in
     */
    @Override
    public void findCurrentQuestionParsing(boolean status, String msg, int examRecordId) {
        if (status) {
            mPresenter.startQuestionParsing(localUserId, examRecordId);
        } else {
            showShortToast(msg);
        }
    }

    @Override
    public void startQuestionParsing(boolean status, String msg, ExamQusDetailsEntity res) {
        if (status) {
            // The gathered list and page counter are reset so questions from an earlier tap do not
            // carry over into this one.
            parsingRecord = res.getEntity();
            questionData = new ArrayList<>();
            pagerCurrentPage = 1;
            getQuestions();
        } else {
            showShortToast(msg);
        }
    }

    private void getQuestions() {
        mPresenter.getQuestions(localUserId, parsingRecord.getType(), parsingRecord.getId(), questionId, pagerCurrentPage);
    }

    @Override
    public void setQuestions(boolean status, String msg, ExamQuestionEntity res) {
        // A failure mid-way stops the paging and keeps the pages gathered so far until the next
        // tap resets them.
        if (!status) {
            showShortToast(msg);
            return;
        }
        questionData.addAll(res.getEntity().getList());
        // Pages are fetched one after another into questionData. With 3 pages the calls are 1, 2
        // and 3, and the screen opens after the third. A count of 0 or 1 opens it after the first.
        if (pagerCurrentPage < res.getEntity().getPages()) {
            pagerCurrentPage++;
            getQuestions();
            return;
        }
        // Posted sticky, so EventBus keeps the event and still delivers it when the analysis
        // screen subscribes after it starts.
        EventBus.getDefault().postSticky(new DataEvent(questionData));
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.EXAM_TYPE_KEY, parsingRecord.getType());
        bundle.putInt(Constant.EXAM_RECORD_ID, parsingRecord.getId());
        // The analysis screen opens in parsing mode, keyed by the record's type and id.
        bundle.putBoolean("parsing", true);
        startActivity(ExamAnalysisActivity.class, bundle);
    }

    @Override
    public void showDataError(String message) {
        showShortToast(message);
    }
}
