package com.talrivel.saas.community.model;

import com.talrivel.saas.community.entity.AllCommentEntity;
import com.talrivel.saas.community.entity.ClassroomCourseEntity;
import com.talrivel.saas.community.entity.ClassroomDetailEntity;
import com.talrivel.saas.community.entity.ClassroomEntity;
import com.talrivel.saas.community.entity.ClassroomTopicEntity;
import com.talrivel.saas.community.entity.ConfirmEntity;
import com.talrivel.saas.community.entity.ImageUploadEntity;
import com.talrivel.saas.community.entity.MyClassroomEntity;
import com.talrivel.saas.community.entity.PublishEntity;
import com.talrivel.saas.community.entity.QuestionEntity;
import com.talrivel.saas.community.entity.QuestionTagEntity;
import com.talrivel.saas.community.entity.QuestionTypeEntity;
import com.talrivel.saas.community.entity.TopicCommentEntity;
import com.talrivel.saas.community.entity.TopicCommentSubmitEntity;
import com.talrivel.saas.community.entity.TopicDetailEntity;
import com.talrivel.saas.community.entity.TopicEntity;
import com.talrivel.saas.entity.ImgEntity;
import com.talrivel.saas.entity.LikeTopicEntity;
import com.talrivel.saas.entity.PublishTopicEntity;
import com.talrivel.saas.entity.PutQuestionEntity;
import com.talrivel.saas.entity.QuestionClassificationEntity;
import com.talrivel.saas.entity.TopicTypeEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MultipartBody;

/**
 * Each method wraps one DemoApi call and applies the same schedulers. The request runs on the
 * RxJava io pool, and results and errors both arrive on the Android main thread, so subscribers
 * can update views directly. Signed calls take appKey, sign and timestamp first, and the
 * presenters build the sign from the same values they pass here.
 */
public class CommunityModel {

    /**
     * 上传问题图片
     *
     * @param parts part对象
     */
    public Observable<ImageUploadEntity> uploadImages(List<MultipartBody.Part> parts) {
        // Multipart upload with no appKey, sign or timestamp. The parts go out exactly as the
        // caller built them, including part names and media types.
        return RetrofitUtil.getDemoApi().uploadImages(parts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 加入班级
     *
     * @param appKey     appKey
     * @param sign       签名
     * @param timeStamp  时间戳
     * @param classroomId 班级ID
     * @param userId     用户ID
     */
    public Observable<ConfirmEntity> addClassroom(String appKey, String sign, String timeStamp, int classroomId, long userId) {
        // classroomId is an int and userId a long. The presenters pass the user id read from
        // preferences as a long.
        return RetrofitUtil.getDemoApi().addClassroom(appKey, sign, timeStamp, classroomId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取班级详情
     *
     * @param appKey     appKey
     * @param sign       签名
     * @param timeStamp  时间戳
     * @param classroomId 班级ID
     * @param userId     用户ID
     */
    public Observable<ClassroomDetailEntity> getClassroomDetail(String appKey, String sign, String timeStamp, int classroomId, long userId) {
        return RetrofitUtil.getDemoApi().getClassroomDetail(appKey, sign, timeStamp, classroomId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取班级详情话题列表
     *
     * @param appKey     appKey
     * @param sign       签名
     * @param timeStamp  时间戳
     * @param classroomId 班级ID
     * @param orderType  筛选条件
     * @param userId     用户ID
     * @param currentPage 当前页码
     */
    public Observable<ClassroomTopicEntity> getClassroomTopic(String appKey, String sign, String timeStamp, int classroomId, String orderType,
                                                              long userId, int currentPage) {
        return RetrofitUtil.getDemoApi().getClassroomTopic(appKey, sign, timeStamp, classroomId, orderType, userId, currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 提交问题
     *
     * @param appkey      appKey
     * @param sign        签名
     * @param timestamp   时间戳
     * @param title       问题标题
     * @param content     问题内容
     * @param levelId     难度等级
     * @param typeId      问题类型
     * @param price       问题悬赏
     * @param tagId       标签ID
     * @param userId      发起人ID
     * @param isOpen      是否公开
     * @param isAnonymous 是否匿名
     * @param paperFlag   问题来源
     * @param paperId     试卷ID
     * @return            接口内容
     */
    public Observable<PutQuestionEntity> submitQuestion(
            String appkey, String sign, String timestamp, String title, String content, int levelId,
            int typeId, int price, int tagId, int userId, long paperId, int isOpen, int isAnonymous, int paperFlag) {
        // Each number is sent as its decimal string, so levelId 3 becomes "3" and paperId 1024L
        // becomes "1024". The API expects a different order from this method's parameters: tag,
        // type, level, title, content, paper, isOpen, isAnonymous, paperFlag, price, userId. Every
        // argument is a String at this point, so swapping two of them still compiles and quietly
        // sends the wrong values.
        return RetrofitUtil.getDemoApi().putQuestion(
                appkey, sign, timestamp, String.valueOf(tagId), String.valueOf(typeId), String.valueOf(levelId),
                title, content, String.valueOf(paperId), String.valueOf(isOpen), String.valueOf(isAnonymous),
                String.valueOf(paperFlag), String.valueOf(price), String.valueOf(userId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取问题标签
     *
     * @param appKey     接口key
     * @param sign       签名
     * @param timeStamp  时间戳
     * @return           接口内容
     */
    public Observable<QuestionTagEntity> getQuestionTag(String appKey, String sign, String timeStamp) {
        // Takes only the three signing values and no filters.
        return RetrofitUtil.getDemoApi().getQuestionTag(appKey, sign, timeStamp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取问题类型
     *
     * @param appKey     接口key
     * @param sign       签名
     * @param timeStamp  时间戳
     * @return           接口内容
     */
    public Observable<QuestionTypeEntity> getQuestionType(String appKey, String sign, String timeStamp) {
        // Takes only the three signing values and no filters.
        return RetrofitUtil.getDemoApi().getQuestionType(appKey, sign, timeStamp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取问题教师列表
     *
     * @param appKey     接口key
     * @param sign       签名
     * @param timeStamp  时间戳
     * @return           接口内容
     */
    public Observable<QuestionTagEntity> getQuestionTeacher(String appKey, String sign, String timeStamp) {
        return RetrofitUtil.getDemoApi().getQuestionTeacher(appKey, sign, timeStamp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取班级列表
     * @param appKey  接口key
     * @param sign  签名
     * @param timeStamp 时间戳
     * @param labelId 课程标签
     * @param orderType 排序条件
     * @param categoryId 课程分类
     * @param userId 用户ID
     * @param currentPage 当前页码
     * @return 接口内容
     */
    public Observable<ClassroomEntity> getClassroom(String appKey, String sign, String timeStamp, String labelId, String orderType, String categoryId,
                                                    long userId, int currentPage) {
        // labelId, orderType and categoryId are passed on unchanged as strings, so the caller
        // decides what an empty filter looks like to the server.
        return RetrofitUtil.getDemoApi().getClassroom(appKey, sign, timeStamp, labelId, orderType, categoryId, userId, currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取问题列表
     *
     * @param appKey     接口key
     * @param sign       签名
     * @param timeStamp  时间戳
     * @param tagId      标签ID
     * @param orderType  排序规则
     * @param typeId    问题类型
     * @param currentPage 当前页码
     * @return           接口内容
     */
    public Observable<QuestionEntity> getQuestion(String appKey, String sign, String timeStamp, String tagId, String orderType, String typeId,
                                                  int currentPage) {
        // currentPage goes through as given, and nothing here decides whether pages start at 0 or
        // 1.
        return RetrofitUtil.getDemoApi().getQuestion(appKey, sign, timeStamp, tagId, orderType, typeId, currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * 获取话题列表
     *
     * @param appKey     接口key
     * @param sign       签名
     * @param timeStamp  时间戳
     * @param tagId      标签ID
     * @param orderType  排序规则
     * @param categoryId 班级ID
     * @param typeId    问题类型
     * @param userId     用户ID
     * @param currentPage 当前页码
     * @return           接口内容
     */
    public Observable<TopicEntity> getTopic(String appKey, String sign, String timeStamp, String tagId, String orderType, String categoryId,
                                            String typeId, long userId, int currentPage) {
        // The arguments keep the same order as this method's parameters. tagId, orderType,
        // categoryId and typeId are all Strings, so the compiler will not catch a swap.
        return RetrofitUtil.getDemoApi().getTopic(appKey, sign, timeStamp, tagId, orderType, categoryId, typeId, userId, currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Fetches the question classifications for one teacher. teacherId is sent as its decimal
     * string, so 12 becomes "12".
     */
    public Observable<QuestionClassificationEntity> getQuestionTypeByTeacherId(String appKey, String sign, String timeStamp, int teacherId) {
        return RetrofitUtil.getDemoApi().getQuestionClassification(appKey, sign, timeStamp, String.valueOf(teacherId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * 获取话题详情
     *
     * @param appKey     接口key
     * @param sign       签名
     * @param timeStamp  时间戳
     * @param userId     用户ID
     * @param topicId      话题ID
     * @return           接口内容
     */
    public Observable<TopicDetailEntity> getTopicDetails(String appKey, String sign, String timeStamp, long userId, String topicId) {
        // userId comes before topicId both here and in the API call.
        return RetrofitUtil.getDemoApi().getTopicDetails(appKey, sign, timeStamp, userId, topicId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取话题评论列表
     *
     * @param appKey     接口key
     * @param sign       签名
     * @param timeStamp  时间戳
     * @param topicId      话题ID
     * @param currentPage 当前页码
     * @return           接口内容
     */
    public Observable<TopicCommentEntity> getTopicComment(String appKey, String sign, String timeStamp, String topicId, int currentPage) {
        return RetrofitUtil.getDemoApi().getTopicComment(appKey, sign, timeStamp, topicId, currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 提交话题评论
     *
     * @param appKey     接口key
     * @param sign       签名
     * @param timeStamp  时间戳
     * @param topicId      话题ID
     * @param targetId 回复的目标评论ID
     * @param rootId 1级评论的id
     * @param content 评论内容
     * @param userId 用户ID
     * @return           接口内容
     */
    public Observable<TopicCommentEntity> submitComment(String appKey, String sign, String timeStamp, String topicId, int targetId, int rootId
            , String content, long userId) {
        // targetId is the comment being replied to and rootId is the first-level comment of that
        // thread. Both ints are passed unchanged, so swapping them compiles but posts the reply in
        // the wrong place.
        return RetrofitUtil.getDemoApi().submitTopicComment(appKey, sign, timeStamp, topicId, targetId, rootId, content, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 给话题点赞对象
     *
     * @param appKey     接口key
     * @param sign       签名
     * @param timeStamp  时间戳
     * @param topicId      话题ID
     * @param userId 用户ID
     * @return           接口内容
     */
    public Observable<LikeTopicEntity> likeTopic(String appKey, String sign, String timeStamp, String topicId,String userId) {
        // userId is a String here, while most calls in this class take a long, so callers have to
        // convert it first.
        return RetrofitUtil.getDemoApi().likeTopic(appKey, sign, timeStamp, topicId,userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 收藏话题
     *
     * @param appKey     接口key
     * @param sign       签名
     * @param timeStamp  时间戳
     * @param topicId      话题ID
     * @param userId 用户ID
     * @return           接口内容
     */
    public Observable<PublishEntity> topicCollect(String appKey, String sign, String timeStamp, String topicId, long userId) {
        // Collecting a topic returns a PublishEntity, not a topic-specific type.
        return RetrofitUtil.getDemoApi().topicCollect(appKey, sign, timeStamp, topicId,userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 话题举报
     *
     * @param appKey     接口key
     * @param sign       签名
     * @param timeStamp  时间戳
     * @param topicId      话题ID
     * @param intermeno 详细信息
     * @param reason 举报种类
     * @param userId 用户ID
     * @return           接口内容
     */
    public Observable<TopicCommentSubmitEntity> topicReport(String appKey, String sign, String timeStamp, String topicId, String userId,
                                                            String reason, String intermeno) {
        // The argument order matches this method's signature (topicId, userId, reason, intermeno),
        // not the order listed in the javadoc. All four are Strings.
        return RetrofitUtil.getDemoApi().topicReport(appKey, sign, timeStamp, topicId,userId,reason,intermeno)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取所有评论
     * @param appKey     接口key
     * @param sign       签名
     * @param timeStamp  时间戳
     * @param topicId      话题ID
     * @param currentPage 当前页码
     * @param rootId 一级评论的id
     * @return           接口内容
     */
    public Observable<AllCommentEntity> getComment(String appKey, String sign, String timeStamp, String topicId, int rootId, int currentPage) {
        // rootId comes before currentPage in both the signature and the API call. Both are ints,
        // so swapping them still compiles.
        return RetrofitUtil.getDemoApi().getAllComment(appKey, sign, timeStamp, topicId,rootId, currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * 发布话题
     *
     * @param appKey     接口key
     * @param sign       签名
     * @param timeStamp  时间戳
     * @param title      话题标题
     * @param content    话题内容
     * @param typeId     话题类型
     * @param categoryId 班级ID
     * @param userId 用户ID
     * @param intermeno 标签
     * @return           接口内容
     */
    public Observable<PublishTopicEntity> publishTopic(String appKey, String sign, String timeStamp, String title, String content, String typeId,
                                                       String categoryId, String userId, String imeFalg, String videoFlag, String intermeno) {
        // Eleven positional Strings. imeFalg and videoFlag are forwarded unchanged, and their
        // order must match the API.
        return RetrofitUtil.getDemoApi().publishTopic(appKey, sign, timeStamp, title,content,typeId,categoryId,userId,imeFalg,videoFlag,intermeno)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * 上传图片
     */
    public Observable<ImgEntity> updateImg(List<MultipartBody.Part> parts) {
        // Same multipart form as uploadImages, but it uses a different endpoint and returns
        // ImgEntity.
        return RetrofitUtil.getDemoApi().updateImg(parts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取话题类型列表
     *
     * @param appKey 接口key
     * @param sign   签名
     * @param timeStamp 时间戳
     * @param categoryId 班级ID
     * @return 接口内容
     */
    public Observable<TopicTypeEntity> getClassesTopicType(String appKey, String sign, String timeStamp, String categoryId) {
        // categoryId selects which class's topic types are returned.
        return RetrofitUtil.getDemoApi().getClassesTopicType(appKey,sign,timeStamp,categoryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * 获取加入班级列表
     *
     * @param appKey 接口key
     * @param sign   签名
     * @param timeStamp 时间戳
     * @param userId 用户ID
     * @return 接口内容
     */
    public Observable<QuestionTagEntity> getJoinClass(String appKey, String sign, String timeStamp, long userId) {
        // Takes only the signing values and the user id, with no paging.
        return RetrofitUtil.getDemoApi().getJoinClass(appKey,sign,timeStamp,userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * 获取我的班级列表
     *
     * @param appKey 接口key
     * @param sign   签名
     * @param timeStamp 时间戳
     * @param userId 用户ID
     * @param currentPage 当前页码
     * @return 接口内容
     */
    public Observable<MyClassroomEntity> getMyClassroom(String appKey, String sign, String timeStamp, long userId, int currentPage) {
        // Paged by currentPage, which is passed unchanged.
        return RetrofitUtil.getDemoApi().getMyClassroom(appKey,sign,timeStamp,userId,currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * 获取我的话题列表
     *
     * @param appKey 接口key
     * @param sign   签名
     * @param timeStamp 时间戳
     * @param userId 用户ID
     * @param orderType  话题类型
     * @return 接口内容
     */
    public Observable<ClassroomTopicEntity> getMyTopic(String appKey, String sign, String timeStamp, String userId, String orderType, int currentPage) {
        // userId is a String here, unlike getMyClassroom, which takes a long.
        return RetrofitUtil.getDemoApi().getMyTopic(appKey,sign,timeStamp,userId,orderType,currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * 获取班级课程列表
     *
     * @param appKey 接口key
     * @param sign   签名
     * @param timeStamp 时间戳
     * @return 接口内容
     */
    public Observable<ClassroomCourseEntity> getClassroomCourse(String appKey, String sign, String timeStamp, int classId) {
        // classId is passed as an int.
        return RetrofitUtil.getDemoApi().getClassroomCourse(appKey,sign,timeStamp,classId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
