// Stands in for Umeng push (com.umeng.umsdk:push 6.x), which no registry serves.
package com.umeng.message;

public class UTrack {

    private UTrack() {
    }

    /** Told whether an alias call succeeded, with the service's message. */
    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
