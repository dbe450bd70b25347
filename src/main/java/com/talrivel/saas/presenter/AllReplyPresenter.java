/*
 * Loads the child replies under one reply, page by page, and posts new comments to a question
 * thread, moving the view between content, empty, error and retry states. The current user's id is
 * read once from preferences at construction and reused as a string for every request. Listing
 * goes through AllReplyModel: its remote observable is handed to the model's local wrapper along
 * with the page and user id, and only that wrapper's stream is subscribed. Commenting validates
 * the text, signs the parameters with ParameterUtils and sends them through QuestionDetailModel.
 */
package com.talrivel.saas.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.AllReplyContract;
import com.talrivel.saas.entity.AllReplyEntity;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.model.AllReplyModel;
import com.talrivel.saas.model.QuestionDetailModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.StringUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class AllReplyPresenter extends BasePresenter<AllReplyContract.View> implements AllReplyContract.Presenter {

    private final AllReplyModel allReplyModel;
    private final Context mContext;
    /**
     * Captured once in the constructor, so a later change to the stored preference is not seen by
     * this presenter; comment parses it back with Long.parseLong.
     */
    private final String userId;
    private final QuestionDetailModel questionDetailModel;


    public AllReplyPresenter(Context context){
        mContext = context;
        allReplyModel = new AllReplyModel();
        questionDetailModel = new QuestionDetailModel();
        userId = String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY));
    }

    @Override
    public void getChildReplyListByReplyId(String replyId, String currentPage) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("replyId", replyId);
        ParameterUtils.putParams("currentPage", currentPage);
        // Parsed up front to choose the empty-state branch below; a non-numeric currentPage throws
        // NumberFormatException before any request is built.
        final int page = Integer.parseInt(currentPage);
        TreeMap<String, String> _signMap = ParameterUtils.getParamsMap();
        Observable<AllReplyEntity> childReplyListByReplyId = allReplyModel.getChildReplyListByReplyId("YOUR_APP_KEY",
                ParameterUtils.getSign(_signMap), _signMap.get(Constant.TIME_STAMP), replyId, currentPage);
        // The remote observable is not subscribed directly; the local variant receives it with the
        // page and user id, and its result is what reaches the view.
        addSubscription(allReplyModel.getLocalChildReplyListByReplyId(childReplyListByReplyId, currentPage, userId).subscribe(new Consumer<AllReplyEntity>() {
            @Override
            public void accept(AllReplyEntity entity) throws Exception {
                // Branch order matters. A non-empty list shows content. Success with no entity
                // past page 1 calls applyResult. Success with no entity or an empty list on page 1
                // shows the empty view. Anything else, such as a failure or an empty but non-null
                // list on page 2, is reported as an error with the server message.
                if (entity.isSuccess() && entity.getEntity() != null && entity.getEntity().getList().size() != 0) {
                    mView.showContentView();
                    mView.showDataSuccess(entity);
                } else if (entity.isSuccess() && entity.getEntity() == null && page != 1) {
                    mView.applyResult();
                } else if (entity.isSuccess() && (entity.getEntity() == null || entity.getEntity().getList().size() == 0) && page == 1) {
                    mView.showEmptyView("暂时没有更多回复了");
                } else {
                    mView.showDataError(entity.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.e("zqerror", "获取回复列表异常" + throwable.getMessage());
                // Request errors go to the retry view rather than through showDataError.
                mView.showRetryView();
            }
        }));
    }

    @Override
    public void comment(String qaId, String comment, String parentId, String toUserId) {
        // A null comment is rejected before any request and, unlike the length check, leaves the
        // loading or content state untouched.
        if (comment == null) {
            mView.showDataError("提问内容不能为空");
            return;
        } else if (StringUtils.signTextLength(comment) > 200) {
            mView.showDataError("提问内容不能超过300个字符哦~~~");
            mView.showContentView();
            return;
        }

        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("qaId", qaId);
        ParameterUtils.putParams("context", comment);

        // parentId and toUserId join the signed parameters only when non-null, so a comment
        // without them is signed over userId, qaId and context alone.
        if (parentId != null) {
            ParameterUtils.putParams("parentId", parentId);
        }
        if (toUserId != null) {
            ParameterUtils.putParams("toUserId", toUserId);
        }
        TreeMap<String, String> _signMap = ParameterUtils.getParamsMap();

        // Ids reach the model as numbers parsed from their string forms, while the signature was
        // built over the strings themselves.
        addSubscription(questionDetailModel.comment("YOUR_APP_KEY", ParameterUtils.getSign(_signMap), _signMap.get(Constant.TIME_STAMP),
                Long.parseLong(userId),
                Integer.parseInt(qaId),
                comment,
                Integer.parseInt(parentId),
                Integer.parseInt(toUserId)
        ).subscribe(new Consumer<PublicEntity>() {
            @Override
            public void accept(PublicEntity publicEntity) throws Exception {
                // Success is reported without calling showContentView; only the error callback
                // restores the content view.
                if (publicEntity.isSuccess()) {
                    mView.showCommentSuccess(publicEntity);
                } else {
                    mView.showDataError(publicEntity.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.showDataError(throwable.getMessage());
                mView.showContentView();
                Log.e("zqerror", "提问异常:" + throwable.getMessage());
            }
        }));
    }
}
