/*
 * Shows a course page in AgentWeb and counts how many seconds it stays in the foreground, for the
 * study records. initData reads the course identifiers and URL and loads the page. When
 * uploadRecord is true, it also creates an item and a record through StudyRecordHelper, starts the
 * helper's update engine and begins a one-second counter. While the screen is resumed,
 * timeRunnable raises times and intervalListener sends it to the helper; onPause stops both.
 * onDestroy writes the final count, posts the record and broadcasts AddStudyUpdateEvent.
 */
package com.talrivel.saas.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.entity.AddStudyUpdateEvent;
import com.talrivel.saas.util.StudyRecordHelper;

import org.greenrobot.eventbus.EventBus;

public class WebPlaybackActivity extends BaseActivity {
    @BindView(R.id.web_title)
    TextView webTitle;
    @BindView(R.id.web_root_view)
    FrameLayout h5RootView;

    private AgentWeb mAgentWeb;
    private int courseId;
    private int materialId, packCourseId, catalogId, planId;
    /**
     * A missing extra counts as true. false skips the helper calls in initData and onDestroy, but
     * the counter and interval listener still run while resumed.
     */
    private boolean uploadRecord = true;
    /**
     * Seconds counted only while the screen is resumed. If it is resumed for 60 s, paused for 30 s
     * and resumed for another 30 s, this holds 90.
     */
    private int times;
    private final Handler timeHandler = new Handler();

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_browser;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        String urlKey = intent.getStringExtra("WEB_URL");
        courseId = intent.getIntExtra("courseId",0);
        materialId = intent.getIntExtra("materialId", 0);
        packCourseId = intent.getIntExtra("packCourseId", 0);
        catalogId = intent.getIntExtra("catalogId", 0);
        webTitle.setText(intent.getStringExtra("title"));
        planId = intent.getIntExtra("PLAN_ID", 0);
        uploadRecord = intent.getBooleanExtra("uploadRecord", true);
        // The title-bar back button, like an unconsumed back key, sets RESULT_OK before finishing.
        findViewById(R.id.web_back).setOnClickListener(view -> {
            setResult(RESULT_OK);
            finish();
        });
        mAgentWeb = AgentWeb.with(this).setAgentWebParent(h5RootView,
                new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(getResources().getColor(R.color.main_color)).createAgentWeb().ready()
                .go(urlKey);
        if (uploadRecord) {
            StudyRecordHelper.getHelper().insertItem(courseId, packCourseId, catalogId, "LIVE",
                    1L, materialId, planId, 1, 0);
            StudyRecordHelper.getHelper().insertRecord(courseId, packCourseId, catalogId, "LIVE",
                    1L, 1, planId, 1L);
            StudyRecordHelper.getHelper().startUpdateEngine();
            // Removes any pending tick before posting, so only one chain runs. onResume does the
            // same, so the chain is not doubled, which would add 2 per second.
            timeHandler.removeCallbacks(timeRunnable);
            timeHandler.postDelayed(timeRunnable, 1000L);
        }
    }

    Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            times++;
            // Posts itself again each second, so the count goes on until the callbacks are
            // removed.
            timeHandler.postDelayed(this, 1000L);
        }
    };

    /**
     * Added in onResume and removed in onPause, so interval updates happen only while the screen
     * is visible.
     */
    private final StudyRecordHelper.OnIntervalListener intervalListener = new StudyRecordHelper.OnIntervalListener() {
        @Override
        public void onUpdateInterval() {
            StudyRecordHelper.getHelper().updateItem(times, 1);
            // Passes the same count as both the second and third arguments, with 1 as the last
            // one, as during playback.
            StudyRecordHelper.getHelper().updateRecord(catalogId, times, times, 1);
        }
    };

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected void onPause() {
        timeHandler.removeCallbacks(timeRunnable);
        StudyRecordHelper.getHelper().removeOnIntervalListener(intervalListener);
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        timeHandler.removeCallbacks(timeRunnable);
        timeHandler.postDelayed(timeRunnable, 1000L);
        StudyRecordHelper.getHelper().addOnIntervalListener(intervalListener);
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Stops the counter first, then writes the last count with 2 instead of 1 as the last
        // argument and posts the LIVE record for catalogId.
        timeHandler.removeCallbacks(timeRunnable);
        if (uploadRecord) {
            StudyRecordHelper.getHelper().stopUpdateEngine();
            StudyRecordHelper.getHelper().updateItem(times, 2);
            StudyRecordHelper.getHelper().updateRecord(catalogId, times, times, 2);
            StudyRecordHelper.getHelper().postRecord("LIVE", catalogId, false);
        }
        // Posted whether or not uploadRecord is set, so listeners hear about the close in both
        // cases.
        EventBus.getDefault().post(new AddStudyUpdateEvent());
        AgentWebConfig.clearDiskCache(this);
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mAgentWeb.handleKeyEvent(keyCode, event))
            return true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
