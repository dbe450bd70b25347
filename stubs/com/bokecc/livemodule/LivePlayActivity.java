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

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;

/**
 * The live room page: a black screen with the room's title (the "title" extra, or the room of the
 * last login). Leaving it returns RESULT_OK, which the callers take as "the room was closed".
 */
public class LivePlayActivity extends Activity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
            RoomInfo roomInfo = DWLive.getInstance().getRoomInfo();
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
    public void finish() {
        setResult(RESULT_OK);
        super.finish();
    }
}
