package com.talrivel.saas.util;

import android.os.Handler;
import android.os.Looper;

import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.tencentface.FaceControlEntity;

import java.util.Random;
import java.util.TreeMap;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Random face checks while a training-plan section plays. ready(faceNum, videoDuration) arms
 * faceNum check times picked at random within the duration (one in each equal slice, so they are
 * spread and ascending). start() runs a one-second play clock from 0 for the armed section;
 * pause()/resume() follow the player. When the clock reaches the next check time the clock stops
 * and onCheck(index) asks for a face check; reset() continues the clock after a passed check.
 * close() ends the section. saveCheckResult… post the face result through
 * api/train/plan/saveFaceRecord and report back through the listener.
 */
public class RandomCheckManager {

    private static final long INTERVAL = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Random random = new Random();
    private OnCheckListener onCheckListener;

    /** Check times (seconds) armed by ready() and not yet taken by start(). */
    private int[] armedTimes;
    /** Check times of the running section, null when none runs. */
    private int[] checkTimes;
    private int checkIndex;
    private int playSeconds;
    /** A check was asked for and has not passed yet; resume() waits for it. */
    private boolean checking;

    private final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            playSeconds++;
            if (checkIndex < checkTimes.length && playSeconds >= checkTimes[checkIndex]) {
                int index = checkIndex;
                checkIndex++;
                checking = true;
                if (onCheckListener != null) {
                    onCheckListener.onCheck(index);
                }
                return;
            }
            if (checkIndex < checkTimes.length) {
                handler.postDelayed(this, INTERVAL);
            }
        }
    };

    public void setOnCheckListener(OnCheckListener onCheckListener) {
        this.onCheckListener = onCheckListener;
    }

    /** Arms faceNum checks at random seconds within videoDuration (seconds) for the next start(). */
    public void ready(int faceNum, int videoDuration) {
        if (faceNum <= 0 || videoDuration <= 0) {
            armedTimes = null;
            return;
        }
        int[] times = new int[faceNum];
        float slice = (float) videoDuration / faceNum;
        for (int i = 0; i < faceNum; i++) {
            int from = (int) (slice * i);
            int span = Math.max(1, (int) (slice * (i + 1)) - from);
            times[i] = Math.max(1, from + random.nextInt(span));
        }
        armedTimes = times;
    }

    /** Starts the clock from 0 for the armed checks; without armed checks nothing runs. */
    public void start() {
        handler.removeCallbacks(tickRunnable);
        checkTimes = armedTimes;
        armedTimes = null;
        checkIndex = 0;
        playSeconds = 0;
        checking = false;
        if (checkTimes != null) {
            handler.postDelayed(tickRunnable, INTERVAL);
        }
    }

    public void pause() {
        handler.removeCallbacks(tickRunnable);
    }

    /** Continues the clock, unless nothing runs, all checks are done or a check is pending. */
    public void resume() {
        handler.removeCallbacks(tickRunnable);
        if (checkTimes != null && !checking && checkIndex < checkTimes.length) {
            handler.postDelayed(tickRunnable, INTERVAL);
        }
    }

    /** After a passed check: clears the pending check and continues towards the next one. */
    public void reset() {
        checking = false;
        resume();
    }

    /** Ends the section's checks (completion or leaving the page). */
    public void close() {
        handler.removeCallbacks(tickRunnable);
        checkTimes = null;
        armedTimes = null;
        checking = false;
    }

    /**
     * Saves a check made during study; the listener's onCheckSuccess gets true only when the face
     * passed (result) and the server stored it. A pass also clears the pending check, so resume()
     * continues the clock.
     */
    public void saveCheckResult(String type, int shopId, int planId, int faceType, int successful, int loginFrom,
                                String requestId, String faceModelVersion, String score, String message,
                                String catalogId, String duration, String materialId, boolean result) {
        saveFaceRecord(type, shopId, planId, faceType, successful, loginFrom, requestId, faceModelVersion, score, message,
                catalogId, duration, materialId)
                .subscribe(entity -> {
                    boolean passed = result && entity.isSuccess();
                    if (passed) {
                        checking = false;
                    }
                    if (onCheckListener != null) {
                        onCheckListener.onCheckSuccess(passed);
                    }
                }, throwable -> {
                    LogUtils.e("saveCheckResult: " + throwable.getMessage());
                    if (onCheckListener != null) {
                        onCheckListener.onCheckSuccess(false);
                    }
                });
    }

    /**
     * Saves the check made before opening a plan's course (type "COURSE", id = shopId) or exam
     * (id = paperId), then calls onOpenCourse or onOpenExam with openAfter true when the face
     * passed and the server stored it.
     */
    public void saveCheckResultForOpenBefore(String type, int id, int planId, int faceType, int successful, int loginFrom,
                                             String requestId, String faceModelVersion, String score, String message,
                                             String catalogId, String duration, String materialId,
                                             String courseType, int excerciseId, boolean result) {
        saveFaceRecord(type, id, planId, faceType, successful, loginFrom, requestId, faceModelVersion, score, message,
                catalogId, duration, materialId)
                .subscribe(entity -> openAfter(type, id, planId, courseType, excerciseId, result && entity.isSuccess()),
                        throwable -> {
                            LogUtils.e("saveCheckResultForOpenBefore: " + throwable.getMessage());
                            openAfter(type, id, planId, courseType, excerciseId, false);
                        });
    }

    private void openAfter(String type, int id, int planId, String courseType, int excerciseId, boolean openAfter) {
        if (onCheckListener == null) {
            return;
        }
        if ("COURSE".equals(type)) {
            onCheckListener.onOpenCourse(id, courseType, planId, openAfter);
        } else {
            onCheckListener.onOpenExam(excerciseId, id, planId, openAfter);
        }
    }

    /** api/train/plan/saveFaceRecord, signed over the fields sent (null Strings are not sent). */
    private Observable<FaceControlEntity> saveFaceRecord(String type, int shopId, int planId, int faceType,
                                                         int successful, int loginFrom, String requestId,
                                                         String faceModelVersion, String score, String message,
                                                         String catalogId, String duration, String materialId) {
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(userId));
        put("type", type);
        ParameterUtils.putParams("shopId", String.valueOf(shopId));
        ParameterUtils.putParams("planId", String.valueOf(planId));
        ParameterUtils.putParams("faceType", String.valueOf(faceType));
        ParameterUtils.putParams("successful", String.valueOf(successful));
        ParameterUtils.putParams("loginFrom", String.valueOf(loginFrom));
        put("catalogId", catalogId);
        put("duration", duration);
        put("materialId", materialId);
        put("requestId", requestId);
        put("faceModelVersion", faceModelVersion);
        put("score", score);
        put("message", message);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        return RetrofitUtil.getDemoApi()
                .saveFaceRecord("YOUR_PRIVATE_KEY", ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                        userId, type, shopId, planId, faceType, successful, loginFrom,
                        catalogId, duration, materialId, requestId, faceModelVersion, score, message)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static void put(String key, String value) {
        if (value != null) {
            ParameterUtils.putParams(key, value);
        }
    }

    /**
     * Every method is optional: the study page uses onCheck/onCheckSuccess, the web page the
     * open-before callbacks.
     */
    public interface OnCheckListener {
        /** Time for the index-th (0-based) check of the section; the clock has stopped. */
        default void onCheck(int index) {
        }

        default void onCheckSuccess(boolean result) {
        }

        default void onOpenCourse(int courseId, String courseType, int planId, boolean openAfter) {
        }

        default void onOpenExam(int excerciseId, int paperId, int planId, boolean openAfter) {
        }
    }
}
