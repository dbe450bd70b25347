/*
 * Backs the exam plan screen: it loads subject and year-filter options, pages through exam plans,
 * responds to, starts and continues a plan, fetches question analysis, checks face verification
 * and real-name status, and downloads PDF material. Every network request rebuilds the shared
 * static ParameterUtils parameter set, signs it, and sends the same values through the model,
 * registering the result with addSubscription so it reaches a view callback. The PDF download
 * bypasses the model: it runs an OkHttp call kept in downloadCall, writes a file under the given
 * directory, and posts its outcome to the main thread, and downloadCancel stops that call.
 */
package com.talrivel.saas.exam.presenter;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.exam.contract.ExamPlanContract;
import com.talrivel.saas.exam.model.ExamPlanModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.LogUtils;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 考试计划Presenter
 */
public class ExamPlanPresenter extends BasePresenter<ExamPlanContract.View> implements ExamPlanContract.Presenter{

    private final ExamPlanModel mModel = new ExamPlanModel();

    @Override
    public void getSubjectType() {
        ParameterUtils.resetParams();
        // Requests without business fields still go through reset and noParams before the map is
        // read, so nothing left from an earlier request is signed.
        ParameterUtils.noParams();

        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.getSubjectData("YOUR_API_KEY",
                ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP))
                .subscribe(subjectTypeEntity -> {
                    // Only a successful response updates the view; a failed response or a thrown
                    // error leaves the subject list unchanged and is not reported.
                    if(subjectTypeEntity.isSuccess()){
                        mView.setSubjectData(subjectTypeEntity.getEntity());
                    }
                }, throwable -> {
                }));
    }

    @Override
    public void getShopSwitch() {
        ParameterUtils.resetParams();
        ParameterUtils.noParams();
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.getShopSwitch("YOUR_API_KEY",
                ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP))
                .subscribe(shopSwitchEntity -> mView.showYearFilter(shopSwitchEntity.isSuccess(), shopSwitchEntity.getEntity().getCourseYear()),
                        throwable -> Log.e("demoError", "获取店铺开关异常:" + throwable.getMessage())));
    }

    @Override
    public void getExamPlan(String subjectIds, String typeStatus, String year, String name, int currentPage) {
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY, Constant.USERDEFAULTID);
        ParameterUtils.resetParams();
        // The filter strings are put exactly as given, so the signature covers the same
        // subjectIds, typeStatus, year and name that are passed to the model below.
        ParameterUtils.putParams("subjectIds", subjectIds);
        ParameterUtils.putParams("typeStatus", typeStatus);
        ParameterUtils.putParams("year", year);
        ParameterUtils.putParams("name", name);
        ParameterUtils.putParams("userId", String.valueOf(userId));
        ParameterUtils.putParams("currentPage", String.valueOf(currentPage));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.getExamPlan("YOUR_API_KEY",
                ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), subjectIds, typeStatus,
                year, name, userId, currentPage)
                .subscribe(examPlanEntity -> mView.setExamPlan(examPlanEntity.isSuccess(), examPlanEntity.getMessage(),
                        examPlanEntity.getEntity().getList(), examPlanEntity.getEntity().isHasNextPage())
                , throwable -> {
                    Log.e("demoError", "获取考试计划列表异常:" + throwable.getMessage());
                    // On error the view gets a null list and hasNextPage false.
                    mView.setExamPlan(false, throwable.getMessage(), null,false);
                }));
    }

    @Override
    public void respondExamPlan(int examPlanId, int position) {
        mView.showLoadingView();
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY, Constant.USERDEFAULTID);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("examPlanId", String.valueOf(examPlanId));
        ParameterUtils.putParams("userId", String.valueOf(userId));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.respondExamPlan("YOUR_API_KEY",
                ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), examPlanId, userId)
                .subscribe(publicEntity -> {
                    mView.showContentView();
                    // position is not part of the request; it only passes through to the result
                    // callback, and is replaced by 0 on error.
                    mView.respondExamPlanResult(publicEntity.isSuccess(), publicEntity.getMessage(), position);
                }, throwable -> {
                    Log.e("demoError", "应答考试计划异常:" + throwable.getMessage());
                    mView.showContentView();
                    mView.respondExamPlanResult(false, throwable.getMessage(), 0);
                }));
    }

    @Override
    public void startExamPlan(int examPlanId, int planId, int type) {
        mView.showLoadingView();
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY, Constant.USERDEFAULTID);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("examPlanId", String.valueOf(examPlanId));
        ParameterUtils.putParams("planId", String.valueOf(planId));
        // The examSource value 5 is fixed here and must equal the 5 passed to the model below,
        // since the signature is built from this map.
        ParameterUtils.putParams("examSource", String.valueOf(5));
        ParameterUtils.putParams("type", String.valueOf(type));
        ParameterUtils.putParams("userId", String.valueOf(userId));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.startExamPlan("YOUR_API_KEY",
                ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), examPlanId, planId, 5, type, userId)
                .subscribe(examInfoEntity -> {
                    mView.showContentView();
                    mView.examPlanStart(examInfoEntity.isSuccess(), examInfoEntity.getMessage(), examInfoEntity.getEntity());
                }, throwable -> {
                    Log.e("demoError", "考试计划进入考试异常:" + throwable.getMessage());
                    mView.showContentView();
                    // On error the view receives 0 in place of the entity from a successful start.
                    mView.examPlanStart(false, throwable.getMessage(), 0);
                }));
    }

    @Override
    public void continueExamPlan(int examPlanId, int planId, boolean isContinue) {
        mView.showLoadingView();
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY, Constant.USERDEFAULTID);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("examPlanId", String.valueOf(examPlanId));
        ParameterUtils.putParams("planId", String.valueOf(planId));
        ParameterUtils.putParams("userId", String.valueOf(userId));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.continueExamPlan("YOUR_API_KEY",
                ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), examPlanId, planId, userId)
                .subscribe(examInfoEntity -> {
                    mView.showContentView();
                    // isContinue is not sent to the server; it returns to the view unchanged on
                    // success and is forced to false on error.
                    mView.examPlanContinue(examInfoEntity.isSuccess(), examInfoEntity.getMessage(), examInfoEntity.getEntity(), isContinue);
                }, throwable -> {
                    Log.e("demoError", "考试计划继续考试异常:" + throwable.getMessage());
                    mView.showContentView();
                    mView.examPlanContinue(false, throwable.getMessage(), 0, false);
                }));
    }

    @Override
    public void getExamQuestion(int type, int examRecordId, int currentPage) {
        String userId = String.valueOf(PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY, Constant.USERDEFAULTID));
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("type", type + "");
        ParameterUtils.putParams("examRecordId", examRecordId + "");
        ParameterUtils.putParams("currentPage", currentPage + "");
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.getExamQuestion("YOUR_API_KEY",
                ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId, type + "",
                examRecordId + "", currentPage + "").subscribe(examQuestionEntity -> {
                    mView.showContentView();
                    // Same request and result handling as the history presenter's question
                    // analysis, differing only in the model and the log text.
                    mView.setExamQuestion(examQuestionEntity.isSuccess(), examQuestionEntity.getMessage(), examQuestionEntity, type, examRecordId);
                }, throwable -> {
                    Log.e("demoError", "考试计划获取试题解析异常" + throwable.getMessage());
                    mView.showContentView();
                    mView.setExamQuestion(false, throwable.getMessage(), null, 0, 0);
                }));
    }

    @Override
    public void needCheckFace(int planId, String dataId, String type, String name, int position, int examType) {
        mView.showLoadingView();
        ParameterUtils.resetParams();
        // Only planId, dataId and type are signed and sent; unlike the other requests, no user id
        // is added.
        ParameterUtils.putParams("planId", String.valueOf(planId));
        ParameterUtils.putParams("dataId", dataId);
        ParameterUtils.putParams("type", type);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.needCheckFace("YOUR_API_KEY",
                ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), planId, dataId, type)
                .subscribe(faceControlEntity -> {
                    mView.showContentView();
                    // Face verification is reported as required only when the call succeeds,
                    // carries an entity, and its controlSwitch equals 2; any other controlSwitch
                    // gives false, and a successful response with no entity is reported as a
                    // failure with the fixed message "数据错误".
                    if(faceControlEntity.isSuccess() && faceControlEntity.getEntity() != null){
                        mView.isNeedCheckFace(true, faceControlEntity.getMessage(), dataId,
                                name, planId, position, examType, type, faceControlEntity.getEntity().getControlSwitch() == 2);

                    } else {
                        mView.isNeedCheckFace(false, "数据错误", dataId, name, planId, position, examType, type, false);
                    }
                }, throwable -> {
                    Log.e("demoError", "检查是否需要人脸验证" + throwable.getMessage());
                    mView.showContentView();
                    // On every path the request's arguments are handed back unchanged, so the view
                    // receives the item context along with the outcome.
                    mView.isNeedCheckFace(false, throwable.getMessage(), dataId, name, planId, position, examType, type, false);
                }));
    }

    @Override
    public void checkUser(int examPlanId, String dataId, int order, int currentPage, int type, String status) {
        mView.showLoadingView();
        // Read without an explicit default, so a missing key yields PreferencesUtils' own fallback
        // value.
        String userId = String.valueOf(PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.checkUser("YOUR_API_KEY",
                ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId)
                .subscribe(publicEntity -> {
                    mView.showContentView();
                    // The third argument is false for a server reply and true for a thrown error,
                    // so the view receives a different flag for each case; the remaining arguments
                    // are handed back from the call.
                    mView.userChecked(publicEntity.isSuccess(), publicEntity.getMessage(), false, examPlanId,
                            dataId, order, currentPage, type, status);
                }, throwable -> {
                    Log.e("demoError", "检查实名异常：" + throwable.getMessage());
                    mView.userChecked(false, throwable.getMessage(), true, examPlanId,
                            dataId, order, currentPage, type, status);
                    mView.showContentView();
                }));
    }

    /**
     * Last started download call, kept so downloadCancel can cancel it; it stays null until the
     * first download begins.
     */
    private Call downloadCall;

    @Override
    public void downloadFile(String fileName, String url, File dir) {

        //如果地址为空
        if (TextUtils.isEmpty(url) || dir == null) {
            // An empty url or a null directory is reported as missing without touching the
            // network.
            mView.downloadReady(null, "", false, "没有找到资源");
            return;
        }

        //如果后缀不是pdf
        if (!url.substring(url.lastIndexOf(".")).contains("pdf")) {
            mView.downloadReady(null, "", false, "资源类型错误，仅支持PDF文件");
            return;
        }

        //如果文件在本地
        String str = dir.getPath() + File.separator + fileName + ".pdf";
        File file = new File(str);
        if (file.exists()) {
            mView.downloadReady(file, str, true, "文件已下载");
            return;
        }

        //在新线程中下载
        mView.downloadStart();
        // OkHttp runs enqueue callbacks off the main thread, so the final view results are posted
        // through a main-looper Handler.
        Handler mHandler = new Handler(Looper.getMainLooper());
        Request request = new Request.Builder().url(url).build();
        downloadCall = new OkHttpClient().newCall(request);
        downloadCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A cancelled call also ends here; it is skipped so the view sees only the cancel
                // message sent by downloadCancel.
                if (!call.isCanceled()) {
                    mHandler.post(() -> mView.downloadReady(null, "", false, "资源错误:" + e.getMessage()));
                }
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len;
                FileOutputStream fos = null;
                try {
                    // Without a body or with an error status nothing is written, and the view gets a failure.
                    if (!response.isSuccessful() || response.body() == null) {
                        mHandler.post(() -> mView.downloadReady(null, "", false, "资源错误"));
                        return;
                    }
                    is = response.body().byteStream();
                    // The target file is created only after a successful status with a body, so a
                    // failed response leaves no empty file behind.
                    fos = new FileOutputStream(file);
                    // contentLength is -1 when the size is unknown, in which case no progress is
                    // reported during the loop.
                    long total = response.body().contentLength();
                    long sum = 0;
                    while ((len = is.read(buf)) > 0) {
                        fos.write(buf, 0, len);
                        sum += len;
                        if (total > 0) {
                            // Progress is the truncated percentage read so far: 2048 of 4096 bytes
                            // gives 0.5 × 100 = 50.
                            int progress = (int) (sum * 1.0f / total * 100);
                            mView.downloadProgress(progress);
                        }
                    }
                    fos.flush();
                    // Progress is reset to 0 once the whole body is written, before success is
                    // posted.
                    mView.downloadProgress(0);
                    mHandler.post(() -> mView.downloadReady(file, str, true, "下载成功"));
                } catch (Exception e) {
                    //清除文件
                    e.printStackTrace();
                    mView.downloadProgress(0);
                    // The partial file is deleted so the exists check above does not later treat
                    // it as a finished download.
                    if (file.delete()) {
                        LogUtils.e(e.getMessage() + "有异常，文件已删除！");
                    }
                    // A read interrupted by cancel lands here too; the check keeps an error
                    // message from following the cancel message.
                    if (!call.isCanceled()) {
                        mHandler.post(() -> mView.downloadReady(null, "", false, "资源错误:" + e.getMessage()));
                    }
                } finally {
                    // Streams are closed in finally on every path, including the early return for
                    // a bad response, where both are still null.
                    if (is != null) {
                        is.close();
                    }
                    if (null != fos)
                        fos.close();
                }
            }
        });
    }

    @Override
    public void downloadCancel() {
        // Does nothing if no download was ever started; otherwise it cancels the call and reports
        // the cancellation to the view directly.
        if(downloadCall != null){
            downloadCall.cancel();
            mView.downloadReady(null, "", false, "下载取消");
        }
    }
}
