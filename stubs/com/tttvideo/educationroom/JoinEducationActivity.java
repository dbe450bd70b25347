/*
 * Stand-in for the 3T classroom SDK (com.tttvideo.educationroom; version not recorded in the app).
 * A plain stand-in for a live-classroom service that can't be had here: no server is asked and no
 * audio or video flows; the room page only shows the room id and the marquee.
 */
package com.tttvideo.educationroom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tttvideo.educationroom.constant.Constants;

/**
 * The classroom page: shows the room id and the marquee set on RoomManager. Entering reports
 * onRoomSuccess / LIVE_START_SUCCESS and leaving reports onRoomExit / LIVE_STOP_SUCCESS to the
 * RoomManager callbacks; an empty room id or user id reports a room error and closes the page.
 */
public class JoinEducationActivity extends Activity {

    private static final String EXTRA_USER_ID = "userId";
    private static final String EXTRA_SAFE_KEY = "safeKey";
    private static final String EXTRA_TIME_STAMP = "timeStamp";
    private static final String EXTRA_EXPIRES_IN = "expiresIn";
    private static final String EXTRA_ROOM_ID = "roomId";
    private static final String EXTRA_CHANNEL_ID = "channelId";

    private String roomId;
    private boolean entered;

    public static Intent createIntent(Context context, String userId, String safeKey, String timeStamp,
                                      int expiresIn, String roomId, int channelId) {
        Intent intent = new Intent(context, JoinEducationActivity.class);
        intent.putExtra(EXTRA_USER_ID, userId);
        intent.putExtra(EXTRA_SAFE_KEY, safeKey);
        intent.putExtra(EXTRA_TIME_STAMP, timeStamp);
        intent.putExtra(EXTRA_EXPIRES_IN, expiresIn);
        intent.putExtra(EXTRA_ROOM_ID, roomId);
        intent.putExtra(EXTRA_CHANNEL_ID, channelId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RoomManager manager = RoomManager.getInstance();
        roomId = getIntent().getStringExtra(EXTRA_ROOM_ID);
        String userId = getIntent().getStringExtra(EXTRA_USER_ID);
        if (TextUtils.isEmpty(roomId) || TextUtils.isEmpty(userId)) {
            manager.roomFailed(Constants.ERROR_ROOM_PARAMS, "roomId or userId is empty");
            finish();
            return;
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.BLACK);
        TextView lamp = new TextView(this);
        String lampText = manager.getHorseRaceLamp();
        if (!TextUtils.isEmpty(lampText)) {
            lamp.setText(lampText);
            lamp.setSingleLine(true);
            lamp.setEllipsize(TruncateAt.MARQUEE);
            lamp.setMarqueeRepeatLimit(-1);
            lamp.setSelected(true);
            lamp.setTextColor(parseColor(manager.getMarqueeColor()));
            if (manager.getMarqueeSizeSp() > 0) {
                lamp.setTextSize(manager.getMarqueeSizeSp());
            }
            root.addView(lamp, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        TextView roomView = new TextView(this);
        roomView.setText(roomId);
        roomView.setTextColor(Color.WHITE);
        roomView.setTextSize(18);
        roomView.setGravity(Gravity.CENTER);
        root.addView(roomView);
        setContentView(root);

        entered = true;
        if (savedInstanceState == null) {
            manager.roomEntered(roomId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (entered && isFinishing()) {
            entered = false;
            RoomManager.getInstance().roomLeft(roomId);
        }
    }

    private static int parseColor(String color) {
        if (!TextUtils.isEmpty(color)) {
            try {
                return Color.parseColor(color.startsWith("#") ? color : "#" + color);
            } catch (IllegalArgumentException ignored) {
                // not a colour: fall back to white
            }
        }
        return Color.WHITE;
    }
}
