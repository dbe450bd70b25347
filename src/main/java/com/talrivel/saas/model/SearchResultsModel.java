/*
 * Combines network calls with a local search history. globalSearch, getExamData and
 * createFreeOrder return demo-API Observables that run on the io scheduler and deliver on the
 * Android main thread. loadRecord, addRecord, removeRecord and removeAll work on the SearchRecord
 * table through greenDAO, synchronously on the calling thread. Each of them fetches its DAO from
 * GreenDaoManager.getNewSession() on every call rather than keeping one in a field.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.course96k.download.entity.SearchRecord;
import com.talrivel.saas.course96k.download.greendao.GreenDaoManager;
import com.talrivel.saas.course96k.download.greendao.SearchRecordDao;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.entity.SearchResultsEntity;
import com.talrivel.saas.exam.entity.CreateCustomExamEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SearchResultsModel {
    public Observable<SearchResultsEntity> globalSearch(String key, String sign, String timestamp, String userId, String overallValue){
        return RetrofitUtil.getDemoApi()
                .globalSearch(key,sign,timestamp,userId,overallValue)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Despite the method name, this forwards to the API's startTrueExam with the same five
     * arguments.
     */
    public Observable<CreateCustomExamEntity> getExamData(String key, String sign, String timestamp, String userId, String examId){
        return RetrofitUtil.getDemoApi()
                .startTrueExam(key,sign,timestamp,userId,examId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<PublicEntity> createFreeOrder(String key, String sign, String timestamp, String userId, String payType,
                                   String shopData, String orderForm){
        return RetrofitUtil.getDemoApi()
                .createFreeOrder(key,sign,timestamp,userId,payType,shopData,orderForm)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns every stored row as loadAll gives it, with no limit; an empty table yields an empty
     * list.
     */
    public List<SearchRecord> loadRecord() {
        return GreenDaoManager.getInstance().getNewSession().getSearchRecordDao().loadAll();
    }

    /**
     * Only content is set, and insertOrReplace replaces a row only on a primary-key match, so
     * whether repeating a search text overwrites a row or adds one depends on how SearchRecord
     * derives its key.
     */
    public void addRecord(String message) {
        SearchRecordDao searchRecordDao = GreenDaoManager.getInstance().getNewSession().getSearchRecordDao();
        SearchRecord searchRecord = new SearchRecord();
        searchRecord.setContent(message);
        searchRecordDao.insertOrReplace(searchRecord);
    }

    public void removeRecord(String message) {
        SearchRecordDao searchRecordDao = GreenDaoManager.getInstance().getNewSession().getSearchRecordDao();
        // unique() returns null when no row has this content and throws a DaoException when more
        // than one row does.
        SearchRecord record = searchRecordDao.queryBuilder().where(SearchRecordDao.Properties.Content.eq(message)).unique();
        searchRecordDao.delete(record);
    }

    public void removeAll() {
        SearchRecordDao searchRecordDao = GreenDaoManager.getInstance().getNewSession().getSearchRecordDao();
        searchRecordDao.deleteAll();
    }
}
