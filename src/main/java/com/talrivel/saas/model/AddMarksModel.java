package com.talrivel.saas.model;

import com.talrivel.saas.entity.AddMarksEntity;
import com.talrivel.saas.entity.MarkListEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Thin wrappers over the demo API. Each call runs on an RxJava IO thread and delivers its result
 * on the Android main thread, so subscribers may update views directly.
 */
public class AddMarksModel {

    /**
     * No request is sent until the returned Observable is subscribed. startTime and endTime are
     * passed through unchanged.
     */
    public Observable<AddMarksEntity> addExamMarks(String siteId, String userId, String paperId,
                                                   String courseExamId, long startTime, long endTime) {
        return RetrofitUtil.getDemoApi().addExamMarks(siteId, userId, paperId, courseExamId, startTime, endTime).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<AddMarksEntity> addCourseMarks(String siteId, String userId, String courseId, int playType,
                                                     int dashInt, int mark, int sourceId, String description, long sourceType) {
        return RetrofitUtil.getDemoApi().addCourseMarks(siteId, userId, courseId, playType, dashInt, mark, sourceId, description, sourceType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<MarkListEntity> getMarkList(String siteId, String userId, String token, long timestamp, int pageIndex, int pageSize, int type, int sourceType) {
        return RetrofitUtil.getDemoApi().getMarkList(siteId, userId, token, timestamp, pageIndex, pageSize, type, sourceType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }
}
