// Stands in for Umeng push (com.umeng.umsdk:push 6.x), which no registry serves. A plain stand-in:
// the base of the screen a clicked push notification opens. No push arrives here, so onMessage
// is never called by this stand-in.
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;

public class UmengNotifyClickActivity extends Activity {

    /** The clicked notification's message; subclasses read its extras. */
    public void onMessage(Intent intent) {
    }
}
