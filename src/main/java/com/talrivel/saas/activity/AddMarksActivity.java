/*
 * Edits the note of one answered question. initView restores the passed note and keeps the record
 * id and the subMark flag. save trims and checks the text, then asks the presenter to store it
 * under the local user id, and the presenter answers through marksAdded. The other two View
 * callbacks of the contract are left empty here. subMark is not used by the screen itself; it is
 * only echoed back so the caller can tell which note it opened.
 */
package com.talrivel.saas.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.AddMarksContract;
import com.talrivel.saas.entity.AddMarksEntity;
import com.talrivel.saas.entity.MarkListEntity;
import com.talrivel.saas.presenter.AddMarksPresenter;
import com.talrivel.saas.util.ToastUtil;

import java.util.List;

/**
 * 试题笔记: writes or edits the note of one answered question. Extras: "questionRecordId" (long),
 * "mark" (the current note, optional) and "subMark" (boolean, passed back). A saved note returns
 * RESULT_OK with "mark", "time" (its update time) and "subMark".
 */
public class AddMarksActivity extends BaseActivity<AddMarksPresenter, AddMarksEntity> implements AddMarksContract.View {

    private EditText marksEdit;
    private long questionRecordId;
    private boolean subMark;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_marks;
    }

    @Override
    public AddMarksPresenter getPresenter() {
        return new AddMarksPresenter();
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.add_marks_content);
    }

    @Override
    protected void initView() {
        // The presenter is attached before any click listener is set, so a save tap always finds
        // an attached presenter.
        mPresenter.attachView(this, this);
        // A missing id reads as 0 and is still sent on save.
        questionRecordId = getIntent().getLongExtra("questionRecordId", 0);
        subMark = getIntent().getBooleanExtra("subMark", false);
        marksEdit = findViewById(R.id.add_marks_edit);
        String mark = getIntent().getStringExtra("mark");
        if (!TextUtils.isEmpty(mark)) {
            marksEdit.setText(mark);
            // The cursor goes to the end of the restored note, so a 12-character note puts it at
            // index 12.
            marksEdit.setSelection(mark.length());
        }
        findViewById(R.id.add_marks_back).setOnClickListener(v -> finish());
        findViewById(R.id.add_marks_save).setOnClickListener(v -> save());
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void reloadActivity() {
    }

    private void save() {
        // The text is trimmed before the check, so a note of only spaces counts as empty and is
        // not sent. The trimmed text is what gets saved.
        String note = marksEdit.getText().toString().trim();
        if (TextUtils.isEmpty(note)) {
            ToastUtil.showShort("请输入笔记内容");
            return;
        }
        mPresenter.addMarks(note, questionRecordId, localUserId);
    }

    @Override
    public void marksAdded(boolean isSuccess, String message, String note, String updateTime) {
        // On failure the screen stays open and shows the server message, so the user can try again
        // with the same text.
        if (isSuccess) {
            Intent intent = new Intent();
            intent.putExtra("mark", note);
            // updateTime comes from the presenter and is passed back untouched.
            intent.putExtra("time", updateTime);
            intent.putExtra("subMark", subMark);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            ToastUtil.showShort(message);
        }
    }

    @Override
    public void courseMarksAdded(boolean isSuccess, String message) {
    }

    @Override
    public void setMarkList(boolean isSuccess, String message, List<MarkListEntity.EntityBean.ListBean> list, boolean hasNextPage) {
    }
}
