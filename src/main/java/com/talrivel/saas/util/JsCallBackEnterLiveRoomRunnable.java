/*
 * Captures a JsCallBack and fourteen strings so that a later run() can hand them, in constructor
 * order, to _lambda$enterLiveRoomBy3T$15$JsCallBack. Building the object does nothing by itself;
 * the callback fires only when some thread or queue executes this Runnable.
 */
package com.talrivel.saas.util;

public final /* synthetic */ class JsCallBackEnterLiveRoomRunnable implements Runnable {
    private final String arg$1;

    private final String arg$10;

    private final String arg$11;

    private final String arg$12;

    private final String arg$13;

    private final String arg$14;

    private final String arg$2;

    private final String arg$3;

    private final String arg$4;

    private final String arg$5;

    private final String arg$6;

    private final String arg$7;

    private final String arg$8;

    private final String arg$9;

    private final JsCallBack jsCallBack;

    /**
     * Each argument is kept as given, without checks; null or empty strings are forwarded
     * untouched.
     */
    public JsCallBackEnterLiveRoomRunnable(JsCallBack jsCallBack, String arg$1, String arg$2, String arg$3, String arg$4, String arg$5, String arg$6, String arg$7, String arg$8, String arg$9, String arg$10, String arg$11, String arg$12, String arg$13, String arg$14) {
        this.jsCallBack = jsCallBack;
        this.arg$1 = arg$1;
        this.arg$2 = arg$2;
        this.arg$3 = arg$3;
        this.arg$4 = arg$4;
        this.arg$5 = arg$5;
        this.arg$6 = arg$6;
        this.arg$7 = arg$7;
        this.arg$8 = arg$8;
        this.arg$9 = arg$9;
        this.arg$10 = arg$10;
        this.arg$11 = arg$11;
        this.arg$12 = arg$12;
        this.arg$13 = arg$13;
        this.arg$14 = arg$14;
    }

    @Override
    public final void run() {
        // The fields are passed in numeric order, arg$1 through arg$14, not in the order they are
        // declared, so position n in the constructor matches position n in this call.
        jsCallBack._lambda$enterLiveRoomBy3T$15$JsCallBack(arg$1, arg$2, arg$3, arg$4, arg$5, arg$6, arg$7, arg$8, arg$9, arg$10, arg$11, arg$12, arg$13, arg$14);
    }
}
