/*
 * Exposes @JavascriptInterface methods that page scripts in a WebView can call, and relays each
 * call to a single OnJsActionListener on the main thread. Every bridge method does the same thing:
 * it posts a lambda to a Handler bound to the main Looper, and that lambda checks the listener and
 * forwards the arguments to a matching callback. The listener is the only shared state. It is read
 * when the posted task runs, not when the script calls, and calls made while it is null are
 * dropped without any signal to the page. Every listener callback has an empty default, so a host
 * overrides only the actions it handles.
 */
package com.talrivel.saas.util;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

public class JsCallBack {
    /**
     * Single receiver of all bridge actions; replaced through setOnJsActionListener and possibly
     * null, in which case every posted task does nothing.
     */
    private OnJsActionListener onJsActionListener;
    private Handler deliver = new Handler(Looper.getMainLooper());

    @JavascriptInterface
    public void goBack() {
        // Posting instead of calling directly means onBack runs after the script call has already
        // returned, in main-thread queue order with other bridge calls.
        deliver.post(() -> {
            if (onJsActionListener != null) {
                onJsActionListener.onBack();
            }
        });
    }

    @JavascriptInterface
    public void close() {
        // The JS-facing name close is what page scripts call, so renaming this method breaks them
        // even though the listener side is onClose.
        deliver.post(() -> {
            if (onJsActionListener != null) {
                onJsActionListener.onClose();
            }
        });
    }

    @JavascriptInterface
    public void recharge() {
        // No arguments cross the bridge; the listener alone decides what recharging means.
        deliver.post(() -> {
            if (onJsActionListener != null) {
                onJsActionListener.onRecharge();
            }
        });
    }

    @JavascriptInterface
    public void bindingWithWechat() {
        // Forwards to onBindingWithWechat with nothing from the page.
        deliver.post(() -> {
            if (onJsActionListener != null) {
                onJsActionListener.onBindingWithWechat();
            }
        });
    }

    @JavascriptInterface
    public void jsLog(String log) {
        // The log string is captured by the lambda and passed to onJsLog unchanged, including
        // null.
        deliver.post(() -> {
            if (onJsActionListener != null) {
                onJsActionListener.onJsLog(log);
            }
        });
    }

    @JavascriptInterface
    public void openTopic(String categoryId, String categoryName) {
        // Both values arrive from the page as strings and keep their order.
        deliver.post(() -> {
            if (onJsActionListener != null) {
                onJsActionListener.openTopic(categoryId, categoryName);
            }
        });
    }

    @JavascriptInterface
    public void enterCourse(String courseId, String courseName, String purchasesType, String coverUrl, String params) {
        // The fifth JS argument, params, reaches the listener in the parameter named requirements;
        // its position is kept and only the name differs.
        deliver.post(() -> {
            if (onJsActionListener != null) {
                onJsActionListener.onEnterCourse(courseId, courseName, purchasesType, coverUrl, params);
            }
        });
    }

    @JavascriptInterface
    public void enterLive(String liveId, String courseName) {
        // Still dispatched even though onEnterLive is marked @Deprecated; a listener that does not
        // override it ignores the call through the empty default.
        deliver.post(() -> {
            if (onJsActionListener != null) {
                onJsActionListener.onEnterLive(liveId, courseName);
            }
        });
    }

    @JavascriptInterface
    public void enterLiveRoom(String courseId, String chapterId, String title, String teacherName, String coverUrl, String startTime, String endTime) {
        // The seven strings are forwarded in the same order the page passed them.
        deliver.post(() -> {
            if (onJsActionListener != null) {
                onJsActionListener.onEnterLiveRoom(courseId, chapterId, title, teacherName, coverUrl, startTime, endTime);
            }
        });
    }

    @JavascriptInterface
    public void enterClassLiveRoom(String courseId, String chapterId, String title, String pageView, String startTime, String endTime) {
        // Same shape as enterLiveRoom, with pageView replacing teacherName and coverUrl.
        deliver.post(() -> {
            if (onJsActionListener != null) {
                onJsActionListener.onEnterClassLiveRoom(courseId, chapterId, title, pageView, startTime, endTime);
            }
        });
    }

    @JavascriptInterface
    public void replay(String courseId, String chapterId, String title, String teacherName, String coverUrl, String startTime, String endTime, String groupId,
                       String pageview, String operationUserId, String operationType, String operationTime,String liveId,String roomId) {
        // Fourteen positional strings are forwarded one-for-one to onReplay; the page passes them
        // by position, so inserting or reordering a parameter shifts every value after it.
        deliver.post(() -> {
            if (onJsActionListener != null) {
                onJsActionListener.onReplay(courseId, chapterId, title, teacherName, coverUrl, startTime, endTime, groupId, pageview, operationUserId,operationType,operationTime,liveId,roomId);
            }
        });
    }

    /**
     * @param id 项目id
     */
    @JavascriptInterface
    public void openFunction(String id) {
        // id is handed to onOpenFunction as received.
        deliver.post(() -> {
            if (onJsActionListener != null) {
                onJsActionListener.onOpenFunction(id);
            }
        });
    }

    @JavascriptInterface
    public void openMember(String setMealId,String type) {
        // setMealId and type land in the listener's first and second parameters.
        deliver.post(() -> {
            if (onJsActionListener != null) {
                onJsActionListener.onOpenMember(setMealId,type);
            }
        });
    }

    @JavascriptInterface
    public void openPromotionCenter(boolean show6, boolean show9, String textColor) {
        // The bridge converts the first two JS arguments to Java booleans before this method runs;
        // all three values go to onOpenPromotionCenter in the same order.
        deliver.post(() -> {
            if (onJsActionListener != null) {
                onJsActionListener.onOpenPromotionCenter(show6, show9, textColor);
            }
        });
    }
    @JavascriptInterface
    public void reLogin() {
        // Forwards to onReLogin with no arguments from the page.
        deliver.post(() -> {
            if (onJsActionListener != null) {
                onJsActionListener.onReLogin();
            }
        });
    }
    /**
     * @param type 0-3t直播,1-3t练习
     * 3t直播实例(不包含回放)
     */
    @JavascriptInterface
    public void enterLiveRoomBy3T(String title,
                                  String coverUrl,
                                  String startTime,
                                  String endTime,
                                  String groupId,
                                  String pageview,
                                  String operationUserId,//userId
                                  String liveId,
                                  String roomId,
                                  String setMealId,
                                  String setMealType,
                                  String courseId,
                                  String subjectId,
                                  String type) {
        // All fourteen values, type included as a string and not a number, go in declaration order
        // to the listener method of the same name.
        deliver.post(() -> {
            if (onJsActionListener != null) {
                onJsActionListener.enterLiveRoomBy3T(title, coverUrl, startTime, endTime, groupId, pageview, operationUserId, liveId, roomId, setMealId,setMealType,courseId,subjectId,type);
            }
        });
    }
    /**
     * @param type 0-管理后台直播课,1-管理后台练习
     * 3t班级直播实例
     */
    @JavascriptInterface
    public void enterClassLiveRoomBy3T(String title,
                                       String coverUrl,
                                       String startTime,
                                       String endTime,
                                       String groupId,
                                       String pageview,
                                       String operationUserId,//userId
                                       String liveId,
                                       String roomId,
                                       String setMealId,
                                       String setMealType,
                                       String courseId,
                                       String courseType,
                                       String type) {
        // Same pass-through as enterLiveRoomBy3T, with courseType in the thirteenth place.
        deliver.post(() -> {
            if (onJsActionListener != null) {
                onJsActionListener.enterClassLiveRoomBy3T(title, coverUrl, startTime, endTime, groupId, pageview, operationUserId, liveId, roomId, setMealId,setMealType,courseId,courseType,type);
            }
        });
    }

    @JavascriptInterface
    public void copyPath(String posterUrl) {
        // The JS name copyPath dispatches to copyPosterUrl; the page must keep calling copyPath,
        // whatever the listener method is called.
        deliver.post(() -> {
            if (onJsActionListener != null) {
                onJsActionListener.copyPosterUrl(posterUrl);
            }
        });
    }
    @JavascriptInterface
    public void shareWxPath(){
        // No argument is passed, so the listener receives nothing from the page that identifies a
        // poster.
        deliver.post(() -> {
            if (onJsActionListener != null) {
                onJsActionListener.sharePosterWithWechat();
            }
        });
    }
    @JavascriptInterface
    public void shareQQPath(){
        // QQ counterpart of shareWxPath, also with no argument.
        deliver.post(() -> {
            if (onJsActionListener != null) {
                onJsActionListener.sharePosterWithQQ();
            }
        });
    }

    @JavascriptInterface
    public void verifySuccess() {
        // Forwards to verifySuccess with no arguments from the page.
        deliver.post(() -> {
            if (onJsActionListener != null) {
                onJsActionListener.verifySuccess();
            }
        });
    }

    /**
     * 开课直播/录播
     * @param operationUserId
     * @param chatRoomId：liveBroadcastCode
     * @param type：0-直播；1-录播；2-回播
     * @param liveTitle
     */
    @JavascriptInterface
    public void enterOpenLiveRoom(String operationUserId, String chatRoomId, String type, String liveTitle) {
        // type stays a string here; any mapping to the modes documented above happens in the
        // listener.
        deliver.post(() -> {
            if (onJsActionListener != null) {
                onJsActionListener.enterOpenLiveRoom(operationUserId, chatRoomId, type, liveTitle);
            }
        });
    }

    /**
     *   开课----3t测试
     * @param operationUserId
     * @param operationUserName
     * @param chatRoomId
     * @param credentials
     * @param liveId
     * @param roomId
     * @param groupId:courseId
     * @param subjectId
     * @param liveTitle
     * @param type:0-3t;1-blive;
     * @param startTime
     */
    @JavascriptInterface
    public void enterOpenLiveRoomBy3T( String operationUserId ,  String operationUserName ,  String chatRoomId ,
             String credentials ,  String liveId ,  String roomId ,  String groupId , String subjectId, String liveTitle, String type ,  String startTime) {
        // Eleven strings, credentials among them, pass through in declaration order with no
        // checks.
        deliver.post(() -> {
            if (onJsActionListener != null) {
                onJsActionListener.enterOpenLiveRoomBy3T(  operationUserId ,   operationUserName ,   chatRoomId ,
                        credentials ,   liveId ,   roomId ,   groupId , subjectId,  liveTitle,  type ,   startTime);
            }
        });
    }

    /**
     * 开课----回放
     * @param courseName
     * @param subjectId
     * @param itemId
     * @param liveUrl
     * @param coverUrl
     * @param userName
     * @param startTime
     * @param endTime
     * @param type
     */
    @JavascriptInterface
    public void replayOpen(String courseName , String subjectId , String itemId , String liveUrl , String coverUrl ,
                       String userName , String startTime , String endTime , String type) {
        // Nine strings are forwarded in order to replayOpen; type stays a string.
        deliver.post(() -> {
            if (onJsActionListener != null) {
                onJsActionListener.replayOpen(courseName,subjectId,itemId,liveUrl,coverUrl,userName,startTime,endTime,type);
            }
        });
    }

    /**
     *   去反馈
     */
    @JavascriptInterface
    public void goFeedBack(){
        // Forwards to goFeedBack with no arguments from the page.
        deliver.post(() -> {
            if (onJsActionListener != null) {
                onJsActionListener.goFeedBack();
            }
        });
    }

    /**
     *   去考试
     */
    @JavascriptInterface
    public void goExam(int id,int typeId,String startDate){
        // id and typeId are declared int, so the bridge converts the JS numbers before this runs;
        // startDate stays a string.
        deliver.post(() -> {
            if (onJsActionListener != null) {
                onJsActionListener.goExam(id,typeId,startDate);
            }
        });
    }

    /**
     *   去表单
     */
    @JavascriptInterface
    public void goForm( int formId,String startDate){
        // formId is converted to int by the bridge; startDate passes through as a string.
        deliver.post(() -> {
            if (onJsActionListener != null) {
                onJsActionListener.goForm(formId,startDate);
            }
        });
    }

    // JS 传入的参数顺序与监听器的参数顺序相反
    @JavascriptInterface
    public void downloadLibrary(String filePath, String fileName){
        // Both strings are captured by the lambda and reach the listener with their values
        // unchanged.
        deliver.post(() -> {
            if(onJsActionListener != null){
                onJsActionListener.downloadLibrary(fileName, filePath);
            }
        });
    }

    /**
     * Replaces any earlier listener; null stops delivery. Tasks already posted but not yet run use
     * whichever listener is set when they execute.
     */
    public void setOnJsActionListener(OnJsActionListener onJsActionListener) {
        this.onJsActionListener = onJsActionListener;
    }

    /**
     * Callbacks run on the main thread because JsCallBack posts each one there; the empty defaults
     * let an implementation override only a few methods.
     */
    public interface OnJsActionListener {
        /**
         * @param id 项目id
         */
        default void onOpenFunction(String id) {
        }

        //        课程页面后退
        default void onBack() {
        }

        //        课程页面目录页面退出
        default void onClose() {
        }

        //        好友充值界面
        default void onRecharge() {
        }

        //        好友界面绑定微信
        default void onBindingWithWechat() {
        }

        //        日志数据上传
        default void onJsLog(String log) {
        }

        //        自荐页打开分类标签
        default void openTopic(String categoryId, String categoryName) {
        }

        /**
         * @param requirements 参数
         */
        //        自荐页跳转课程界面
        default void onEnterCourse(String courseId, String courseName, String purchasesType, String coverUrl, String requirements) {
        }

        //        自荐页跳转直播页
        @Deprecated
        default void onEnterLive(String liveId, String courseName) {
        }

        //        跳转直播详情界面
        default void onEnterLiveRoom(String courseId, String chapterId, String title, String teacherName, String coverUrl, String startTime, String endTime) {
        }

        //        跳转班级直播回看页面
        default void onEnterClassLiveRoom(String courseId, String chapterId, String title, String pageView, String startTime, String endTime) {
        }

        //       跳转套餐支付界面
        default void onOpenMember(String productId, String closeWindowType) {
        }

        /**
         * 直播卡片样式
         *
         * @param show6     是否展现分享微信，QQ，复制链接
         * @param show9     是否展现微信，QQ
         * @param textColor 字体颜色
         */
        default void onOpenPromotionCenter(boolean show6, boolean show9, String textColor) {
        }

        //        跳转回放界面
        default void onReplay(String courseId, String chapterId, String title, String teacherName, String coverUrl, String startTime, String endTime, String groupId
                , String pageview, String operationUserId,String operationType,String operationTime,String liveId,String roomId) {
        }

        //        跳转重新登录
        default void onReLogin() {
        }

        /**
         * Invoked by JsCallBack.enterLiveRoomBy3T with its fourteen arguments in order.
         */
        default void enterLiveRoomBy3T(String title,
                                       String coverUrl,
                                       String startTime,
                                       String endTime,
                                       String groupId,
                                       String pageview,
                                       String operationUserId,//userId
                                       String liveId,
                                       String roomId,
                                       String setMealId,
                                       String setMealType,
                                       String courseId,
                                       String courseType,
                                       String type) {
        }

        /**
         * Invoked by JsCallBack.enterClassLiveRoomBy3T with its fourteen arguments in order.
         */
        default void enterClassLiveRoomBy3T(String title,
                                             String coverUrl,
                                             String startTime,
                                             String endTime,
                                             String groupId,
                                             String pageview,
                                             String operationUserId,//userId
                                             String liveId,
                                             String roomId,
                                             String setMealId,
                                             String setMealType,
                                             String courseId,
                                             String courseType,
                                             String type) {
        }

        /**
         * Target of the page's copyPath call.
         */
        default void copyPosterUrl(String posterUrl) {
        }

        /**
         * Target of the page's verifySuccess call, with no data.
         */
        default void verifySuccess() {

        }
        // 开课----直播或者录播
        default void enterOpenLiveRoom(String operationUserId, String chatRoomId, String type, String liveTitle) {

        }
        // 开课----3t测试
        default void enterOpenLiveRoomBy3T( String operationUserId ,  String operationUserName ,  String chatRoomId ,
                String credentials ,  String liveId ,  String roomId ,  String groupId , String subjectId, String liveTitle, String type ,  String startTime) {

        }
        // 开课----回放
        default void replayOpen(String courseName , String subjectId , String itemId , String liveUrl , String coverUrl ,
                                String userName , String startTime , String endTime , String type) {

        }

        //        跳转反馈
        default void goFeedBack() {
        }

        //        跳转考试
        default void goExam(int id,int typeId,String startDate) {
        }

        //        跳转表单
        default void goForm(int formId,String startDate) {
        }

        /**
         * Target of the page's shareWxPath call.
         */
        default void sharePosterWithWechat() {
        }

        /**
         * Target of the page's shareQQPath call.
         */
        default void sharePosterWithQQ() {
        }

        /**
         * An implementation receives the name first and the path second, whatever order the page
         * sent them in.
         */
        default void downloadLibrary(String fileName, String filePath){
        }
    }
}
