/*
 * Drives the topic detail screen: loading a topic and its paged comments, posting a comment or
 * reply, liking, collecting and reporting a topic. Each method reads the stored user id where the
 * request needs it, fills the shared static ParameterUtils map after a reset, signs it, and sends
 * the same values through CommunityModel, registering the stream with addSubscription. Calls that
 * change state show the loading view first and call showContentView in both callbacks. The two
 * loading calls go straight to their view setters with a success flag, a message and data.
 */
package com.talrivel.saas.community.presenter;

import android.annotation.SuppressLint;
import android.util.Log;

import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.community.contract.TopicDetailsContract;
import com.talrivel.saas.community.model.CommunityModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.LogUtils;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;

import java.text.SimpleDateFormat;
import java.util.TreeMap;

public class TopicDetailsPresenter extends BasePresenter<TopicDetailsContract.View> implements TopicDetailsContract.Presenter {

    private final CommunityModel mModel;

    public TopicDetailsPresenter() {
        mModel = new CommunityModel();
    }

    @Override
    public void getTopicDetails(String topicId) {
        // The user id comes from preferences through the application context on each call, so this
        // presenter holds no context.
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(userId));
        ParameterUtils.putParams("topicId", topicId);
        // Sign and timestamp come from this map, so all putParams calls must precede it.
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(mModel.getTopicDetails(
                "YOUR_PRIVATE_KEY",
                ParameterUtils.getSign(params),
                params.get(Constant.TIME_STAMP),
                userId, topicId)
                .subscribe(entity -> {
                    // A successful response with no entity is treated as failure, passing the
                    // server message and null.
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        mView.setTopicDetails(true, entity.getMessage(), entity.getEntity());
                    } else {
                        mView.setTopicDetails(false, entity.getMessage(), null);
                    }
                }, e -> {
                    Log.e("demoError", "获取话题详情异常：" + e.getMessage());
                    mView.setTopicDetails(false, e.getMessage(), null);
                }));
    }

    /**
     * Loads one page of comments for a topic; no user id is signed here.
     */
    @Override
    public void getTopicComment(String topicId, int currentPage) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("topicId", topicId);
        ParameterUtils.putParams("currentPage", String.valueOf(currentPage));
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(mModel.getTopicComment(
                "YOUR_PRIVATE_KEY",
                ParameterUtils.getSign(params),
                params.get(Constant.TIME_STAMP),
                topicId, currentPage)
                .subscribe(entity -> {
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        // Passes the page list, the total count and whether another page follows.
                        mView.setTopicComment(true, entity.getMessage(), entity.getEntity().getList(), entity.getEntity().getTotal(), entity.getEntity().isHasNextPage());
                    } else {
                        // Failure sends a null list, a total of 0 and no next page, the same for
                        // server failure and stream errors.
                        mView.setTopicComment(false, entity.getMessage(), null, 0, false);
                    }
                }, e -> {
                    Log.e("demoError", "获取话题评论异常：" + e.getMessage());
                    mView.setTopicComment(false, e.getMessage(), null, 0, false);
                }));
    }

    /**
     * Posts a comment; positionInTopicList, replyNum and isComment are not sent but are handed
     * back unchanged to onCommentSubmitted with the result.
     */
    @Override
    public void submitComment(String topicId, int targetId, int rootId, String content, boolean isComment, int positionInTopicList, int replyNum) {
        mView.showLoadingView();
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);
        // Name and head URL are read before the request and captured by the callback, so the view
        // gets the values stored at submit time.
        String userName = PreferencesUtils.getString(DemoApplication.getAppContext(), Constant.USER_NAME);
        String userHeadUrl = PreferencesUtils.getString(DemoApplication.getAppContext(), Constant.USER_HEAD_URL);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("topicId", topicId);
        ParameterUtils.putParams("targetId", String.valueOf(targetId));
        ParameterUtils.putParams("rootId", String.valueOf(rootId));
        ParameterUtils.putParams("content", content);
        ParameterUtils.putParams("userId", String.valueOf(userId));
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(mModel.submitComment(
                "YOUR_PRIVATE_KEY",
                ParameterUtils.getSign(params),
                params.get(Constant.TIME_STAMP),
                topicId, targetId, rootId, content, userId)
                .subscribe(entity -> {
                    mView.showContentView();
                    // Called whether or not the entity reports success, with isSuccess as the
                    // first argument. The time handed over is the local device time when the
                    // response arrives, from getCurrentTime, and the new comment id comes from
                    // entity.getId.
                    mView.onCommentSubmitted(entity.isSuccess(),
                            entity.getMessage(),
                            isComment,
                            positionInTopicList,
                            content,
                            getCurrentTime(),
                            userName,
                            userHeadUrl,
                            replyNum,
                            entity.getId());
                }, e -> {
                    mView.showContentView();
                    // On a stream error every pass-through value is replaced by false, 0 or an
                    // empty string, so none of the caller's arguments reach the view.
                    mView.onCommentSubmitted(false, e.getMessage(), false, 0, "", "", "", "", 0, 0);
                    Log.e("demoError", "话题评论异常：" + e.getMessage());
                }));
    }

    /**
     * Sends a like request and reports the like flag the server returns.
     */
    @Override
    public void topicStared(String topicId) {
        mView.showLoadingView();
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(userId));
        ParameterUtils.putParams("topicId", topicId);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(mModel.likeTopic(
                "YOUR_PRIVATE_KEY",
                ParameterUtils.getSign(params),
                params.get(Constant.TIME_STAMP),
                String.valueOf(userId),
                topicId)
                .subscribe(likeTopicEntity -> {
                    mView.showContentView();
                    if (likeTopicEntity.isSuccess() && likeTopicEntity.getEntity() != null) {
                        // The message is chosen by the returned flag: true gives the liked text
                        // and false gives the like-cancelled text; success is true in both cases.
                        if (likeTopicEntity.getEntity().isLikeFlag()) {
                            mView.topicStared(true, "点赞成功", likeTopicEntity.getEntity().isLikeFlag());
                        } else {
                            mView.topicStared(true, "取消点赞", likeTopicEntity.getEntity().isLikeFlag());
                        }
                    } else {
                        // Failure or a null entity reports the flag as false, the same value as a
                        // cancelled like, so only the success argument tells them apart.
                        mView.topicStared(false, likeTopicEntity.getMessage(), false);
                    }
                }, e -> {
                    mView.showContentView();
                    mView.topicStared(false, e.getMessage(), false);
                    Log.e("demoError", "话题点赞异常:" + e.getMessage());
                }));
    }

    /**
     * Sends a collect request for the topic and reports whether it ends up collected.
     */
    @Override
    public void topicCollect(String topicId) {
        mView.showLoadingView();
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(userId));
        ParameterUtils.putParams("topicId", String.valueOf(topicId));
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(mModel.topicCollect(
                "YOUR_PRIVATE_KEY",
                ParameterUtils.getSign(params),
                params.get(Constant.TIME_STAMP),
                topicId, userId)
                .subscribe(topicCollectEntity -> {
                    mView.showContentView();
                    if (topicCollectEntity.isSuccess() && topicCollectEntity.getEntity() != null) {
                        // Collected is true only when the status equals add; calling equals on the
                        // literal gives false for a null or any other status. The message here
                        // comes from the inner entity, not the outer response.
                        mView.topicCollected(true, topicCollectEntity.getEntity().getMessage(), "add".equals(topicCollectEntity.getEntity().getStatus()));
                    } else {
                        mView.topicCollected(false, topicCollectEntity.getMessage(), false);
                    }
                }, e -> {
                    mView.showContentView();
                    mView.topicCollected(false, e.getMessage(), false);
                    Log.e("demoError", "话题收藏异常:" + e.getMessage());
                }));
    }

    /**
     * Reports a topic with a type and a text; the view learns only success and the message.
     */
    @Override
    public void topicReport(String content, String topicId, String type) {
        mView.showLoadingView();
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(userId));
        ParameterUtils.putParams("content", content);
        ParameterUtils.putParams("topicId", topicId);
        ParameterUtils.putParams("type", type);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(mModel.topicReport(
                "YOUR_PRIVATE_KEY",
                ParameterUtils.getSign(params),
                params.get(Constant.TIME_STAMP),
                String.valueOf(userId),
                content,
                topicId,
                type)
                .subscribe(topicReportEntity -> {
                    mView.showContentView();
                    mView.onTopicReported(topicReportEntity.isSuccess(), topicReportEntity.getMessage());
                }, e -> {
                    mView.showContentView();
                    mView.onTopicReported(false, e.getMessage());
                    LogUtils.e("话题举报异常：" + e.getMessage());
                }));
    }

    /**
     * Formats the current device time as year-month-day with 24-hour time to the second, in the
     * default time zone; DateFormat.format accepts the boxed long as epoch milliseconds. A new
     * formatter per call means no instance is shared between callbacks.
     */
    @SuppressLint("SimpleDateFormat")
    private String getCurrentTime() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(System.currentTimeMillis());
    }
}
