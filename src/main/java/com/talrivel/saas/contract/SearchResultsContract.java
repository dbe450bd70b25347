/*
 * Declares the search view callbacks and presenter requests: global search, a local history of
 * search records, claiming a free course and fetching exam data.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.course96k.download.entity.SearchRecord;
import com.talrivel.saas.entity.SearchResultsEntity;
import com.talrivel.saas.exam.entity.CreateCustomExamEntity;

import java.util.List;

public interface SearchResultsContract {
    /**
     * Unlike most views here, its callbacks carry no success flag or failure cause.
     */
    interface View extends BaseViewI<SearchResultsEntity> {

        //设置搜索结果
        void searchResults(SearchResultsEntity searchResultsEntity);
        //设置免费课程成功
        void freeSuccess();
        // 打开考试
        void startExam(CreateCustomExamEntity examEntity);
    }

    /**
     * loadRecord alone returns its data directly; every other request here returns void.
     */
    interface Presenter {
        // 加载缓存的历史记录
        List<SearchRecord> loadRecord();

        // 添加历史记录
        void addRecord(String value);

        // 清空历史记录
        void removeAll();

        // 移除某条
        void removeRecord(String value);

        //获取搜索结果
        void globalSearch(long userId,String keyWords);
        // 领取课程
        void createFreeOrder(String userId, String shopId,String payType, String shopData, String orderForm);
        // 获取考试数据
        void getExamData(String userId, String paperId);
    }
}
