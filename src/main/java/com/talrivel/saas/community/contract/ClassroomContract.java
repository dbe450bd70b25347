package com.talrivel.saas.community.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.community.entity.ClassroomEntity;

import java.util.List;

/**
 * Contract for browsing and joining classrooms.
 */
public interface ClassroomContract {
    interface View extends BaseViewI<ClassroomEntity> {

        void setClassroom(boolean success, String msg, List<ClassroomEntity.EntityBean.ListBean> entity, boolean is_loadMore, boolean is_load_last);

        /**
         * pos and status line up with the arguments of addClassroom for the row being joined.
         */
        void classroomAdded(boolean success, String message, boolean isJoin, int classId, int status, boolean isTeacher, int pos, String SecretKey);

    }

    interface Presenter {

        void getClassroom(String name, String keyWord, String grade, int page);

        void addClassroom(int classId, boolean isLogin, int pos, String secretKey, int status);

    }
}
