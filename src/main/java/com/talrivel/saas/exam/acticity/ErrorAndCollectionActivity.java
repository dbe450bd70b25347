/*
 * Ties a question-type list to a presenter. The activity reads its extras, attaches itself as the
 * view, and asks for the wrong-question or favourite counts. The presenter answers through the
 * setter callbacks, which rebuild the adapter's rows. A row tap goes back to the presenter with
 * the chosen mode, type and count, and the start callbacks open the exam with the int the
 * presenter returns.
 */
package com.talrivel.saas.exam.acticity;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.v2.login.LoginActivity;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.exam.contract.ErrorAndCollectionContract;
import com.talrivel.saas.exam.entity.CollectionBaseInfoEntity;
import com.talrivel.saas.exam.entity.ErrorAndCollectionEntity;
import com.talrivel.saas.exam.presenter.ErrorAndCollectionPresenter;
import com.talrivel.saas.util.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * 错题本 / 我的收藏. Started from the exam tab with "lastSelectSubjectIds" (String) and, for the
 * favourites, "collection" (true). It lists the wrong (or collected) questions by question type;
 * tapping a type creates an exam of those questions, in order or at random as chosen at the top,
 * and opens it in ExamBeginAcitivity; its "查看" lists them in ErrorAndCollectionParsingActivity.
 */
public class ErrorAndCollectionActivity extends BaseActivity<ErrorAndCollectionPresenter, ErrorAndCollectionEntity> implements ErrorAndCollectionContract.View {

    /**
     * These are the values passed as the mode argument when an exam is created: 1 for in order, 2
     * for at random.
     */
    private static final int MODE_ORDER = 1;
    private static final int MODE_RANDOM = 2;

    /**
     * Read once from the extras. False, which is also the value when the extra is missing, selects
     * the wrong-question book.
     */
    private boolean collection;
    /**
     * This is null when the extra is missing. It is passed on unchanged to the start calls.
     */
    private String subjectIds;
    private int mode = MODE_ORDER;
    private TextView modeOrder;
    private TextView modeRandom;
    private TypeAdapter typeAdapter;

    @Override
    public ErrorAndCollectionPresenter getPresenter() {
        return new ErrorAndCollectionPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_error_and_collection;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.error_collection_content);
    }

    @Override
    protected void reloadActivity() {
        loadInfo();
    }

    @Override
    protected void initView() {
        // The view is attached first so the presenter can call back into this screen when requests
        // made here or in loadInfo are answered.
        mPresenter.attachView(this, this);
        collection = getIntent().getBooleanExtra("collection", false);
        subjectIds = getIntent().getStringExtra("lastSelectSubjectIds");
        TextView title = findViewById(R.id.error_collection_title);
        title.setText(collection ? "我的收藏" : "我的错题");
        findViewById(R.id.error_collection_back).setOnClickListener(v -> finish());
        modeOrder = findViewById(R.id.error_collection_mode_order);
        modeRandom = findViewById(R.id.error_collection_mode_random);
        modeOrder.setOnClickListener(v -> setMode(MODE_ORDER));
        modeRandom.setOnClickListener(v -> setMode(MODE_RANDOM));
        // Called once so the label colours match the default MODE_ORDER from the start. Both text
        // views must be found before this call.
        setMode(MODE_ORDER);

        RecyclerView listView = findViewById(R.id.error_collection_listview);
        listView.setLayoutManager(new LinearLayoutManager(this));
        typeAdapter = new TypeAdapter();
        listView.setAdapter(typeAdapter);
        // Shown while the adapter holds no rows, for example after a reply with a null list.
        typeAdapter.setEmptyView(R.layout.item_error_collection_empty, listView);
        typeAdapter.setOnItemClickListener((adapter, view, position) -> {
            TypeItem item = typeAdapter.getItem(position);
            if (item == null) return;
            // If localUserId still equals Constant.USERDEFAULTID, the tap opens LoginActivity and
            // no exam is created.
            if (localUserId == Constant.USERDEFAULTID) {
                startActivity(LoginActivity.class, bundleHere);
                return;
            }
            // A type with 0 questions, or a negative count, ends in a toast and no request is
            // made.
            if (item.count <= 0) {
                showShortToast("该题型暂无试题");
                return;
            }
            // The row's full count goes as text (12 becomes "12"), and the mode comes from the
            // last setMode call.
            if (collection) {
                mPresenter.startCollectionExam(localUserId, subjectIds, mode, item.type, String.valueOf(item.count));
            } else {
                mPresenter.startErrorQuestionExam(localUserId, subjectIds, mode, item.type, String.valueOf(item.count));
            }
        });
        // Fired by the child view registered in convert. It opens the parsing list without the
        // login check or the count check that a row tap makes.
        typeAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            TypeItem item = typeAdapter.getItem(position);
            if (item == null) return;
            ErrorAndCollectionParsingActivity.start(this, collection, item.type, item.name);
        });
    }

    @Override
    protected void initData() {
        loadInfo();
    }

    /**
     * Fetches the type counts by user id only. subjectIds is not sent here; it is used only when
     * an exam is created.
     */
    private void loadInfo() {
        if (collection) {
            mPresenter.getCollectionInfo(localUserId);
        } else {
            mPresenter.getErrorInfo(localUserId);
        }
    }

    /**
     * Stores the mode and colours the chosen label with the main colour and the other one grey. It
     * sends nothing, so the mode takes effect on the next row tap.
     */
    private void setMode(int mode) {
        this.mode = mode;
        modeOrder.setTextColor(ContextCompat.getColor(this, mode == MODE_ORDER ? R.color.main_color : R.color.col_999999));
        modeRandom.setTextColor(ContextCompat.getColor(this, mode == MODE_RANDOM ? R.color.main_color : R.color.col_999999));
    }

    @Override
    public void setErrorInfo(boolean status, String message, List<ErrorAndCollectionEntity.EntityBean.ErrorTypeMapBean> beans) {
        // On failure, the toast shows the message and the old rows stay, because setNewData is not
        // called.
        if (!status) {
            showShortToast(message);
            return;
        }
        // A null list gives an empty one, which brings up the empty view. Each bean becomes a row
        // with its type, name and count, in the order received.
        List<TypeItem> items = new ArrayList<>();
        if (beans != null) {
            for (ErrorAndCollectionEntity.EntityBean.ErrorTypeMapBean bean : beans) {
                items.add(new TypeItem(bean.getType(), bean.getTypeName(), bean.getCount()));
            }
        }
        typeAdapter.setNewData(items);
    }

    @Override
    public void setCollectionInfo(boolean status, String msg, List<CollectionBaseInfoEntity.EntityBean> beans) {
        if (!status) {
            showShortToast(msg);
            return;
        }
        List<TypeItem> items = new ArrayList<>();
        if (beans != null) {
            for (CollectionBaseInfoEntity.EntityBean bean : beans) {
                items.add(new TypeItem(bean.getType(), bean.getTypeName(), bean.getCount()));
            }
        }
        typeAdapter.setNewData(items);
    }

    @Override
    public void startErrorQuestionExam(boolean status, String msg, int res) {
        // On success, res and the title go to ExamBeginAcitivity.start. On failure, only a toast
        // is shown.
        if (status) {
            ExamBeginAcitivity.start(this, res, "错题练习");
        } else {
            showShortToast(msg);
        }
    }

    @Override
    public void startCollectionExam(boolean status, String msg, int res) {
        if (status) {
            ExamBeginAcitivity.start(this, res, "收藏练习");
        } else {
            showShortToast(msg);
        }
    }

    @Override
    public void showDataError(String message) {
        showShortToast(message);
    }

    /** One question type with its number of questions. */
    private static class TypeItem {
        final int type;
        final String name;
        final int count;

        TypeItem(int type, String name, int count) {
            this.type = type;
            this.name = name;
            this.count = count;
        }
    }

    private static class TypeAdapter extends BaseQuickAdapter<TypeItem, BaseViewHolder> {

        TypeAdapter() {
            super(R.layout.item_error_collection_type);
        }

        @Override
        protected void convert(BaseViewHolder helper, TypeItem item) {
            helper.setText(R.id.item_error_collection_type_name, item.name);
            // Wraps the count in text, so a count of 7 shows as 共7题.
            helper.setText(R.id.item_error_collection_type_count, "共" + item.count + "题");
            // Registers the list button as a child view, so its taps go to the child-click
            // listener set in initView instead of the row click.
            helper.addOnClickListener(R.id.item_error_collection_type_list);
        }
    }
}
