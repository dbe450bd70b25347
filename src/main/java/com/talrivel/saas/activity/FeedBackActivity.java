/*
 * Collects three star ratings and a comment. submit passes them as strings to the presenter's
 * commentCourse, together with the pack, course and catalog ids. A success answer toasts, posts
 * the refresh event and closes the screen. An error only toasts and keeps what was entered.
 * commentResult belongs to the contract but does nothing here.
 */
package com.talrivel.saas.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.FeedBackContract;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.entity.RefreshCourseFeedBackEvent;
import com.talrivel.saas.presenter.FeedBackPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 课程评价: rates a lesson (quality, teaching, feeling, 1 to 5 stars each) with a required comment.
 * Extras: "PACK_ID" (the bought course, int; the course itself when absent), COURSEID and
 * CATALOG_ID (ints). Success posts a sticky RefreshCourseFeedBackEvent so the comment lists reload.
 */
public class FeedBackActivity extends BaseActivity<FeedBackPresenter, PublicEntity> implements FeedBackContract.View {

    private RatingBar qualityBar, teachBar, feelBar;
    private EditText commentEdit;
    private int packId, courseId, catalogId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    public FeedBackPresenter getPresenter() {
        return new FeedBackPresenter(this);
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.feed_back_content);
    }

    @Override
    protected void initView() {
        mPresenter.attachView(this, this);
        courseId = getIntent().getIntExtra(Constant.COURSEID, 0);
        catalogId = getIntent().getIntExtra(Constant.CATALOG_ID, 0);
        // This is read after courseId because the course id is the default when PACK_ID is absent;
        // for example, courseId 15 with no PACK_ID gives packId 15.
        packId = getIntent().getIntExtra("PACK_ID", courseId);
        qualityBar = findViewById(R.id.feed_back_quality);
        teachBar = findViewById(R.id.feed_back_teach);
        feelBar = findViewById(R.id.feed_back_feel);
        commentEdit = findViewById(R.id.feed_back_edit);
        findViewById(R.id.feed_back_back).setOnClickListener(v -> finish());
        findViewById(R.id.feed_back_submit).setOnClickListener(v -> submit());
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void reloadActivity() {
    }

    private void submit() {
        // The argument order is pack, course, catalog, quality, teach, comment, feel, so the
        // comment sits between the teaching and feeling stars.
        mPresenter.commentCourse(String.valueOf(packId), String.valueOf(courseId), String.valueOf(catalogId),
                String.valueOf(stars(qualityBar)), String.valueOf(stars(teachBar)),
                commentEdit.getText().toString().trim(), String.valueOf(stars(feelBar)));
    }

    /** A bar left at zero counts as one star. */
    private static int stars(RatingBar bar) {
        // Ratings round to the nearest whole star: 3.5 becomes 4, while 0.4 rounds to 0 and is
        // then lifted to 1.
        return Math.max(1, Math.round(bar.getRating()));
    }

    @Override
    public void showDataSuccess(PublicEntity entity) {
        ToastUtil.showShort(entity.getMessage());
        // The event is sticky so subscribers that register after this screen has closed still
        // receive it. It carries the course and catalog ids of this lesson.
        EventBus.getDefault().postSticky(new RefreshCourseFeedBackEvent(courseId, catalogId));
        finish();
    }

    @Override
    public void showDataError(String message) {
        ToastUtil.showShort(message);
    }

    @Override
    public void commentResult(boolean isSuccess, String errorMsg) {
    }
}
