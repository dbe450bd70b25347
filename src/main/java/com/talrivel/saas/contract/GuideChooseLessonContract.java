/*
 * Contract for choosing subjects. querySubjectByParentIds asks for the subjects under the given
 * parent ids, and showAllChildData receives them as one AllChildSubjectEntity. setUserSubjectData
 * sends one parent id with its child ids, both as Strings.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.AllChildSubjectEntity;
import com.talrivel.saas.entity.PublicEntity;

public interface GuideChooseLessonContract {
    interface View extends BaseViewI<PublicEntity> {
        // 专业下的科目
        void showAllChildData(AllChildSubjectEntity entity);
    }

    interface Presenter {
        void querySubjectByParentIds(String parentIds);

        // 保存选择的专业和科目
        void setUserSubjectData(String parentId, String childIds);
    }
}
