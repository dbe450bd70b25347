package com.talrivel.saas.constant;

public class Address {

    /**
     * The backend: the one setting behind the API host, the platform ("boss") host and the first
     * web host. The system property saas.host points it elsewhere; RetrofitUtil reads it on use.
     */
    public static String HOST = System.getProperty("saas.host", "http://127.0.0.1:8080/");

    /** The tenant's mobile web domain; replaced by the chosen tenant's mobileDomain. */
    public static String H5URL = HOST + "h5/";
    /** The tenant's live account id, the fallback user id for live and replay rooms. */
    public static String LIVE_ID = "";

    /** Milliseconds between study-record posts. */
    public static int INTERVAL_SEND_RECORD = 60 * 1000;
    /** Whether the face-verification entries are offered. */
    public static boolean kOpenCheckFace = true;

    public static String ACCOUNT_URL = "user/account";
    public static String SIGNATURE_URL = "user/signature";
    public static String MY_WORK_URL = "user/work";
    public static String VER_CODE = "verify/code";
    public static String STUDY_TREND = "study/trend";
    public static String STUDY_RANKING = "study/ranking";
    public static String SHARE_KEY = "share";
    public static String MY_TASK_LIST = "user/task";
    public static String MY_NOTE = "user/note";
    public static String MY_FORM = "user/form";
    public static String MY_FEEDBACK = "user/feedback";
    public static String MY_EXAM_PLAN = "user/examPlan";
    public static String MY_COMMENT = "user/comment";
    public static String MY_COLLECT = "user/collect";
    public static String INTEGRAL_URL = "user/integral";
    public static String DOC_LIBRARY = "doc/library";
    public static String ADDRESS_URL = "user/address";

    public static String LIVE_SCHEDULE_URL_LEVEL2(boolean free) {
        return "live/schedule?free=" + free;
    }

    public static String EXAM_PAPER_SHARE(Object score, String name, String shareUrl) {
        return "exam/share?score=" + score + "&name=" + encode(name) + "&url=" + encode(shareUrl);
    }

    public static String appendPosterUrl(int type, String img, String text, String shareUrl, String time) {
        return "poster?type=" + type + "&img=" + encode(img) + "&text=" + encode(text)
                + "&url=" + encode(shareUrl) + "&time=" + encode(time);
    }

    public static String STUDY_EXAM_RECORD(int courseId, String courseType) {
        return "study/examRecord?courseId=" + courseId + "&courseType=" + courseType;
    }

    public static String REVIEW_FORM(Object formId, Object resourceId, String formName) {
        return "form/review?formId=" + formId + "&resourceId=" + resourceId + "&formName=" + encode(formName);
    }

    public static String ADD_FORM(Object resourceId, String formName, String courseType) {
        return "form/add?resourceId=" + resourceId + "&formName=" + encode(formName) + "&courseType=" + courseType;
    }

    public static String MY_TASK_FORM(int excerciseId, String reviewType) {
        return "user/task/form?excerciseId=" + excerciseId + "&reviewType=" + reviewType;
    }

    public static String EXAM_PLAN_ANALYSIS(int planId) {
        return "exam/planAnalysis?id=" + planId;
    }

    public static String CLASSROOM_WORK_URL(int classroomId) {
        return "classroom/work?id=" + classroomId;
    }

    private static String encode(String value) {
        try {
            return java.net.URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            return "";
        }
    }
}
