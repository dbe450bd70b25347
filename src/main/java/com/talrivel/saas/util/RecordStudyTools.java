package com.talrivel.saas.util;

import android.util.Log;

import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.model.RecordStudyModel;

import java.util.TreeMap;

/**
 * Fire-and-forget study and statistics posts: play-record flows, page visits and the login device
 * record. Each request is signed over exactly the fields it sends; results are only logged, and
 * nothing keeps the subscriptions, which end with their single response.
 */
public class RecordStudyTools {

    private static final String TAG = "RecordStudyTools";
    /** The app's client code, the same source 5 the local study records carry. */
    private static final String SOURCE = "5";

    private static volatile RecordStudyTools instance;

    private final RecordStudyModel model = new RecordStudyModel();

    private RecordStudyTools() {
    }

    public static RecordStudyTools getInstance() {
        if (instance == null) {
            synchronized (RecordStudyTools.class) {
                if (instance == null) {
                    instance = new RecordStudyTools();
                }
            }
        }
        return instance;
    }

    private static String userId() {
        return String.valueOf(PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY));
    }

    /** Puts only non-null values: Retrofit drops null fields, and the sign must match what is sent. */
    private static void put(String key, String value) {
        if (value != null) {
            ParameterUtils.putParams(key, value);
        }
    }

    /**
     * api/play/record/savePlayRecordFlow. type is the material type key (VIDEO, AUDIO, ARTICLE,
     * LIVE), finish 1 (learning) or 2 (finished), watch the watched position in seconds.
     */
    public void savePlayRecordFlow(String courseId, String catalogId, String duration, String type,
                                   String finish, String buyCourseId, String materialId, String watch) {
        String userId = userId();
        ParameterUtils.resetParams();
        put("courseId", courseId);
        put("catalogId", catalogId);
        put("duration", duration);
        put("buyCourseId", buyCourseId);
        put("materialTypeKey", type);
        put("finish", finish);
        put("source", SOURCE);
        put("userId", userId);
        put("materialId", materialId);
        put("watchDuration", watch);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        model.savePlayRecordFlow("YOUR_PRIVATE_KEY", ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                courseId, catalogId, duration, buyCourseId, type, finish, SOURCE, userId, materialId, watch)
                .subscribe(entity -> Log.i(TAG, "savePlayRecordFlow: " + entity.isSuccess() + " " + entity.getMessage()),
                        throwable -> Log.i(TAG, "savePlayRecordFlow error: " + throwable.getMessage()));
    }

    /** api/pageCount/page: one visit of the page numbered key ("1" home, "2" course detail, ...). */
    public void savePageCount(String key) {
        ParameterUtils.resetParams();
        put("key", key);
        put("fromSource", SOURCE);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        model.savePageCount("YOUR_PRIVATE_KEY", ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), key, SOURCE)
                .subscribe(entity -> Log.i(TAG, "savePageCount: " + entity.isSuccess()),
                        throwable -> Log.i(TAG, "savePageCount error: " + throwable.getMessage()));
    }

    /** api/user/recordUserDevice: records the logged-in user's device after each login. */
    public void recordUserDevice() {
        String userId = userId();
        ParameterUtils.resetParams();
        put("userId", userId);
        put("type", SOURCE);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        model.recordUserDevice("YOUR_PRIVATE_KEY", ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), userId, SOURCE)
                .subscribe(entity -> Log.i(TAG, "recordUserDevice: " + entity.isSuccess()),
                        throwable -> Log.i(TAG, "recordUserDevice error: " + throwable.getMessage()));
    }
}
