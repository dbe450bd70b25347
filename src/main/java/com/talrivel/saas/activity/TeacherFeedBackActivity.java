/*
 * Collects a rating and written feedback for one teacher. The teacher id arrives from the intent,
 * and the submit button sends the seek bar value and text to the presenter. The screen closes on
 * success, either through commentResult or through showDataSuccess, which also posts a sticky
 * refresh event.
 */
package com.talrivel.saas.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.FeedBackContract;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.entity.RefreshCourseFeedBackEvent;
import com.talrivel.saas.presenter.FeedBackPresenter;
import com.talrivel.saas.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class TeacherFeedBackActivity extends BaseActivity<FeedBackPresenter, PublicEntity> implements FeedBackContract.View {

    @BindView(R.id.teacher_comment_seek)
    SeekBar commentSeek;
    @BindView(R.id.replay_edit)
    EditText replayEdit;
    @BindView(R.id.replay_put_btn)
    TextView replayPutBtn;
    private int teacherId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_teacher_feed_back;
    }

    @Override
    public FeedBackPresenter getPresenter() {
        return new FeedBackPresenter(this);
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.comment_content);
    }

    @Override
    protected void initView() {
        mPresenter.attachView(this, this);

        // Read under "teacherId", the key TeacherDetailActivity puts when opening this screen;
        // defaults to 0.
        teacherId = getIntent().getIntExtra("teacherId", 0);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void commentResult(boolean isSuccess, String errorMsg) {
        // Finishes before showing the success toast; the toast uses the context and still appears
        // after the screen closes.
        if (isSuccess) {
            finish();
            Toast.makeText(context, "评价成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showDataSuccess(PublicEntity entity) {
        ToastUtil.showShort(entity.getMessage());
        // Sticky, so a subscriber registered later still receives the refresh request.
        EventBus.getDefault().postSticky(new RefreshCourseFeedBackEvent(0, 0));
        finish();
    }

    @OnClick({R.id.replay_course_back, R.id.replay_put_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.replay_course_back:
                finish();
                break;
            case R.id.replay_put_btn:
                // Seek bar progress starts at 0, and the pre-increment sends a rating that starts
                // at 1; progress 4 is sent as 5.
                int progress = commentSeek.getProgress();
                String content = replayEdit.getText().toString().trim();
                // Text that is empty after trimming gets a prompt and sends nothing.
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(context, "请输入要说的话", Toast.LENGTH_SHORT).show();
                    return;
                }
                mPresenter.commentTeacher(content, ++progress, teacherId);
                break;
        }
    }
}
