/*
 * Declares the Retrofit service through which the app reaches its backend: each abstract method
 * maps one HTTP POST path to an RxJava Observable that emits the parsed reply entity. Most methods
 * are form-encoded and start with the same three fields, privateKey, sign and timestamps, which
 * the caller must supply already prepared; the remaining fields carry ids, paging, filters or user
 * content in parameter order. Methods annotated with the ONLINESCHOOL constant add one fixed
 * header line to the request. Three upload methods send multipart bodies instead of forms. No
 * request is made until a Retrofit instance creates an implementation of the interface and a
 * caller subscribes to the returned Observable, and each new subscription sends the request again.
 */
package com.talrivel.saas.api;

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
import com.talrivel.saas.entity.ActivationEntity;
import com.talrivel.saas.entity.AddMarksEntity;
import com.talrivel.saas.entity.AdsEntity;
import com.talrivel.saas.entity.AgentCheckEntity;
import com.talrivel.saas.entity.AgentUserListBean;
import com.talrivel.saas.entity.AllChildSubjectEntity;
import com.talrivel.saas.entity.AllReplyEntity;
import com.talrivel.saas.entity.AllSubjectEntity;
import com.talrivel.saas.entity.BaseBean;
import com.talrivel.saas.entity.BindingEntity;
import com.talrivel.saas.entity.BottomNavigationEntity;
import com.talrivel.saas.entity.CheckAgentAccountEntity;
import com.talrivel.saas.entity.CheckCodeEntity;
import com.talrivel.saas.entity.CheckContractEntity;
import com.talrivel.saas.entity.CheckEntity;
import com.talrivel.saas.entity.CouponActivityEntity;
import com.talrivel.saas.entity.CouponEntity;
import com.talrivel.saas.entity.CouponShopDataEntity;
import com.talrivel.saas.entity.CourseAskEntity;
import com.talrivel.saas.entity.CourseCollectEntity;
import com.talrivel.saas.entity.CourseCouponEntity;
import com.talrivel.saas.entity.CourseDetailEntity;
import com.talrivel.saas.entity.CourseFormEntity;
import com.talrivel.saas.entity.CourseListEntity;
import com.talrivel.saas.entity.CourseTestEntity;
import com.talrivel.saas.entity.CreatOrderEntity;
import com.talrivel.saas.entity.DataCheckSignInEntity;
import com.talrivel.saas.entity.DateCheckIChectEntity;
import com.talrivel.saas.entity.DateCheckSaveSingInEntity;
import com.talrivel.saas.entity.DateCheckTotalEntity;
import com.talrivel.saas.entity.DirectoryEntity;
import com.talrivel.saas.entity.ExamChartEntity;
import com.talrivel.saas.entity.ExamCountEntity;
import com.talrivel.saas.entity.ExamForCourseEntity;
import com.talrivel.saas.entity.ExamMajorTvEntity;
import com.talrivel.saas.entity.ExtensionEntity;
import com.talrivel.saas.entity.GiftCardEntity;
import com.talrivel.saas.entity.GoCash;
import com.talrivel.saas.entity.GoToPayEntity;
import com.talrivel.saas.entity.HomeBannerEntity;
import com.talrivel.saas.entity.HomeCourseEntity;
import com.talrivel.saas.entity.HomeFreeLiveEntity;
import com.talrivel.saas.entity.HomeLastPlayHistoryEntity;
import com.talrivel.saas.entity.HomeNoticeAndSubjectEntity;
import com.talrivel.saas.entity.ImgEntity;
import com.talrivel.saas.entity.InComeListBean;
import com.talrivel.saas.entity.InformationDetailEntity;
import com.talrivel.saas.entity.InformationListEntity;
import com.talrivel.saas.entity.InformationTypeEntity;
import com.talrivel.saas.entity.IntegralNameEntity;
import com.talrivel.saas.entity.JudgeThirdPartySignEntity;
import com.talrivel.saas.entity.LearningEntity;
import com.talrivel.saas.entity.LikeTopicEntity;
import com.talrivel.saas.entity.LiveCourseDetailCatalogEntity;
import com.talrivel.saas.entity.LiveCourseDetailEntity;
import com.talrivel.saas.entity.LiveCourseListEntity;
import com.talrivel.saas.entity.LiveInteractiveEntity;
import com.talrivel.saas.entity.MarkListEntity;
import com.talrivel.saas.entity.MemberEntity;
import com.talrivel.saas.entity.MsgEntity;
import com.talrivel.saas.entity.MyOrderListEntity;
import com.talrivel.saas.entity.MyQuestionEntity;
import com.talrivel.saas.entity.OrderDetailEntity;
import com.talrivel.saas.entity.PayAgainEnity;
import com.talrivel.saas.entity.PlayCodeInfoEntity;
import com.talrivel.saas.entity.PlayInfoEntity;
import com.talrivel.saas.entity.PostRecord;
import com.talrivel.saas.entity.ProtocolEntity;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.entity.PublicStringEntity;
import com.talrivel.saas.entity.PublishTopicEntity;
import com.talrivel.saas.entity.PutQuestionEntity;
import com.talrivel.saas.entity.QaGainsEntity;
import com.talrivel.saas.entity.QueryPayTypeEntity;
import com.talrivel.saas.entity.QuestionAttendEntity;
import com.talrivel.saas.entity.QuestionClassificationEntity;
import com.talrivel.saas.entity.QuestionListEntity;
import com.talrivel.saas.entity.QuestionTeacherDetailEntity;
import com.talrivel.saas.entity.RefreshPriceEntity;
import com.talrivel.saas.entity.RsaEntity;
import com.talrivel.saas.entity.SearchResultsEntity;
import com.talrivel.saas.entity.SelectionPlatformEntity;
import com.talrivel.saas.entity.SettingEntity;
import com.talrivel.saas.entity.SettlementIncomeEntity;
import com.talrivel.saas.entity.SettlementListEntity;
import com.talrivel.saas.entity.ShopSealEntity;
import com.talrivel.saas.entity.ShopSwitchEntity;
import com.talrivel.saas.entity.StudyCenterEntity;
import com.talrivel.saas.entity.SubjectTypeEntity;
import com.talrivel.saas.entity.SubmitOrderEntity;
import com.talrivel.saas.entity.SystemMessageEntity;
import com.talrivel.saas.entity.TeacherDetailEntity;
import com.talrivel.saas.entity.TeacherListEntity;
import com.talrivel.saas.entity.TeacherQuestionListEntity;
import com.talrivel.saas.entity.TenantInfoEntity;
import com.talrivel.saas.entity.TopicTypeEntity;
import com.talrivel.saas.entity.UnreadMessageCountEntity;
import com.talrivel.saas.entity.UserInfoEntity;
import com.talrivel.saas.entity.VocationNewEntity;
import com.talrivel.saas.exam.entity.CollectionBaseInfoEntity;
import com.talrivel.saas.exam.entity.CollectionQuestionEntity;
import com.talrivel.saas.exam.entity.CreateCustomExamEntity;
import com.talrivel.saas.exam.entity.ErrorAndCollectionEntity;
import com.talrivel.saas.exam.entity.ExamCardEntity2;
import com.talrivel.saas.exam.entity.ExamListEntity;
import com.talrivel.saas.exam.entity.ExamMyHistoryEntity;
import com.talrivel.saas.exam.entity.ExamPaperDataEntity;
import com.talrivel.saas.exam.entity.ExamPlanEntity;
import com.talrivel.saas.exam.entity.ExamQuestionEntity;
import com.talrivel.saas.exam.entity.ExamQusDetailsEntity;
import com.talrivel.saas.exam.entity.ExamSelectSubject;
import com.talrivel.saas.exam.entity.ExamSitesEntity;
import com.talrivel.saas.exam.entity.FindQuestionEntity;
import com.talrivel.saas.exam.entity.GroupExamRecordEntity;
import com.talrivel.saas.exam.entity.QuestionType;
import com.talrivel.saas.exam.entity.SelfEvaluationEntity;
import com.talrivel.saas.tencentface.FaceCheckVerifyEntity;
import com.talrivel.saas.tencentface.FaceControlEntity;
import com.talrivel.saas.tencentface.FaceInfoEntity;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Retrofit turns this interface into a proxy, so it only works when the Retrofit instance has an
 * RxJava 2 call adapter for io.reactivex.Observable and a converter that can build each declared
 * entity type, generics included, from the reply body. Several paths are shared by more than one
 * method with different fields, headers or result types, so choose a method by the exact fields
 * and type you need, not by the path alone. Form fields go out in parameter order. A String field
 * passed as null is dropped from the form, while a primitive field is always sent.
 */
public interface DemoApi {

    String ONLINESCHOOL = "268xue:OLScool";//请求头

    /***
     * 获取首页轮播
     * @param uuid
     * @param sign
     * @param timestamp
     * @return
     */
    @FormUrlEncoded
    @POST("api/advert/advertList")
    Observable<HomeBannerEntity> getBanner(@Field("privateKey") String uuid,
                                           @Field("sign") String sign,
                                           @Field("timestamps") String timestamp);

    /**
     * 首页课程列表数据
     */
    @FormUrlEncoded
    @POST("api/index/indexDataTwo")
    Observable<HomeCourseEntity> getHomeCourse(@Field("privateKey") String uuid,
                                               @Field("sign") String sign,
                                               @Field("timestamps") String timestamp);

    /**
     * 首页公告及专业数据
     */
    @FormUrlEncoded
    @POST("api/index/indexDataOne")
    Observable<HomeNoticeAndSubjectEntity> getNoticeAndSubject(@Field("privateKey") String uuid,
                                                               @Field("sign") String sign,
                                                               @Field("timestamps") String timestamp);

    /**
     * 首页免费直播列表
     */
    @FormUrlEncoded
    @POST("api/index/queryOpenCourseList")
    Observable<HomeFreeLiveEntity> getFreeLive(@Field("privateKey") String uuid,
                                               @Field("sign") String sign,
                                               @Field("timestamps") String timestamp,
                                               @Field("userId") long userId);


    /**
     * 获取最后一次播放课程
     */
    @FormUrlEncoded
    @POST("api/play/record/getUserLastPlayCourseRecord")
    Observable<HomeLastPlayHistoryEntity> getLastPlayHistory(@Field("privateKey") String uuid,
                                                             @Field("sign") String sign,
                                                             @Field("timestamps") String timestamp,
                                                             @Field("userId") long userId);

    /**
     * 直播列表数据
     */
    @FormUrlEncoded
    @POST("api/course/liveCourseList")
    Observable<LiveCourseListEntity> getLiveList(@Field("privateKey") String uuid,
                                                 @Field("sign") String sign,
                                                 @Field("timestamps") String timestamp,
                                                 @Field("subjectIds") String subjectIds,
                                                 @Field("orderType") String orderType,
                                                 @Field("currentPage") int currentPage);

    /**
     * 问答列表
     *
     * @param uuid            秘钥
     * @param sign            加密
     * @param timestamp       时间戳
     * @param orderType       排序
     * @param recommendType   是否推荐
     * @param communitySearch 搜索
     * @return
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/community/toQaQuestion")
    Observable<QuestionEntity> getQuestion(@Field("privateKey") String uuid,
                                           @Field("sign") String sign,
                                           @Field("timestamps") String timestamp,
                                           @Field("orderType") String orderType,
                                           @Field("recommendType") String recommendType,
                                           @Field("communitySearch") String communitySearch,
                                           @Field("currentPage") int currentPage);

    /**
     * 提问详情
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/qa/findQuestionById")
    Observable<QuestionTeacherDetailEntity> getQuestionDetailData(@Field("privateKey") String uuid,
                                                                  @Field("sign") String sign,
                                                                  @Field("timestamps") String timestamp,
                                                                  @Field("userId") String userId,
                                                                  @Field("questionId") String questionId);

    /**
     * 提问回复列表
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/qa/queryReplyListByQaId")
    Observable<QuestionListEntity> getCommentListByQuestionId(@Field("privateKey") String uuid,
                                                              @Field("sign") String sign,
                                                              @Field("timestamps") String timestamp,
                                                              @Field("questionId") String questionId,
                                                              @Field("currentPage") int currentPage);


    /**
     * 老师的提问列表
     *
     * @param uuid      秘钥
     * @param sign      加密
     * @param timestamp 时间戳
     * @param teacherId 老师id
     * @param userId    用户id
     * @return
     */
    @FormUrlEncoded
    @POST("api/qa/getQuestionListByTeacherId")
    Observable<TeacherQuestionListEntity> getTeacherQuestion(@Field("privateKey") String uuid,
                                                             @Field("sign") String sign,
                                                             @Field("timestamps") String timestamp,
                                                             @Field("teacherId") int teacherId,
                                                             @Field("userId") long userId,
                                                             @Field("currentPage") int currentPage);

    /**
     * 查询教师列表接口
     */
    @FormUrlEncoded
    @POST("api/teacher/getTeacherList")
    Observable<TeacherListEntity> getTeacherList(@Field("privateKey") String uuid,
                                                 @Field("sign") String sign,
                                                 @Field("timestamps") String timestamp,
                                                 @Field("currentPage") int currentPage);

    /**
     * 老师详情
     */
    @FormUrlEncoded
    @POST("api/teacher/getTeacherInfo")
    Observable<TeacherDetailEntity> getTeacherDetail(@Field("privateKey") String uuid,
                                                     @Field("sign") String sign,
                                                     @Field("timestamps") String timestamp,
                                                     @Field("teacherId") int teacherId);


    /**
     * 获取问答类型
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/community/getQaTypeTagList")
    Observable<QuestionTypeEntity> getQuestionType(@Field("privateKey") String uuid,
                                                   @Field("sign") String sign,
                                                   @Field("timestamps") String timestamp);

    /**
     * 获取提问老师标签
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/community/type/findQuestionSysTeacher")
    Observable<QuestionTagEntity> getQuestionTeacher(@Field("privateKey") String uuid,
                                                     @Field("sign") String sign,
                                                     @Field("timestamps") String timestamp);

    /**
     * 获取提问分类
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/qa/initSaveQuestion")
    Observable<QuestionClassificationEntity> getQuestionClassification(@Field("privateKey") String uuid,
                                                                       @Field("sign") String sign,
                                                                       @Field("timestamps") String timestamp,
                                                                       @Field("teacherId") String teacherId);

    /**
     * 获取问答标签
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/community/getQaTagList")
    Observable<QuestionTagEntity> getQuestionTag(@Field("privateKey") String uuid,
                                                 @Field("sign") String sign,
                                                 @Field("timestamps") String timestamp);

    /**
     * 追问补充
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/qa/saveQuestionAdd")
    Observable<PublicEntity> againAsk(@Field("privateKey") String uuid,
                                      @Field("sign") String sign,
                                      @Field("timestamps") String timestamp,
                                      @Field("userId") String userId,
                                      @Field("questionId") String questionId,
                                      @Field("addContext") String addContext);

    /**
     * 回复提问
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/qa/saveQuestionReply")
    Observable<PublicEntity> comment(@Field("privateKey") String uuid,
                                     @Field("sign") String sign,
                                     @Field("timestamps") String timestamp,
                                     @Field("userId") String userId,
                                     @Field("questionId") String questionId,
                                     @Field("replyContext") String replyContext,
                                     @Field("parentId") String parentId,
                                     @Field("toUserId") String toUserId);

    /**
     * 举报话题
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/topic/saveReportTopic")
    Observable<TopicCommentSubmitEntity> topicReport(@Field("privateKey") String uuid,
                                                     @Field("sign") String sign,
                                                     @Field("timestamps") String timestamp,
                                                     @Field("userId") String userId,
                                                     @Field("content") String content,
                                                     @Field("topicId") String topicId,
                                                     @Field("type") String type);

    /**
     * 问答点赞/取消
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/qa/thumbQuestion")
    Observable<PublicEntity> questionLike(@Field("privateKey") String uuid,
                                          @Field("sign") String sign,
                                          @Field("timestamps") String timestamp,
                                          @Field("userId") String userId,
                                          @Field("questionId") String questionId);

    /**
     * 发布提问
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/qa/saveQuestion")
    Observable<PutQuestionEntity> putQuestion(@Field("privateKey") String uuid,
                                              @Field("sign") String sign,
                                              @Field("timestamps") String timestamp,
                                              @Field("privacy") String privacy,
                                              @Field("typeId") String typeId,
                                              @Field("teacherId") String teacherId,
                                              @Field("context") String context,
                                              @Field("imageStr") String imageStr,
                                              @Field("userId") String userId,
                                              @Field("packageId") String packageId,
                                              @Field("courseId") String courseId,
                                              @Field("catalogId") String catalogId,
                                              @Field("tagIds") String tagIds,
                                              @Field("isFree") String isFree);

    /***
     *话题列表
     * @param uuid
     * @param sign
     * @param timestamp
     * @param orderType
     * @param recommendType
     * @param communitySearch
     * @param selectType
     * @return
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/community/toTopic")
    Observable<TopicEntity> getTopic(@Field("privateKey") String uuid,
                                     @Field("sign") String sign,
                                     @Field("timestamps") String timestamp,
                                     @Field("orderType") String orderType,
                                     @Field("recommendType") String recommendType,
                                     @Field("communitySearch") String communitySearch,
                                     @Field("selectType") String selectType,
                                     @Field("userId") long userId,
                                     @Field("currentPage") int currentPage);

    /**
     * 社区我的班级列表
     *
     * @param token
     * @param sign
     * @param timestamp
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/community/class/getUserClass")
    Observable<QuestionTagEntity> getJoinClass(@Field("privateKey") String token,
                                               @Field("sign") String sign,
                                               @Field("timestamps") String timestamp,
                                               @Field("userId") long userId);

    /**
     * 获取班级下话题分类
     *
     * @param uuid
     * @param sign
     * @param timestamp
     * @param classesId
     * @return
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/topic/getClassesTopicType")
    Observable<TopicTypeEntity> getClassesTopicType(@Field("privateKey") String uuid,
                                                    @Field("sign") String sign,
                                                    @Field("timestamps") String timestamp,
                                                    @Field("classesId") String classesId);

    /**
     * 发布话题
     *
     * @param uuid
     * @param sign
     * @param timestamp
     * @param userId
     * @param content
     * @param title
     * @param classesId
     * @param classify
     * @param replyPermission
     * @param topicImages
     * @param lookPermission
     * @return
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/topic/saveClassesTopic")
    Observable<PublishTopicEntity> publishTopic(@Field("privateKey") String uuid,
                                                @Field("sign") String sign,
                                                @Field("timestamps") String timestamp,
                                                @Field("userId") String userId,
                                                @Field("content") String content,
                                                @Field("title") String title,
                                                @Field("classesId") String classesId,
                                                @Field("classify") String classify,
                                                @Field("replyPermission") String replyPermission,
                                                @Field("topicImages") String topicImages,
                                                @Field("lookPermission") String lookPermission);

    /**
     * 获取直播详情数据
     *
     * @param uuid      秘钥
     * @param sign      加密
     * @param timestamp 时间戳
     * @param userId    用户id
     * @param courseId  直播详情id
     * @return
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/course/liveInfo")
    Observable<LiveCourseDetailEntity> getLiveDetailData(@Field("privateKey") String uuid,
                                                         @Field("sign") String sign,
                                                         @Field("timestamps") String timestamp,
                                                         @Field("userId") long userId,
                                                         @Field("courseId") int courseId,
                                                         @Field("planId") int planId);

    /**
     * 获取直播目录
     *
     * @param uuid      秘钥
     * @param sign      加密
     * @param timestamp 时间戳
     * @param userId    用户id
     * @param courseId  直播详情id
     * @return
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/course/loadLiveCatalog")
    Observable<LiveCourseDetailCatalogEntity> getLiveDetailCatalogData(@Field("privateKey") String uuid,
                                                                       @Field("sign") String sign,
                                                                       @Field("timestamps") String timestamp,
                                                                       @Field("userId") long userId,
                                                                       @Field("courseId") int courseId,
                                                                       @Field("planId") int planId);

    /**
     * 获取加密代码
     *
     * @param privateKey
     * @param sign
     * @param timestamp
     * @param palySign
     * @return
     */
    @Headers(ONLINESCHOOL)
    @POST("api/play/loadPlayData")
    @FormUrlEncoded
    Observable<PlayCodeInfoEntity> getVideoPlayCode(@Field("privateKey") String privateKey,
                                                    @Field("sign") String sign,
                                                    @Field("timestamps") String timestamp,
                                                    @Field("palySign") String palySign);

    /**
     * 获取播放签名
     *
     * @param privateKey
     * @param sign
     * @param timestamp
     * @param courseId
     * @param catalogId
     * @param userId
     * @param buyCourseId
     * @return
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("/api/play/checkPlay")
    Observable<PlayInfoEntity> getVideoPlaySign(@Field("privateKey") String privateKey,
                                                @Field("sign") String sign,
                                                @Field("timestamps") String timestamp,
                                                @Field("courseId") String courseId,
                                                @Field("catalogId") String catalogId,
                                                @Field("userId") String userId,
                                                @Field("buyCourseId") String buyCourseId,
                                                @Field("prevCatalogId") String prevCatalogId,
                                                @Field("planId") int planId);

    /**
     * 同步播放课程记录
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/play/record/syncPlayCourseRecord")
    Observable<PostRecord> postRecord(@Field("privateKey") String uuid,
                                      @Field("sign") String sign,
                                      @Field("timestamps") String timestamp,
                                      @Field("courseLearnFlowList") String courseLearnFlowList,
                                      @Field("coursePlayRecordList") String coursePlayRecordList);

    /**
     * 社区班级列表
     *
     * @param token
     * @param sign
     * @param timestamp
     * @return
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/community/toClass")
    Observable<ClassroomEntity> getClassroom(@Field("privateKey") String token,
                                             @Field("sign") String sign,
                                             @Field("timestamps") String timestamp,
                                             @Field("orderType") String orderType,
                                             @Field("recommendType") String recommendType,
                                             @Field("communitySearch") String communitySearch,
                                             @Field("userId") long userId,
                                             @Field("currentPage") int currentPage);

    /**
     * 班级详情
     *
     * @param privateKey
     * @param sign
     * @param timestamp
     * @param classId
     * @return
     */
    @FormUrlEncoded
    @POST("api/classes/info")
    Observable<ClassroomDetailEntity> getClassroomDetail(@Field("privateKey") String privateKey,
                                                         @Field("sign") String sign,
                                                         @Field("timestamps") String timestamp,
                                                         @Field("classId") int classId,
                                                         @Field("userId") long userId);

    /**
     * 班级话题列表
     *
     * @param uuid
     * @param sign
     * @param timestamp
     * @param classId
     * @param orderType
     * @param currentPage
     * @return
     */
    @FormUrlEncoded
    @POST("api/topic/findClassesTopicList")
    Observable<ClassroomTopicEntity> getClassroomTopic(@Field("privateKey") String uuid,
                                                       @Field("sign") String sign,
                                                       @Field("timestamps") String timestamp,
                                                       @Field("classId") int classId,
                                                       @Field("orderType") String orderType,
                                                       @Field("userId") long userId,
                                                       @Field("currentPage") int currentPage);


    /**
     * 班级课程列表
     *
     * @param uuid
     * @param sign
     * @param timestamp
     * @param classId
     * @return
     */
    @FormUrlEncoded
    @POST("api/classes/getCourseByClassId")
    Observable<ClassroomCourseEntity> getClassroomCourse(@Field("privateKey") String uuid,
                                                         @Field("sign") String sign,
                                                         @Field("timestamps") String timestamp,
                                                         @Field("classId") int classId);

    /**
     * 全部话题列表
     *
     * @param uuid      秘钥
     * @param sign      加密
     * @param timestamp 时间戳
     * @return
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/topic/findAllTopicList")
    Observable<ClassroomTopicEntity> getHotClassList(@Field("privateKey") String uuid,
                                                     @Field("sign") String sign,
                                                     @Field("timestamps") String timestamp,
                                                     @Field("currentPage") int currentPage,
                                                     @Field("userId") long userId);


    /**
     * 话题点击详情
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/community/class/topic/info")
    Observable<TopicDetailEntity> getTopicDetails(@Field("privateKey") String uuid,
                                                  @Field("sign") String sign,
                                                  @Field("timestamps") String timestamp,
                                                  @Field("userId") long userId,
                                                  @Field("topicId") String topicId);

    /**
     * 小班直播列表
     *
     * @param privateKey
     * @param sign
     * @param timestamp
     * @param subjectIds
     * @param orderType
     * @param currentPage
     * @return
     */
    @FormUrlEncoded
    @POST("api/course/liveSmallCourseList")
    Observable<LiveCourseListEntity> getClassroomLiveList(@Field("privateKey") String privateKey,
                                                          @Field("sign") String sign,
                                                          @Field("timestamps") String timestamp,
                                                          @Field("subjectIds") String subjectIds,
                                                          @Field("orderType") String orderType,
                                                          @Field("currentPage") int currentPage);

    /**
     * 小班直播详情
     *
     * @param privateKey
     * @param sign
     * @param timestamp
     * @param userId
     * @param courseId
     * @param planId
     * @return
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/course/smallCourseInfo")
    Observable<LiveCourseDetailEntity> getClassroomLiveDetail(@Field("privateKey") String privateKey,
                                                              @Field("sign") String sign,
                                                              @Field("timestamps") String timestamp,
                                                              @Field("userId") long userId,
                                                              @Field("courseId") int courseId,
                                                              @Field("planId") int planId);

    /**
     * 课程关联的班级
     *
     * @param privateKey
     * @param sign
     * @param timestamp
     * @param courseId
     * @return
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/classes/getCourseRelevanceClasses")
    Observable<LiveInteractiveEntity> getClassBindingCourse(@Field("privateKey") String privateKey,
                                                            @Field("sign") String sign,
                                                            @Field("timestamps") String timestamp,
                                                            @Field("courseId") String courseId);

    /**
     * 获取底部导航栏
     *
     * @param uuid
     * @param sign
     * @param timestamps
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/index/getAppFloor")
    Observable<BottomNavigationEntity> getBottomNavigation(@Field("privateKey") String uuid,
                                                           @Field("sign") String sign,
                                                           @Field("timestamps") String timestamps);

    /**
     * 课程列表
     *
     * @param uuid
     * @param sign
     * @param timestamps
     */
    @FormUrlEncoded
    @POST("api/course/getAllCourseList")
    Observable<CourseListEntity> getCourseList(@Field("privateKey") String uuid,
                                               @Field("sign") String sign,
                                               @Field("timestamps") String timestamps,
                                               @Field("orderType") String orderType,//排序方式
                                               @Field("courseName") String courseName,//课程名称
                                               @Field("subjectIds") String subjectIds,//教学类型Id(课程类型)
                                               @Field("year") String year,//课程年份
                                               @Field("courseTypeKey") String courseTypeKey,//课程Key
                                               @Field("currentPage") int currentPage,//当前页
                                               @Field("isNotTypeKey") String isNotTypeKey,//课程Key
                                               @Field("teacherIds") String teacherIds);//老师id

    /**
     * 收藏课程
     *
     * @param uuid
     * @param sign
     * @param timestamps
     * @param userId     用户Id
     * @param courseId   课程Id
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/course/saveCourseFavorites")
    Observable<CourseCollectEntity> collectCourse(@Field("privateKey") String uuid,
                                                  @Field("sign") String sign,
                                                  @Field("timestamps") String timestamps,
                                                  @Field("userId") String userId,
                                                  @Field("courseId") int courseId);

    /**
     * 查询会员状态
     *
     * @param privateKey
     * @param sign
     * @param timestamps
     * @param userId     用户Id
     */
    @FormUrlEncoded
    @POST("api/user/queryMyMember")
    Observable<MemberEntity> checkMemberState(@Field("privateKey") String privateKey,
                                              @Field("sign") String sign,
                                              @Field("timestamps") String timestamps,
                                              @Field("userId") long userId);


    /**
     * Fetches the popup slogan data for the home page from getIndexPopupSlogan. mobileId is a
     * String, so passing null drops the field from the form instead of sending an empty value. The
     * reply type AdsEntity is also the type that closeAds reads.
     */
    @FormUrlEncoded
    @POST("api/index/getIndexPopupSlogan")
    Observable<AdsEntity> getAds(@Field("privateKey") String privateKey,
                                 @Field("sign") String sign,
                                 @Field("timestamps") String timestamps,
                                 @Field("mobileId") String mobileId);

    /**
     * Despite the method name, the path called is api/index/addClick; it sends a single
     * popupSloganDetailId together with the three common fields and parses the reply as AdsEntity,
     * the same type getAds returns. A null popupSloganDetailId leaves only the common fields in
     * the form.
     */
    @FormUrlEncoded
    @POST("api/index/addClick")
    Observable<AdsEntity> closeAds(@Field("privateKey") String privateKey,
                                   @Field("sign") String sign,
                                   @Field("timestamps") String timestamps,
                                   @Field("popupSloganDetailId") String popupSloganDetailId);


    /**
     * 获取报告页面数据
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/exam/record/examResult")
    Observable<SelfEvaluationEntity> getExamReport(@Field("privateKey") String uuid,
                                                   @Field("sign") String sign,
                                                   @Field("timestamps") String timestamps,
                                                   @Field("examRecordId") String examRecordId,
                                                   @Field("userId") String userId);

    /**
     * 标记阅卷提交
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/exam/record/finishMarkExam")
    Observable<PublicEntity> examMark(@Field("privateKey") String uuid,
                                      @Field("sign") String sign,
                                      @Field("timestamps") String timestamps,
                                      @Field("userId") String userId,
                                      @Field("examRecordId") String examRecordId);

    /**
     * 查询积分/成长值名称
     */
    @FormUrlEncoded
    @POST("/api/index/getIntegralAlias")
    Observable<IntegralNameEntity> getIntegralType(@Field("privateKey") String privateKey,
                                                   @Field("sign") String sign,
                                                   @Field("timestamps") String timestamp,
                                                   @Field("userId") long userId);

    /**
     * 获取课程目录
     *
     * @param uuid
     * @param sign
     * @param timestamps
     * @param buyCourseId 已购课程id
     * @param courseId    课程id
     * @param userId      用户id
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/course/getCourseCatalogByCourseId")
    Observable<com.talrivel.saas.v2.coursedetail.coursedir.DirectoryEntity> getCourseDirectory(@Field("privateKey") String uuid,
                                                                                              @Field("sign") String sign,
                                                                                              @Field("timestamps") String timestamps,
                                                                                              @Field("buyCourseId") int buyCourseId,
                                                                                              @Field("courseId") int courseId,
                                                                                              @Field("userId") long userId);

    /**
     * Second overload of getCourseDirectory on the same getCourseCatalogByCourseId path, which
     * getAudioDirectory also uses. Here the ids are Strings and planId is added; because form
     * fields follow parameter order, courseId precedes buyCourseId, the reverse of the int
     * overload. Java chooses between the two overloads by argument types: String ids with an int
     * planId select this one, int ids with a long userId select the other. Each overload parses a
     * different result type.
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/course/getCourseCatalogByCourseId")
    Observable<CourseDetailEntity.DirectoryNewCatalogEntity> getCourseDirectory(@Field("privateKey") String privateKey,
                                                                                @Field("sign") String sign,
                                                                                @Field("timestamps") String timestamps,
                                                                                @Field("courseId") String courseId,
                                                                                @Field("buyCourseId") String buyCourseId,
                                                                                @Field("userId") String userId,
                                                                                @Field("planId") int planId);

    /**
     * Posts to the same getCourseInfoById path as getCourseDetail, but sends courseId before
     * userId and no planId, and parses the reply as CourseDetailEntity.DirectoryNewCourseEntity
     * instead of DetailEntity. Both result types are nested in CourseDetailEntity, so the server
     * reply has to fit whichever type the chosen method declares. Null String ids are left out of
     * the form.
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/course/getCourseInfoById")
    Observable<CourseDetailEntity.DirectoryNewCourseEntity> getPackageCourseLit(@Field("privateKey") String privateKey,
                                                                                @Field("sign") String sign,
                                                                                @Field("timestamps") String timestamps,
                                                                                @Field("courseId") String courseId,
                                                                                @Field("userId") String userId);

    /**
     * 获取音频目录
     *
     * @param privateKey
     * @param sign
     * @param timestamps
     * @param buyCourseId
     * @param courseId
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("api/course/getCourseCatalogByCourseId")
    Observable<DirectoryEntity> getAudioDirectory(@Field("privateKey") String privateKey,
                                                  @Field("sign") String sign,
                                                  @Field("timestamps") String timestamps,
                                                  @Field("buyCourseId") int buyCourseId,
                                                  @Field("courseId") int courseId,
                                                  @Field("userId") long userId);

    /**
     * 获取课程测试
     *
     * @param uuid
     * @param sign
     * @param timestamps
     * @param courseId
     * @param currentPage
     */
    @FormUrlEncoded
    @POST("api/play/exercises/getCourseExamRecordList")
    Observable<CourseTestEntity> getCourseTestList(@Field("privateKey") String uuid,
                                                   @Field("sign") String sign,
                                                   @Field("timestamps") String timestamps,
                                                   @Field("courseId") int courseId,
                                                   @Field("currentPage") int currentPage);

    /**
     * Shares the CourseTestEntity result type with getCourseTestList but posts to
     * getCourseExamRecordDetail with only courseId and no paging field. courseId is a primitive
     * int, so a caller without an id still sends it, as "0".
     */
    @FormUrlEncoded
    @POST("api/play/exercises/getCourseExamRecordDetail")
    Observable<CourseTestEntity> getCourseTestDetail(@Field("privateKey") String uuid,
                                                     @Field("sign") String sign,
                                                     @Field("timestamps") String timestamps,
                                                     @Field("courseId") int courseId);

    /**
     * 获取新课程考试
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/play/exercises/listInClassExercise")
    Observable<ExamQusDetailsEntity> getNewCourseExam(@Field("privateKey") String uuid,
                                                      @Field("sign") String sign,
                                                      @Field("timestamps") String timestamps,
                                                      @Field("courseId") String courseId,
                                                      @Field("catalogId") String catalogId,
                                                      @Field("userId") String userId,
                                                      @Field("planId") int planId);

    /**
     * 答题
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/play/exercises/saveExercises")
    Observable<ExamForCourseEntity> saveCourseExam(@Field("privateKey") String uuid,
                                                   @Field("sign") String sign,
                                                   @Field("timestamps") String timestamps,
                                                   @Field("courseId") String courseId,
                                                   @Field("catalogId") String catalogId,
                                                   @Field("userId") String userId,
                                                   @Field("examRecordId") String examRecordId);

    /**
     * 用户手机号发送验证码
     *
     * @param token
     * @param sign
     * @param timestamps
     * @param mobile
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/sendMobileCode")
    Observable<UserInfoEntity> getPhoneCode(@Field("privateKey") String token,
                                            @Field("sign") String sign,
                                            @Field("timestamps") String timestamps,
                                            @Field("mobile") String mobile,
                                            @Field("status") int status);

    /**
     * 获取我的课程
     *
     * @param token
     * @param sign
     * @param timestamps
     * @param courseName
     * @param expire
     * @param subjectIds
     * @param orderType
     * @param userId
     * @param currentPage
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/center/learning/courseList")
    Observable<StudyCenterEntity> getStudyCenterCourseList(@Field("privateKey") String token,
                                                           @Field("sign") String sign,
                                                           @Field("timestamps") String timestamps,
                                                           @Field("courseName") String courseName,
                                                           @Field("expire") String expire,
                                                           @Field("subjectIds") String subjectIds,
                                                           @Field("orderType") String orderType,
                                                           @Field("userId") long userId,
                                                           @Field("currentPage") int currentPage);

    /**
     * 学习中心基础数据
     *
     * @param uuid      秘钥
     * @param sign      加密
     * @param timestamp 时间戳
     * @param userId    用户id
     * @return
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/center/learning/userStudyBaseStatistics")
    Observable<StudyCenterEntity> getStudyCenterBasicData(@Field("privateKey") String uuid,
                                                          @Field("sign") String sign,
                                                          @Field("timestamps") String timestamp,
                                                          @Field("userId") long userId);

    /**
     * One of two getUserInfo overloads on api/user/getUserInfo. This one takes userId as a String
     * and parses a PublicEntity; the overload further down takes a long and parses UserInfoEntity.
     * Neither adds the header. A null String userId drops the field, so the form then carries only
     * the common fields.
     */
    @FormUrlEncoded
    @POST("api/user/getUserInfo")
    Observable<PublicEntity> getUserInfo(@Field("privateKey") String privateKey,
                                         @Field("sign") String sign,
                                         @Field("timestamps") String timestamps,
                                         @Field("userId") String userId);

    /**
     * 课程详情
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/course/getCourseInfoById")
    Observable<CourseDetailEntity.DetailEntity> getCourseDetail(@Field("privateKey") String key,
                                                                @Field("sign") String sign,
                                                                @Field("timestamps") String timestamp,
                                                                @Field("userId") String userId,
                                                                @Field("courseId") String courseId,
                                                                @Field("planId") int planId);

    /**
     * 查询课程购买记录
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/course/getCourseBuyCourseBuyRecordById")
    Observable<ActivationEntity> getActivationList(@Field("privateKey") String uuid,
                                                   @Field("sign") String sign,
                                                   @Field("timestamps") String timestamps,
                                                   @Field("userId") String userId,
                                                   @Field("recordId") String recordId);

    /**
     * 激活多科套餐商品
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/course/activationPackage")
    Observable<ActivationEntity> activationComb(@Field("privateKey") String uuid,
                                                @Field("sign") String sign,
                                                @Field("timestamps") String timestamps,
                                                @Field("courseIds") String courseIds,
                                                @Field("recordId") String recordId,
                                                @Field("userId") String userId);

    /**
     * 取消订单
     *
     * @param token
     * @param sign
     * @param timestamp
     * @param orderId
     * @return
     */
    @FormUrlEncoded
    @POST("api/order/cancelOrder")
    Observable<PublicEntity> cancelOrder(@Field("privateKey") String token,
                                         @Field("sign") String sign,
                                         @Field("timestamps") String timestamp,
                                         @Field("orderId") int orderId);

    /**
     * 获取问答记录
     *
     * @param uuid      秘钥
     * @param sign      加密
     * @param timestamp 时间戳
     * @param userId    用户id
     * @return
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/qa/findMyQuestionList")
    Observable<MyQuestionEntity> getMyQuestionList(@Field("privateKey") String uuid,
                                                   @Field("sign") String sign,
                                                   @Field("timestamps") String timestamp,
                                                   @Field("userId") String userId,
                                                   @Field("currentPage") String currentPage,
                                                   @Field("queryType") String queryType);

    /**
     * Pages through the child replies under one reply. Both replyId and currentPage are Strings,
     * so the caller formats the page number itself, and a null page omits the field rather than
     * sending a default. The reply is parsed as AllReplyEntity.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/qa/getChildReplyListByReplyId")
    Observable<AllReplyEntity> getChildReplyListByReplyId(@Field("privateKey") String uuid,
                                                          @Field("sign") String sign,
                                                          @Field("timestamps") String timestamp,
                                                          @Field("replyId") String replyId,
                                                          @Field("currentPage") String currentPage);

    /**
     * status is an int, so it is always sent. sendEmailCode posts to the same path with status as a
     * String, adds the ONLINESCHOOL header and reads a PublicEntity.
     */
    @FormUrlEncoded
    @POST("api/user/sendEmailCode")
    Observable<UserInfoEntity> getEmailCode(@Field("privateKey") String token,
                                            @Field("sign") String sign,
                                            @Field("timestamps") String timestamps,
                                            @Field("email") String email,
                                            @Field("status") int status);

    /**
     * Reads the reply list of a topic as TopicCommentEntity with topicId and an int page.
     * getAllComment posts to the same path with an added int rootId between topicId and
     * currentPage and parses AllCommentEntity, so the two requests differ only in that field and
     * in the reply type.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/topic/reply/getTopicReplyList")
    Observable<TopicCommentEntity> getTopicComment(@Field("privateKey") String uuid,
                                                   @Field("sign") String sign,
                                                   @Field("timestamps") String timestamp,
                                                   @Field("topicId") String topicId,
                                                   @Field("currentPage") int currentPage);

    /**
     * Lists comments on a course by buyCourseId, courseId and catalogId, with the page number also
     * passed as a String. Any of these left null is omitted from the form rather than sent empty;
     * commentCourse writes to api/comment/saveComment with the same three ids.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/comment/listComment")
    Observable<CourseDetailEntity.FeedBackEntity> getCourseComment(@Field("privateKey") String uuid,
                                                                   @Field("sign") String sign,
                                                                   @Field("timestamps") String timestamp,
                                                                   @Field("buyCourseId") String buyCourseId,
                                                                   @Field("courseId") String courseId,
                                                                   @Field("catalogId") String catalogId,
                                                                   @Field("currentPage") String currentPage);


    /**
     * 获取话题评论
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/topic/reply/getTopicReplyList")
    Observable<AllCommentEntity> getAllComment(@Field("privateKey") String uuid,
                                               @Field("sign") String sign,
                                               @Field("timestamps") String timestamp,
                                               @Field("topicId") String topicId,
                                               @Field("rootId") int rootId,
                                               @Field("currentPage") int currentPage);

    /**
     * Uses a path that starts with userApi/ instead of api/, so Retrofit resolves it under a
     * different segment of the base URL than most methods here. It sends only userId and reads
     * BindingEntity, the type unbinding also returns.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("userApi/api/user/queryUserBundling")
    Observable<BindingEntity> queryUserBundling(@Field("privateKey") String uuid,
                                                @Field("sign") String sign,
                                                @Field("timestamps") String timestamp,
                                                @Field("userId") String userId);

    /**
     * Sends appType, passWord and userId to userApi/api/user/unbindingApp, under the same userApi/
     * prefix as queryUserBundling. The binding call loginBinding uses api/user/bindingApp without
     * that prefix, so the two resolve against different base-relative paths. passWord is sent
     * exactly as the caller passes it.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("userApi/api/user/unbindingApp")
    Observable<BindingEntity> unbinding(@Field("privateKey") String uuid,
                                        @Field("sign") String sign,
                                        @Field("timestamps") String timestamp,
                                        @Field("appType") String appType,
                                        @Field("passWord") String passWord,
                                        @Field("userId") String userId);

    /**
     * Pages the user's notices from queryUserAfficheList with userId and currentPage as Strings
     * and parses MsgEntity. getSystemMessageList posts to the same path with a long userId, an int
     * page and extra order and context fields, and parses SystemMessageEntity instead.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/op/queryUserAfficheList")
    Observable<MsgEntity> getMsgList(@Field("privateKey") String uuid,
                                     @Field("sign") String sign,
                                     @Field("timestamps") String timestamp,
                                     @Field("userId") String userId,
                                     @Field("currentPage") String currentPage);

    /**
     * Sends one message id and the userId to updateReceiveStatus and parses the reply as
     * MsgEntity, the type getMsgList and removeMsg also use. Both values are Strings, so a null id
     * leaves only userId in the form.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/op/updateReceiveStatus")
    Observable<MsgEntity> ChangeMsgStatus(@Field("privateKey") String uuid,
                                          @Field("sign") String sign,
                                          @Field("timestamps") String timestamp,
                                          @Field("id") String id,
                                          @Field("userId") String userId);

    /**
     * Submits a comment on a course or catalog: buyCourseId, courseId and catalogId locate it, and
     * quality, teach and feel travel with the comment text. Every value is a String, so any
     * numeric value must be formatted by the caller, and a null value is omitted from the form
     * instead of being sent as zero.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/comment/saveComment")
    Observable<PublicEntity> commentCourse(@Field("privateKey") String uuid,
                                           @Field("sign") String sign,
                                           @Field("timestamps") String timestamp,
                                           @Field("buyCourseId") String buyCourseId,
                                           @Field("courseId") String courseId,
                                           @Field("catalogId") String catalogId,
                                           @Field("userId") String userId,
                                           @Field("quality") String quality,
                                           @Field("teach") String teach,
                                           @Field("comment") String comment,
                                           @Field("feel") String feel);

    /**
     * Posts sessionId, mobileCode and mobile to api/user/perfectTheData with the header.
     * bindingPhoneNum below has the same path, fields, field order, header and result type, so
     * either method produces the same request for the same arguments.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/user/perfectTheData")
    Observable<PublicEntity> completeInformation(@Field("privateKey") String uuid,
                                                 @Field("sign") String sign,
                                                 @Field("timestamps") String timestamp,
                                                 @Field("sessionId") String sessionId,
                                                 @Field("mobileCode") String mobileCode,
                                                 @Field("mobile") String mobile);

    /**
     * Same request shape as completeInformation. The session is named by sessionId rather than a
     * user id, unlike bindingPhoneNumNew, which updates the mobile through updateUserMobile with a
     * userId and both a new code and an oldCode.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/user/perfectTheData")
    Observable<PublicEntity> bindingPhoneNum(@Field("privateKey") String uuid,
                                             @Field("sign") String sign,
                                             @Field("timestamps") String timestamp,
                                             @Field("sessionId") String sessionId,
                                             @Field("mobileCode") String mobileCode,
                                             @Field("mobile") String mobile);

    /**
     * Sends mobile and mobileCode to verificationOldMobile with the header and parses
     * PublicStringEntity. checkPhoneCode sends the same two fields to the same path but without
     * the header and parses CheckCodeEntity, so the reply type is the only thing that separates
     * the two for a caller.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/user/verificationOldMobile")
    Observable<PublicStringEntity> checkBindingPhoneNumUser(@Field("privateKey") String uuid,
                                                            @Field("sign") String sign,
                                                            @Field("timestamps") String timestamp,
                                                            @Field("mobile") String mobile,
                                                            @Field("mobileCode") String mobileCode);

    /**
     * Changes the mobile through updateUserMobile with code, oldCode and a String userId, in that
     * order. updatePhone reaches the same path with a long userId and oldCode before code, and
     * bindingPhone sends no oldCode at all; only this variant adds the header.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/user/updateUserMobile")
    Observable<PublicEntity> bindingPhoneNumNew(@Field("privateKey") String uuid,
                                                @Field("sign") String sign,
                                                @Field("timestamps") String timestamp,
                                                @Field("mobile") String mobile,
                                                @Field("code") String code,
                                                @Field("oldCode") String oldCode,
                                                @Field("userId") String userId);

    /**
     * Validates a login code for a mobile on validLoginCode and parses PublicStringEntity.
     * sendType is a String and is left out of the form when null, so the request then carries only
     * mobile and mobileCode.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/user/validLoginCode")
    Observable<PublicStringEntity> validMobileCode(@Field("privateKey") String uuid,
                                                   @Field("sign") String sign,
                                                   @Field("timestamps") String timestamp,
                                                   @Field("mobile") String mobile,
                                                   @Field("mobileCode") String mobileCode,
                                                   @Field("sendType") String sendType);

    /**
     * Email counterpart of checkBindingPhoneNumUser: sends email and emailCode to
     * verificationOldEmail with the header and parses PublicStringEntity. checkEmailCode hits the
     * same path without the header and parses CheckCodeEntity.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/user/verificationOldEmail")
    Observable<PublicStringEntity> checkBindingEmailNum(@Field("privateKey") String uuid,
                                                        @Field("sign") String sign,
                                                        @Field("timestamps") String timestamp,
                                                        @Field("email") String email,
                                                        @Field("emailCode") String emailCode);


    /**
     * Fetches subject choices from perfectSubject using only the three common fields and parses
     * VocationNewEntity. getSubjectData calls the same path without the header and parses
     * SubjectTypeEntity, so the result type follows the method, not the path.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/user/perfectSubject")
    Observable<VocationNewEntity> getVocationDataText(@Field("privateKey") String uuid,
                                                      @Field("sign") String sign,
                                                      @Field("timestamps") String timestamp);

    /**
     * Saves a parent subject with its child subjects for the session named by sessionId. childIds
     * is a single String, so several ids must be combined into that one value by the caller before
     * the call; a null childIds leaves the field out entirely.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/user/savePerfectSubject")
    Observable<PublicEntity> setUserSubjectData(@Field("privateKey") String uuid,
                                                @Field("sign") String sign,
                                                @Field("timestamps") String timestamp,
                                                @Field("sessionId") String sessionId,
                                                @Field("parentId") String parentId,
                                                @Field("childIds") String childIds);

    /**
     * Password login on api/user/login sending account, userPassword and rsaSign. loginByCode
     * posts to the same path with loginType and loginCode in place of the password fields, so the
     * two requests differ only in the fields after account. rsaSign is passed through as given;
     * this interface computes nothing for it.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/user/login")
    Observable<PublicEntity> gotoLogin(@Field("privateKey") String uuid,
                                       @Field("sign") String sign,
                                       @Field("timestamps") String timestamp,
                                       @Field("account") String account,
                                       @Field("userPassword") String userPassword,
                                       @Field("rsaSign") String rsaSign);

    /**
     * Code-based login on the same path as gotoLogin, sending account, loginType and loginCode.
     * All three are Strings, so any one passed as null is dropped, and the form then carries fewer
     * fields than either login variant normally sends.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/user/login")
    Observable<PublicEntity> loginByCode(@Field("privateKey") String uuid,
                                         @Field("sign") String sign,
                                         @Field("timestamps") String timestamp,
                                         @Field("account") String account,
                                         @Field("loginType") String loginType,
                                         @Field("loginCode") String loginCode);

    /**
     * Binds an external app account by appType, appId, cusName, avatar and from, all Strings that
     * are omitted when null. Unlike most methods here there is no userId field in the form. The
     * reply is parsed as PublicEntity.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/user/bindingApp")
    Observable<PublicEntity> loginBinding(@Field("privateKey") String uuid,
                                          @Field("sign") String sign,
                                          @Field("timestamps") String timestamp,
                                          @Field("appType") String appType,
                                          @Field("appId") String appId,
                                          @Field("cusName") String cusName,
                                          @Field("avatar") String avatar,
                                          @Field("from") String from);

    /**
     * Sets a password with userId, token, userPassword, confirmPassword and rsaSign. Both
     * passwords are sent as separate fields, so whether they match is not checked by this
     * interface; rsaSign is forwarded as the caller provides it.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/user/setPerfectPwd")
    Observable<PublicEntity> setPerfectPwd(@Field("privateKey") String uuid,
                                           @Field("sign") String sign,
                                           @Field("timestamps") String timestamp,
                                           @Field("userId") String userId,
                                           @Field("token") String token,
                                           @Field("userPassword") String userPassword,
                                           @Field("confirmPassword") String confirmPassword,
                                           @Field("rsaSign") String rsaSign);

    @POST("api/upload/appErrLog")
    @Headers(ONLINESCHOOL)
    Observable<ImgEntity> uploadErrorLog(@Body MultipartBody body);

    /**
     * 上传图片
     */
    @POST("api/upload/uploadImgFile")
    @Multipart
    Observable<ImageUploadEntity> uploadImages(@Part List<MultipartBody.Part> lists);

    /**
     * Same upload path and part list as uploadImages, but adds the header and parses ImgEntity
     * instead of ImageUploadEntity. Each MultipartBody.Part in the list becomes one part of the
     * request. An empty list leaves the builder with no parts, and OkHttp's MultipartBody.Builder
     * refuses to build a body without parts, so such a call fails before anything is sent.
     */
    @POST("api/upload/uploadImgFile")
    @Multipart
    @Headers(ONLINESCHOOL)
    Observable<ImgEntity> updateImg(@Part List<MultipartBody.Part> lists);

    /**
     * status is a String here, so a null status drops the field from the form, whereas
     * getEmailCode always sends its int status. The reply is read as PublicEntity.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/user/sendEmailCode")
    Observable<PublicEntity> sendEmailCode(@Field("privateKey") String uuid,
                                           @Field("sign") String sign,
                                           @Field("timestamps") String timestamp,
                                           @Field("email") String email,
                                           @Field("status") String status);

    /**
     * Changes the email through updateUserEmail with email, code, oldCode and a String userId,
     * with the header. bindingEmail and updateEmail share the path: the first sends no oldCode and
     * a long userId, the second sends oldCode before code, so the same values must be passed in a
     * different order for each.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/user/updateUserEmail")
    Observable<PublicEntity> bindingEmailNum(@Field("privateKey") String uuid,
                                             @Field("sign") String sign,
                                             @Field("timestamps") String timestamp,
                                             @Field("email") String email,
                                             @Field("code") String code,
                                             @Field("oldCode") String oldCode,
                                             @Field("userId") String userId);

    /**
     * Sends email, code and a long userId to updateUserEmail, with no oldCode field and no header,
     * and parses UserInfoEntity. The primitive userId is always present in the form, so an unset
     * user goes out as "0".
     */
    @FormUrlEncoded
    @POST("api/user/updateUserEmail")
    Observable<UserInfoEntity> bindingEmail(@Field("privateKey") String key,
                                            @Field("sign") String sign,
                                            @Field("timestamps") String timestamp,
                                            @Field("email") String email,
                                            @Field("code") String code,
                                            @Field("userId") long userId);

    /**
     * 离线播放记录上传
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/play/record/saveOfflinePlayRecord")
    Observable<PublicEntity> saveLocalPlayRecord(@Field("privateKey") String token,
                                                 @Field("sign") String sign,
                                                 @Field("timestamps") String timestamps,
                                                 @Field("courseId") String courseId,
                                                 @Field("videoCode") String videoCode,
                                                 @Field("userId") String userId,
                                                 @Field("duration") String duration);

    /**
     * 记录回放时间
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/play/record/savePlayRecord")
    Observable<PublicEntity> saveStudyRecord(@Field("privateKey") String updateKey,
                                             @Field("sign") String paramKey,
                                             @Field("timestamps") String timestamp,
                                             @Field("courseId") String courseId,
                                             @Field("catalogId") String catalogId,
                                             @Field("duration") String duration,
                                             @Field("buyCourseId") String buyCourseId,
                                             @Field("finish") String finish,
                                             @Field("source") String source,
                                             @Field("userId") String userId);

    /**
     * 提交反馈问题
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/op/saveUpdateFeedBack")
    Observable<PublicEntity> submitFeedback(@Field("privateKey") String updateKey,
                                            @Field("sign") String paramKey,
                                            @Field("timestamps") String timestamp,
                                            @Field("userId") String userId,
                                            @Field("context") String context,
                                            @Field("feedBackEmail") String feedBackEmail,
                                            @Field("imageUrls") String imageUrls);

    /**
     * 查询用户最新使用的考试类型（第一次进去第三个目录）
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/exam/getUserLastSelectSubject")
    Observable<ExamMajorTvEntity> getMajorTv(@Field("privateKey") String updateKey,
                                             @Field("sign") String paramKey,
                                             @Field("timestamps") String timestamp,
                                             @Field("userId") String userId);

    /**
     * 获取用户的考试次数统计数据
     */
    @FormUrlEncoded
    @POST("api/exam/examIndexUserData")
    Observable<ExamCountEntity> getExamUserData(@Field("privateKey") String updateKey,
                                                @Field("sign") String paramKey,
                                                @Field("timestamps") String timestamp,
                                                @Field("userId") long userId);

    /**
     * 根据考试分类获取考点
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/exam/lore/lorePoint")
    Observable<ExamSitesEntity> getTestSite(@Field("privateKey") String updateKey,
                                            @Field("sign") String paramKey,
                                            @Field("timestamps") String timestamp,
                                            @Field("subjectIds") String subjectIds);

    /**
     * 获取全部考试
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/exam/bank/examList")
    Observable<ExamListEntity> getExamListData(@Field("privateKey") String updateKey,
                                               @Field("sign") String paramKey,
                                               @Field("timestamps") String timestamp,
                                               @Field("currentPage") String currentPage,
                                               @Field("order") String order,
                                               @Field("subjectIds") String subjectIds,
                                               @Field("year") String year,
                                               @Field("userId") String userId);

    /**
     * Lists papers from getPaperCenterList filtered by subjectIds, typeStatus, year and name, all
     * Strings that drop out of the form when null, so an unfiltered request simply omits them.
     * userId and currentPage are primitives and are always sent.
     */
    @FormUrlEncoded
    @POST("api/exam/getPaperCenterList")
    Observable<ExamPlanEntity> getExamPlan(@Field("privateKey") String updateKey,
                                           @Field("sign") String paramKey,
                                           @Field("timestamps") String timestamp,
                                           @Field("subjectIds") String subjectIds,
                                           @Field("typeStatus") String typeStatus,
                                           @Field("year") String year,
                                           @Field("name") String name,
                                           @Field("userId") long userId,
                                           @Field("currentPage") int currentPage);

    /**
     * 查询错题列表
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/error/exam/getErrorQuestionRecordList")
    Observable<ErrorAndCollectionEntity> getErrorList(@Field("privateKey") String updateKey,
                                                      @Field("sign") String paramKey,
                                                      @Field("timestamps") String timestamps,
                                                      @Field("userId") long userId,
                                                      @Field("orderType") int orderType,
                                                      @Field("type") int type,
                                                      @Field("currentPage") int currentPage);

    /**
     * 查询考试的收藏题
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/exam/collect/getCollectExamQuestion")
    Observable<ErrorAndCollectionEntity> getCollectionList(@Field("privateKey") String updateKey,
                                                           @Field("sign") String paramKey,
                                                           @Field("timestamps") String timestamps,
                                                           @Field("userId") long userId,
                                                           @Field("orderType") int orderType,
                                                           @Field("type") int type,
                                                           @Field("currentPage") int currentPage);

    /**
     * 查询考试的错题基础数据
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/error/exam/getUserExamBaseCount")
    Observable<ErrorAndCollectionEntity> getErrorInfo(@Field("privateKey") String updateKey,
                                                      @Field("sign") String paramKey,
                                                      @Field("timestamps") String timestamps,
                                                      @Field("userId") String userId);

    /**
     * 查询考试的收藏基础数据
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/exam/collect/userCollectDetail")
    Observable<CollectionBaseInfoEntity> getCollectionInfo(@Field("privateKey") String updateKey,
                                                           @Field("sign") String paramKey,
                                                           @Field("timestamps") String timestamps,
                                                           @Field("userId") String userId);

    /**
     * 选择考试题型
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/custom/exam/queryQType")
    Observable<QuestionType> getExamQuestionType(@Field("privateKey") String updateKey,
                                                 @Field("sign") String paramKey,
                                                 @Field("timestamps") String timestamps,
                                                 @Field("userId") String userId);

    /**
     * 查询解析试卷/查询错题
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/exam/load/loadExamQuestionRecordList")
    Observable<ExamQuestionEntity> getExamQuestion(@Field("privateKey") String updateKey,
                                                   @Field("sign") String paramKey,
                                                   @Field("timestamps") String timestamps,
                                                   @Field("userId") String userId,
                                                   @Field("type") String type,
                                                   @Field("examRecordId") String examRecordId,
                                                   @Field("currentPage") String currentPage);


    /**
     * 查询解析试题
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/exam/load/loadExamQuestionRecordList")
    Observable<ExamQuestionEntity> getParsingQuestion(@Field("privateKey") String updateKey,
                                                      @Field("sign") String paramKey,
                                                      @Field("timestamps") String timestamps,
                                                      @Field("userId") String userId,
                                                      @Field("type") String type,
                                                      @Field("examRecordId") String examRecordId,
                                                      @Field("questionId") int questionId,
                                                      @Field("preview") String preview,
                                                      @Field("currentPage") String currentPage);

    /**
     * 新模考自定义考试
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/custom/exam/createCustomExamRecord")
    Observable<CreateCustomExamEntity> startExamFreeCustom(@Field("privateKey") String updateKey,
                                                           @Field("sign") String paramKey,
                                                           @Field("timestamps") String timestamps,
                                                           @Field("userId") String userId,
                                                           @Field("custom") String custom);

    /**
     * 创建易错题考试
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("/api/error/exam/createExamErrorRecord")
    Observable<CreateCustomExamEntity> startErrorExam(@Field("privateKey") String updateKey,
                                                      @Field("sign") String paramKey,
                                                      @Field("timestamps") String timestamps,
                                                      @Field("userId") String userId,
                                                      @Field("mode") String mode,
                                                      @Field("subjectIds") String subjectId);

    /**
     * Starts an exam record by examRecordId with both ids as Strings and parses
     * ExamQusDetailsEntity. startQuestionParsing uses the same startExamination path with long ids
     * and an extra preview field, and reads the same type.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/exam/record/startExamination")
    Observable<ExamQusDetailsEntity> startExam(@Field("privateKey") String updateKey,
                                               @Field("sign") String paramKey,
                                               @Field("timestamps") String timestamps,
                                               @Field("userId") String userId,
                                               @Field("examRecordId") String examRecordId);

    /**
     * Preview variant of startExam on the same path: userId and examRecordId are longs and always
     * sent, and preview is a String. Passing a null preview omits that field, which leaves a
     * request of the same shape as startExam's.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/exam/record/startExamination")
    Observable<ExamQusDetailsEntity> startQuestionParsing(@Field("privateKey") String updateKey,
                                                          @Field("sign") String paramKey,
                                                          @Field("timestamps") String timestamps,
                                                          @Field("userId") long userId,
                                                          @Field("examRecordId") long examRecordId,
                                                          @Field("preview") String preview);

    /**
     * 获取收藏题
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/exam/collect/createExamCollectRecordByType")
    Observable<FindQuestionEntity> startCollectionExam(@Field("privateKey") String updateKey,
                                                       @Field("sign") String paramKey,
                                                       @Field("timestamps") String timestamps,
                                                       @Field("userId") long userId,
                                                       @Field("subjectIds") String subjectIds,
                                                       @Field("mode") int mode,
                                                       @Field("type") int type,
                                                       @Field("number") String number);

    /**
     * 获取错题
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/error/exam/createExamErrorRecordByType")
    Observable<FindQuestionEntity> startErrorQuestionExam(@Field("privateKey") String updateKey,
                                                          @Field("sign") String paramKey,
                                                          @Field("timestamps") String timestamps,
                                                          @Field("userId") long userId,
                                                          @Field("subjectIds") String subjectIds,
                                                          @Field("mode") int mode,
                                                          @Field("type") int type,
                                                          @Field("number") String number);

    /**
     * 检查自定义考试记录
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("examApi/api/exam/custom/check")
    Observable<GroupExamRecordEntity> getGroupExamRecord(@Field("privateKey") String updateKey,
                                                         @Field("sign") String paramKey,
                                                         @Field("timestamps") String timestamps,
                                                         @Field("userId") String userId);

    /**
     * 自定义考点考试
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/exam/lore/pointExam")
    Observable<CreateCustomExamEntity> startPointExam(@Field("privateKey") String updateKey,
                                                      @Field("sign") String paramKey,
                                                      @Field("timestamps") String timestamps,
                                                      @Field("userId") String userId,
                                                      @Field("pointId") String pointId,
                                                      @Field("subjectIds") String subjectIds,
                                                      @Field("mode") int mode,
                                                      @Field("filtration") String filtration,
                                                      @Field("number") String number);

    /**
     * 提交试题纠错
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/exam/record/saveExamQuestionCorrect")
    Observable<PublicEntity> errorCurrection(@Field("privateKey") String updateKey,
                                             @Field("sign") String paramKey,
                                             @Field("timestamps") String timestamps,
                                             @Field("userId") String userId,
                                             @Field("questionId") String questionId,
                                             @Field("content") String content,
                                             @Field("images") String images);

    /**
     * Updates the score of one record item on updateQuestionRecordScore. id, type, index and score
     * are all Strings, so the caller formats a numeric score itself, and a null score leaves the
     * field out rather than sending zero.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/exam/record/updateQuestionRecordScore")
    Observable<PublicEntity> examMarkScore(@Field("privateKey") String updateKey,
                                           @Field("sign") String paramKey,
                                           @Field("timestamps") String timestamps,
                                           @Field("userId") String userId,
                                           @Field("id") String id,
                                           @Field("type") String type,
                                           @Field("index") String index,
                                           @Field("score") String score);

    /**
     * 获取模考成绩图表数据
     */
    @FormUrlEncoded
    @POST("api/exam/getUserEvaluation")
    Observable<ExamChartEntity> getExamCount(@Field("privateKey") String updateKey,
                                             @Field("sign") String paramKey,
                                             @Field("timestamps") String timestamps,
                                             @Field("period") int period,
                                             @Field("userId") long userId);

    /**
     * Reads the top paper of an exam plan from findExamPlanTopPaper. examPlanId, planId and userId
     * are all primitives, so every field is present in the form and an unset id is sent as 0.
     * startExamPlan takes the same examPlanId and planId pair.
     */
    @FormUrlEncoded
    @POST("api/exam/bank/findExamPlanTopPaper")
    Observable<CreateCustomExamEntity> continueExamPlan(@Field("privateKey") String updateKey,
                                                        @Field("sign") String paramKey,
                                                        @Field("timestamps") String timestamps,
                                                        @Field("examPlanId") int examPlanId,
                                                        @Field("planId") int planId,
                                                        @Field("userId") long userId);

    /**
     * Records a response to an exam plan with only examPlanId and userId, without planId, and
     * parses a plain PublicEntity. No header is added, and both primitive fields are always
     * present.
     */
    @FormUrlEncoded
    @POST("api/exam/addAnswerExamPlan")
    Observable<PublicEntity> respondExamPlan(@Field("privateKey") String updateKey,
                                             @Field("sign") String paramKey,
                                             @Field("timestamps") String timestamps,
                                             @Field("examPlanId") int examPlanId,
                                             @Field("userId") long userId);

    /**
     * String-userId version of the findForUsersCouponList call, with the header. getUserCoupon
     * posts to the same path with a long userId and no header; both parse CouponActivityEntity.
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/op/findForUsersCouponList")
    Observable<CouponActivityEntity> getUsersCouponList(@Field("privateKey") String uuid,
                                                        @Field("sign") String sign,
                                                        @Field("timestamps") String timestamp,
                                                        @Field("userId") String userId);

    /**
     * Posts an int teacherId and a long userId to checkTeacherCommentBefore and parses
     * PublishEntity, the type topicCollect also returns. The comment itself is posted separately
     * by addTeacherComment with the same teacherId and userId.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/teacher/checkTeacherCommentBefore")
    Observable<PublishEntity> canComment(@Field("privateKey") String key,
                                         @Field("sign") String sign,
                                         @Field("timestamps") String timestamp,
                                         @Field("teacherId") int teacherId,
                                         @Field("userId") long userId);

    /**
     * Posts to a path with a capitalised TeacherEvaluation segment, which Retrofit sends exactly
     * as written. teach, teacherId and userId are primitives and always sent, so an unset value
     * goes out as 0; only comment can be omitted, by passing null.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/teacher/TeacherEvaluation/saveOrUpdate")
    Observable<PublicEntity> addTeacherComment(@Field("privateKey") String key,
                                               @Field("sign") String sign,
                                               @Field("timestamps") String timestamp,
                                               @Field("comment") String comment,
                                               @Field("teach") int teach,
                                               @Field("teacherId") int teacherId,
                                               @Field("userId") long userId);

    /**
     * long-userId overload of getUserInfo: it parses UserInfoEntity, while the String overload
     * above parses PublicEntity, and neither adds the header. The primitive userId is always sent.
     * Which overload runs is decided at compile time by the argument type.
     */
    @FormUrlEncoded
    @POST("api/user/getUserInfo")
    Observable<UserInfoEntity> getUserInfo(@Field("privateKey") String key,
                                           @Field("sign") String sign,
                                           @Field("timestamps") String timestamp,
                                           @Field("userId") long userId);

    /**
     * Sends realName, certNo and a String userId to certificationCheck with the header and parses
     * PublicEntity. Each value is a String, so any one passed as null is omitted from the form.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/user/certificationCheck")
    Observable<PublicEntity> certificationCheck(@Field("privateKey") String key,
                                                @Field("sign") String sign,
                                                @Field("timestamps") String timestamp,
                                                @Field("realName") String realName,
                                                @Field("certNo") String certNo,
                                                @Field("userId") String userId);

    /**
     * Creates an order from shopData with payType and orderType and optional activityId and
     * couponCode. Those are Strings, so a caller with no activity or coupon can pass null and the
     * fields are absent. getCommodityPrice takes the same shopData, activityId and couponCode set
     * without payType.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/order/createOrder")
    Observable<CreatOrderEntity> createAppOrder(@Field("privateKey") String key,
                                                @Field("sign") String sign,
                                                @Field("timestamps") String timestamp,
                                                @Field("userId") String userId,
                                                @Field("payType") String payType,
                                                @Field("orderType") String orderType,
                                                @Field("shopData") String shopData,
                                                @Field("activityId") String activityId,
                                                @Field("couponCode") String couponCode);

    /**
     * Starts payment with shopData, shareKey, orderNo, orderType, payType and payFormClient, all
     * Strings. Any of them left null is dropped from the form, so the server receives only the
     * values the caller actually has. The reply is parsed as GoToPayEntity.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/pay/gotoPay")
    Observable<GoToPayEntity> gotoPay(@Field("privateKey") String key,
                                      @Field("sign") String sign,
                                      @Field("timestamps") String timestamp,
                                      @Field("userId") String userId,
                                      @Field("shopData") String shopData,
                                      @Field("shareKey") String shareKey,
                                      @Field("orderNo") String orderNo,
                                      @Field("orderType") String orderType,
                                      @Field("payType") String payType,
                                      @Field("payFormClient") String payFormClient);

    /**
     * Posts orderType, shopData and type to initOrder and parses SubmitOrderEntity, a type
     * separate from the CreatOrderEntity that createAppOrder returns.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/order/initOrder")
    Observable<SubmitOrderEntity> getOrderData(@Field("privateKey") String key,
                                               @Field("sign") String sign,
                                               @Field("timestamps") String timestamp,
                                               @Field("userId") String userId,
                                               @Field("orderType") String orderType,
                                               @Field("shopData") String shopData,
                                               @Field("type") String type);

    /**
     * Reads an existing order by orderId as a String and parses PayAgainEnity. getOrderInfo and
     * cancelOrder take orderId as an int instead, so the same id has to be passed in different
     * forms depending on the method.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/order/queryOrderData")
    Observable<PayAgainEnity> queryOrderData(@Field("privateKey") String key,
                                             @Field("sign") String sign,
                                             @Field("timestamps") String timestamp,
                                             @Field("orderId") String orderId);

    /**
     * Takes only the three common fields and returns QueryPayTypeEntity; no user or order field is
     * sent, so the request is the same for every user.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/order/pay/queryPayTypeList")
    Observable<QueryPayTypeEntity> queryPayTypeList(@Field("privateKey") String key,
                                                    @Field("sign") String sign,
                                                    @Field("timestamps") String timestamp);

    /**
     * Sends userId and a type String to recordUserDevice; a null type is omitted from the form,
     * leaving only userId.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/user/recordUserDevice")
    Observable<PublicEntity> recordUserDevice(@Field("privateKey") String key,
                                              @Field("sign") String sign,
                                              @Field("timestamps") String timestamp,
                                              @Field("userId") String userId,
                                              @Field("type") String type);

    /**
     * Reads shop items from getOrderShopList for shopData with optional activityId and couponCode
     * and parses RefreshPriceEntity. It carries the same fields as createAppOrder except payType,
     * so the same values can be passed to both.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/order/getOrderShopList")
    Observable<RefreshPriceEntity> getCommodityPrice(@Field("privateKey") String key,
                                                     @Field("sign") String sign,
                                                     @Field("timestamps") String timestamp,
                                                     @Field("userId") String userId,
                                                     @Field("orderType") String orderType,
                                                     @Field("shopData") String shopData,
                                                     @Field("activityId") String activityId,
                                                     @Field("couponCode") String couponCode);

    /**
     * Posts payType, shopData and orderForm to genFreeOrder and reads only a PublicEntity, unlike
     * createAppOrder, which reads CreatOrderEntity. No activityId or couponCode field is sent.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/order/genFreeOrder")
    Observable<PublicEntity> createFreeOrder(@Field("privateKey") String key,
                                             @Field("sign") String sign,
                                             @Field("timestamps") String timestamp,
                                             @Field("userId") String userId,
                                             @Field("payType") String payType,
                                             @Field("shopData") String shopData,
                                             @Field("orderForm") String orderForm);

    /**
     * price and date are ints, so they are always sent; 0 is sent as "0".
     */
    @FormUrlEncoded
    @POST("api/order/queryUserOrderList")
    Observable<MyOrderListEntity> getOrderList(@Field("privateKey") String key,
                                               @Field("sign") String sign,
                                               @Field("timestamps") String timestamp,
                                               @Field("price") int price,
                                               @Field("date") int date,
                                               @Field("userId") long userId,
                                               @Field("currentPage") int currentPage);

    /**
     * First of four sign-in calls that each send the three common fields plus a String userId:
     * totalSignInNum reads DateCheckTotalEntity, while querySignInList, processingCheckIn and
     * saveSignIn read their own entity types.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/user/totalSignInNum")
    Observable<DateCheckTotalEntity> getCheckInTotalData(@Field("privateKey") String key,
                                                         @Field("sign") String sign,
                                                         @Field("timestamps") String timestamp,
                                                         @Field("userId") String userId);

    /**
     * Lists sign-ins for one year and month. Both are Strings, so the caller formats them, and
     * leaving month null omits it from the form, which then carries only year and userId.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/user/querySignInList")
    Observable<DataCheckSignInEntity> getCheckInData(@Field("privateKey") String key,
                                                     @Field("sign") String sign,
                                                     @Field("timestamps") String timestamp,
                                                     @Field("userId") String userId,
                                                     @Field("year") String year,
                                                     @Field("month") String month);

    /**
     * Posts only userId to processingCheckIn and reads DateCheckIChectEntity; no date field is
     * sent.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/user/processingCheckIn")
    Observable<DateCheckIChectEntity> getIsCheckIn(@Field("privateKey") String key,
                                                   @Field("sign") String sign,
                                                   @Field("timestamps") String timestamp,
                                                   @Field("userId") String userId);

    /**
     * Writes a sign-in for userId on saveSignIn and reads DateCheckSaveSingInEntity. As with
     * getIsCheckIn, no date is sent. Each subscription sends a new request, so subscribing twice
     * posts twice.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/user/saveSignIn")
    Observable<DateCheckSaveSingInEntity> saveSignIn(@Field("privateKey") String key,
                                                     @Field("sign") String sign,
                                                     @Field("timestamps") String timestamp,
                                                     @Field("userId") String userId);

    /**
     * Sends userId and topicId to likeTopic and parses LikeTopicEntity. The Observable is cold, so
     * every subscription posts the like again.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/topic/likeTopic")
    Observable<LikeTopicEntity> likeTopic(@Field("privateKey") String key,
                                          @Field("sign") String sign,
                                          @Field("timestamps") String timestamp,
                                          @Field("userId") String userId,
                                          @Field("topicId") String topicId);

    /**
     * Despite its name, the method calls queryAttendListByQuestionId. It sends only questionId,
     * with no user or page field, and reads QuestionAttendEntity.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/qa/queryAttendListByQuestionId")
    Observable<QuestionAttendEntity> getLookListByQuestionId(@Field("privateKey") String key,
                                                             @Field("sign") String sign,
                                                             @Field("timestamps") String timestamp,
                                                             @Field("questionId") String questionId);

    /**
     * Sends the search text as overallValue together with a String userId. A null userId drops
     * that field and leaves only the text in the form.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/global/globalSearch")
    Observable<SearchResultsEntity> globalSearch(@Field("privateKey") String key,
                                                 @Field("sign") String sign,
                                                 @Field("timestamps") String timestamp,
                                                 @Field("userId") String userId,
                                                 @Field("overallValue") String overallValue);

    /**
     * Reads LearningEntity from myAcademic for a String userId; no paging fields are sent.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/user/myAcademic")
    Observable<LearningEntity> myAcademic(@Field("privateKey") String key,
                                          @Field("sign") String sign,
                                          @Field("timestamps") String timestamp,
                                          @Field("userId") String userId);

    /**
     * Pages course/extension results with userId and currentPage as Strings and parses
     * ExtensionEntity; a null page leaves the field out.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/course/extension")
    Observable<ExtensionEntity> extension(@Field("privateKey") String key,
                                          @Field("sign") String sign,
                                          @Field("timestamps") String timestamp,
                                          @Field("userId") String userId,
                                          @Field("currentPage") String currentPage);

    /**
     * Sends email and emailCode to verificationOldEmail without the header and parses
     * CheckCodeEntity. No user id is part of the form.
     */
    @FormUrlEncoded
    @POST("api/user/verificationOldEmail")
    Observable<CheckCodeEntity> checkEmailCode(@Field("privateKey") String key,
                                               @Field("sign") String sign,
                                               @Field("timestamps") String timestamp,
                                               @Field("email") String email,
                                               @Field("emailCode") String emailCode);

    /**
     * Sends mobile and mobileCode to verificationOldMobile without the header and parses
     * CheckCodeEntity. No user id is part of the form.
     */
    @FormUrlEncoded
    @POST("api/user/verificationOldMobile")
    Observable<CheckCodeEntity> checkPhoneCode(@Field("privateKey") String key,
                                               @Field("sign") String sign,
                                               @Field("timestamps") String timestamp,
                                               @Field("mobile") String mobile,
                                               @Field("mobileCode") String mobileCode);

    /**
     * Parameter order here is mobile, oldCode, code, userId, and form fields follow that order.
     * Both codes are Strings, so swapping the two arguments sends each value under the other field
     * name without any error; bindingPhoneNumNew takes code before oldCode.
     */
    @FormUrlEncoded
    @POST("api/user/updateUserMobile")
    Observable<UserInfoEntity> updatePhone(@Field("privateKey") String key,
                                           @Field("sign") String sign,
                                           @Field("timestamps") String timestamp,
                                           @Field("mobile") String mobile,
                                           @Field("oldCode") String oldCode,
                                           @Field("code") String code,
                                           @Field("userId") long userId);

    /**
     * As with updatePhone, oldCode comes before code in the parameter list, the reverse of
     * bindingEmailNum on the same path, so passing the codes in the wrong order sends each under
     * the other name. userId is a long and always sent.
     */
    @FormUrlEncoded
    @POST("api/user/updateUserEmail")
    Observable<UserInfoEntity> updateEmail(@Field("privateKey") String key,
                                           @Field("sign") String sign,
                                           @Field("timestamps") String timestamp,
                                           @Field("email") String email,
                                           @Field("oldCode") String oldCode,
                                           @Field("code") String code,
                                           @Field("userId") long userId);

    /**
     * avatar is a plain String field, not a file part; this method uploads no image data itself.
     * It sends avatar and a long userId to updateUserAvatar.
     */
    @FormUrlEncoded
    @POST("api/user/updateUserAvatar")
    Observable<UserInfoEntity> updateAvatar(@Field("privateKey") String key,
                                            @Field("sign") String sign,
                                            @Field("timestamps") String timestamp,
                                            @Field("avatar") String avatar,
                                            @Field("userId") long userId);

    /**
     * Posts gender and birthday to updateUserInfo. A null gender or birthday is omitted from the
     * form, so one method can send either value alone, or both.
     */
    @FormUrlEncoded
    @POST("api/user/updateUserInfo")
    Observable<UserInfoEntity> updateGenderOrBirthday(@Field("privateKey") String key,
                                                      @Field("sign") String sign,
                                                      @Field("timestamps") String timestamp,
                                                      @Field("gender") String gender,
                                                      @Field("birthday") String birthday,
                                                      @Field("userId") long userId);

    /**
     * The parameter named motto is sent under the form name userInfo, so the server receives
     * userInfo, not motto. updateNickname posts to the same path with a nickname field instead.
     */
    @FormUrlEncoded
    @POST("api/user/updateUserInfo")
    Observable<UserInfoEntity> updateMotto(@Field("privateKey") String key,
                                           @Field("sign") String sign,
                                           @Field("timestamps") String timestamp,
                                           @Field("userInfo") String motto,
                                           @Field("userId") long userId);

    /**
     * Sends only nickname and a long userId to updateUserInfo. The three updateUserInfo methods
     * each carry a different subset of fields and all parse UserInfoEntity.
     */
    @FormUrlEncoded
    @POST("api/user/updateUserInfo")
    Observable<UserInfoEntity> updateNickname(@Field("privateKey") String key,
                                              @Field("sign") String sign,
                                              @Field("timestamps") String timestamp,
                                              @Field("nickname") String nickname,
                                              @Field("userId") long userId);

    /**
     * Parameter names differ from field names: password goes out as nowPwd, newPassword as newPwd
     * and confirmPassword as confirmPwd. The leading slash makes Retrofit resolve the path from
     * the host root, dropping any path segment of the base URL. updateUserPwd uses the same path
     * with a String userId and the header.
     */
    @FormUrlEncoded
    @POST("/api/user/updateUserPwd")
    Observable<UserInfoEntity> updatePassword(@Field("privateKey") String key,
                                              @Field("sign") String sign,
                                              @Field("timestamps") String timestamp,
                                              @Field("nowPwd") String password,
                                              @Field("newPwd") String newPassword,
                                              @Field("confirmPwd") String confirmPassword,
                                              @Field("rsaSign") String rsaSign,
                                              @Field("userId") long userId);

    /**
     * String-status counterpart of getPhoneCode on sendMobileCode: a null status is omitted, while
     * getPhoneCode's int status is always sent. This one reads PublicEntity, and neither adds the
     * header.
     */
    @FormUrlEncoded
    @POST("api/user/sendMobileCode")
    Observable<PublicEntity> sendMobileCode(@Field("privateKey") String key,
                                            @Field("sign") String sign,
                                            @Field("timestamps") String timestamp,
                                            @Field("mobile") String mobile,
                                            @Field("status") String status);

    /**
     * Registers an account with mobile, code, userPassword, from and rsaSign, all Strings. The
     * values are sent as given; this interface computes nothing for rsaSign. The reply is parsed
     * as PublicEntity.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/user/register")
    Observable<PublicEntity> registerAccount(@Field("privateKey") String key,
                                             @Field("sign") String sign,
                                             @Field("timestamps") String timestamp,
                                             @Field("mobile") String mobile,
                                             @Field("code") String code,
                                             @Field("userPassword") String userPassword,
                                             @Field("from") String from,
                                             @Field("rsaSign") String rsaSign);

    /**
     * Reads the isLoginStatus reply into PostRecord, the same type postRecord returns. userId is a
     * long and always sent, so an unset user goes out as 0.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/user/isLoginStatus")
    Observable<PostRecord> loginCheck(@Field("privateKey") String key,
                                      @Field("sign") String sign,
                                      @Field("timestamps") String timestamp,
                                      @Field("userId") long userId);

    /**
     * Takes only the three common fields and reads JudgeThirdPartySignEntity from
     * thirdPartySwitch.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/user/thirdPartySwitch")
    Observable<JudgeThirdPartySignEntity> getThirdPartySign(@Field("privateKey") String key,
                                                            @Field("sign") String sign,
                                                            @Field("timestamps") String timestamp);

    /**
     * The leading slash makes this path resolve from the host root, so any path prefix in the base
     * URL is bypassed, unlike getProtocol, which uses a relative path. Both methods read
     * ProtocolEntity.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("/api/config/protocol")
    Observable<ProtocolEntity> getPrivacy(@Field("privateKey") String key,
                                          @Field("sign") String sign,
                                          @Field("timestamps") String timestamp);

    /**
     * Relative path, so it is appended under the base URL's path. The reply type ProtocolEntity is
     * shared with getPrivacy, which resolves from the host root instead.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/about/getProtocol")
    Observable<ProtocolEntity> getProtocol(@Field("privateKey") String key,
                                           @Field("sign") String sign,
                                           @Field("timestamps") String timestamp);

    /**
     * Header-bearing variant of updatePassword with userId as a String and first among the extra
     * fields. The leading slash resolves it from the host root as well.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("/api/user/updateUserPwd")
    Observable<UserInfoEntity> updateUserPwd(@Field("privateKey") String key,
                                             @Field("sign") String sign,
                                             @Field("timestamps") String timestamp,
                                             @Field("userId") String userId,
                                             @Field("nowPwd") String nowPwd,
                                             @Field("newPwd") String newPwd,
                                             @Field("confirmPwd") String confirmPwd,
                                             @Field("rsaSign") String rsaSign);
    /**
     * 页面访问统计
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/pageCount/page")
    Observable<PublicEntity> savePageCount(@Field("privateKey") String key,
                                           @Field("sign") String sign,
                                           @Field("timestamps") String timestamp,
                                           @Field("key") String pageKey,
                                           @Field("fromSource") String fromSource);

    /**
     * 激活礼品卡
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/op/activateGiftCardCode")
    Observable<GiftCardEntity> activationCard(@Field("privateKey") String key,
                                              @Field("sign") String sign,
                                              @Field("timestamps") String timestamp,
                                              @Field("userId") long userId,
                                              @Field("id") int id,
                                              @Field("code") String code,
                                              @Field("codePwd") String codePwd);

    /**
     * 加入班级
     */
    @FormUrlEncoded
    @POST("api/classes/joinClasses")
    Observable<ConfirmEntity> addClassroom(@Field("privateKey") String key,
                                           @Field("sign") String sign,
                                           @Field("timestamps") String timestamp,
                                           @Field("classId") int classId,
                                           @Field("userId") long userId);

    /**
     * 保存课程笔记
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/course/note/saveCourseNote")
    Observable<AddMarksEntity> addCourseMarks(@Field("privateKey") String key,
                                              @Field("sign") String sign,
                                              @Field("timestamps") String timestamp,
                                              @Field("buyCourseId") int buyCourseId,
                                              @Field("courseId") int courseId,
                                              @Field("catalogId") int catalogId,
                                              @Field("progress") int progress,
                                              @Field("note") String note,
                                              @Field("userId") long userId);

    /**
     * 保存试题笔记
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/question/note/saveQuestionNote")
    Observable<AddMarksEntity> addExamMarks(@Field("privateKey") String key,
                                            @Field("sign") String sign,
                                            @Field("timestamps") String timestamp,
                                            @Field("note") String note,
                                            @Field("examQuestionRecordId") long examQuestionRecordId,
                                            @Field("userId") long userId);

    /**
     * Reads a nested AgentUserListBean.AgentUserBean directly, while queryAgentIncome wraps the
     * same bean in BaseBean. The converter is given the declared type, so each method must declare
     * the shape its path actually returns.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/agent/user/availableSettlement")
    Observable<AgentUserListBean.AgentUserBean> availableSettlement(@Field("privateKey") String key,
                                                                    @Field("sign") String sign,
                                                                    @Field("timestamps") String timestamp,
                                                                    @Field("userId") String userId);

    /**
     * Sends mobile, code and a long userId to updateUserMobile without oldCode and without the
     * header; updatePhone and bindingPhoneNumNew reach the same path with different field sets.
     */
    @FormUrlEncoded
    @POST("api/user/updateUserMobile")
    Observable<UserInfoEntity> bindingPhone(@Field("privateKey") String key,
                                            @Field("sign") String sign,
                                            @Field("timestamps") String timestamp,
                                            @Field("mobile") String mobile,
                                            @Field("code") String code,
                                            @Field("userId") long userId);

    /**
     * 注销账号
     */
    @FormUrlEncoded
    @POST("api/user/cancellation")
    Observable<PublicEntity> cancellation(@Field("privateKey") String key,
                                          @Field("sign") String sign,
                                          @Field("timestamps") String timestamp,
                                          @Field("account") String account,
                                          @Field("userPassword") String userPassword);

    /**
     * Sends a long userId, always present, to checkAgentUser without the header and reads
     * AgentCheckEntity.
     */
    @FormUrlEncoded
    @POST("api/agent/user/checkAgentUser")
    Observable<AgentCheckEntity> checkAgentUser(@Field("privateKey") String key,
                                                @Field("sign") String sign,
                                                @Field("timestamps") String timestamp,
                                                @Field("userId") long userId);

    /**
     * Sends String userId and courseId to checkContractSignStatus; either one passed as null is
     * left out of the form.
     */
    @FormUrlEncoded
    @POST("api/order/checkContractSignStatus")
    Observable<CheckContractEntity> checkContractStatus(@Field("privateKey") String key,
                                                        @Field("sign") String sign,
                                                        @Field("timestamps") String timestamp,
                                                        @Field("userId") String userId,
                                                        @Field("courseId") String courseId);

    /**
     * Only the three common fields. The leading slash resolves the path from the host root. The
     * reply is parsed as ShopSealEntity.
     */
    @FormUrlEncoded
    @POST("/api/order/getShopSealInfo")
    Observable<ShopSealEntity> checkContractVisibility(@Field("privateKey") String key,
                                                       @Field("sign") String sign,
                                                       @Field("timestamps") String timestamp);

    /**
     * Reads FaceCheckVerifyEntity for a long userId from checkFaceNum; saveFaceVerifyResult
     * returns the same type.
     */
    @FormUrlEncoded
    @POST("api/user/checkFaceNum")
    Observable<FaceCheckVerifyEntity> checkFaceVerify(@Field("privateKey") String key,
                                                      @Field("sign") String sign,
                                                      @Field("timestamps") String timestamp,
                                                      @Field("userId") long userId);

    /**
     * Sends a long id, always present, to checkTenantDueTime with the header and reads
     * CheckEntity.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/boss/checkTenantDueTime")
    Observable<CheckEntity> checkTenant(@Field("privateKey") String key,
                                        @Field("sign") String sign,
                                        @Field("timestamps") String timestamp,
                                        @Field("id") long id);

    /**
     * Sends a String userId to checkUserVerified with the header and reads PublicEntity.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/user/checkUserVerified")
    Observable<PublicEntity> checkUser(@Field("privateKey") String key,
                                       @Field("sign") String sign,
                                       @Field("timestamps") String timestamp,
                                       @Field("userId") String userId);

    /**
     * Only the three common fields are sent; no version field is part of this request. The reply
     * is parsed as SettingEntity.
     */
    @FormUrlEncoded
    @POST("api/config/checkVersion")
    Observable<SettingEntity> checkVersion(@Field("privateKey") String key,
                                           @Field("sign") String sign,
                                           @Field("timestamps") String timestamp);

    /**
     * Saves a topic reply with targetId and rootId as longs, both always sent. submitTopicComment
     * hits the same saveTopicReply path with int ids, a long userId and a different field order;
     * both parse TopicCommentEntity.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/topic/reply/saveTopicReply")
    Observable<TopicCommentEntity> commentTopic(@Field("privateKey") String key,
                                                @Field("sign") String sign,
                                                @Field("timestamps") String timestamp,
                                                @Field("userId") String userId,
                                                @Field("topicId") String topicId,
                                                @Field("targetId") long targetId,
                                                @Field("content") String content,
                                                @Field("rootId") long rootId);

    /**
     * Reads BaseBean<Double>. Retrofit hands the full generic return type to the converter, so the
     * wrapper's payload is built as a Double only if the configured converter honours type
     * arguments.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/agent/income/countAvailableIncome")
    Observable<BaseBean<Double>> countAvailableIncome(@Field("privateKey") String key,
                                                      @Field("sign") String sign,
                                                      @Field("timestamps") String timestamp,
                                                      @Field("userId") String userId);

    /**
     * 找回密码
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/user/retrieveUpdatePassword")
    Observable<PublicEntity> findBackPassword(@Field("privateKey") String key,
                                              @Field("sign") String sign,
                                              @Field("timestamps") String timestamp,
                                              @Field("mobile") String mobile,
                                              @Field("mobileCode") String mobileCode,
                                              @Field("password") String password,
                                              @Field("confirmPwd") String confirmPwd,
                                              @Field("rsaSign") String rsaSign);

    /**
     * Sends a long userId and an int questionId to findQuestionPreviewId. Both are always present,
     * so an unset question id goes out as 0. The reply is parsed as FindQuestionEntity.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/error/exam/findQuestionPreviewId")
    Observable<FindQuestionEntity> findQuestion(@Field("privateKey") String key,
                                                @Field("sign") String sign,
                                                @Field("timestamps") String timestamp,
                                                @Field("userId") long userId,
                                                @Field("questionId") int questionId);

    /**
     * Sends settlementId and userId as Strings and reads only a PublicEntity; a null settlementId
     * is omitted.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/agent/settlement/findSettlementById")
    Observable<PublicEntity> findSettlementById(@Field("privateKey") String key,
                                                @Field("sign") String sign,
                                                @Field("timestamps") String timestamp,
                                                @Field("settlementId") String settlementId,
                                                @Field("userId") String userId);

    /**
     * Reads SubjectTypeEntity, the type getSubjectData also returns, for a long userId from
     * findUserCourseSubjectList.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/center/learning/findUserCourseSubjectList")
    Observable<SubjectTypeEntity> findUserSubject(@Field("privateKey") String key,
                                                  @Field("sign") String sign,
                                                  @Field("timestamps") String timestamp,
                                                  @Field("userId") long userId);

    /**
     * Sends only an int couponId to showCouponShopData; no user id is part of the request.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/op/showCouponShopData")
    Observable<CouponShopDataEntity> getCouponDetail(@Field("privateKey") String key,
                                                     @Field("sign") String sign,
                                                     @Field("timestamps") String timestamp,
                                                     @Field("couponId") int couponId);

    /**
     * Pages coupons with a long userId and an int page, both always sent, and type, sort and
     * status as Strings that are dropped when null.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/op/couponList")
    Observable<CouponEntity> getCouponList(@Field("privateKey") String key,
                                           @Field("sign") String sign,
                                           @Field("timestamps") String timestamp,
                                           @Field("userId") long userId,
                                           @Field("currentPage") int currentPage,
                                           @Field("type") String type,
                                           @Field("sort") String sort,
                                           @Field("status") String status);

    /**
     * All ids and the page are primitives, so every field appears in the form; a value the caller
     * has no use for is still sent as given, 0 included.
     */
    @FormUrlEncoded
    @POST("api/qa/getCourseQuestionList")
    Observable<CourseAskEntity> getCourseAskList(@Field("privateKey") String key,
                                                 @Field("sign") String sign,
                                                 @Field("timestamps") String timestamp,
                                                 @Field("userId") long userId,
                                                 @Field("buyCourseId") int buyCourseId,
                                                 @Field("courseId") int courseId,
                                                 @Field("catalogId") int catalogId,
                                                 @Field("currentPage") int currentPage);

    /**
     * Lists coupons for a course with String userId and courseId and the header. takeCourseCoupon
     * and takeUserCoupon read the same CourseCouponEntity type.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/op/getCourseCouponList")
    Observable<CourseCouponEntity> getCourseCouponList(@Field("privateKey") String key,
                                                       @Field("sign") String sign,
                                                       @Field("timestamps") String timestamp,
                                                       @Field("userId") String userId,
                                                       @Field("courseId") String courseId);

    /**
     * Sends an int courseId and a long userId to findFormQuestionByCourseId and reads
     * CourseFormEntity.
     */
    @FormUrlEncoded
    @POST("api/form/findFormQuestionByCourseId")
    Observable<CourseFormEntity> getCourseForm(@Field("privateKey") String key,
                                               @Field("sign") String sign,
                                               @Field("timestamps") String timestamp,
                                               @Field("courseId") int courseId,
                                               @Field("userId") long userId);

    /**
     * Reads ExamCardEntity2 for a String userId and examRecordId from loadExamRecordCard.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/exam/load/loadExamRecordCard")
    Observable<ExamCardEntity2> getExamCard(@Field("privateKey") String key,
                                            @Field("sign") String sign,
                                            @Field("timestamps") String timestamp,
                                            @Field("userId") String userId,
                                            @Field("examRecordId") String examRecordId);

    /**
     * order, type and currentPage are ints and always sent along with a long userId, so the
     * history request always carries all four fields.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/exam/record/history")
    Observable<ExamMyHistoryEntity> getExamHistory(@Field("privateKey") String key,
                                                   @Field("sign") String sign,
                                                   @Field("timestamps") String timestamp,
                                                   @Field("userId") long userId,
                                                   @Field("order") int order,
                                                   @Field("type") int type,
                                                   @Field("currentPage") int currentPage);

    /**
     * Reads the exam-package ExamSelectSubject, while getSelectSubject reads
     * com.talrivel.saas.entity.ExamSelectSubject, a different class with the same simple name.
     * setSubject also returns the exam-package class.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/exam/selectExamSubject")
    Observable<ExamSelectSubject> getExamSubject(@Field("privateKey") String key,
                                                 @Field("sign") String sign,
                                                 @Field("timestamps") String timestamp,
                                                 @Field("userId") String userId);

    /**
     * Sends loginFrom, name and idCard as Strings with a long userId. saveFaceVerifyResult carries
     * the same first three fields plus base64ImgStr1.
     */
    @FormUrlEncoded
    @POST("api/user/getFaceId")
    Observable<FaceInfoEntity> getFaceInfo(@Field("privateKey") String key,
                                           @Field("sign") String sign,
                                           @Field("timestamps") String timestamp,
                                           @Field("loginFrom") String loginFrom,
                                           @Field("name") String name,
                                           @Field("idCard") String idCard,
                                           @Field("userId") long userId);

    /**
     * Sends requestForm and userId, both Strings, to genPvLogs with the header and reads
     * PublicEntity.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/res/pu/pv/genPvLogs")
    Observable<PublicEntity> getGenPvLogs(@Field("privateKey") String key,
                                          @Field("sign") String sign,
                                          @Field("timestamps") String timestamp,
                                          @Field("requestForm") String requestForm,
                                          @Field("userId") String userId);

    /**
     * Pages gift cards with a long userId and an int page; activationCard returns the same
     * GiftCardEntity type.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/op/giftCardList")
    Observable<GiftCardEntity> getGiftCardList(@Field("privateKey") String key,
                                               @Field("sign") String sign,
                                               @Field("timestamps") String timestamp,
                                               @Field("userId") long userId,
                                               @Field("currentPage") int currentPage);

    /**
     * Leading slash, as in the other two article calls below, so the path resolves from the host
     * root. articleId is a String and is omitted when null.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("/api/article/findArticleInfo")
    Observable<InformationDetailEntity> getInformationDetail(@Field("privateKey") String key,
                                                             @Field("sign") String sign,
                                                             @Field("timestamps") String timestamp,
                                                             @Field("articleId") String articleId);

    /**
     * typeId and currentPage are ints and always sent; the article types themselves are listed by
     * getInformationType.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("/api/article/findArticleList")
    Observable<InformationListEntity> getInformationList(@Field("privateKey") String key,
                                                         @Field("sign") String sign,
                                                         @Field("timestamps") String timestamp,
                                                         @Field("typeId") int typeId,
                                                         @Field("currentPage") int currentPage);

    /**
     * Only the three common fields, with a host-root path, reading InformationTypeEntity.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("/api/article/findArticleTypeList")
    Observable<InformationTypeEntity> getInformationType(@Field("privateKey") String key,
                                                         @Field("sign") String sign,
                                                         @Field("timestamps") String timestamp);

    /**
     * Pages course notes with int ids and a long userId; addCourseMarks saves notes with the same
     * buyCourseId, courseId and catalogId trio.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/course/note/ajaxCourseNoteList")
    Observable<MarkListEntity> getMarkList(@Field("privateKey") String key,
                                           @Field("sign") String sign,
                                           @Field("timestamps") String timestamp,
                                           @Field("userId") long userId,
                                           @Field("buyCourseId") int buyCourseId,
                                           @Field("courseId") int courseId,
                                           @Field("catalogId") int catalogId,
                                           @Field("currentPage") int currentPage);

    /**
     * Reads MemberEntity, the type checkMemberState also returns; userId and the page are
     * primitives and always sent.
     */
    @FormUrlEncoded
    @POST("api/user/userMemberBuyRecord")
    Observable<MemberEntity> getMemberBuyRecord(@Field("privateKey") String key,
                                                @Field("sign") String sign,
                                                @Field("timestamps") String timestamp,
                                                @Field("userId") long userId,
                                                @Field("currentPage") int currentPage);

    /**
     * Only the common fields; the reply is the nested MemberEntity.OpenMemberEntity rather than
     * MemberEntity itself.
     */
    @FormUrlEncoded
    @POST("api/user/queryUserMemberList")
    Observable<MemberEntity.OpenMemberEntity> getMemberOpenType(@Field("privateKey") String key,
                                                                @Field("sign") String sign,
                                                                @Field("timestamps") String timestamp);

    /**
     * Pages the user's classes with a long userId and an int page, both always sent, and reads
     * MyClassroomEntity.
     */
    @FormUrlEncoded
    @POST("api/classes/personal/getMyClass")
    Observable<MyClassroomEntity> getMyClassroom(@Field("privateKey") String key,
                                                 @Field("sign") String sign,
                                                 @Field("timestamps") String timestamp,
                                                 @Field("userId") long userId,
                                                 @Field("currentPage") int currentPage);

    /**
     * which is a String and omitted when null. The reply ClassroomTopicEntity is shared with
     * getClassroomTopic and getHotClassList.
     */
    @FormUrlEncoded
    @POST("api/topic/myTopicList")
    Observable<ClassroomTopicEntity> getMyTopic(@Field("privateKey") String key,
                                                @Field("sign") String sign,
                                                @Field("timestamps") String timestamp,
                                                @Field("userId") String userId,
                                                @Field("which") String which,
                                                @Field("currentPage") int currentPage);

    /**
     * Takes an int orderId and a long userId. cancelOrder also takes an int orderId, while
     * queryOrderData takes a String.
     */
    @FormUrlEncoded
    @POST("api/order/getOrderInfo")
    Observable<OrderDetailEntity> getOrderInfo(@Field("privateKey") String key,
                                               @Field("sign") String sign,
                                               @Field("timestamps") String timestamp,
                                               @Field("orderId") int orderId,
                                               @Field("userId") long userId);

    /**
     * Reads GoCash from extractEarning for a String userId; getQaGainsList pages the related
     * QaGainsEntity list.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/qa/extractEarning")
    Observable<GoCash> getQaGains(@Field("privateKey") String key,
                                  @Field("sign") String sign,
                                  @Field("timestamps") String timestamp,
                                  @Field("userId") String userId);

    /**
     * Pages qa earnings with userId and currentPage as Strings; a null page is omitted.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/qa/queryMyEarningList")
    Observable<QaGainsEntity> getQaGainsList(@Field("privateKey") String key,
                                             @Field("sign") String sign,
                                             @Field("timestamps") String timestamp,
                                             @Field("userId") String userId,
                                             @Field("currentPage") String currentPage);

    /**
     * Sends an int examPaperId and a long userId, both always present, and reads
     * ExamPaperDataEntity.
     */
    @FormUrlEncoded
    @POST("api/exam/bank/getExamPaperDataInfo")
    Observable<ExamPaperDataEntity> getRealExamPaperDetail(@Field("privateKey") String key,
                                                           @Field("sign") String sign,
                                                           @Field("timestamps") String timestamp,
                                                           @Field("examPaperId") int examPaperId,
                                                           @Field("userId") long userId);

    /**
     * Same getUserLastSelectSubject path as getMajorTv but with a long userId, no header, and the
     * entity-package ExamSelectSubject as the result instead of ExamMajorTvEntity.
     */
    @FormUrlEncoded
    @POST("api/exam/getUserLastSelectSubject")
    Observable<com.talrivel.saas.entity.ExamSelectSubject> getSelectSubject(@Field("privateKey") String key,
                                                                           @Field("sign") String sign,
                                                                           @Field("timestamps") String timestamp,
                                                                           @Field("userId") long userId);

    /**
     * Only the three common fields, reading ShopSwitchEntity from getShopDataSwitch.
     */
    @FormUrlEncoded
    @POST("api/user/getShopDataSwitch")
    Observable<ShopSwitchEntity> getShopSwitch(@Field("privateKey") String key,
                                               @Field("sign") String sign,
                                               @Field("timestamps") String timestamp);

    /**
     * 获取RSA签名公钥
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/user/getKeyMap")
    Observable<RsaEntity> getSignKey(@Field("privateKey") String key,
                                     @Field("sign") String sign,
                                     @Field("timestamps") String timestamp);

    /**
     * Header-less call to perfectSubject that parses SubjectTypeEntity, while getVocationDataText
     * parses VocationNewEntity from the same path.
     */
    @FormUrlEncoded
    @POST("api/user/perfectSubject")
    Observable<SubjectTypeEntity> getSubjectData(@Field("privateKey") String key,
                                                 @Field("sign") String sign,
                                                 @Field("timestamps") String timestamp);

    /**
     * order and context are Strings and dropped when null; userId is a long and the page an int,
     * both always sent.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/op/queryUserAfficheList")
    Observable<SystemMessageEntity> getSystemMessageList(@Field("privateKey") String key,
                                                         @Field("sign") String sign,
                                                         @Field("timestamps") String timestamp,
                                                         @Field("userId") long userId,
                                                         @Field("order") String order,
                                                         @Field("context") String context,
                                                         @Field("currentPage") int currentPage);

    /**
     * Sends one dataKey String to getShopData with the header and reads TenantInfoEntity; a null
     * dataKey leaves only the common fields.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/boss/getShopData")
    Observable<TenantInfoEntity> getTenantInfo(@Field("privateKey") String key,
                                               @Field("sign") String sign,
                                               @Field("timestamps") String timestamp,
                                               @Field("dataKey") String dataKey);

    /**
     * Only the common fields, reading SelectionPlatformEntity from getTenantList.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/boss/getTenantList")
    Observable<SelectionPlatformEntity> getTenantList(@Field("privateKey") String key,
                                                      @Field("sign") String sign,
                                                      @Field("timestamps") String timestamp);

    /**
     * Sends a long userId to countReceiveAffiche and reads UnreadMessageCountEntity.
     */
    @FormUrlEncoded
    @POST("api/op/countReceiveAffiche")
    Observable<UnreadMessageCountEntity> getUnreadMessageCount(@Field("privateKey") String key,
                                                               @Field("sign") String sign,
                                                               @Field("timestamps") String timestamp,
                                                               @Field("userId") long userId);

    /**
     * Header-less, long-userId form of the findForUsersCouponList call; getUsersCouponList sends a
     * String userId with the header.
     */
    @FormUrlEncoded
    @POST("api/op/findForUsersCouponList")
    Observable<CouponActivityEntity> getUserCoupon(@Field("privateKey") String key,
                                                   @Field("sign") String sign,
                                                   @Field("timestamps") String timestamp,
                                                   @Field("userId") long userId);

    /**
     * 查询是否需要人脸识别
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/train/plan/checkControlSwitch")
    Observable<FaceControlEntity> needCheckFace(@Field("privateKey") String key,
                                                @Field("sign") String sign,
                                                @Field("timestamps") String timestamp,
                                                @Field("planId") int planId,
                                                @Field("dataId") String dataId,
                                                @Field("type") String type);

    /**
     * Sends a String userId to openExtension with the header and reads PublicEntity.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/agent/user/openExtension")
    Observable<PublicEntity> openAgentUser(@Field("privateKey") String key,
                                           @Field("sign") String sign,
                                           @Field("timestamps") String timestamp,
                                           @Field("userId") String userId);

    /**
     * No userId is sent; the reply BaseBean<Integer> relies on the converter honouring the generic
     * type.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/agent/user/getAgentUserCount")
    Observable<BaseBean<Integer>> getAgentUserCount(@Field("privateKey") String key,
                                                    @Field("sign") String sign,
                                                    @Field("timestamps") String timestamp);

    /**
     * Posts userId to api/agent/user/index and reads a plain PublicEntity.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/agent/user/index")
    Observable<PublicEntity> popularizeMain(@Field("privateKey") String key,
                                            @Field("sign") String sign,
                                            @Field("timestamps") String timestamp,
                                            @Field("userId") String userId);

    /**
     * Wraps AgentUserListBean.AgentUserBean in BaseBean, unlike availableSettlement, which reads
     * the bean directly.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/agent/income/queryAgentIncome")
    Observable<BaseBean<AgentUserListBean.AgentUserBean>> queryAgentIncome(@Field("privateKey") String key,
                                                                           @Field("sign") String sign,
                                                                           @Field("timestamps") String timestamp,
                                                                           @Field("userId") String userId);

    /**
     * Sends a String userId to queryAgentUserAccount and reads CheckAgentAccountEntity.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/agent/user/queryAgentUserAccount")
    Observable<CheckAgentAccountEntity> queryAgentUserAccount(@Field("privateKey") String key,
                                                              @Field("sign") String sign,
                                                              @Field("timestamps") String timestamp,
                                                              @Field("userId") String userId);

    /**
     * Keys the query by agentId rather than userId; the page is a String and omitted when null.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/agent/user/queryChildAgentUserList")
    Observable<BaseBean<AgentUserListBean>> queryChildAgentUserList(@Field("privateKey") String key,
                                                                    @Field("sign") String sign,
                                                                    @Field("timestamps") String timestamp,
                                                                    @Field("agentId") String agentId,
                                                                    @Field("currentPage") String currentPage);

    /**
     * Keys the query by agentUserId; the reply type BaseBean<InComeListBean> is shared with
     * settlementInfoList.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/agent/income/queryIncomeInfoList")
    Observable<BaseBean<InComeListBean>> queryIncomeInfoList(@Field("privateKey") String key,
                                                             @Field("sign") String sign,
                                                             @Field("timestamps") String timestamp,
                                                             @Field("agentUserId") String agentUserId,
                                                             @Field("currentPage") String currentPage);

    /**
     * Keys by agentId with a String page, reading SettlementListEntity.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/agent/settlement/querySettlementList")
    Observable<SettlementListEntity> querySettlementList(@Field("privateKey") String key,
                                                         @Field("sign") String sign,
                                                         @Field("timestamps") String timestamp,
                                                         @Field("agentId") String agentId,
                                                         @Field("currentPage") String currentPage);

    /**
     * parentIds is one String, so several parents are combined into that value by the caller.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/user/querySubjectByParentIds")
    Observable<AllChildSubjectEntity> querySubjectByParentIds(@Field("privateKey") String key,
                                                              @Field("sign") String sign,
                                                              @Field("timestamps") String timestamp,
                                                              @Field("userId") String userId,
                                                              @Field("parentIds") String parentIds);

    /**
     * Sends a String userId to querySubjectList and reads AllSubjectEntity.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/user/querySubjectList")
    Observable<AllSubjectEntity> querySubjectList(@Field("privateKey") String key,
                                                  @Field("sign") String sign,
                                                  @Field("timestamps") String timestamp,
                                                  @Field("userId") String userId);

    /**
     * type, examRecordId and questionId are ints and userId a long, so every field is always sent.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/exam/collect/saveExamQuestionCollect")
    Observable<CollectionQuestionEntity> questionCollection(@Field("privateKey") String key,
                                                            @Field("sign") String sign,
                                                            @Field("timestamps") String timestamp,
                                                            @Field("userId") long userId,
                                                            @Field("type") int type,
                                                            @Field("examRecordId") int examRecordId,
                                                            @Field("questionId") int questionId);

    /**
     * Sends only the message id, with no userId, and reads MsgEntity.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/op/deleteReceive")
    Observable<MsgEntity> removeMsg(@Field("privateKey") String key,
                                    @Field("sign") String sign,
                                    @Field("timestamps") String timestamp,
                                    @Field("id") String id);

    /**
     * Sends openId and userId as Strings to bespeakOpen and reads PublicEntity.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/openCourse/bespeakOpen")
    Observable<PublicEntity> saveCourseOpenBespeak(@Field("privateKey") String key,
                                                   @Field("sign") String sign,
                                                   @Field("timestamps") String timestamp,
                                                   @Field("openId") String openId,
                                                   @Field("userId") String userId);

    /**
     * 交卷
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/exam/record/finishExam")
    Observable<PublicEntity> saveExamRecord(@Field("privateKey") String key,
                                            @Field("sign") String sign,
                                            @Field("timestamps") String timestamp,
                                            @Field("userId") String userId,
                                            @Field("examRecordId") String examRecordId,
                                            @Field("examTime") String examTime,
                                            @Field("status") String status,
                                            @Field("cheat") int cheat);

    /**
     * The int fields shopId, planId, faceType, successful and loginFrom, and the long userId, are
     * always sent; the String fields are omitted when null.
     */
    @FormUrlEncoded
    @POST("api/train/plan/saveFaceRecord")
    Observable<FaceControlEntity> saveFaceRecord(@Field("privateKey") String key,
                                                 @Field("sign") String sign,
                                                 @Field("timestamps") String timestamp,
                                                 @Field("userId") long userId,
                                                 @Field("type") String type,
                                                 @Field("shopId") int shopId,
                                                 @Field("planId") int planId,
                                                 @Field("faceType") int faceType,
                                                 @Field("successful") int successful,
                                                 @Field("loginFrom") int loginFrom,
                                                 @Field("catalogId") String catalogId,
                                                 @Field("duration") String duration,
                                                 @Field("materialId") String materialId,
                                                 @Field("requestId") String requestId,
                                                 @Field("faceModelVersion") String faceModelVersion,
                                                 @Field("score") String score,
                                                 @Field("message") String message);

    /**
     * base64ImgStr1 travels as a form field, and form encoding percent-encodes the plus, slash and
     * equals characters that base64 text contains, so the body grows beyond the string's own
     * length.
     */
    @FormUrlEncoded
    @POST("api/user/saveAppFaceInspectResult")
    Observable<FaceCheckVerifyEntity> saveFaceVerifyResult(@Field("privateKey") String key,
                                                           @Field("sign") String sign,
                                                           @Field("timestamps") String timestamp,
                                                           @Field("loginFrom") String loginFrom,
                                                           @Field("name") String name,
                                                           @Field("idCard") String idCard,
                                                           @Field("base64ImgStr1") String base64ImgStr1,
                                                           @Field("userId") long userId);

    /**
     * Carries the same fields as saveStudyRecord plus materialTypeKey, materialId and
     * watchDuration, all Strings that are dropped when null.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/play/record/savePlayRecordFlow")
    Observable<PublicEntity> savePlayRecordFlow(@Field("privateKey") String key,
                                                @Field("sign") String sign,
                                                @Field("timestamps") String timestamp,
                                                @Field("courseId") String courseId,
                                                @Field("catalogId") String catalogId,
                                                @Field("duration") String duration,
                                                @Field("buyCourseId") String buyCourseId,
                                                @Field("materialTypeKey") String materialTypeKey,
                                                @Field("finish") String finish,
                                                @Field("source") String source,
                                                @Field("userId") String userId,
                                                @Field("materialId") String materialId,
                                                @Field("watchDuration") String watchDuration);

    /**
     * userAnswer is a single String, so an answer with several parts must be combined by the
     * caller.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/exam/record/saveQuestionRecord")
    Observable<PublicEntity> saveQuestionRecord(@Field("privateKey") String key,
                                                @Field("sign") String sign,
                                                @Field("timestamps") String timestamp,
                                                @Field("userId") String userId,
                                                @Field("examRecordId") String examRecordId,
                                                @Field("questionRecordId") String questionRecordId,
                                                @Field("userAnswer") String userAnswer);

    /**
     * Sends only mobile, with no userId, to sendBindingMsg.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/agent/account/sendBindingMsg")
    Observable<PublicEntity> sendBindingMsg(@Field("privateKey") String key,
                                            @Field("sign") String sign,
                                            @Field("timestamps") String timestamp,
                                            @Field("mobile") String mobile);

    /**
     * Saves or replaces the user's settlement account; accountType is 1 (支付宝) or 2 (微信).
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/agent/account/saveOrUpdateAccount")
    Observable<PublicEntity> saveOrUpdateAccount(@Field("privateKey") String key,
                                                 @Field("sign") String sign,
                                                 @Field("timestamps") String timestamp,
                                                 @Field("userId") String userId,
                                                 @Field("mobile") String mobile,
                                                 @Field("accountType") String accountType,
                                                 @Field("account") String account);

    /**
     * Leading slash, so the path resolves from the host root; it returns the exam-package
     * ExamSelectSubject, like getExamSubject.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("/api/exam/saveExamSelectSubject")
    Observable<ExamSelectSubject> setSubject(@Field("privateKey") String key,
                                             @Field("sign") String sign,
                                             @Field("timestamps") String timestamp,
                                             @Field("userId") String userId,
                                             @Field("subjectIds") String subjectIds);

    /**
     * settlementFrom is an int and always sent; userId is a String.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/agent/settlement/confirmSettlement")
    Observable<SettlementIncomeEntity> confirmSettlement(@Field("privateKey") String key,
                                                         @Field("sign") String sign,
                                                         @Field("timestamps") String timestamp,
                                                         @Field("userId") String userId,
                                                         @Field("settlementFrom") int settlementFrom);

    /**
     * Field order is settlementId, currentPage, userId; all three are Strings.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/agent/income/settlementInfoList")
    Observable<BaseBean<InComeListBean>> settlementInfoList(@Field("privateKey") String key,
                                                            @Field("sign") String sign,
                                                            @Field("timestamps") String timestamp,
                                                            @Field("settlementId") String settlementId,
                                                            @Field("currentPage") String currentPage,
                                                            @Field("userId") String userId);

    /**
     * 重新考试
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/exam/record/examAgain")
    Observable<CreateCustomExamEntity> startAgainExam(@Field("privateKey") String key,
                                                      @Field("sign") String sign,
                                                      @Field("timestamps") String timestamp,
                                                      @Field("userId") String userId,
                                                      @Field("examRecordId") String examRecordId);

    /**
     * Shares the goToExam path with startTrueExam, which sends String userId and examId with the
     * header; here every field is a primitive.
     */
    @FormUrlEncoded
    @POST("api/exam/bank/goToExam")
    Observable<CreateCustomExamEntity> startExamPlan(@Field("privateKey") String key,
                                                     @Field("sign") String sign,
                                                     @Field("timestamps") String timestamp,
                                                     @Field("examPlanId") int examPlanId,
                                                     @Field("planId") int planId,
                                                     @Field("examSource") int examSource,
                                                     @Field("type") int type,
                                                     @Field("userId") long userId);

    /**
     * Sends userId and examRecordId to tenFiveQuestion and reads CreateCustomExamEntity.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/exam/record/tenFiveQuestion")
    Observable<CreateCustomExamEntity> startNumAgainExam(@Field("privateKey") String key,
                                                         @Field("sign") String sign,
                                                         @Field("timestamps") String timestamp,
                                                         @Field("userId") String userId,
                                                         @Field("examRecordId") String examRecordId);

    /**
     * Sends String userId and examId to goToExam with the header.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/exam/bank/goToExam")
    Observable<CreateCustomExamEntity> startTrueExam(@Field("privateKey") String key,
                                                     @Field("sign") String sign,
                                                     @Field("timestamps") String timestamp,
                                                     @Field("userId") String userId,
                                                     @Field("examId") String examId);

    /**
     * Same path as commentTopic but with int targetId and rootId and a long userId at the end of
     * the form.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/topic/reply/saveTopicReply")
    Observable<TopicCommentEntity> submitTopicComment(@Field("privateKey") String key,
                                                      @Field("sign") String sign,
                                                      @Field("timestamps") String timestamp,
                                                      @Field("topicId") String topicId,
                                                      @Field("targetId") int targetId,
                                                      @Field("rootId") int rootId,
                                                      @Field("content") String content,
                                                      @Field("userId") long userId);

    /**
     * couponIds is one String, with the header.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/op/couponReceive")
    Observable<CourseCouponEntity> takeCourseCoupon(@Field("privateKey") String key,
                                                    @Field("sign") String sign,
                                                    @Field("timestamps") String timestamp,
                                                    @Field("userId") String userId,
                                                    @Field("couponIds") String couponIds);

    /**
     * Same couponReceive path as takeCourseCoupon without the header, and with a long userId
     * placed after couponIds.
     */
    @FormUrlEncoded
    @POST("api/op/couponReceive")
    Observable<CourseCouponEntity> takeUserCoupon(@Field("privateKey") String key,
                                                  @Field("sign") String sign,
                                                  @Field("timestamps") String timestamp,
                                                  @Field("couponIds") String couponIds,
                                                  @Field("userId") long userId);

    /**
     * Sends topicId and a long userId to favoritesTopic and reads PublishEntity.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/community/favoritesTopic")
    Observable<PublishEntity> topicCollect(@Field("privateKey") String key,
                                           @Field("sign") String sign,
                                           @Field("timestamps") String timestamp,
                                           @Field("topicId") String topicId,
                                           @Field("userId") long userId);

    /**
     * Sends subjectIds as one String with userId to userAddSubject.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/user/userAddSubject")
    Observable<PublicEntity> userAddSubject(@Field("privateKey") String key,
                                            @Field("sign") String sign,
                                            @Field("timestamps") String timestamp,
                                            @Field("subjectIds") String subjectIds,
                                            @Field("userId") String userId);

}
