/*
 * Stand-in for the CC live module (com.bokecc.livemodule, the vendor's player UI module; version not
 * recorded in the app). A plain stand-in for a live-video service that can't be had here: no video
 * is received or decoded.
 */
package com.bokecc.livemodule;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.bokecc.livemodule.utils.ReplayEvent;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;

import org.greenrobot.eventbus.EventBus;

/**
 * The replay page: a black screen with the room's title (the "title" extra, or the room of the last
 * replay login). While it is in front it reports ReplayEvent 1 (first shown), 3 (paused) and 2
 * (resumed), so the callers count watch time. Leaving it returns RESULT_OK.
 */
public class ReplayPlayActivity extends Activity {

    private boolean opened;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
            RoomInfo roomInfo = DWLiveReplay.getInstance().getRoomInfo();
            title = roomInfo != null ? roomInfo.getName() : "";
        }
        TextView titleView = new TextView(this);
        titleView.setText(title);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(18);
        titleView.setGravity(Gravity.CENTER);
        titleView.setBackgroundColor(Color.BLACK);
        setContentView(titleView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().post(new ReplayEvent(opened ? ReplayEvent.CODE_PLAY_RESUME : ReplayEvent.CODE_OPEN_SUCCESS));
        opened = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().post(new ReplayEvent(ReplayEvent.CODE_PLAY_PAUSE));
    }

    @Override
    public void finish() {
        setResult(RESULT_OK);
        super.finish();
    }
}
