/*
 * Shows the body of a Umeng push message in a text view when the push framework opens this
 * activity. onCreate inflates the layout and caches the text view, and onMessage logs the "body"
 * extra and displays it when it is not empty.
 */
package com.talrivel.saas.push;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.umeng.message.UmengNotifyClickActivity;
import com.talrivel.saas.R;

public class PushActivity extends UmengNotifyClickActivity {
    private static final String TAG;
    private TextView miPushTextView;

    static {
        TAG = PushActivity.class.getSimpleName();
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_push);
        this.miPushTextView = (TextView) findViewById(R.id.pushTextView);
    }

    public void onMessage(Intent intent) {
        super.onMessage(intent);
        final String stringExtra = intent.getStringExtra("body");
        Log.d(TAG, String.valueOf(stringExtra));
        if (!TextUtils.isEmpty(stringExtra)) {
            // The text is set through runOnUiThread so the view is only touched on the main
            // thread, whichever thread delivers onMessage.
            runOnUiThread(new Runnable() {
                public void run() {
                    PushActivity.this.miPushTextView.setText(stringExtra);
                }
            });
        }
    }
}
