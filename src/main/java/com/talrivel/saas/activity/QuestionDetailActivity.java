/*
 * Shows one question with its asker, photos, answering expert, answer, follow-ups, watcher avatars
 * and a paged comment list, all of which sit in a header above the comments. initView inflates the
 * header and wires the three adapters. initData, pull-to-refresh and onRestart each ask the
 * presenter for the question detail, and setQuestionDetail fills the header, sets the comment
 * permission, then requests the watchers and the first comment page. setCommentList merges pages
 * and may hide comments from users who have not watched. User actions such as liking, commenting,
 * a follow-up question or paying to watch go through the presenter or another screen, and their
 * success callbacks reload the comments or the whole detail. currentPage is shared by refresh,
 * load-more and these callbacks.
 */
package com.talrivel.saas.activity;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.adapter.QuestionDetailAdapter;
import com.talrivel.saas.adapter.QuestionDetailLooksAdapter;
import com.talrivel.saas.adapter.QuestionDetailReplyAdapter;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.community.activity.PublishQuestionActivity;
import com.talrivel.saas.contract.QuestionDetailContract;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.entity.QuestionAttendEntity;
import com.talrivel.saas.entity.QuestionDetailEntity;
import com.talrivel.saas.entity.QuestionListEntity;
import com.talrivel.saas.entity.QuestionTeacherDetailEntity;
import com.talrivel.saas.presenter.QuestionDetailPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.GlideUtil;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.v2.login.LoginActivity;
import com.talrivel.saas.widget.SeriousEdit;
import com.zzhoujay.richtext.RichText;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 问答 详情
 */

public class QuestionDetailActivity extends BaseActivity<QuestionDetailPresenter, PublicEntity> implements
        QuestionDetailContract.View, QuestionDetailAdapter.CommentClickListener,
        BaseQuickAdapter.OnItemChildClickListener {
    /**
     * ButterKnife binds these views from the activity layout; every other view field below lives
     * in the list header and is only assigned when getHeaderView runs.
     */
    @BindView(R.id.question_detail_refresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.question_detail_listview)
    RecyclerView listView;
    @BindView(R.id.question_detail_botoom_btn)
    LinearLayout questionDetailBotoomBtn;
    @BindView(R.id.question_detail_like_img)
    ImageView questionDetailLikeImg;
    @BindView(R.id.question_detail_commentNum)
    TextView questionDetailCommentNum;
    @BindView(R.id.question_detail_islike)
    TextView questionDetailIslike;
    @BindView(R.id.question_detail_like)
    LinearLayout questionDetailLike;
    @BindView(R.id.question_detail_comment)
    LinearLayout questionDetailComment;

    /**
     * Header views stay null until getHeaderView inflates the header, so nothing may touch them
     * before initView has called it.
     */
    private ImageView questionDetailExpertAvatar;
    private TextView questionDetailExpert;
    private ImageView questionDetailAvatar;
    private TextView questionDetailUser;
    private TextView questionDetailTime;
    private TextView questionDetailContent;
    private TextView questionDetailAskHint;
    private BGASortableNinePhotoLayout questionDetailPhotos;
    private TextView questionDetailAsk;
    private TextView questionDetailReplyTime;
    private TextView questionDetailReplyStatus;
    private TextView questionDetailPrice;
    private TextView questionDetailPay;
    private LinearLayout questionDetailLooksLayout;
    private LinearLayout questionDetailLooksNumLayout;
    private TextView questionDetailLooksNum;
    private RecyclerView questionDetailLooksListview;
    private TextView questionDetailUnanswered;
    private TextView questionDetailReplyContent;
    private RecyclerView questionDetailReplayListview;
    private TextView questionDetailCommentListNum;
    private TextView questionDetailCommentEmpty;

    private QuestionDetailAdapter listAdapter;
    private QuestionDetailLooksAdapter looksListAdapter;
    private QuestionDetailReplyAdapter replyListAdapter;
    private View headerView;
    /**
     * The 1-based comment page most recently requested. Refresh, onRestart, a posted comment and a
     * posted follow-up reset it to 1, load-more increments it, and a failed later page steps it
     * back.
     */
    private int currentPage = 1;
    private int questionId;
    /**
     * Stays 0 until a detail response carries a teacher map; the ask button opens the publish
     * screen for non-askers only when this is above 0.
     */
    private int expertId = 0;
    /**
     * The asker's user id from the detail; code throughout compares it with the stored login id to
     * grant asker-only views and actions.
     */
    private int askUserId;
    private int isFree;
    /**
     * Read by the comment bar before it opens the input dialog; setQuestionDetail sets it to true
     * when isFree is not 2, when the user is watching, or when the user asked the question.
     */
    private boolean canComment;
    private boolean attender;
    /**
     * The like count is kept locally so showLikeSuccess can adjust it without reloading the
     * detail.
     */
    private int thumbNum;//点赞
    private List<QuestionDetailEntity.LookData.EntityBean> userAvatars;
    private static final int REQUEST_CODE_PERMISSION_PHOTO_PREVIEW = 1;

    @Override
    protected void initView() {
        // The presenter is attached first because the refresh, load-more and click handlers set up
        // below all call it.
        mPresenter.attachView(this, this);
        refreshLayout.setColorSchemeResources(R.color.main_color);
        if (userAvatars != null) {
            userAvatars = new ArrayList<>();
        }
        // Falls back to 0 when the launching intent carries no question id.
        questionId = getIntent().getIntExtra(Constant.QUESTIONID_KEY, 0);
        // The header must be inflated here, before the replies and watchers RecyclerViews below
        // are configured, because those fields are only assigned inside getHeaderView.
        headerView = getHeaderView();//头部View
        refreshLayout.setOnRefreshListener(() -> {
            // Refresh reloads only the detail; the comment list then follows from
            // setQuestionDetail, starting again at page 1.
            currentPage = 1;
            mPresenter.getQuestionDetail(questionId);
        });
        //问题评论列表
        listView.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new QuestionDetailAdapter();
        listAdapter.setOnItemChildClickListener(this);
        listAdapter.setOnCommentClickListener(this);
        listView.setAdapter(listAdapter);//评论列表listview

        //评论列表加载
        listAdapter.setOnLoadMoreListener(() -> {
            // The page is advanced before the request so that setCommentList, seeing a page above
            // 1, appends the results instead of replacing them.
            currentPage++;
            mPresenter.getCommentList(questionId, currentPage);
        }, listView);
        //回复列表
        questionDetailReplayListview.setLayoutManager(new LinearLayoutManager(this));
        // The replies list sits inside the scrolling header, so nested scrolling is turned off to
        // let the outer comment list do all the scrolling.
        questionDetailReplayListview.setNestedScrollingEnabled(false);
        replyListAdapter = new QuestionDetailReplyAdapter();
        questionDetailReplayListview.setAdapter(replyListAdapter);
        //围观列表
        questionDetailLooksListview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        questionDetailLooksListview.setHasFixedSize(true);
        looksListAdapter = new QuestionDetailLooksAdapter();
        questionDetailLooksListview.setAdapter(looksListAdapter);//围观列表数据绑定
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_question_detail;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.question_detail_refresh);
    }

    @Override
    protected void initData() {
        // The spinner stays visible until setQuestionDetail or setCommentList clears it.
        refreshLayout.setRefreshing(true);
        mPresenter.getQuestionDetail(questionId);//问题详情
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning from another screen, such as the order or publish screens, reloads everything
        // from page 1 so the header reflects any payment or new question.
        currentPage = 1;
        refreshLayout.setRefreshing(true);
        mPresenter.getQuestionDetail(questionId);//问题详情
    }

    @Override
    public QuestionDetailPresenter getPresenter() {
        return new QuestionDetailPresenter();
    }

    @Override
    public void setQuestionDetail(boolean isSuccess, String msg, QuestionTeacherDetailEntity entity, boolean isLogout) {
        refreshLayout.setRefreshing(false);
        if (isSuccess) {
            String userName = "匿名";
            String headUrl = "";
            if (entity.getEntity().getUser() != null) {
                headUrl = entity.getEntity().getUser().getAvatar();
                if (TextUtils.isEmpty(entity.getEntity().getUser().getNickname())) {
                    if (TextUtils.isEmpty(entity.getEntity().getUser().getEmail())) {
                        if (!TextUtils.isEmpty(entity.getEntity().getUser().getMobileTemp())) {
                            userName = entity.getEntity().getUser().getMobileTemp();
                        }
                    } else {
                        userName = entity.getEntity().getUser().getEmail();
                    }
                } else {
                    userName = entity.getEntity().getUser().getNickname();
                }
            }
            //头像
            GlideUtil.loadCircleHeadImage(this, headUrl, questionDetailAvatar);
            questionDetailUser.setText(userName);//名称
            questionDetailTime.setText(entity.getEntity().getCreateTime() + " 提问");//提问时间
            questionDetailContent.setText(entity.getEntity().getContext());//内容
            String imageStr = entity.getEntity().getImageStr();//图片
            // imageStr holds comma-separated URLs, so "u1,u2" gives two photos; when it is empty,
            // the photo grid is left untouched.
            if (!TextUtils.isEmpty(imageStr)) {
                String[] imageUrl = imageStr.split(",");
                // Only tapping a photo does anything, and it opens the preview; the add and delete
                // callbacks of the sortable grid are left empty because this grid is only used for
                // display.
                questionDetailPhotos.setDelegate(new BGASortableNinePhotoLayout.Delegate() {

                    @Override
                    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout bgaSortableNinePhotoLayout, View view, int i, ArrayList<String> arrayList) {
                    }

                    @Override
                    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout bgaSortableNinePhotoLayout, View view, int i, String s, ArrayList<String> arrayList) {

                    }

                    @Override
                    public void onClickNinePhotoItem(BGASortableNinePhotoLayout bgaSortableNinePhotoLayout, View view, int i, String s, ArrayList<String> arrayList) {
                        photoPreviewWrapper(bgaSortableNinePhotoLayout,s,i);
                    }
                });
                questionDetailPhotos.setData(new ArrayList<>(Arrays.asList(imageUrl)));
            }
            //老师
            String tutorUrl = "";
            String tutorName = "系统管理员";
            // Without a teacher map, the expert row shows "系统管理员" and an avatar loaded from an
            // empty URL.
            if (entity.getEntity().getTeacherMap() != null) {
                tutorUrl = entity.getEntity().getTeacherMap().getImageMap().getMobileUrlMap().getLarge();
                tutorName = entity.getEntity().getTeacherMap().getTeacherName();
            }
            GlideUtil.loadCircleHeadImage(this, tutorUrl, questionDetailExpertAvatar);
            questionDetailExpert.setText(tutorName);//老师名字

            questionDetailLooksNum.setText(String.valueOf(entity.getEntity().getAttendNum()));
            // Watcher avatars come from a separate request and arrive in setLooksUser.
            mPresenter.getLooksUser(questionId);//围观列表
            int completeStatus = entity.getEntity().getCompleteStatus();
            isFree = entity.getEntity().getIsFree();
            attender = entity.getEntity().isAttender();
            askUserId = entity.getEntity().getUserId();
            // When isFree is 2, only watchers may comment; any other value lets everyone comment.
            // The asker check below then always grants commenting to the question's own author.
            if (isFree == 2) {
                if (attender) {
                    canComment = true;
                }
            } else {
                canComment = true;
            }
            //当前用户为提问者
            if (askUserId == PreferencesUtils.getLong(context, Constant.USERIDKEY, Constant.USERDEFAULTID)) {
                canComment = true;
            }

            // Runs after askUserId, isFree and attender are set, because the reply layout depends
            // on them.
            initReplyLayout(completeStatus, entity, attender, isFree);//问答回复

            // The header is only added to the comment list once the detail has loaded, so the list
            // shows no header before the first successful response.
            listAdapter.setHeaderView(headerView);

            thumbNum = entity.getEntity().getThumbNum();
            if (entity.getEntity().isThumber()) {
                questionDetailLikeImg.setBackgroundResource(R.drawable.question_details_liked);
            } else {
                questionDetailLikeImg.setBackgroundResource(R.drawable.question_details_like);
            }
            questionDetailIslike.setText(String.valueOf(thumbNum));
            // Comments are requested only after the detail, so setCommentList can rely on
            // askUserId, isFree and attender already being set.
            mPresenter.getCommentList(questionId, currentPage);//评论列表
        } else {
            if (isLogout) {
                showLogoutDialog();
            }
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setCommentList(boolean isSuccess, String msg, List<QuestionListEntity.EntityBean.ListBean> list, boolean hasNextPage, int totalRows) {
        refreshLayout.setRefreshing(false);
        questionDetailCommentListNum.setText(MessageFormat.format("评价列表（{0}）", totalRows));
        questionDetailCommentNum.setText(String.valueOf(totalRows));//评论数
        if (isSuccess) {
            // Page 1 replaces the list, which covers refresh and new comments, while later pages
            // are appended.
            if (currentPage == 1) {//第一页数据
                listAdapter.setNewData(list);
            } else {//其余页数据
                listAdapter.addData(list);
            }
            // Tells the adapter whether to keep offering load-more or to show its end-of-list
            // state.
            if (hasNextPage) {
                listAdapter.loadMoreComplete();
            } else {
                listAdapter.loadMoreEnd();
            }
        } else {
            // A failed later page steps currentPage back so the next load-more asks for the same
            // page again.
            if (currentPage > 1) currentPage--;
            listAdapter.loadMoreFail();
        }

        // The checks below run on the merged adapter data, not just on the page that was received.
        if (listAdapter.getData().isEmpty()) {
            questionDetailCommentEmpty.setVisibility(View.VISIBLE);
        } else {
            //非提问者
            if (askUserId != PreferencesUtils.getLong(context, Constant.USERIDKEY, Constant.USERDEFAULTID)) {
                if (isFree == 2) {
                    if (attender) {
                        questionDetailCommentEmpty.setVisibility(View.GONE);
                    } else {
                        listAdapter.setNewData(null);
                        questionDetailCommentEmpty.setText("围观后可查看评论");
                        questionDetailCommentEmpty.setVisibility(View.VISIBLE);
                    }
                } else {
                    questionDetailCommentEmpty.setVisibility(View.GONE);
                }
            } else {
                questionDetailCommentEmpty.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Inflates the header without a parent and assigns every header view field, then wires the ask
     * and pay buttons. The returned view is kept in headerView and reused on every detail reload.
     */
    private View getHeaderView() {
        headerView = getLayoutInflater().inflate(R.layout.head_question_detail_one,null, false);
        questionDetailAvatar = headerView.findViewById(R.id.question_detail_avatar);
        questionDetailUser = headerView.findViewById(R.id.question_detail_user);
        questionDetailTime = headerView.findViewById(R.id.question_detail_time);
        questionDetailContent = headerView.findViewById(R.id.question_detail_content);
        questionDetailPhotos = headerView.findViewById(R.id.question_detail_photos);
        questionDetailExpertAvatar = headerView.findViewById(R.id.question_detail_expert_avatar);
        questionDetailExpert = headerView.findViewById(R.id.question_detail_expert);
        questionDetailReplyTime = headerView.findViewById(R.id.question_detail_reply_time);
        questionDetailReplyStatus = headerView.findViewById(R.id.question_detail_reply_status);
        questionDetailAsk = headerView.findViewById(R.id.question_detail_ask);
        // The asker gets the follow-up dialog. Anyone else is sent to login when logged out, and
        // otherwise goes to the publish screen preset with this question's expert, but only once
        // expertId is known.
        questionDetailAsk.setOnClickListener(v -> {
            //当前用户为提问者
            if (askUserId == PreferencesUtils.getLong(context, Constant.USERIDKEY, Constant.USERDEFAULTID)) {
                clickAgainAsk();
            } else {
                if (expertId > 0) {
                    if (PreferencesUtils.getLong(context, Constant.USERIDKEY) <= 0) {
                        startActivity(LoginActivity.class, bundleHere);
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt(Constant.TEACHERID_KEY, expertId);
                    startActivity(PublishQuestionActivity.class, bundle);
                }
            }
        });
        questionDetailAskHint = headerView.findViewById(R.id.question_detail_ask_hint);
        questionDetailUnanswered = headerView.findViewById(R.id.question_detail_unanswered);
        questionDetailLooksLayout = headerView.findViewById(R.id.question_detail_looks_layout);
        questionDetailLooksNumLayout = headerView.findViewById(R.id.question_detail_looks_num_layout);
        questionDetailPrice = headerView.findViewById(R.id.question_detail_price);
        questionDetailPay = headerView.findViewById(R.id.question_detail_pay);
        // Paying to watch needs a login. It then opens the order screen with this question id and
        // the attend order type, and onRestart reloads the detail when the user comes back.
        questionDetailPay.setOnClickListener(v -> {
            if (PreferencesUtils.getLong(context, Constant.USERIDKEY, Constant.USERDEFAULTID) <= 0) {
                startActivity(LoginActivity.class, bundleHere);
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt(Constant.QUESTIONID_KEY, questionId);
                bundle.putString(Constant.ORDER_TYPE_KEY, Constant.ORDER_ATTEND);
                startActivity(SubmitOrderActivity.class, bundle);
            }
        });
        questionDetailLooksNum = headerView.findViewById(R.id.question_detail_looks_num);
        questionDetailLooksListview = headerView.findViewById(R.id.question_detail_looks_list_view);
        questionDetailReplyContent = headerView.findViewById(R.id.question_detail_reply_content);
        questionDetailReplayListview = headerView.findViewById(R.id.question_detail_replay_listview);
        questionDetailCommentListNum = headerView.findViewById(R.id.question_detail_total_question_num);
        questionDetailCommentEmpty = headerView.findViewById(R.id.question_detail_comment_empty);

        return headerView;
    }


    /**
     * 复杂的问答布局
     *
     * @param completeStatus
     * @param entity
     */
    private void initReplyLayout(int completeStatus, QuestionTeacherDetailEntity entity, boolean attend, int isFree) {
        // expertId is taken from the teacher map here, and the ask button uses it.
        if (entity.getEntity().getTeacherMap() != null) {
            expertId = entity.getEntity().getTeacherMap().getId();
        }
        long userId = PreferencesUtils.getLong(context, Constant.USERIDKEY, Constant.USERDEFAULTID);
        // The price is shown with a "¥" prefix, so a price of 9.9 shows as "¥9.9".
        questionDetailPrice.setText(String.format("¥%s", entity.getEntity().getPrice()));
        // Logged-out users see a login prompt in place of the answer, and the ask button is
        // hidden.
        if (userId <= 0) {//游客
            questionDetailUnanswered.setVisibility(View.VISIBLE);
            questionDetailUnanswered.setText("登陆后查看内容");
            questionDetailReplyContent.setVisibility(View.GONE);
            questionDetailAsk.setVisibility(View.GONE);
            // The replies list is only hidden when it already holds data, and the same data check
            // guards every visibility change of that list below.
            if (!replyListAdapter.getData().isEmpty()) {
                questionDetailReplayListview.setVisibility(View.GONE);
            }
            if (isFree == 2) {
                questionDetailLooksNumLayout.setVisibility(View.VISIBLE);
            } else {
                questionDetailLooksNumLayout.setVisibility(View.GONE);
            }
        } else {
            //1. 未回答 2.已回答 ，
            if (completeStatus == 1) {//未回答
                questionDetailAsk.setVisibility(View.GONE);
                questionDetailReplyTime.setVisibility(View.GONE);
                questionDetailReplayListview.setVisibility(View.GONE);
                questionDetailUnanswered.setVisibility(View.VISIBLE);
                questionDetailReplyStatus.setText("未回答");
                if (isFree == 2) {
                    questionDetailLooksNumLayout.setVisibility(View.VISIBLE);
                    if (attend) {//已围观
                        questionDetailLooksLayout.setVisibility(View.GONE);
                    } else {
                        questionDetailLooksLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    questionDetailLooksLayout.setVisibility(View.GONE);
                    questionDetailLooksNumLayout.setVisibility(View.GONE);
                }
            } else if (completeStatus == 2) {//已回答

                // The answer is rendered as rich text into the reply view.
                RichText.from(entity.getEntity().getReplyContext()).into(questionDetailReplyContent);

                // Follow-ups replace the replies data only when the response has at least one
                // follow-up.
                if (entity.getEntity().getQaAddList() != null && !entity.getEntity().getQaAddList().isEmpty()) {
                    replyListAdapter.setNewData(entity.getEntity().getQaAddList());
                }
                questionDetailUnanswered.setVisibility(View.GONE);
                questionDetailReplyTime.setVisibility(View.VISIBLE);
                questionDetailReplyTime.setText(entity.getEntity().getReplyTime());
                questionDetailReplyStatus.setText("已回答");
                // The asker always sees the answer and gets a "追问" button in place of the pay row.
                if (askUserId == userId) {
                    questionDetailReplyContent.setVisibility(View.VISIBLE);
                    questionDetailLooksLayout.setVisibility(View.GONE);
                    questionDetailAskHint.setVisibility(View.VISIBLE);
                    questionDetailAsk.setVisibility(View.VISIBLE);
                    questionDetailAsk.setText("追问");
                    if (!replyListAdapter.getData().isEmpty()) {
                        questionDetailReplayListview.setVisibility(View.VISIBLE);
                    }
                    // Two or more follow-ups grey out and disable the follow-up button. For
                    // example, with 1 follow-up it stays red and enabled; with 2 it turns grey and
                    // disabled.
                    if (entity.getEntity().getQaAddList() != null && entity.getEntity().getQaAddList().size() >= 2) {
                        questionDetailAsk.setTextColor(getResources().getColor(R.color.col_989898));
                        questionDetailAsk.setBackgroundResource(R.drawable.circle_gray_stroke);
                        questionDetailAsk.setEnabled(false);
                    } else {
                        questionDetailAsk.setTextColor(getResources().getColor(R.color.col_fa574a));
                        questionDetailAsk.setBackgroundResource(R.drawable.circle_red_stroke);
                        questionDetailAsk.setEnabled(true);
                    }
                    if (isFree == 2) {
                        questionDetailLooksNumLayout.setVisibility(View.VISIBLE);
                    } else {
                        questionDetailLooksNumLayout.setVisibility(View.GONE);
                    }
                } else {
                    // Non-askers get a "提问" button that leads to the publish screen. When isFree
                    // is 2, the answer and replies are shown only to watchers, and others see the
                    // pay row; for any other isFree value, everyone sees the answer.
                    questionDetailAsk.setVisibility(View.VISIBLE);
                    questionDetailAsk.setText("提问");
                    if (isFree == 2) {
                        questionDetailLooksNumLayout.setVisibility(View.VISIBLE);
                        if (attend) {
                            questionDetailLooksLayout.setVisibility(View.GONE);
                            questionDetailReplyContent.setVisibility(View.VISIBLE);
                            if (!replyListAdapter.getData().isEmpty()) {
                                questionDetailReplayListview.setVisibility(View.VISIBLE);

                            }
                        } else {
                            questionDetailLooksLayout.setVisibility(View.VISIBLE);
                            questionDetailReplyContent.setVisibility(View.GONE);
                            if (!replyListAdapter.getData().isEmpty()) {
                                questionDetailReplayListview.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        questionDetailLooksLayout.setVisibility(View.GONE);
                        questionDetailReplyContent.setVisibility(View.VISIBLE);
                        if (!replyListAdapter.getData().isEmpty()) {
                            questionDetailReplayListview.setVisibility(View.VISIBLE);
                        }
                        questionDetailLooksNumLayout.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @OnClick({R.id.question_detail_back, R.id.question_detail_comment,
            R.id.question_detail_like})
    public void onViewClicked(View view) {
        // Liking and commenting both send logged-out users (stored id 0 or below) to the login
        // screen first.
        switch (view.getId()) {
            case R.id.question_detail_back:
                finish();
                break;
            case R.id.question_detail_like:
                if (PreferencesUtils.getLong(context, Constant.USERIDKEY, Constant.USERDEFAULTID) <= 0) {
                    startActivity(LoginActivity.class, bundleHere);
                } else {
                    // The presenter toggles the like with the stored user id and the question id,
                    // and showLikeSuccess works out from the reply which way it went.
                    mPresenter.questionLike(String.valueOf(PreferencesUtils.getLong(context, Constant.USERIDKEY, Constant.USERDEFAULTID)), String.valueOf(questionId));
                }
                break;
            case R.id.question_detail_comment:
                if (PreferencesUtils.getLong(context, Constant.USERIDKEY, Constant.USERDEFAULTID) <= 0) {
                    startActivity(LoginActivity.class, bundleHere);
                } else if (canComment) {
                    // An empty name and parent and target ids of 0 open a top-level comment.
                    // Replies come through the adapter callbacks with a real comment id and user
                    // id.
                    showCommentDialog("", 0, 0);
                } else {
                    Toast.makeText(context, "围观后才可以评论", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Builds a bottom dialog with a text box, a remaining-character counter and a send button, and
     * posts the text through the presenter's comment call. When userName is not empty, the hint
     * reads "回复:" plus that name.
     */
    private void showCommentDialog(String userName, int parentId, int toReplyUserId) {
        NiceDialog.init().setLayoutId(R.layout.course_commit_layout).setConvertListener(new ViewConvertListener() {
            @Override
            public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                SeriousEdit view = holder.getView(R.id.edit_input);
                Button button = holder.getView(R.id.send_cotense);
                TextView text_count = holder.getView(R.id.text_count);
                LinearLayout onclick = holder.getView(R.id.linearLayout);
                onclick.setOnClickListener(v -> dialog.dismiss());
                if (!TextUtils.isEmpty(userName)) {
                    view.setHint("回复:" + userName);
                }
                view.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // The counter shows how many characters are left; with 5 typed it shows
                        // MAX_INPUT_COUNT minus 5. Any text enables send, and clearing the box
                        // disables it. At exactly the limit, a toast appears and the button keeps
                        // its state.
                        int surPlus = Constant.MAX_INPUT_COUNT - s.length();
                        text_count.setText(String.valueOf(surPlus));
                        if (surPlus == 0) {
                            showShortToast(getResources().getString(R.string.over_flow_max_input));
                        } else if (surPlus < Constant.MAX_INPUT_COUNT) {
                            button.setEnabled(true);
                        } else if (surPlus == Constant.MAX_INPUT_COUNT) {
                            button.setEnabled(false);
                        }
                    }
                });
                // Blank or whitespace-only input only shows a toast. The dialog closes after
                // either outcome, and a successful post triggers showCommentSuccess.
                button.setOnClickListener(v -> {
                    if (TextUtils.isEmpty(view.getText().toString().trim())) {
                        showShortToast("请输入评论内容！");
                    } else {
                        mPresenter.comment(String.valueOf(questionId), view.getText().toString().trim(), String.valueOf(parentId), String.valueOf(toReplyUserId));
                    }
                    dialog.dismiss();
                });
                // The keyboard request is posted so that it runs after the text box is attached
                // and can take focus.
                view.post(() -> {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(view, 0);
                });
            }
        }).setShowBottom(true).setOutCancel(false).show(getSupportFragmentManager());
    }

    /**
     * Reuses the comment dialog layout, relabelled "追问", and sends the text as a follow-up on this
     * question. On success, showAgainAskSuccess reloads the whole detail, which refreshes the
     * follow-up list and the button state.
     */
    private void clickAgainAsk() {
        NiceDialog.init().setLayoutId(R.layout.course_commit_layout).setConvertListener(new ViewConvertListener() {
            @Override
            public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                SeriousEdit view = holder.getView(R.id.edit_input);
                Button button = holder.getView(R.id.send_cotense);
                TextView text_count = holder.getView(R.id.text_count);
                TextView askAgain = holder.getView(R.id.ask_again);
                askAgain.setText("追问");
                LinearLayout onclick = holder.getView(R.id.linearLayout);
                onclick.setOnClickListener(v -> dialog.dismiss());

                view.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        int surPlus = Constant.MAX_INPUT_COUNT - s.length();
                        text_count.setText(String.valueOf(surPlus));
                        if (surPlus == 0) {
                            showShortToast(getResources().getString(R.string.over_flow_max_input));
                        } else if (surPlus < Constant.MAX_INPUT_COUNT) {
                            button.setEnabled(true);
                        } else if (surPlus == Constant.MAX_INPUT_COUNT) {
                            button.setEnabled(false);
                        }
                    }
                });

                button.setOnClickListener(v -> {
                    if (TextUtils.isEmpty(view.getText().toString().trim())) {
                        showShortToast("请输入追问内容！");
                    } else {
                        mPresenter.againAsk(String.valueOf(questionId), view.getText().toString().trim());
                    }
                    dialog.dismiss();
                });

                view.post(() -> {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(view, 0);
                });
            }
        }).setShowBottom(true).setOutCancel(false).show(getSupportFragmentManager());
    }


    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_PHOTO_PREVIEW)
    private void photoPreviewWrapper(BGASortableNinePhotoLayout nainPhotosLayout, String s, int position) {
        if (nainPhotosLayout == null) {
            return;
        }
        // The preview screen is given this directory on external storage to save images into.
        File downLoadDir = new File(Environment.getExternalStorageDirectory(), "/268pic/image");

        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            if (nainPhotosLayout.getItemCount() == 1) {
                startActivity(BGAPhotoPreviewActivity.newIntent(this, downLoadDir, s));
            } else if (nainPhotosLayout.getItemCount() > 1) {
                startActivity(BGAPhotoPreviewActivity.newIntent(this, downLoadDir, nainPhotosLayout.getData(), position));
            }
        } else {
            EasyPermissions.requestPermissions(this, "图片预览需要以下权限:\n\n1.访问设备上的照片", REQUEST_CODE_PERMISSION_PHOTO_PREVIEW, perms);
        }
    }


    @Override
    public void onNickNameClick(String userName, int parentId, int toReplyUserId) {
        showCommentDialog(userName, parentId, toReplyUserId);
    }

    @Override
    public void onToNickNameClick(String userName, int parentId, int toReplyUserId) {
        showCommentDialog(userName, parentId, toReplyUserId);
    }

    @Override
    public void onCheckAllCommentClick(String userName, String replyDate, String avatarUrl, String questionContent, int parentId, int toReplyUserId) {
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.TARGET_REPLY_ID, parentId);
        bundle.putString(Constant.USER_NAME_KEY, userName);
        bundle.putString(Constant.REPLY_DATE, replyDate);
        bundle.putString(Constant.AVATAR_URL, avatarUrl);
        bundle.putString(Constant.QUESTION_CONTENT, questionContent);
        bundle.putInt(Constant.QUESTIONID_KEY, questionId);
        bundle.putInt(Constant.TO_USER_ID, toReplyUserId);

        startActivity(AllReplyActivity.class, bundle);
    }


    @Override
    public void setLooksUser(boolean isSuccess, String msg, List<QuestionAttendEntity.EntityBean.AttendListBean> list) {
        // A failed request leaves the previous avatars in place.
        if (isSuccess) {
            looksListAdapter.setNewData(list);
        }
    }

    @Override
    public void showCommentSuccess(PublicEntity entity) {
        // Restarting at page 1 replaces the list, so the new comment shows and the counts refresh.
        currentPage = 1;
        mPresenter.getCommentList(questionId, currentPage);//评论列表
    }

    @Override
    public void showLikeSuccess(PublicEntity entity) {
        // The direction is taken from the server message: exactly "取消点赞成功" means the like was
        // removed, and any other message counts as a new like. For example, a count of 3 goes to 2
        // after an unlike; the display never goes below 0, so an internal count of -1 shows as 0.
        if (entity.getMessage().equals("取消点赞成功")) {//取消点赞
            questionDetailLikeImg.setBackgroundResource(R.drawable.question_details_like);
            --thumbNum;
        } else {
            questionDetailLikeImg.setBackgroundResource(R.drawable.question_details_liked);
            ++thumbNum;
        }
        questionDetailIslike.setText(String.valueOf(thumbNum > 0 ? thumbNum : 0));
    }

    @Override
    public void showAgainAskSuccess(PublicEntity entity) {
        // Reloads the whole detail so the new follow-up and the follow-up limit take effect; the
        // comments reload from page 1 after it.
        currentPage = 1;
        mPresenter.getQuestionDetail(questionId);//问题详情
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (PreferencesUtils.getLong(context, Constant.USERIDKEY, Constant.USERDEFAULTID) <= 0) {
            startActivity(LoginActivity.class, bundleHere);
        } else {
            QuestionListEntity.EntityBean.ListBean listBean = (QuestionListEntity.EntityBean.ListBean) adapter.getItem(position);
            String replyName;
            if (listBean.getUserMap() == null) {
                replyName = "匿名学员";
            } else if (!TextUtils.isEmpty(listBean.getUserMap().getNickname())) {
                replyName = listBean.getUserMap().getNickname();
            } else if (TextUtils.isEmpty(listBean.getUserMap().getNickname()) && !TextUtils.isEmpty(listBean.getUserMap().getMobile())) {
                replyName = listBean.getUserMap().getMobile();
            } else if (TextUtils.isEmpty(listBean.getUserMap().getNickname()) && TextUtils.isEmpty(listBean.getUserMap().getMobile()) && !TextUtils.isEmpty(listBean.getUserMap().getEmail())) {
                replyName = listBean.getUserMap().getEmail();
            } else {
                replyName = "匿名学员";
            }
            showCommentDialog(replyName, listBean.getId(), listBean.getUserMap() == null ? 0 : listBean.getUserMap().getId());
        }
    }


}
