/*
 * Shows a PDF fetched from the URL in the intent and tracks how long it is read. initData reads
 * course, catalog, pack and material ids, then downloads the file with OkHttp on a worker thread.
 * It saves the file in the external cache and then loads it into the PDFView on the UI thread.
 * While resumed, and only if course, catalog and material ids are all positive, one handler counts
 * seconds in times and another periodically sends that count; onPause stops both. A
 * StudyRecordHelper interval listener, added in onResume and removed in onPause, stores the count,
 * and onDestroy writes the final count and posts the record.
 */
package com.talrivel.saas.activity;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.constant.Address;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.RecordStudyTools;
import com.talrivel.saas.util.StudyRecordHelper;
import com.talrivel.saas.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PDFViewActivity extends BaseActivity {

    /**
     * Log tag shared by the counting and sending messages.
     */
    private static final String DOC_TAG = "docTag";

    @BindView(R.id.change_user_title_back)
    ImageView changeUserTitleBack;

    @BindView(R.id.change_user_title_tv)
    TextView changeUserTitleTv;

    @BindView(R.id.pdfView)
    PDFView pdfView;

    /**
     * Read once in initData and 0 when the extra is absent; together with catalogId and materialId
     * it decides whether onResume starts the timers.
     */
    private int courseId;

    private int catalogId;

    /**
     * Read from the ORDER_NUM_KEY extra; sent in place of courseId only when it is positive.
     */
    private int packCourseId;

    private int materialId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pdf_view;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.pdfView);
    }

    @Override
    protected void initData() {
        courseId = getIntent().getIntExtra(Constant.COURSEID, 0);
        catalogId = getIntent().getIntExtra(Constant.CATALOG_ID, 0);
        packCourseId = getIntent().getIntExtra(Constant.ORDER_NUM_KEY, 0);
        materialId = getIntent().getIntExtra("materialId", 0);
        // The back arrow only finishes; onDestroy then posts the reading record.
        changeUserTitleBack.setOnClickListener(view -> finish());
        String pdfUrl = getIntent().getStringExtra("PDF_URL");
        String pdfName = getIntent().getStringExtra("PDF_NAME");
        changeUserTitleTv.setText(pdfName);
        // The loading state stays until the download fails, the copy throws, the PDF loads or
        // parsing fails, and each of these paths calls showContentView.
        showLoadingView();
        // PDF_URL must be a valid http or https URL; OkHttp's builder throws otherwise, before any
        // request is made.
        final Request request = new Request.Builder().url(pdfUrl).build();
        // enqueue runs the callbacks on an OkHttp worker thread, so every UI change below is
        // posted back with runOnUiThread.
        Call call = new OkHttpClient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // Network failure: clears the loading state and shows a short load-error toast.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showContentView();
                        ToastUtil.showShort("加载异常");
                    }
                });

                e.printStackTrace();
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                InputStream inputStream = null;
                FileOutputStream fos = null;
                try {
                    // Copies the body in 2048-byte chunks until read returns -1 at end of stream.
                    byte[] buf = new byte[2048];
                    int len = 0;
                    // yyyyMMddHHmmss gives a 14-digit name, so two downloads within the same
                    // second write the same file.
                    File file = new File(PDFViewActivity.this.getExternalCacheDir(),
                            DateFormat.format("yyyyMMddHHmmss", Calendar.getInstance(Locale.CHINA)) + ".pdf");
                    inputStream = response.body().byteStream();
                    response.body().contentLength();
                    fos = new FileOutputStream(file);
                    while ((len = inputStream.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    // Flushes so all bytes are written before the view is told to read the file.
                    fos.flush();
                    // PDFView is a view, so loading is posted to the UI thread; pages scroll
                    // vertically from page 0, with no password and no scroll handle.
                    runOnUiThread(() -> pdfView.fromFile(file)
                            .enableSwipe(true) // allows to block changing pages using swipe
                            .swipeHorizontal(false)
                            .enableDoubletap(true)
                            .defaultPage(0)
                            .onError(t -> {
                                // Parse failure: clears the loading state and shows a parse-error
                                // toast.
                                showContentView();
                                ToastUtil.showShort("解析异常");
                            })
                            .enableAnnotationRendering(false) // render annotations (such as comments, colors or forms)
                            .password(null)
                            .scrollHandle(null)
                            .enableAntialiasing(true) // improve rendering a little bit on low-res screens
                            .spacing(0)
                            .onLoad(new OnLoadCompleteListener() {
                                @Override
                                public void loadComplete(int nbPages) {
                                    // The loading state is cleared once the document has loaded
                                    // and its page count is known.
                                    showContentView();
                                }
                            })
                            .load());
                } catch (Exception e) {
                    // Any exception while copying the download is reported the same
                    // way as a network failure.
                    e.printStackTrace();

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showContentView();
                            ToastUtil.showShort("加载异常");
                        }
                    });
                } finally {
                    // Close errors are ignored, and each stream is closed in its own try so one
                    // failure does not skip the other.
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                        }
                    }
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
        });
    }

    /**
     * Both handlers are created with the activity on the main thread, so their runnables run on
     * the UI thread.
     */
    private Handler timeHandler = new Handler();

    private Handler sendHandler = new Handler();

    /**
     * Delay between sends, passed to postDelayed and so in milliseconds.
     */
    private int sendInterval = Address.INTERVAL_SEND_RECORD;

    /**
     * Seconds counted while resumed; never reset, so it accumulates across pause and resume.
     */
    private int times;

    Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            // Adds one and reschedules itself after 1000 ms, so counting continues until onPause
            // removes it.
            times = times + 1;
            Log.i(DOC_TAG, "tick times=" + times);
            timeHandler.postDelayed(this, 1000);
        }
    };

    Runnable sendRunnable = new Runnable() {
        @Override
        public void run() {
            Log.i(DOC_TAG, "sendRecord：" + "times=" + times + "_watchPosition=" + times);
            // Sends times as both the duration and the position; the pack id falls back to
            // courseId when packCourseId is 0 or negative.
            RecordStudyTools.getInstance().savePlayRecordFlow(String.valueOf(courseId), String.valueOf(catalogId), String.valueOf(times), "ARTICLE", "1",
                    String.valueOf(packCourseId <= 0 ? courseId : packCourseId), String.valueOf(materialId), String.valueOf(times));
            // Reschedules itself, so a send happens every sendInterval while the screen stays
            // resumed.
            sendHandler.postDelayed(this, sendInterval);
        }
    };

    @Override
    public void setAdapter() {

    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void applyResult() {

    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String error) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops counting and sending while the screen is not in front, so time off screen is not
        // added to times.
        timeHandler.removeCallbacks(timeRunnable);
        sendHandler.removeCallbacks(sendRunnable);
        StudyRecordHelper.getHelper().removeOnIntervalListener(intervalListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StudyRecordHelper.getHelper().addOnIntervalListener(intervalListener);
        // The timers start only when all three ids are positive; a missing extra leaves its id at
        // 0 and nothing is counted.
        if (courseId > 0 && catalogId > 0 && materialId > 0) {
            // Pending runs are removed first so repeated resumes never leave two copies of either
            // loop running.
            timeHandler.removeCallbacks(timeRunnable);
            sendHandler.removeCallbacks(sendRunnable);
            timeHandler.postDelayed(timeRunnable, 1000);
            sendHandler.postDelayed(sendRunnable, sendInterval);
            Log.i(DOC_TAG, "DocWatch：start");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i(DOC_TAG, "sendRecord：" + "times=" + times + "_watchPosition=" + times);
        // Stops the helper's update engine, stores the final count with status 2 where the
        // interval listener uses 1, then posts the ARTICLE record for this catalog.
        StudyRecordHelper.getHelper().stopUpdateEngine();
        StudyRecordHelper.getHelper().updateItem(times, 2);
        StudyRecordHelper.getHelper().updateRecord(catalogId, times, times, 2);
        StudyRecordHelper.getHelper().postRecord("ARTICLE", catalogId, false);
    }

    /**
     * Called back by StudyRecordHelper while registered; stores the current count with status 1.
     */
    private final StudyRecordHelper.OnIntervalListener intervalListener = new StudyRecordHelper.OnIntervalListener() {
        @Override
        public void onUpdateInterval() {
            StudyRecordHelper.getHelper().updateItem(times, 1);
            StudyRecordHelper.getHelper().updateRecord(catalogId, times, times, 1);
        }
    };
}
