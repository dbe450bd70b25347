/*
 * Holds the shared keys and codes the app passes around: string keys for stored settings and for
 * values handed between screens, string codes that are sent or compared as values, and int flags
 * and message codes. No logic runs here; other code only reads or assigns these fields. Most
 * fields are public static but not final, so any code can reassign them at runtime and they cannot
 * be switch case labels. The fields marked final are compile-time constants that the compiler
 * copies into each class that uses them.
 */
package com.talrivel.saas.util;

/**
 * @Description:常量类
 */

public class Constant {
    //第一次进入App的标识
    public static String FIRSTINSTALL = "firstInstall";
    /**
     * Keys are matched exactly and case-sensitively by whatever store or bundle holds them. Every
     * key text in this class must stay exactly as written, or values saved under the old text stop
     * being found.
     */
    public static String INSTALL_ID = "installId";

    //用户id保存的key
    public static String USERIDKEY = "userId";
    /**
     * CLEAR_USER_ID and USERIDKEY are separate keys, so a value written under one is never
     * returned when reading the other.
     */
    public static String CLEAR_USER_ID = "userIdClear";

    public static String SHOP_ID = "shop_Id";

    //userId未设置的值
    public static int USERDEFAULTID;

    //sessionId保存的key
    public static String SESSIONID = "sessionId";
    //userKeyWord保存的key
    public static String USERKEYWORD = "userKeyWord";
    //userName等
    public static String USER_NAME_KEY = "userName";
    public static String USERMOBILENUM_KEY = "user_mobile_num";
    public static String USEREMAILNUM_KEY = "user_email_num";
    public static String AVATAR_URL = "avatar_url";
    public static String CHANGE_USERINFO_NICKNAME = "change_uesrinfo_nickName";
    public static String CHANGE_USERINFO_REALNAME = "change_uesrinfo_realName";
    public static String CHANGE_USERINFO_PHONENUM = "change_uesrinfo_phoneNum";
    public static String BINDING_USERINFO_PHONENUM = "binding_uesrinfo_phoneNum";
    public static String BINDING_USERINFO_EMAIL = "binding_uesrinfo_email";
    public static String CHANGE_USERINFO_PWD = "change_uesrinfo_pwd";
    public static String CHANGE_USERINFO_KEY = "change_uesrinfo_key";
    public static String CHANGE_USERINFO_SIGN = "change_uesrinfo_sign";
    public static String CHANGE_USERINFO_EMAIL = "change_uesrinfo_email";
    public static String ID_NO = "id_no";
    /**
     * These short keys differ from USER_NAME_KEY and USERMOBILENUM_KEY above, so each of these
     * pairs holds two independent values.
     */
    public static String USER_MOBILE = "u_m";
    public static String REAL_NAME = "r_n";
    public static String USER_NAME = "u_n";

    //获取标识
    public static int REGISTER_FLAG = 3;
    /**
     * These are string codes, so compare them with equals. == tests identity, and a "1" built at
     * runtime, for example parsed from a response, is a different object from this literal.
     */
    public static String SENDREGISTERCODE = "1";
    public static String SENDFINDPWDCODE = "2";
    public static String SENDBINDCODE = "3";
    public static String SENDUPDATECODE = "4";
    public static String COMPLETEINFORCODE = "5";

    //忘记密码界面状态
    public static int FORGETPWD_FRAGMENT_ONE = 1;
    public static int FORGETPWD_FRAGMENT_TWO = 2;
    public static int FORGETPWD_FRAGMENT_THREE = 3;

    public static String REALMSGKEY = "real_pop";


    // 该常量用作课程编号值的默认值，当课程编号相与该常量相等时
    // 则表示目前没有课程播放
    public static int DEFAULT_COURSEID;

    //播放页面传入的键key
    public static String COURSE_CONTENT = "course_content";
    public static String SERVICE_STOP_SELF = "service_stop_self";

    public static String FREE_EMPTY = "free_empty";

    public static String PACKCOURSE_ID = "packcourse_id";

    public static String DEFAULTPICURL = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_" +
            "10000&sec=1506575372214&di=dd6b0c55291a0febe14c763127ff021b&imgtype=0&src=http%3A%2F%2Fwapfile.desktx.com%2Fpc%2F160726%2Fbigpic%2F57848a2ddf66a.jpg";

    public static String CATALOG_ID = "catalog_id";
    public static String COURSE_TEACHER = "courseTeacher";
    //下载缓存课程页面传入的各项key
    public static String COURSE_IMG_KEY = "course_img_key";
    public static String COURSE_IMAGE_URL = "courseImageUrl";
    public static String COURSE_STU_NUM = "course_stu_num";
    public static String COURSE_URL_KEY = "course_url_key";
    public static String COURSE_TYPE_KEY = "course_type";
    public static String COURSE_CURRENT_DURATION_KEY = "course_current_duration_key";


    public static String VOCATIONKEY = "vocation_key";
    //privateKey保存的key
    public static String PRIVATEKEY = "privateKey";

    //key为该的SharedPreferences将保存该Activity为GuideActivity，跳转的值
    public static String RECOMMENDTOGUIDE = "recommend_to_guide";
    //key为该的SharedPreferences将保存该Activity为LoginActivity，跳转的值
    public static String RECOMMENDTOLOGIN = "recommend_to_login";

    //获取该进入Login的Intent传递的flag标识
    public static int LOGINFLAG = 101;
    //获取该进入RestartLogin的Intent传递的flag标识
    public static int RESTARTLOGIN = 4;
    //获取该进入GuideLogin的Intent传递的flag标识
    public static int GUIDFLAG = 102;
    public static int GUIDE_CHOOSE_EXAM_SUB = 5;


    public static String COURSE_NAME = "courseName";
    public static String CLASS_NAME = "className";
    public static String SELECTED = "selected";
    //选择习题的类型，是章节练习还是考前模拟
    public static String EXAM_IS_WHERE = "exam_is_where";
    public static String EXAMFROMWHERE = "exam_from_where";
    /**
     * EXAM_ERROR 2, EXAM_FREE 3 and EXAM_REAL 4 are declared further down, so the exam type ints
     * together cover 1 through 7 with no gaps and no repeats.
     */
    public static int EXAM_LORE = 1;
    public static int EXAM_AGAIN = 5;
    public static int EXAM_NUM_AGAIN = 6;
    public static int EXAM_CONTINUE = 7;
    /**
     * EXAM_FINISH and EXAM_UN_FINISH carry the same texts as FINISH_YES and FINISH_NO, so an
     * equals check against either pair gives the same result; only the final pair is a
     * compile-time constant.
     */
    public static String EXAM_FINISH = "2";
    public static String EXAM_UN_FINISH = "1";
    public final static String FINISH_NO = "1";
    public final static String FINISH_YES = "2";
    public static int EXAM_ERROR = 2;
    public static int EXAM_FREE = 3;
    public static int EXAM_REAL = 4;
    public static String EXAM_TYPE_KEY = "exam_type_key";
    public static String EXAM_SHOW_ANSWER = "exam_show_answer";
    public static String EXAM_QUESTION_INDEX = "exam_question_index";
    public static String LOREID = "loreId_key";

    //点击评估跳转后题干id传递的键值key exam_eval_key
    public static String EXAM_EVAL_KEY = "exam_eval_key";

    //欢迎页跳转传递的键值
    public static String MOVE_TO_SPLASH = "move_to_splash";
    public static String HISTORY_TO_ANALYSIS = "history_to_analysis";
    public static String ANALYSIS_TO_REPORT = "analysis_to_report";
    public static String ANALYSIS_TO_REPORT_DATA = "analysis_to_report_data";
    public static String EXAM_REPORT_TO_ANALYSIS = "exam_report_to_analysis";
    public static String EXAM_BUY_AGAIN = "BUY_AGAIN";
    public static String EXAM_NO_LOGIN = "LOGIN";
    public static String EXAM_NO_BUY = "NO_BUY";

    /**
     * Non-final, so a comparison against it reads the field's current value, and reassigning it
     * changes every such check.
     */
    public static int INTDEFAULT = -1;
    public static String STRINGDEFAULT = "";

    //做题页面试题类型，根据此类型决定显示的数据类型。
    public static String QUESTION_TYPE = "question_type";
    public static String QUESTION_CONTENT = "question_content";
    //考试编号
    public static String EXAM_TRUE_ID = "true_examId";
    //正式考试界面跳转到答题卡界面传递的考试数据
    public static String EXAM_DATA = "exam_data";
    //练习考试答题卡界面传递的考试中做的练习数据
    public static String EXAM_CUSTOM_RECORD = "exam_custom_record";
    //也是练习中的数据，也是题，但只有题，没有用户的做题记录信息
    public static String EXAM_CUSTOM_JSON = "exam_custom_json";
    //答题卡界面传递的键值
    public static String EXAM_PHOTOS = "exam_photos";
    public static String EXAM_WRONG_TYPE = "exam_wrong_type";
    public static String EXAM_PHOTO_INDEX = "exam_photos_index";
    /**
     * These final ints can serve as case labels in a switch. Two labels with the same value in one
     * switch do not compile, and the values from here down to SCORE_INPUT_BINGO are all different.
     */
    public static final int EXAM_FRG_TO_ACTIVITY = 102;
    public static final int EXAM_FRG_TO_ACTIVITY_MULTI_OP = 103;
    public static final int EXAM_FRG_TO_ACTIVITY_FILL_IN = 104;
    public static final int EXAM_FRG_TO_ACTIVITY_ANSWER = 105;
    public static final int EXAM_FRG_TO_ACTIVITY_SUB_OP = 106;
    public static final int EXAM_FRG_TO_ACTIVITY_SUB_MUL_OP = 107;
    public static final int EXAM_FRG_TO_ACTIVITY_SUB_FILLIN = 108;
    public static final int EXAM_FRG_TO_ACTIVITY_SUB_ANSWER = 109;
    public static final int EXAM_FRG_TO_ACTIVITY_SUB_COUNT = 110;
    public static final int TO_MY_COURSE = 111;
    public static final int TO_MY_EXAM = 112;
    /**
     * 1160 lies outside the 102 to 124 run and differs from AUDIO_TO_LAST 116, so the two can sit
     * in the same switch.
     */
    public static final int AUDIO_COMPLETE = 1160;
    public static final int AUDIO_LOOP_YES = 113;
    public static final int AUDIO_LOOP_NO = 114;
    public static final int AUDIO_TO_NEXT = 115;
    public static final int AUDIO_TO_LAST = 116;
    public static final int AUDIO_TO_VIDEO = 117;
    public static final int AUDIO_CHANGE_COURSE_NAME = 118;
    public static final int TO_MY_CHOOSE = 119;
    public static final int TO_OTHER_SHARE = 120;
    /**
     * WECHAT_FAIL is declared before WECHAT_SUCCESS but has the higher value; declaration order
     * has no effect on the numbers.
     */
    public static final int WECHAT_FAIL = 122;
    public static final int WECHAT_SUCCESS = 121;
    public static final int SCORE_INPUT_ERROR = 123;
    public static final int SCORE_INPUT_BINGO = 124;

    public static String VIDEO = "VIDEO";
    public static String AUDIO = "AUDIO";

    //保存题干id的key
    public static String EXAM_QUESTION_ID_KEY = "exam_question_id_key";
    //当没有给QUESTIONID_KEY赋值时默认值
    public static int QUESTIONID_DEFAULT = -3;
    //保存题干id的key
    public static String QUESTIONID_KEY = "question_id_key";

    public static String MEMBER_ID_KEY = "member_id_key";
    //-2代表老师id没有传值
    public static int TEACHERID_DEFAULT = -2;
    public static String TEACHERID_KEY = "teacher_id_key";

    public static int MAX_INPUT_COUNT = 200;


    //播放状态
    public static final int PLAYSTATE = 6;
    public static final int PAUSESTATE = 7;
    public static final int RESUMESTATE = 60;

    /**
     * This run covers 8 to 20 and then 25 to 28, skipping 21 to 24, the values of the SEND_* codes
     * further down. Both groups can therefore share one switch without duplicate labels.
     */
    public final static int UPDATE_COURSENAMENEXT = 8;
    public final static int UPDATE_COURSENAMELAST = 9;
    public final static int RESET_COURSETIME_SEEKBAR = 10;
    public final static int UPDATE_OFFLINE_COURSENAMENEXT = 11;
    public final static int UPDATE_OFFLINE_COURSENAMELAST = 12;
    public final static int UPDATE_COURSE_PROGRESS = 13;
    public final static int UPDATE_USERINFO_NICKNAME = 14;
    public final static int UPDATE_USERINFO_REALNAME = 15;
    public final static int UPDATE_USERINFO_SEX = 16;
    public final static int UPDATE_USERINFO_PHONENUM = 17;
    public final static int UPDATE_USERINFO_EMAIL = 18;
    public final static int UPDATE_USERINFO_SIGN = 19;
    public final static int UPDATE_COURSE_IMG = 20;
    public final static int UPDATE_EXAM_TIME = 25;
    public final static int UPDATE_TRUE_EXAM_TIME = 26;
    public final static int UPDATE_USERINFO = 27;
    public final static int RESET_USERINFO = 28;
    public final static int UPDATE_CHECK_FACE = 1001;
    public final static int COURSE_IS_FREE = 1101;
    public final static int USER_IS_BUY = 1102;
    public final static int UPDATE_DIR_UI = 1103;
    public final static int UPDATE_COURSE_DETAIL = 1104;
    public final static int JOIN_DOCDETAIL_ACTIVITY = 10001;
    public final static int ALREADY_LOGGED_IN_ELSEWHERE = 10002;
    /**
     * 2 also equals FORGETPWD_FRAGMENT_TWO and EXAM_ERROR; those are non-final fields and belong
     * to separate groups.
     */
    public final static int OTHER_USER_EVENT = 2;

    public static String COURSE_NUM = "course_num";

    public static String PLAY_LIST = "playList";

    //将在播放HistroyActivity界面选中播放的条目中的index
    public static String LASTHITORY = "lastHitory";
    public static String COURSE_PLAY_HISTORY_TIME = "coursePlayHistoryTime";
    public static String STU_TIME = "stu_time";


    //设置菜单下当前用户的状态
    public static String USERSTATUS = "userStatus";

    public static String TOPIC_ID = "topicId";

    public static String SHARE_MESSAGE = "share_message";
    public static String TIME_STAMP = "timestamps";

    public static String TARGET_REPLY_ID = "targetReplyId";

    public static String USER_LOGIN_TOKEN = "user_login_token";
    public static String APK_NAME = "NewClassEdu.apk";
    //点击版本更新跳转传递的下载路径值的键值
    public static String APK_URL = "apk_url";

    //问题类型
    public static String TEXT = "text";
    public static String ARTICLE = "ARTICLE";
    public static String COLUMNS = "COLUMNS";

    public static String CATALOG_NAME = "catalog_name";

    public static String REQ_RECOMMEND = "req_recommend";

    public static String REPLY_DATE = "reply_date";


    /**
     * Holds the same base name that APK_NAME carries, without the ".apk" extension.
     */
    public static String APK_DOWNLOAD_NAME = "NewClassEdu";
    /**
     * The REALBY* codes and the ordering codes below carry the same four texts, "1" to "4", so an
     * equals check cannot tell the two sets apart.
     */
    public static String REALBYTIME = "1";
    public static String REALBYTIME_LOW = "2";
    public static String REALBYPRICE = "3";
    public static String REALBYPRICE_LOW = "4";
    //请求各界面列表中排序方式的值的起始值1为降序，2为升序，3为降序，4为升序
    public static String DESCENDINGBYTIME = "1";
    public static String ASCENDINGBYTIME = "2";
    public static String DESCENDINGBYPRICE = "3";
    public static String ASCENDINGBYPRICE = "4";
    public static String FROM_DOWNLOADED = "from_downloaded";
    public static String DOWNLOAD_VIDEOCODE = "download_videocode";
    public static String DOWNLOAD_URL = "download_url";

    public final static int FIRST_IN = 1;

    public static String H5URL = "mobile_domain";
    public static String SHOP_KEY = "shop_key";
    public static String SHOP_NAME = "shop_name";
    public static String SHOP_DATA = "shop_data";
    public static String AGENTID = "agentId";
    public static int ONLINEPIC = 1;

    public static final int SEND_DIRECTORY = 21;
    public static final int SEND_CLASSIFICATION = 22;
    public static final int SEND_COURSEID = 23;
    public static final int SEND_CATALOGID = 24;
    /**
     * SEND_ISSHOWANSWER is 101, apart from the 21 to 24 run, and equals LOGINFLAG; only this one
     * of the two can be a case label.
     */
    public static final int SEND_ISSHOWANSWER = 101;

    public static int GLOBAL_ANIMATION = 1;

    public static int LOCALRESOURCE = 2;

    //此为返回主页面的标志
    public static int FINISH_TO_MAIN = 1;
    //此为返回外层的标志
    public static int FINISH_TO_HERE = 2;

    public static String DIR_LEVEL_ISCATALOG = "iscatalog";
    public static String CATALOG_DATA = "catalogData";
    public static String DIR_INDEX_INFO = "dir_index_info";
    /**
     * Yes maps to 0 and no to 1, the reverse of the usual 1-for-true reading, so compare against
     * these constants rather than treating the value as a boolean flag.
     */
    public static int ISCATALOG_YES = 0;
    public static int ISCATALOG_NO = 1;


    public static String SUBJECT_CHILD_IDS = "subject_child_ids";
    public static String SUBJECT_IDS = "subject_ids";
    public static String SUBJECT_CHILD_ID = "subject_child_id";
    public static String SUBJECT_ID = "subject_id";


    public static String COURSE_TIME = "course_time";
    public static String ACTIVITY_ID = "activity_id";
    public static String ACTIVITY_NAME = "activity_name";
    public static String LIVE_ID = "live_id";

    public static String IS_CATALOG = "is_catalog";
    public static String CHILD_SUB = "child_sub";
    public static String EXAM_GROUP_KEY = "exam_group_key";
    //考试模式
    public static String EXAM_MODE_SORT = "1";
    public static String EXAM_MODE_RANDOM = "2";
    public static String EXAM_MODE_HIGH = "3";
    //考试的题的json数据
    public static String EXAM_CARD_DATA = "exam_card_data";
    //考试当前题的数字
    public static String EXAM_NOW_NUM = "exam_nowNum";
    //考试题的总个数
    public static String EXAM_TOTAL_NUM = "exam_totalNum";
    //考试记录的id
    public static String EXAM_RECORD_ID = "recordId_key";
    public static final int PAGE_ACCOUNT = 1;
    public static final int PAGE_LIVE_SCHEDULE = 2;
    //    WebView 新用法需要的tag和url
    public static final String PAGE_TAG = "tag";
    public static final String PAGE_URL = "url";
    /**
     * URL and PAGE_URL hold the same key text, so writing under one and reading under the other
     * finds the same entry; only PAGE_URL is final.
     */
    public static String URL = "url";
    public static String ORDER_TYPE_KEY = "order_type_key";

    //课程订单
    public static String ORDER_COURSE = "COURSE";
    //套餐课程
    public static String PACKAGE = "PACKAGE";
    //直播
    public static String LIVE = "LIVE";
    //问答订单
    public static String ORDER_QA = "QA";
    //题库订单
    public static String ORDER_EXAM = "EXAM";
    //座位订单
    public static String ORDER_ATTEND = "ATTEND";
    //会员订单
    public static String ORDER_MEMBER = "MEMBER";
    //购物车去结算时传递的订单类型
    //普通的订单
    public static String ORDER_COMMON_TYPE = "COMMON";
    //账户余额订单
    public static String ORDER_ACCOUNT_TYPE = "ACCOUNT";

    //订单id
    public static String ORDER_ID_KEY = "order_id_key";
    //订单总价
    public static String ORDER_PRICE_KEY = "order_price_key";
    //存放订单内容的key
    public static String ORDER_CHILD_DATA_KEY = "order_child_data_key";
    public static String ORDER_TO_ACTIVITY_DATA = "order_to_activity_data";
    public static String SURE_ORDER = "sure_order";
    //课程id
    public static String COURSEID = "courseId";
    //优惠券数据
    public static String ORDER_TO_COUPON_DATA = "order_to_coupon_data";
    //存放购物车结算json的键值
    public static String SETTLEMENTID = "settlementId";
    //  微信appid
    public static String WECHAT_PAY_APPID = "dynamic_Id";
    //    支付类型
    public static String PAY_TYPE = "pay_type";
    //    微信支付
    public static String WEIXIN_TYPE = "WEIXIN";
    //    支付宝类型
    public static String ALIPAY_TYPE = "ALIPAY";
    //    账户余额支付
    public static String ACCOUNT_TYPE = "ACCOUNT";
    public static String ACCOUNT_ID = "account_id";
    //拼接支付宝的orderInfo
    public static String ALIPAY_ORDER_INFO = "alipay_order_info";
    //    微信返回的json
    public static String WECHAT_ORDER_INFO = "wechat_order_info";
    //    订单号
    public static String ORDER_NUM = "order_num";
    public static String IS_PAY_AGAIN = "is_pay_again";
    //    可用余额
    public static String ACCOUNT_BANLANCE = "account_banlance";
    //    其他金额
    public static String ACCOUNT_OTHER = "account_other";
    public static String IS_SHOP_CHECK = "is_shop_check";
    //  充值金额
    public static String RECHARGE_PRICE = "recharge_price";
    //     优惠券code
    public static String COUPON_CODE = "coupon_code";
    //     优惠券名字
    public static String COUPON_NAME = "coupon_name";
    //     标注从订单态优惠券
    public static String COUPON_FROM_WHERE = "coupon_from_where";
    //   当从订单点击到优惠券时候 将选中状态选中该position
    public static int ORDER_TO_COUPON = 201;
    //  学习页传递标识
    public static String LEARNING_FLAG = "learning_flag";
    //  题库页面传递标识
    public static int LEARNING_SUB = 1;
    //  题库页面传递标识
    public static int LEARNING_SUB_CHILD = 2;
    //             商品数量
    public static String USE_NUM = "user_num";
    public static String PERSONAL_INFO = "personal_info";
    public static String CLASS_ID_KEY = "classIdKey";
    //  订单编号
    public static String ORDER_NUM_KEY = "order_num_key";
    public static String WEEK_HEIGHT = "week_height";
    public static String USER_HEAD_URL = "userHeadUrl";
    public static final String MATERIAL_ID = "materialId";
    public static String IS_QUESTION = "is_question";
    //    下载服务的id
    public static String SERVICE_DOWNLOAD_ID = "service_download_id";
    /**
     * The key text is "jumpClass" and is not derived from the field name, so trace its use by this
     * string.
     */
    public static String JAMP_TYPE_ID = "jumpClass";
    public static String SEARCH_HISTORY_KEY = "search_history_key";
    public static String SEARCH_CLASS_HISTORY_KEY = "search_class_history_key";
    public static String IS_SERCH_CLASS = "is_serch_class";
    public static String COURSE_DIR_INDEX = "course_dir_index";
    public static String PARENT_INDEX = "parent_index";
    public static String COURSE_DIR_DATA = "course_dir_data";
    public static String IS_HOT_FIX = "is_hot_fix";
    public static String DIR_LEVEL_1 = "dir_level_1";
    public static String DIR_LEVEL_2 = "dir_level_2";
    public static String DIR_LEVEL_3 = "dir_level_3";
    public static String IS_ADD_CLASS = "isAddClass";
    public static String IS_AUDIO_TO_DOC = "is_audio_to_doc";
    public static String AUDIO_TO_DOC_BINDER = "audio_to_doc_binder";
    public static String IS_DOC_TO_AUDIO = "is_doc_to_audio";
    public static String AUDIO_VIDEO_DURATION = "audio_video_duration";


    /**
     * The key text is "is_sold_out", which differs from the field name, so search by the string
     * when tracing its use.
     */
    public static final String JUDGE_COURSE_SOLD_OUT="is_sold_out";

    public static String TO_LOGIN = "to_login";
    public static String TO_USER_ID = "to_user_id";
    public static String TO_LOGIN_TYPE = "to_login_type";
    public static String ONLY_WIFI = "only_wifi";
    public static String ONLY_ACCOUNT = "only_account";

}
