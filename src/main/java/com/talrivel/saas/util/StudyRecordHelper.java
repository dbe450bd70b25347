/*
 * Stores study progress in two local greenDAO tables, runs repeating main-thread timers, and
 * uploads the stored rows to a server, retrying when an upload fails. Item rows are appended as
 * events, and record rows hold one summary per catalog. insert writes one row of each kind and
 * starts a 5-second progress timer and a 60-second login-check timer. update rewrites the item row
 * with the largest Id and the record row of a catalog, and submit stops the timers and posts both
 * tables as JSON. All of this state lives in one shared singleton: the listener list, the retry
 * counter and the handlers. Registered listeners receive timer ticks, retry notices and upload
 * results, and a successful upload deletes the uploaded local rows.
 */
package com.talrivel.saas.util;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.course96k.download.entity.StudyRecode;
import com.talrivel.saas.course96k.download.entity.StudyRecodeItem;
import com.talrivel.saas.course96k.download.greendao.DaoSession;
import com.talrivel.saas.course96k.download.greendao.GreenDaoManager;
import com.talrivel.saas.course96k.download.greendao.StudyRecodeDao;
import com.talrivel.saas.course96k.download.greendao.StudyRecodeItemDao;
import com.talrivel.saas.entity.PostRecord;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

public class StudyRecordHelper {

    private final String TAG = "StudyRecode";

    /**
     * Material type keys stored with each row and used as filters. After a successful partial
     * upload, VIDEO alone clears rows by catalog id, while any other key clears every row of that
     * type.
     */
    public static final String MATERIAL_TYPE_VIDEO = "VIDEO";
    public static final String MATERIAL_TYPE_AUDIO = "AUDIO";
    public static final String MATERIAL_TYPE_ARTICLE = "ARTICLE";
    public static final String MATERIAL_TYPE_LIVE = "LIVE";

    /**
     * Values for the finish field. insert always starts rows at FINISH_NO, and callers set later
     * values through update.
     */
    public static final int FINISH_NO = 1;
    public static final int FINISH_YES = 2;
    public static final int INIT_TIME = 1;

    private final int UPDATE_INTERVAL = 5000;//学习进度更新间隔
    private final int CHECK_INTERVAL = 60 * 1000;//检查用户登录状态间隔
    private final int RETRY1_INTERVAL = 60 * 1000;//上传学习记录，失败后重试间隔
    private final int RETRY2_INTERVAL = 2 * 60 * 1000;//上传学习记录，失败后重试间隔
    private final int RETRY3_INTERVAL = 3 * 60 * 1000;//上传学习记录，失败后重试间隔

    /**
     * Indexed by numberOfRetry, so the first, second and third retries wait 60000, 120000 and
     * 180000 ms. Once the counter passes index 2, no further retry is scheduled.
     */
    private final int[] retry = {RETRY1_INTERVAL, RETRY2_INTERVAL, RETRY3_INTERVAL};//重试间隔数组

    /**
     * Each handler is created on first use with the no-argument Handler constructor, so it binds
     * to the Looper of the thread that first starts that timer. Each runnable is built once and
     * reused, which lets removeCallbacks find the pending post.
     */
    private Handler updateHandler;//学习进度更新
    private Handler endHandler;//直播课程倒计时结束（一次性）
    private Handler checkHandler;//检查用户登录状态
    private Handler retryHandler;//重试（一次性）
    private Runnable updateRunnable;
    private Runnable endRunnable;
    private Runnable checkRunnable;
    private Runnable retryRunnable;
    /**
     * Starts at 0, goes up each time the retry runnable fires, and is reset to 0 by
     * stopRetryEngine. It picks the wait from retry and decides when failures stop being retried.
     */
    private int numberOfRetry;//重试次数
    /**
     * Stays null until the first addOnIntervalListener call. Every notification loop checks it for
     * null and skips null entries.
     */
    private List<OnIntervalListener> onIntervalListeners;
    private OnLoginCheckListener onLoginCheckListener;
    /**
     * Volatile, so the double-checked locking in getHelper publishes a fully built instance to
     * other threads.
     */
    private static volatile StudyRecordHelper helper;

    private StudyRecordHelper() {
    }

    /**
     * Returns the one shared instance. The second null check inside the lock stops two threads
     * that both saw null from each creating an instance.
     */
    public static StudyRecordHelper getHelper() {
        if (helper == null) {
            synchronized (StudyRecordHelper.class) {
                if (helper == null) {
                    helper = new StudyRecordHelper();
                }
            }
        }
        return helper;
    }

    /**
     * 构造并开启定时器
     */
    public void startUpdateEngine() {
        // The first call must run on a thread with a Looper, normally the main thread, because new
        // Handler() without arguments takes the current thread's Looper and throws when there is
        // none.
        if (updateHandler == null) {
            updateHandler = new Handler();
        }

        if (updateRunnable == null) {
            // Notifies every listener and then reposts itself, so ticks continue every
            // UPDATE_INTERVAL ms until stopUpdateEngine removes the pending callback.
            updateRunnable = new Runnable() {
                @Override
                public void run() {
                    if (onIntervalListeners != null) {
                        for (int i = 0, size = onIntervalListeners.size(); i < size; i++) {
                            OnIntervalListener listener = onIntervalListeners.get(i);
                            if (null != listener) {
                                listener.onUpdateInterval();
                            }
                        }
                        Log.i(TAG, "Listeners size：" + onIntervalListeners.size());
                    }

                    updateHandler.postDelayed(this, UPDATE_INTERVAL);
                }
            };
        }

        // Removing any pending run before posting keeps a single chain of ticks when insert calls
        // this method while the timer is already running. Without it, each call would add another
        // 5-second loop.
        updateHandler.removeCallbacks(updateRunnable);
        updateHandler.postDelayed(updateRunnable, UPDATE_INTERVAL);

        if (checkHandler == null) {
            checkHandler = new Handler();
        }

        if (checkRunnable == null) {
            checkRunnable = new Runnable() {
                @Override
                public void run() {
                    LogUtils.i(TAG, "检查用户登录状态");
                    // The check request is asynchronous, so the listeners below get
                    // onUpdateProgressFromLocal before its answer arrives.
                    loginCheck();


                    if (onIntervalListeners != null) {
                        for (int i = 0, size = onIntervalListeners.size(); i < size; i++) {
                            OnIntervalListener listener = onIntervalListeners.get(i);
                            if (null != listener) {
                                listener.onUpdateProgressFromLocal();
                            }
                        }
                    }

                    checkHandler.postDelayed(this, CHECK_INTERVAL);
                }
            };
        }

        // The same removal as for the update timer keeps one 60-second loop across repeated
        // starts. The first check runs a full minute after start, not immediately.
        checkHandler.removeCallbacks(checkRunnable);
        checkHandler.postDelayed(checkRunnable, CHECK_INTERVAL);

        Log.i(TAG, "update engine started");
    }

    /**
     * 停止定时器
     */
    public void stopUpdateEngine() {
        // Only removes pending callbacks. Handlers, runnables and listeners are kept, so a later
        // startUpdateEngine resumes with the same objects.
        if (updateHandler != null) {
            updateHandler.removeCallbacks(updateRunnable);
        }

        if (checkHandler != null) {
            checkHandler.removeCallbacks(checkRunnable);
        }

        Log.i(TAG, "update engine shutdown");
    }

    /**
     * 构造并开启定时器
     */
    @Deprecated
    public void startEndEngine(long milliseconds) {
        if (endHandler == null) {
            endHandler = new Handler();
        }

        if (endRunnable == null) {
            // Runs once after the given delay and does not repost itself, so each startEndEngine
            // call yields a single onLiveEnd per listener.
            endRunnable = new Runnable() {
                @Override
                public void run() {
                    if (onIntervalListeners != null) {
                        for (int i = 0, size = onIntervalListeners.size(); i < size; i++) {
                            OnIntervalListener listener = onIntervalListeners.get(i);
                            if (null != listener) {
                                listener.onLiveEnd();
                            }
                        }
                        Log.i(TAG, "Listeners size：" + onIntervalListeners.size());
                    }
                }
            };
        }

        // Cancels an earlier countdown before posting, so only the most recent delay takes effect.
        endHandler.removeCallbacks(endRunnable);
        endHandler.postDelayed(endRunnable, milliseconds);

        Log.i(TAG, "end engine started");
    }

    /**
     * 停止定时器
     */
    @Deprecated
    public void stopEndEngine() {
        if (endHandler != null) {
            endHandler.removeCallbacks(endRunnable);
        }

        Log.i(TAG, "end engine shutdown");
    }

    /**
     * 构造并开启定时器
     */
    @Deprecated
    private void startRetryEngine(String materialType, boolean isAll) {
        if (retryHandler == null) {
            retryHandler = new Handler();
        }

        if (retryRunnable == null) {
            // Fires once per scheduling: it raises numberOfRetry and passes the new count to
            // onRetry. It uploads nothing itself, so any new attempt comes from a listener
            // reacting to onRetry.
            retryRunnable = new Runnable() {
                @Override
                public void run() {
                    numberOfRetry++;

                    if (onIntervalListeners != null) {
                        for (int i = 0, size = onIntervalListeners.size(); i < size; i++) {
                            OnIntervalListener listener = onIntervalListeners.get(i);
                            if (null != listener) {
                                listener.onRetry(numberOfRetry);
                            }
                        }
                    }
                }
            };
        }

        retryHandler.removeCallbacks(retryRunnable);

        // Guards the array index. With numberOfRetry at 3 or more there is no wait left, so
        // nothing is posted.
        if (numberOfRetry > retry.length - 1) {
            return;
        }

        retryHandler.postDelayed(retryRunnable, retry[numberOfRetry]);

        Log.i(TAG, "retry engine started");
    }

    /**
     * 停止定时器
     */
    public void stopRetryEngine() {
        // Resetting the counter means the next run of failures starts again from the 60-second
        // wait.
        numberOfRetry = 0;

        if (retryHandler != null) {
            retryHandler.removeCallbacks(retryRunnable);
        }

        Log.i(TAG, "retry engine shutdown");
    }

    public void insertItem(long buyCourseId,
                           long courseId,
                           long catalogId,
                           String materialTypeKey,
                           long duration,
                           long materialId,
                           int planId,
                           int finish,
                           int fastForward) {
        // Appends a new item row on every call, without checking for an existing row of the same
        // catalog. createTime is the insert moment, which the all-type upload later compares
        // against its start time.
        DaoSession session = GreenDaoManager.getInstance().getNewSession();
        StudyRecodeItemDao studyRecodeItemDao = session.getStudyRecodeItemDao();

        StudyRecodeItem item = new StudyRecodeItem();
        //加入用户ID
        item.setUserId(PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY));

        item.setBuyCourseId(buyCourseId);
        item.setCourseId(courseId);
        item.setCatalogId(catalogId);
        item.setSource(5);
        item.setMaterialTypeKey(materialTypeKey);
        item.setDuration(duration);

        item.setMaterialId(materialId);
        item.setPlanId(planId);
        item.setFinish(finish);
        item.setFastForward(fastForward);

        item.setCreateTime(getTimestamp());

        studyRecodeItemDao.insert(item);

        Log.i(TAG, "insertItem:catalogId=" + catalogId);
        Log.i(TAG, "insertItem:type=" + materialTypeKey);
    }

    /**
     * 移除一条记录
     */
    public void removeItem(long catalogId) {
        DaoSession session = GreenDaoManager.getInstance().getNewSession();
        StudyRecodeItemDao studyRecodeItemDao = session.getStudyRecodeItemDao();

        //注意，不允许把不是同一个session中的实体类传递进去,
        // 否则会报Entity is detached from DAO context错误
        try {
            // Removes every item row of the catalog. A failure in the query or the delete is
            // printed and swallowed, and the log line below is written either way.
            List<StudyRecodeItem> itemList = studyRecodeItemDao.queryBuilder()
                    .where(StudyRecodeItemDao.Properties.CatalogId.eq(catalogId))
                    .list();
            studyRecodeItemDao.deleteInTx(itemList);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.i(TAG, "removeItem");
    }

    /**
     * 更新一条记录
     */
    public void updateItem(long duration,
                           int finish) {
        // Targets the item row with the largest Id across all catalogs and types, not a row chosen
        // by catalog. Refreshing createTime also keeps the row out of an all-type cleanup that
        // began before this update.
        DaoSession session = GreenDaoManager.getInstance().getNewSession();
        StudyRecodeItemDao studyRecodeItemDao = session.getStudyRecodeItemDao();

        //取最新的一条
        List<StudyRecodeItem> itemList = studyRecodeItemDao.queryBuilder()
                .orderDesc(StudyRecodeItemDao.Properties.Id)
                .list();

        // With no item rows at all, nothing is written and only the failure is logged.
        if (!itemList.isEmpty()) {
            StudyRecodeItem item = itemList.get(0);

            item.setDuration(duration);
            item.setFinish(finish);
            //更新时间
            item.setCreateTime(getTimestamp());

            studyRecodeItemDao.update(item);

            Log.i(TAG, "updateItem:duration=" + duration + "/catalogId=" + item.getCatalogId());
        } else {
            Log.i(TAG, "updateItem failure");
        }
    }

    /**
     * 获取所有记录（不含最新）
     */
    public List<StudyRecodeItem> loadAllItemExceptTop() {
        DaoSession session = GreenDaoManager.getInstance().getNewSession();
        StudyRecodeItemDao studyRecodeItemDao = session.getStudyRecodeItemDao();

        // Sorting by Id descending puts the row that updateItem keeps rewriting at index 0.
        // Dropping it leaves the other rows, and an empty table gives back an empty list.
        List<StudyRecodeItem> itemList = studyRecodeItemDao.queryBuilder()
                .orderDesc(StudyRecodeItemDao.Properties.Id)
                .list();

        if (!itemList.isEmpty()) {
            itemList.remove(0);
        }

        return itemList;
    }

    /**
     * 获取所有记录
     */
    public List<StudyRecodeItem> loadAllItem() {
        DaoSession session = GreenDaoManager.getInstance().getNewSession();
        StudyRecodeItemDao studyRecodeItemDao = session.getStudyRecodeItemDao();

        // No filter is applied, so rows of every type and every stored user id are returned.
        return studyRecodeItemDao.loadAll();
    }

    /**
     * 获取记录（某材料类型）
     */
    public List<StudyRecodeItem> loadAllItemByMaterialType(String materialTypeKey) {
        DaoSession session = GreenDaoManager.getInstance().getNewSession();
        StudyRecodeItemDao studyRecodeItemDao = session.getStudyRecodeItemDao();

        return studyRecodeItemDao.queryBuilder()
                .where(StudyRecodeItemDao.Properties.MaterialTypeKey.eq(materialTypeKey))
                .list();
    }

    /**
     * 移除所有记录（某材料类型）
     */
    public void removeAllItemByMaterialType(String materialTypeKey) {
        // The lookup and the delete share this one session, as the note below requires. An unknown
        // type matches nothing and deletes nothing.
        DaoSession session = GreenDaoManager.getInstance().getNewSession();
        StudyRecodeItemDao studyRecodeItemDao = session.getStudyRecodeItemDao();

        //注意，不允许把不是同一个session中的实体类传递进去,
        // 否则会报Entity is detached from DAO context错误
        studyRecodeItemDao.deleteInTx(studyRecodeItemDao.queryBuilder()
                .where(StudyRecodeItemDao.Properties.MaterialTypeKey.eq(materialTypeKey))
                .list());

        Log.i(TAG, "removeAllItem Of " + materialTypeKey);
    }

    /**
     * 移除所有记录
     */
    public void removeAllItem() {
        DaoSession session = GreenDaoManager.getInstance().getNewSession();
        StudyRecodeItemDao studyRecodeItemDao = session.getStudyRecodeItemDao();

        // Clears the whole item table, whatever the user or type.
        studyRecodeItemDao.deleteAll();

        Log.i(TAG, "removeAllItem");
    }

    public void insertRecord(long buyCourseId,
                             long courseId,
                             long catalogId,
                             String materialTypeKey,
                             long duration,
                             int finish,
                             int planId,
                             long watchDuration) {
        // insertOrReplace overwrites a row with the same key instead of adding a second one.
        // watchDuration is stored here beside duration and exists only on record rows.
        DaoSession session = GreenDaoManager.getInstance().getNewSession();
        StudyRecodeDao studyRecodeDao = session.getStudyRecodeDao();

        StudyRecode recode = new StudyRecode();
        recode.setUserId(PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY)); //加入用户ID
        recode.setBuyCourseId(buyCourseId);
        recode.setCourseId(courseId);
        recode.setCatalogId(catalogId);
        recode.setSource(5);
        recode.setMaterialTypeKey(materialTypeKey);
        recode.setDuration(duration);
        recode.setFinish(finish);
        recode.setCreateTime(getTimestamp());
        recode.setWatchDuration(watchDuration);
        recode.setPlanId(planId);

        studyRecodeDao.insertOrReplace(recode);

        Log.i(TAG, "insertRecord:catalogId=" + catalogId);
        Log.i(TAG, "insertRecord:type=" + materialTypeKey);
    }

    /**
     * 移除一条记录
     */
    public void removeRecord(long catalogId) {
        try {
            DaoSession session = GreenDaoManager.getInstance().getNewSession();
            StudyRecodeDao studyRecodeDao = session.getStudyRecodeDao();

            // unique() expects at most one record per catalog. Any exception from the lookup or
            // the delete is caught and printed, so this method never throws.
            StudyRecode recode = studyRecodeDao.queryBuilder()
                    .where(StudyRecodeDao.Properties.CatalogId.eq(catalogId))
                    .unique();

            studyRecodeDao.delete(recode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.i(TAG, "removeRecord");
    }

    /**
     * 获取记录
     */
    public StudyRecode getRecord(long catalogId) {
        // Returns null both when no record exists and when the lookup throws, so callers cannot
        // tell those two cases apart.
        try {
            DaoSession session = GreenDaoManager.getInstance().getNewSession();
            StudyRecodeDao studyRecodeDao = session.getStudyRecodeDao();

            return studyRecodeDao.queryBuilder()
                    .where(StudyRecodeDao.Properties.CatalogId.eq(catalogId))
                    .unique();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 更新一条记录
     */
    public void updateRecord(long catalogId,
                             long duration,
                             long watchDuration,
                             int finish) {
        DaoSession session = GreenDaoManager.getInstance().getNewSession();
        StudyRecodeDao studyRecodeDao = session.getStudyRecodeDao();

        // Unlike updateItem, this picks the row by catalog id. When the catalog has no record,
        // nothing is written, and the new createTime keeps the row past an all-type cleanup
        // already in flight.
        StudyRecode recode = studyRecodeDao.queryBuilder()
                .where(StudyRecodeDao.Properties.CatalogId.eq(catalogId))
                .unique();
        if (recode != null) {
            recode.setDuration(duration);
            recode.setWatchDuration(watchDuration);
            recode.setFinish(finish);
            //更新时间
            recode.setCreateTime(getTimestamp());

            studyRecodeDao.update(recode);

            Log.i(TAG, "updateRecord:duration=" + duration + "/watchDuration=" + watchDuration + "/catalogId=" + catalogId);
        } else {
            Log.i(TAG, "updateRecord failure");
        }
    }

    /**
     * 获取所有记录
     */
    public List<StudyRecode> loadAllRecord() {
        DaoSession session = GreenDaoManager.getInstance().getNewSession();
        StudyRecodeDao studyRecodeDao = session.getStudyRecodeDao();

        return studyRecodeDao.loadAll();
    }

    /**
     * 获取记录（某材料类型）
     */
    public List<StudyRecode> loadAllRecordByMaterialType(String materialTypeKey) {
        DaoSession session = GreenDaoManager.getInstance().getNewSession();
        StudyRecodeDao studyRecodeDao = session.getStudyRecodeDao();

        return studyRecodeDao.queryBuilder()
                .where(StudyRecodeDao.Properties.MaterialTypeKey.eq(materialTypeKey))
                .list();
    }

    /**
     * 获取记录（一个课程目录）
     */
    public List<StudyRecode> loadAllRecordByCatalogId(long catalogId) {
        DaoSession session = GreenDaoManager.getInstance().getNewSession();
        StudyRecodeDao studyRecodeDao = session.getStudyRecodeDao();

        // Uses list() rather than unique(), so several records with the same catalog id come back
        // without an exception.
        return studyRecodeDao.queryBuilder()
                .where(StudyRecodeDao.Properties.CatalogId.eq(catalogId))
                .list();
    }

    /**
     * 移除所有记录
     */
    public void removeAllRecord() {
        DaoSession session = GreenDaoManager.getInstance().getNewSession();
        StudyRecodeDao studyRecodeDao = session.getStudyRecodeDao();

        studyRecodeDao.deleteAll();

        Log.i(TAG, "removeAllRecord");
    }

    /**
     * 移除所有记录（某材料类型）
     */
    public void removeAllRecordByMaterialType(String materialTypeKey) {
        DaoSession session = GreenDaoManager.getInstance().getNewSession();
        StudyRecodeDao studyRecodeDao = session.getStudyRecodeDao();

        //注意，不允许把不是同一个session中的实体类传递进去,
        // 否则会报Entity is detached from DAO context错误
        studyRecodeDao.deleteInTx(studyRecodeDao.queryBuilder()
                .where(StudyRecodeDao.Properties.MaterialTypeKey.eq(materialTypeKey))
                .list());

        Log.i(TAG, "removeAllRecord Of " + materialTypeKey);
    }


    //region 上传服务
    /**
     * 上传学习记录
     * 如果本地没有记录，不会请求服务直接返回failure
     */
    public void postRecord(String materialType, int catalogId, boolean isAll) {
        // With isAll both whole tables are serialized; otherwise only rows of materialType are. A
        // type with no rows becomes the JSON text of an empty list.
        String items;
        String records;
        if (isAll) {
            items = new Gson().toJson(loadAllItem());
            records = new Gson().toJson(loadAllRecord());
        } else {
            items = new Gson().toJson(loadAllItemByMaterialType(materialType));
            records = new Gson().toJson(loadAllRecordByMaterialType(materialType));
        }

        // This check reloads both whole tables rather than the filtered lists. A request is sent
        // whenever each table holds any row at all, and listeners hear of a failure only when one
        // table is completely empty.
        if (!loadAllItem().isEmpty() && !loadAllRecord().isEmpty()) {
            postRecord(items, records, materialType, catalogId, isAll);

            Log.i(TAG, materialType + " item:" + items);
            Log.i(TAG, materialType + " record:" + records);
            Log.i(TAG, materialType + " catalogId:" + catalogId);
        } else {
            if (onIntervalListeners != null) {
                for (int i = 0, size = onIntervalListeners.size(); i < size; i++) {
                    OnIntervalListener listener = onIntervalListeners.get(i);
                    if (null != listener) {
                        listener.onSubmitted(false, "本地无学习记录", null);
                    }
                }
            }
        }
    }

    /**
     * 学习记录Item、Record封装
     */
    static class RecordModel {
        /**
         * Holds the item rows and the record rows of one upload side by side.
         */
        private List<StudyRecodeItem> recodeItemList;
        private List<StudyRecode> recodeList;

        public List<StudyRecodeItem> getRecodeItemList() {
            return recodeItemList;
        }

        public void setRecodeItemList(List<StudyRecodeItem> recodeItemList) {
            this.recodeItemList = recodeItemList;
        }

        public List<StudyRecode> getRecodeList() {
            return recodeList;
        }

        public void setRecodeList(List<StudyRecode> recodeList) {
            this.recodeList = recodeList;
        }
    }

    /**
     * 封装数据
     */
    private RecordModel generateDataByMaterialType(String materialTypeKey) {
        RecordModel model = new RecordModel();

        model.setRecodeItemList(loadAllItemByMaterialType(materialTypeKey));
        model.setRecodeList(loadAllRecordByMaterialType(materialTypeKey));

        return model;
    }

    /**
     * 封装数据
     */
    private RecordModel generateData() {
        RecordModel model = new RecordModel();

        model.setRecodeItemList(loadAllItem());
        model.setRecodeList(loadAllRecord());

        return model;
    }

    /**
     * 上传学习记录
     */
    private void postRecord(String items, String records, String materialType, int catalogId, boolean isAll) {
        // Captured before the request leaves, so rows created or updated while it is in flight
        // carry a later createTime than this value.
        final long postTime = getTimestamp();
        // ParameterUtils keeps one shared parameter map, which loginCheck also resets. The reset,
        // put and read steps here must stay together, so that getSign sees exactly this upload's
        // values.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseLearnFlowList", items);
        ParameterUtils.putParams("coursePlayRecordList", records);

        TreeMap<String, String> params = ParameterUtils.getParamsMap();

        // The disposable holds only this request, and each callback clears it once an answer or
        // error arrives. The callbacks run on the main thread because post observes there.
        final CompositeDisposable disposable = new CompositeDisposable();
        disposable.add(post(
                ParameterUtils.getSign(params),
                params.get(Constant.TIME_STAMP),
                items,
                records)
                .subscribe(
                        record -> {
                            disposable.clear();

                            // Only the server's success flag counts. An answer with success false
                            // goes to the retry branch below.
                            if (record.isSuccess()) {
                                //停止重试
                                stopRetryEngine();

                                if (isAll) {
                                    // Rows written after this upload was built are kept for the next one.
                                    DaoSession session = GreenDaoManager.getInstance().getNewSession();
                                    StudyRecodeItemDao itemDao = session.getStudyRecodeItemDao();
                                    // The le condition keeps rows with a later createTime. For
                                    // example, with postTime 1000, a row that updateRecord touched
                                    // at 1200 during the request stays for the next upload.
                                    itemDao.deleteInTx(itemDao.queryBuilder()
                                            .where(StudyRecodeItemDao.Properties.CreateTime.le(postTime))
                                            .list());
                                    StudyRecodeDao recodeDao = session.getStudyRecodeDao();
                                    recodeDao.deleteInTx(recodeDao.queryBuilder()
                                            .where(StudyRecodeDao.Properties.CreateTime.le(postTime))
                                            .list());

                                    if (onIntervalListeners != null) {
                                        for (int i = 0, size = onIntervalListeners.size(); i < size; i++) {
                                            OnIntervalListener listener = onIntervalListeners.get(i);
                                            if (null != listener) {
                                                // Listeners see true only when the answer also
                                                // carries an entity. The local rows are deleted in
                                                // either case.
                                                listener.onSubmitted(
                                                        record.isSuccess() && record.getEntity() != null, record.getMessage(), record.getEntity());
                                            }
                                        }
                                    }
                                } else {
                                    // A partial VIDEO upload removes only the given catalog's
                                    // rows, so video rows of other catalogs stay. Any other type
                                    // drops every row of that type.
                                    if (materialType.equals(MATERIAL_TYPE_VIDEO)) {
                                        removeItem(catalogId);
                                        removeRecord(catalogId);
                                    } else {
                                        removeAllItemByMaterialType(materialType);
                                        removeAllRecordByMaterialType(materialType);
                                    }

                                    if (onIntervalListeners != null) {
                                        for (int i = 0, size = onIntervalListeners.size(); i < size; i++) {
                                            OnIntervalListener listener = onIntervalListeners.get(i);
                                            if (null != listener) {
                                                listener.onSubmitted(
                                                        record.isSuccess() && record.getEntity() != null, record.getMessage(), record.getEntity());
                                            }
                                        }
                                    }
                                }
                            } else {
                                //重试次数超过设定值，停止重试
                                if (numberOfRetry > retry.length - 1) {
                                    // Reached on the fourth failure. After waits of 60, 120 and
                                    // 180 s, numberOfRetry is 3, which is past index 2, so the
                                    // counter is reset and the message is reported to Umeng
                                    // analytics instead of retried.
                                    stopRetryEngine();

                                    MobclickAgent.reportError(
                                            DemoApplication.getAppContext(),
                                            "保存学习记录失败：" + record.getMessage());
                                    Log.i(TAG, "throw an exception to UM");

                                    return;
                                }

                                // In this branch listeners get no onSubmitted call. They learn of
                                // the retry only through onRetry when the timer fires.
                                Log.i(TAG, "post service exception:retry [" + (numberOfRetry + 1) + "] in [" + retry[numberOfRetry] + "] millisecond later");

                                //上传服务失败，稍后重试
                                startRetryEngine(materialType, isAll);
                            }
                        },
                        throwable -> {
                            // Request errors follow the same retry rule as a failed answer. Here,
                            // though, listeners also receive onSubmitted(false) with the error
                            // message after the retry is scheduled; on the final failure they are
                            // not told.
                            disposable.clear();

                            //重试次数超过设定值，停止重试
                            if (numberOfRetry > retry.length - 1) {
                                stopRetryEngine();

                                MobclickAgent.reportError(DemoApplication.getAppContext(), throwable);

                                Log.i(TAG, "throw an exception to UM");

                                return;
                            }

                            Log.i(TAG, "post exception:retry [" + (numberOfRetry + 1) + "] in [" + retry[numberOfRetry] + "] millisecond later");

                            //上传服务异常，稍后重试
                            startRetryEngine(materialType, isAll);

                            if (onIntervalListeners != null) {
                                for (int i = 0, size = onIntervalListeners.size(); i < size; i++) {
                                    OnIntervalListener listener = onIntervalListeners.get(i);
                                    if (null != listener) {
                                        listener.onSubmitted(false, throwable.getMessage(), null);
                                    }
                                }
                            }
                        }));
    }
    //endregion

    //region 登录检查
    private void loginCheck() {
        // A stored id of 0 skips the request entirely, and no listener is notified.
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);
        if (userId == 0) {
            return;
        }

        // Refills the shared parameter map with only the user id, so the signature covers just
        // this call's values.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(userId));

        TreeMap<String, String> params = ParameterUtils.getParamsMap();

        final CompositeDisposable disposable = new CompositeDisposable();
        disposable.add(check(
                ParameterUtils.getSign(params),
                params.get(Constant.TIME_STAMP),
                userId)
                .subscribe(
                        record -> {
                            // After clearing the one-off subscription, only the elsewhere-login
                            // code has an effect; every other code is ignored.
                            disposable.clear();

                            // Response code ALREADY_LOGGED_IN_ELSEWHERE ends every running
                            // Activity through the application object.
                            if (record.getCode() == Constant.ALREADY_LOGGED_IN_ELSEWHERE) {
                                //破坏登录状态，结束所有已启动的Activity
                                ((DemoApplication) DemoApplication.getAppContext()).kickActivity();
                            }
                        },
                        throwable -> {
                            // Failures are only logged. The next attempt comes with the following
                            // timer tick.
                            disposable.clear();

                            Log.i(TAG, "loginCheck exception:" + throwable.getMessage());
                        }));
    }
    //endregion

    //region service
    private Observable<PostRecord> post(String sign,
                                        String timestamp,
                                        String pojoData,
                                        String endData) {
        // Sends the request on the io scheduler and delivers the result on the main thread. That
        // is why the callbacks can touch handlers and listeners directly.
        return RetrofitUtil.getDemoApi()
                .postRecord(
                        "YOUR_API_KEY",
                        sign,
                        timestamp,
                        pojoData,
                        endData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Observable<PostRecord> check(String sign,
                                         String timestamp,
                                         long userId) {
        // Uses the same threading as post.
        return RetrofitUtil.getDemoApi()
                .loginCheck(
                        "YOUR_API_KEY",
                        sign,
                        timestamp,
                        userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    //endregion

    //region util
    public static long getTimestamp() {
        // Wall-clock milliseconds. Every createTime and the upload cutoff come from here, so the
        // cutoff compares values from a single clock.
        return System.currentTimeMillis();
    }

    /**
     * Parses the pattern in the device's default time zone, and parse ignores any extra text after
     * the seconds. Null or unparsable input is printed and returns 0.
     */
    public static long toTimestamp(String dateTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            return format.parse(dateTime).getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
    //endregion

    public void destroy() {
        // Stops only the update and check timers and drops every listener. A queued retry or end
        // countdown stays posted and will then find no listeners.
        stopUpdateEngine();
        clearOnIntervalListener();
    }

    //region 回调
    public void addOnIntervalListener(@NonNull OnIntervalListener listener) {
        // Duplicates are not filtered, so a listener added twice is called twice per event and
        // must be removed twice.
        if (onIntervalListeners == null) {
            onIntervalListeners = new ArrayList<>();
        }

        onIntervalListeners.add(listener);
    }

    /**
     * Removes one occurrence, matched by equals. Removing an unknown listener, or calling before
     * any add, does nothing.
     */
    public void removeOnIntervalListener(@NonNull OnIntervalListener listener) {
        try {
            if (onIntervalListeners != null && !onIntervalListeners.isEmpty()) {
                onIntervalListeners.remove(listener);
            }
        } catch (Exception e) {
            e.printStackTrace();

            MobclickAgent.reportError(DemoApplication.getAppContext(), "removeOnIntervalListener error：" + e.getMessage());
        }
    }

    public void clearOnIntervalListener() {
        if (onIntervalListeners != null) {
            onIntervalListeners.clear();
        }
    }

    /**
     * Only onUpdateInterval has to be implemented; the others default to no-ops. Timer callbacks
     * run on the thread whose Looper the handlers took, and upload results arrive on the main
     * thread. The empty-tables notice comes on the thread that called submit.
     */
    public interface OnIntervalListener {
        /**
         * 学习进度更新间隔（5秒）
         */
        void onUpdateInterval();

        /**
         * 从本地更新学习进度（与登录检查同一间隔）
         */
        default void onUpdateProgressFromLocal() {
        }

        /**
         * 直播课程结束时间，主动通知
         */
        @Deprecated
        default void onLiveEnd() {
        }

        /**
         * 上传学习记录，失败后重试
         */
        default void onRetry(int numberOfRetry) {
        }

        /**
         * 上传学习记录结束
         */
        default void onSubmitted(boolean success, String message, List<PostRecord.EntityBean> entity) {
        }
    }

    public interface OnLoginCheckListener {

        void onLoginCheck(boolean isLogin);
    }

    /**
     * Replaces any earlier listener; passing null clears it.
     */
    public void setOnLoginCheckListener(OnLoginCheckListener onLoginCheckListener) {
        this.onLoginCheckListener = onLoginCheckListener;
    }

    //endregion

    //region 暴露接口
    public void insert(int buyCourseId,
                       int courseId,
                       int catalogId,
                       int materialId,
                       String materialType,
                       int fastForward,
                       int planId) {
        /*
         * 插入一条Item记录，对应一条Record记录
         */
        insertItem(buyCourseId,
                courseId > 0 ? courseId : buyCourseId,
                catalogId,
                materialType,
                1,
                materialId,
                planId,
                FINISH_NO,
                fastForward);

        // Both rows get the same fallback course id: with courseId 0 and buyCourseId 42, each
        // stores 42. Duration and watch duration start at 1, with FINISH_NO.
        insertRecord(buyCourseId,
                courseId > 0 ? courseId : buyCourseId,
                catalogId,
                materialType,
                1,
                FINISH_NO,
                planId,
                1);

        /*
         * 开启定时器，定时更新学习进度并检查登录状态
         */
        startUpdateEngine();
    }

    /**
     * Writes the same duration and finish to both tables. The item side goes to the largest-Id
     * item row, while the record side goes to catalogId's row, and watchDuration is stored only on
     * the record.
     */
    public void update(int duration,
                       int watchDuration,
                       int catalogId,
                       int finish) {
        /*
         * 更新最新一条Item记录，以及对应的Record记录
         */
        updateItem(duration, finish);

        updateRecord(catalogId, duration, watchDuration, finish);
    }

    /**
     * Stopping the timers first means no progress tick fires while rows are read and sent. Nothing
     * here restarts them, so a later insert is needed to start them again.
     */
    public void submit(String type, int catalogId, boolean isAll) {
        /*
         * 停止定时器
         *
         * 上传学习记录（Item、Record集合）
         */
        stopUpdateEngine();

        postRecord(type, catalogId, isAll);
    }
    //endregion
}
