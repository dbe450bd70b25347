/*
 * Drives a question detail screen: it loads the question, the users watching it and a paged
 * comment list, and it sends follow-up questions, comments and likes. Every request follows the
 * same order on the static ParameterUtils map: reset it, put the request's fields, read the map,
 * then pass its sign and timestamp to QuestionDetailModel with the same values. The three loads
 * report to mView through setters that carry a success flag and the server's or the exception's
 * message. The three write actions report failures through showDataError instead.
 */
package com.talrivel.saas.presenter;

import android.util.Log;

import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.QuestionDetailContract;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.model.QuestionDetailModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.StringUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

/**
 * 问题详情
 */
public class QuestionDetailPresenter extends BasePresenter<QuestionDetailContract.View>
        implements QuestionDetailContract.Presenter {

    /**
     * The only source of the request streams; created once per presenter.
     */
    private final QuestionDetailModel mModel;

    public QuestionDetailPresenter() {
        mModel = new QuestionDetailModel();
    }

    @Override
    public void getQuestionDetail(int questionId) {
        // The stored id, or Constant.USERDEFAULTID when none is saved.
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY, Constant.USERDEFAULTID);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(userId));
        ParameterUtils.putParams("questionId", String.valueOf(questionId));
        // Signed over userId and questionId; the timestamp is read from the same map so it matches
        // the sign.
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.getQuestionDetailData(
                "YOUR_PRIVATE_KEY",
                ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP),
                userId,
                questionId)
                .subscribe(entity -> {
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        // The whole response is handed to the view, not only its entity.
                        mView.setQuestionDetail(true, entity.getMessage(), entity, false);
                    } else {
                        // The last flag is true only when the response code is
                        // ALREADY_LOGGED_IN_ELSEWHERE. The error callback always passes false.
                        mView.setQuestionDetail(false, entity.getMessage(), null, (entity.getCode() == Constant.ALREADY_LOGGED_IN_ELSEWHERE));
                    }
                }, e -> {
                    // Transport errors are logged and reported as a plain failure, with the flag
                    // set to false.
                    Log.e("demoError", "获取问题详情异常:" + e.getMessage());
                    mView.setQuestionDetail(false, e.getMessage(), null, false);
                }));
    }

    @Override
    public void getLooksUser(int questionId) {
        // Only questionId is signed; this request carries no user id.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("questionId", String.valueOf(questionId));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.getLookListByQuestionId(
                "YOUR_PRIVATE_KEY",
                ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP),
                questionId)
                .subscribe(entity -> {
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        // Only the attend list from the entity reaches the view.
                        mView.setLooksUser(true, entity.getMessage(), entity.getEntity().getAttendList());
                    } else {
                        mView.setLooksUser(false, entity.getMessage(), null);
                    }
                }, e -> {
                    Log.e("demoError", "获取围观用户数据异常:" + e.getMessage());
                    mView.setLooksUser(false, e.getMessage(), null);
                }));
    }

    @Override
    public void getCommentList(int questionId, int currentPage) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("questionId", String.valueOf(questionId));
        // currentPage is passed through as given, so the caller decides where page numbering
        // starts.
        ParameterUtils.putParams("currentPage", String.valueOf(currentPage));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.getCommentListByQuestionId(
                "YOUR_PRIVATE_KEY",
                ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP),
                questionId,
                currentPage)
                .subscribe(entity -> {
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        // Passes the page items, whether another page exists and the total count,
                        // so the view can decide whether to load more.
                        mView.setCommentList(
                                true,
                                entity.getMessage(),
                                entity.getEntity().getList(),
                                entity.getEntity().isHasNextPage(),
                                entity.getEntity().getTotal());
                    } else {
                        // On failure the paging state is cleared: no list, no next page and a
                        // total of 0.
                        mView.setCommentList(false, entity.getMessage(), null, false, 0);
                    }
                }, e -> {
                    Log.e("demoError", "获取问题详情评论列表异常：" + e.getMessage());
                    mView.setCommentList(false, e.getMessage(), null, false, 0);
                }));
    }

    /**
     * 再次提问
     */
    @Override
    public void againAsk(final String questionId, String content) {
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY, Constant.USERDEFAULTID);
        // userId and questionId are put before the content checks, but the map is only read and
        // signed once the content passes them.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(userId));
        ParameterUtils.putParams("questionId", questionId);
        // Null content stops before any request, and the view is not switched back to content on
        // this path.
        if (content == null) {
            mView.showDataError("提问内容不能为空");
            return;
        }
        // The length is measured by StringUtils.signTextLength, not String.length, and must be at
        // most 200.
        if (StringUtils.signTextLength(content) > 200) {
            mView.showDataError("提问内容不能超过200个字符哦~~~");
            mView.showContentView();
            return;
        }
        // The content is signed under the key addContext and also passed separately to the model.
        ParameterUtils.putParams("addContext", content);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // questionId arrives as text and is parsed here. A non-numeric value throws
        // NumberFormatException before the request is built.
        addSubscription(mModel.againAsk(
                "YOUR_PRIVATE_KEY",
                ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP),
                userId,
                Integer.parseInt(questionId),
                content)
                .subscribe(new Consumer<PublicEntity>() {
                    @Override
                    public void accept(PublicEntity data) throws Exception {
                        // The view is switched back to content only on success; a rejected request
                        // shows the server's message instead.
                        if (data.isSuccess()) {
                            mView.showAgainAskSuccess(data);
                            mView.showContentView();
                        } else {
                            mView.showDataError(data.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // Errors show the exception's message and also restore the content view.
                        mView.showDataError("提问异常:" + e.getMessage());
                        Log.e("zqerror", "提问异常:" + e.getMessage());
                        mView.showContentView();
                    }
                }));
    }

    /**
     * 评论
     *
     * @param questionId   问题ID
     * @param replyContext 内容
     * @param parentId     父评id
     * @param toUserId     被回复人id
     */
    @Override
    public void comment(String questionId, String replyContext, String parentId, String toUserId) {
        // The id is read before validation, but the parameter map is only rebuilt once the reply
        // text passes the checks.
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY, Constant.USERDEFAULTID);
        if (replyContext == null) {
            mView.showDataError("提问内容不能为空");
            return;
        }
        // Uses the same 200 limit as againAsk, measured by StringUtils.signTextLength.
        if (StringUtils.signTextLength(replyContext) > 200) {
            mView.showDataError("提问内容不能超过300个字符哦~~~");
            mView.showContentView();
            return;
        }
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(userId));
        ParameterUtils.putParams("questionId", questionId);
        ParameterUtils.putParams("replyContext", replyContext);
        // parentId and toUserId are signed only when present, so a top-level comment is signed
        // over userId, questionId and replyContext alone.
        if (parentId != null) {
            ParameterUtils.putParams("parentId", parentId);
        }
        if (toUserId != null) {
            ParameterUtils.putParams("toUserId", toUserId);
        }
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // The ids are signed in their text form and converted to numbers only for the model call.
        addSubscription(mModel.comment(
                "YOUR_PRIVATE_KEY",
                ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP),
                userId,
                Integer.parseInt(questionId),
                replyContext,
                Integer.parseInt(parentId),
                Integer.parseInt(toUserId))
                .subscribe(new Consumer<PublicEntity>() {
                    @Override
                    public void accept(PublicEntity data) throws Exception {
                        // Success shows the returned entity and restores the content view; failure
                        // reports only the server's message.
                        if (data.isSuccess()) {
                            mView.showCommentSuccess(data);
                            mView.showContentView();
                        } else {
                            mView.showDataError(data.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.showDataError("评论异常:" + e.getMessage());
                        Log.e("zqerror", "评论异常:" + e.getMessage());
                        mView.showContentView();
                    }
                }));
    }


    @Override
    public void questionLike(String userId, String questionId) {
        // Unlike the other methods, the user id comes from the caller rather than from
        // preferences, and both ids are signed exactly as given.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("questionId", questionId);
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // userId is parsed as a long and questionId as an int. Non-numeric text throws
        // NumberFormatException before the request is made.
        addSubscription(mModel.questionLike(
                "YOUR_PRIVATE_KEY",
                ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP),
                Long.parseLong(userId),
                Integer.parseInt(questionId))
                .subscribe(new Consumer<PublicEntity>() {
                    @Override
                    public void accept(PublicEntity data) throws Exception {
                        // Same pattern as the other write actions: the content view is restored
                        // only on success, and a rejected request shows the server's message.
                        if (data.isSuccess()) {
                            mView.showLikeSuccess(data);
                            mView.showContentView();
                        } else {
                            mView.showDataError(data.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.showDataError("问题点赞异常:" + e.getMessage());
                        Log.e("zqerror", "问题点赞异常:" + e.getMessage());
                        mView.showContentView();
                    }
                }));
    }
}
