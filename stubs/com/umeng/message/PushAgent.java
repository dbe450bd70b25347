// Stands in for Umeng push (com.umeng.umsdk:push 6.x), which no registry serves. A plain stand-in
// for the push service: it accepts calls, answers them as done, and delivers no push.
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static PushAgent instance;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    /** Accepts the alias and answers success at once. */
    public void setAlias(String alias, String aliasType, UTrack.ICallBack callBack) {
        if (callBack != null) {
            callBack.onMessage(true, "");
        }
    }
}
