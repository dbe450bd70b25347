/*
 * Shows a comment with its paged replies and lets a signed-in user reply. reloadActivity resets to
 * page 1 and asks the presenter for the child replies of targetReplyId, and the adapter's
 * load-more listener asks for the following page. The presenter answers through showDataSuccess,
 * applyResult when there are no more pages, or showDataError. A posted reply comes back through
 * showCommentSuccess, which reloads from page 1. currentPage is the state these paths share: it is
 * raised before a request and stepped back when that request fails.
 */
package com.talrivel.saas.activity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.adapter.AllReplayAdapter;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.AllReplyContract;
import com.talrivel.saas.entity.AllReplyEntity;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.presenter.AllReplyPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.GlideUtil;
import com.talrivel.saas.util.ToastUtil;
import com.talrivel.saas.v2.login.LoginActivity;
import com.talrivel.saas.widget.SeriousEdit;

/**
 * 全部回复: one comment of a question (shown on top from the extras) and the replies under it,
 * paged. Extras: TARGET_REPLY_ID (int, the comment), USER_NAME_KEY, REPLY_DATE, AVATAR_URL,
 * QUESTION_CONTENT (its author, date, avatar and text), QUESTIONID_KEY (int) and TO_USER_ID (int,
 * its author's id). A reply goes to the comment's author, or to the user whose name was tapped.
 * The question page reloads its comments on return, so nothing is passed back.
 */
public class AllReplyActivity extends BaseActivity<AllReplyPresenter, AllReplyEntity> implements AllReplyContract.View,
        AllReplayAdapter.OnNickNameClickListener {

    private AllReplayAdapter adapter;
    /**
     * These ids are read from int extras and are 0 when an extra is missing.
     */
    private int targetReplyId, questionId, toUserId;
    private String userName;
    /**
     * The 1-based page of the last request, sent to the presenter as a string.
     */
    private int currentPage = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_reply;
    }

    @Override
    public AllReplyPresenter getPresenter() {
        return new AllReplyPresenter(this);
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.all_reply_list_content);
    }

    @Override
    protected void reloadActivity() {
        // Resetting the page before the request makes the answer replace the list instead of being
        // appended to it.
        currentPage = 1;
        mPresenter.getChildReplyListByReplyId(String.valueOf(targetReplyId), String.valueOf(currentPage));
    }

    @Override
    protected void initView() {
        mPresenter.attachView(this, this);
        targetReplyId = getIntent().getIntExtra(Constant.TARGET_REPLY_ID, 0);
        questionId = getIntent().getIntExtra(Constant.QUESTIONID_KEY, 0);
        toUserId = getIntent().getIntExtra(Constant.TO_USER_ID, 0);
        userName = getIntent().getStringExtra(Constant.USER_NAME_KEY);

        ImageView avatar = findViewById(R.id.all_reply_head_avatar);
        GlideUtil.loadCircleHeadImage(this, getIntent().getStringExtra(Constant.AVATAR_URL), avatar);
        ((TextView) findViewById(R.id.all_reply_head_name)).setText(userName);
        ((TextView) findViewById(R.id.all_reply_head_date)).setText(getIntent().getStringExtra(Constant.REPLY_DATE));
        ((TextView) findViewById(R.id.all_reply_head_content)).setText(getIntent().getStringExtra(Constant.QUESTION_CONTENT));

        RecyclerView recyclerView = findViewById(R.id.all_reply_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Null data starts the list empty, and the first page then arrives through setNewData.
        adapter = new AllReplayAdapter(R.layout.item_all_reply, null);
        adapter.setOnNickNameClickListener(this);
        adapter.setOnLoadMoreListener(() -> {
            // The page is raised before the request so that showDataError can undo it. For
            // example, with page 2 loaded, load-more asks for page 3. If that fails, currentPage
            // goes back to 2, and the next scroll asks for 3 again.
            currentPage++;
            mPresenter.getChildReplyListByReplyId(String.valueOf(targetReplyId), String.valueOf(currentPage));
        }, recyclerView);
        recyclerView.setAdapter(adapter);

        findViewById(R.id.all_reply_back).setOnClickListener(v -> finish());
        // The bottom button replies to the comment's author, using the name and id taken from the
        // extras.
        findViewById(R.id.all_reply_comment).setOnClickListener(v -> reply(userName, toUserId));
    }

    @Override
    protected void initData() {
        // Only the first load shows the full loading view; later pages use the adapter's load-more
        // footer.
        showLoadingView();
        reloadActivity();
    }

    @Override
    public void showDataSuccess(AllReplyEntity entity) {
        // Page 1 replaces the whole list, so the reload after a posted reply shows it without
        // duplicating older rows.
        if (currentPage == 1) {
            adapter.setNewData(entity.getEntity().getList());
        } else {
            adapter.addData(entity.getEntity().getList());
        }
        // Re-arms load-more so the next scroll can request the following page.
        adapter.loadMoreComplete();
    }

    /** The presenter's "no further page" signal. */
    @Override
    public void applyResult() {
        adapter.loadMoreEnd();
    }

    @Override
    public void showDataError(String message) {
        // A failed later page steps currentPage back and switches the footer to its retry state. A
        // failed first page only swaps the loading view for the content.
        if (currentPage > 1) {
            currentPage--;
            adapter.loadMoreFail();
        } else {
            showContentView();
        }
        // Empty error messages are not toasted.
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.showShort(message);
        }
    }

    @Override
    public void showCommentSuccess(PublicEntity entity) {
        ToastUtil.showShort(entity.getMessage());
        reloadActivity();
    }

    @Override
    public void onNickNameClick(String name, int id) {
        reply(name, id);
    }

    @Override
    public void onToNickNameClick(String name, int id) {
        reply(name, id);
    }

    /** Opens the bottom input; the reply is sent under the comment to the given user. */
    private void reply(String name, int replyUserId) {
        // Ids at or below USERDEFAULTID count as signed out. Those users are sent to login with
        // bundleHere instead of getting the input.
        if (localUserId <= Constant.USERDEFAULTID) {
            startActivity(LoginActivity.class, bundleHere);
            return;
        }
        NiceDialog.init().setLayoutId(R.layout.course_commit_layout).setConvertListener(new ViewConvertListener() {
            @Override
            public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                SeriousEdit edit = holder.getView(R.id.edit_input);
                Button send = holder.getView(R.id.send_cotense);
                TextView countView = holder.getView(R.id.text_count);
                LinearLayout outside = holder.getView(R.id.linearLayout);
                // The area around the input closes the dialog here, because outside-touch
                // cancelling is turned off when the dialog is built.
                outside.setOnClickListener(v -> dialog.dismiss());
                if (!TextUtils.isEmpty(name)) {
                    edit.setHint("回复:" + name);
                }
                edit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // This counts the characters left: with n typed, the view shows
                        // MAX_INPUT_COUNT minus n. At exactly 0, a toast warns that the limit is
                        // reached.
                        int surplus = Constant.MAX_INPUT_COUNT - s.length();
                        countView.setText(String.valueOf(surplus));
                        if (surplus == 0) {
                            showShortToast(getResources().getString(R.string.over_flow_max_input));
                        }
                        // Send is enabled once at least one character is typed, meaning surplus is
                        // below the maximum. Text made only of spaces passes this check and is
                        // caught on send.
                        send.setEnabled(surplus < Constant.MAX_INPUT_COUNT);
                    }
                });
                send.setOnClickListener(v -> {
                    String text = edit.getText().toString().trim();
                    if (TextUtils.isEmpty(text)) {
                        showShortToast("请输入回复内容！");
                    } else {
                        // The reply is tied to the question, filed under targetReplyId and
                        // addressed to replyUserId. replyUserId is either the comment's author or
                        // the user whose nickname was tapped.
                        mPresenter.comment(String.valueOf(questionId), text, String.valueOf(targetReplyId), String.valueOf(replyUserId));
                    }
                    // The dialog closes in both branches, including after the empty-text toast.
                    dialog.dismiss();
                });
                // Posted so the keyboard is requested only after the edit view is attached inside
                // the dialog.
                edit.post(() -> {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(edit, 0);
                });
            }
        }).setShowBottom(true).setOutCancel(false).show(getSupportFragmentManager());
    }
}
