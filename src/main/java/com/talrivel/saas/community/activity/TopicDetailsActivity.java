/*
 * Shows one community topic: its details fill a list header, its comments page in below, and the
 * user can like, collect, share, report, comment or reply. initView wires the list and listeners,
 * and initData asks the presenter for the details. On success, setTopicDetails adds the header and
 * requests comment page 1, and setTopicComment replaces or appends rows. Comments and their
 * replies are flattened into one adapter list, with type 0 rows for comments and type 1 rows for
 * the replies that follow their comment. After a successful like, collect or comment, local
 * counters are updated and posted on EventBus along with positionFrom and topicId.
 */
package com.talrivel.saas.community.activity;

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
import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.community.adapter.TopicCommentAdapter;
import com.talrivel.saas.community.contract.TopicDetailsContract;
import com.talrivel.saas.community.dialog.TopicReportDialog;
import com.talrivel.saas.community.entity.CollectRefreshEvent;
import com.talrivel.saas.community.entity.CommentRefreshEvent;
import com.talrivel.saas.community.entity.StarRefreshEvent;
import com.talrivel.saas.community.entity.TopicCommentEntity;
import com.talrivel.saas.community.entity.TopicCommentRefreshEvent;
import com.talrivel.saas.community.entity.TopicDetailEntity;
import com.talrivel.saas.community.presenter.TopicDetailsPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.GlideUtil;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.ToastUtil;
import com.talrivel.saas.v2.login.LoginActivity;
import com.talrivel.saas.widget.BottomShareDialog;
import com.talrivel.saas.widget.SeriousEdit;
import com.zzhoujay.richtext.RichText;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TopicDetailsActivity extends BaseActivity<TopicDetailsPresenter, TopicCommentEntity>
    implements TopicDetailsContract.View {
  @BindView(R.id.topic_detail_refresh) SwipeRefreshLayout refreshLayout;
  @BindView(R.id.topic_detail_listview) RecyclerView listview;
  @BindView(R.id.topic_detail_empty) TextView detailEmpty;
  @BindView(R.id.topic_detail_like) ImageView topicLike;
  @BindView(R.id.topic_detail_collect) ImageView topicCollect;

  private View headerView;
  private TopicCommentAdapter listAdapter;
  private TextView detailTitle, detailUserName, detailTime, detailInfo, detailContent, detailCommentNum, commentEmpty;
  private ImageView detailUserIcon;
  private BGANinePhotoLayout detailPhotoLayout;
  private String topicId, userName, userAvatar;
  private TopicDetailEntity.EntityBean topicData;
  /**
   * Overwritten from the topic details. The value 2, together with userJoined being false, blocks
   * commentReply and is sent as CANT_REPLY to the thread screen.
   */
  private int replyPermission = 1;
  private boolean userJoined = false;
  /**
   * Seeded from the topic details, then moved by one on each successful action and sent in the
   * refresh events; they are not read back from the server afterwards.
   */
  private int tempReplyNum = 0, tempCollectNum = 0, tempLikeNum = 0;
  /**
   * Read from the POSITION_FROM extra, 0 when absent; it is only forwarded in the refresh events.
   */
  private int positionFrom = 0;
  /**
   * These stay empty until the details load; the share click refuses to open while shareUrl is
   * empty.
   */
  private String shareUrl = "", shareTitle = "", shareImageUrl = "";
  /**
   * currentPage is the 1-based comment page being requested. totalComment comes from the last
   * comment response and is raised by one for each comment added here.
   */
  private int totalComment = 0, currentPage = 1;
  /**
   * The last page of comments that loaded, so a failed request can fall back to it.
   */
  private int loadedPage;

  @Override public TopicDetailsPresenter getPresenter() {
    return new TopicDetailsPresenter();
  }

  @Override protected View injectTarget() {
    return findViewById(R.id.topic_detail_refresh);
  }

  @Override protected void initView() {
    super.initView();
    mPresenter.attachView(this, this);
    refreshLayout.setColorSchemeResources(R.color.main_color);
    // The topic id is sent with every presenter request and event made by this screen.
    topicId = getIntent().getStringExtra(Constant.TOPIC_ID);
    positionFrom = getIntent().getIntExtra("POSITION_FROM", 0);
    listAdapter = new TopicCommentAdapter();
    listview.setItemAnimator(null);
    listview.setLayoutManager(new LinearLayoutManager(this));
    listview.setAdapter(listAdapter);
    // Inflated now so the header fields exist, but added to the adapter only after the details
    // load.
    headerView = initHeaderView();
    refreshLayout.setOnRefreshListener(() -> {
      currentPage = 1;
      // A header exists only after the details have loaded, so refresh then reloads comment page 1
      // only. Otherwise it retries the details, and a successful details load requests the
      // comments itself.
      if (listAdapter.getHeaderLayoutCount() > 0) {
        mPresenter.getTopicComment(topicId, currentPage);
      } else {
        mPresenter.getTopicDetails(topicId);
      }
    });
    // The page is raised before the request; if it fails, setTopicComment resets it to loadedPage.
    listAdapter.setOnLoadMoreListener(() -> {
      currentPage += 1;
      mPresenter.getTopicComment(topicId, currentPage);
    }, listview);
    listAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
      final MultiItemEntity multiItemEntity = (MultiItemEntity) adapter.getItem(position);
      if (multiItemEntity == null) {
        return;
      }
      switch (multiItemEntity.getItemType()) {
        case 0:
          // A comment row uses its own id as both target and root. Its adapter index is later used
          // by addReply to insert the new reply under it.
          TopicCommentEntity.EntityBean.ListBean p =
              (TopicCommentEntity.EntityBean.ListBean) multiItemEntity;
          commentReply(p.getId(), p.getId(), position, false, p.getLeafCount());
          break;
        case 1:
          final TopicCommentEntity.EntityBean.ListBean.LeafListBean p1 =
              (TopicCommentEntity.EntityBean.ListBean.LeafListBean) multiItemEntity;
          int commentPosition;
          // Walks back from the clicked reply to the row of the comment it belongs to.
          commentPosition = position;
          // This stops at index 0 even if no comment row is found. For example, with a comment at
          // 3 and replies at 4 and 5, a click at 5 steps to 4 and then stops at 3.
          while (commentPosition > 0
              && ((MultiItemEntity) adapter.getItem(commentPosition)).getItemType() != 0) {
            commentPosition--;
          }
          // The thread screen gets the root comment's fields, which formatData or addReply copied
          // onto each reply, plus the same reply block rule that commentReply applies.
          Bundle bundle = new Bundle();
          bundle.putString(Constant.TOPIC_ID, topicId);
          bundle.putInt("ROOT_ID", p1.getRootId());
          bundle.putInt("COMMENT_POSITION", commentPosition);
          bundle.putInt("REPLY_NUM", p1.getTotalReply());
          bundle.putBoolean("CANT_REPLY", (replyPermission == 2 && !userJoined));
          bundle.putString("COMMENT_NAME", p1.getTargetName());
          bundle.putString("COMMENT_AVATAR", p1.getTargetAvatar());
          bundle.putString("COMMENT_CONTENT", p1.getTargetContent());
          bundle.putString("COMMENT_TIME", p1.getTargetTime());
          startActivity(TopicAllCommentActivity.class,bundle);
          break;
      }
    });
  }

  @Override protected void initData() {
    // The spinner is stopped by setTopicComment, or by setTopicDetails when the load fails.
    refreshLayout.setRefreshing(true);
    mPresenter.getTopicDetails(topicId);
  }

  @Override
  public void setTopicDetails(boolean isSuccess, String msg, TopicDetailEntity.EntityBean data) {
    if (isSuccess) {
      topicData = data;
      detailEmpty.setVisibility(View.GONE);
      replyPermission = data.getTopic().getReplyPermission();
      userJoined = data.isJoined();
      tempReplyNum = data.getTopic().getReplyNum();
      tempCollectNum = data.getTopic().getFavoritesNum();
      tempLikeNum = data.getTopic().getLikeNum();
      shareUrl = data.getShareUrl();
      shareTitle = data.getTopic().getTitle();
      // The icons show the user's current like and collect state; the success callbacks below
      // switch them.
      if (data.isLike()) {
        topicLike.setImageResource(R.drawable.topic_thumb);
      } else {
        topicLike.setImageResource(R.drawable.topic_unthumb);
      }
      if (data.isFavorites()) {
        topicCollect.setImageResource(R.drawable.topic_like);
      } else {
        topicCollect.setImageResource(R.drawable.topic_unlike);
      }
      detailTitle.setText(data.getTopic().getTitle());
      // "Anonymous"-style defaults apply when there is no creator or its nickname is empty.
      // shareImageUrl is only replaced when a creator exists.
      userAvatar = "";
      userName = "匿名";
      if (data.getTopic().getCreateUser() != null) {
        if (!TextUtils.isEmpty(data.getTopic().getCreateUser().getNickname())) {
          userName = data.getTopic().getCreateUser().getNickname();
        }
        userAvatar = data.getTopic().getCreateUser().getAvatar();
        shareImageUrl = userAvatar;
      }
      GlideUtil.loadCircleHeadImage(context, userAvatar, detailUserIcon);
      detailUserName.setText(userName);
      detailTime.setText(data.getTopic().getCreateTime());
      // Built from the server's read and reply counts; it is not updated when comments are added
      // here.
      detailInfo.setText(MessageFormat.format("{0} 阅读 · {1} 回复",
          data.getTopic().getLookNum(), data.getTopic().getReplyNum()));
      // Tapping an inline image previews only that URL, because photoPreview is called with no
      // photo layout.
      RichText.from(data.getTopic().getContent())
          .autoPlay(true)
          .imageClick((imageUrls, position1) -> photoPreview(null, imageUrls.get(position1)))
          .into(detailContent);
      // The images arrive as one comma-separated string, so "a.jpg,b.jpg" becomes two grid items;
      // an empty value hides the grid.
      String topicImages = data.getTopic().getTopicImages();
      if (!TextUtils.isEmpty(topicImages)) {
        String[] splitImages = topicImages.split(",");
        ArrayList<String> strings = new ArrayList<>(Arrays.asList(splitImages));
        detailPhotoLayout.setDelegate(
            (photoLayout, itemView, position1, model, models) -> photoPreview(detailPhotoLayout,
                null));
        detailPhotoLayout.setData(strings);
      } else {
        detailPhotoLayout.setVisibility(View.GONE);
      }
      // Refresh only re-requests the details while no header exists, so each successful details
      // load adds the header once.
      listAdapter.addHeaderView(headerView);
      // currentPage is 1 here, either from its initial value or from the refresh reset.
      mPresenter.getTopicComment(topicId, currentPage);
    } else {
      refreshLayout.setRefreshing(false);
      detailEmpty.setVisibility(View.VISIBLE);
      Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public void setTopicComment(boolean isSuccess, String msg, List<TopicCommentEntity.EntityBean.ListBean> data,
      int totalCount, boolean hasMore) {
    // The spinner is stopped and the count label rewritten from totalCount whether or not the
    // request succeeded.
    refreshLayout.setRefreshing(false);
    totalComment = totalCount;
    detailCommentNum.setText(MessageFormat.format("评论列表（{0}）", totalCount));
    if (isSuccess) {
      loadedPage = currentPage;
      // Page 1 replaces all rows, which drops comments added locally; later pages are appended.
      if (currentPage == 1) {
        listAdapter.setNewData(formatData(data));
      } else {
        listAdapter.addData(formatData(data));
      }
      if (hasMore) {
        listAdapter.loadMoreComplete();
      } else {
        listAdapter.loadMoreEnd();
      }
      // Replies are attached only as sub-items by formatData, so this expansion is what turns them
      // into rows below each comment.
      listAdapter.expandAll();
    } else {
      // Fall back to the last page that loaded, so the next load-more asks for the page after
      // the ones shown.
      currentPage = loadedPage;
      listAdapter.loadMoreFail();
    }
    // The check counts reply rows too, but a reply row always follows a comment row.
    if (listAdapter.getData().isEmpty()) {
      commentEmpty.setVisibility(View.VISIBLE);
    } else {
      commentEmpty.setVisibility(View.GONE);
    }
  }

  @Override public void onCommentSubmitted(boolean isSuccess, String msg, boolean addComment,
      int position, String userName, String timeStamp, String name, String avatar, int replyNum,
      int commentId) {
    if (isSuccess) {
      // This counts both comments and replies. positionFrom and topicId let subscribers find the
      // topic in their own list.
      tempReplyNum += 1;
      EventBus.getDefault().post(new CommentRefreshEvent(positionFrom, tempReplyNum, topicId));
      // A new comment goes to the top of the list. A reply is inserted under the comment at
      // position, with its reply count raised from replyNum to replyNum + 1.
      if (addComment) {
        totalComment += 1;
        detailCommentNum.setText(MessageFormat.format("评论列表（{0}）", totalComment));
        addComment(avatar, name, commentId, userName, timeStamp);
      } else {
        addReply(replyNum + 1, position, name, userName);
      }
    }
    // The message toast is shown for both success and failure.
    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
  }

  /**
   * doStar tells whether this was a like or an unlike. The counter moves by one either way and is
   * posted with positionFrom and topicId.
   */
  @Override public void topicStared(boolean isSuccess, String msg, boolean doStar) {
    if (isSuccess) {
      if (doStar) {
        tempLikeNum += 1;
        topicLike.setImageResource(R.drawable.topic_thumb);
      } else {
        tempLikeNum -= 1;
        topicLike.setImageResource(R.drawable.topic_unthumb);
      }
      EventBus.getDefault().post(new StarRefreshEvent(positionFrom, tempLikeNum, doStar, topicId));
    }
    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
  }

  /**
   * Mirrors topicStared for collecting: it moves the collect counter, swaps the icon and posts a
   * CollectRefreshEvent on success.
   */
  @Override public void topicCollected(boolean isSuccess, String msg, boolean doCollect) {
    if (isSuccess) {
      if (doCollect) {
        tempCollectNum += 1;
        topicCollect.setImageResource(R.drawable.topic_like);
      } else {
        tempCollectNum -= 1;
        topicCollect.setImageResource(R.drawable.topic_unlike);
      }
      EventBus.getDefault()
          .post(new CollectRefreshEvent(positionFrom, tempCollectNum, doCollect, topicId));
    }
    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
  }

  @Override public void onTopicReported(boolean isSuccess, String msg) {
    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
  }

  @OnClick({ R.id.topic_detail_like, R.id.topic_detail_back, R.id.topic_detail_share,
      R.id.topic_detail_collect, R.id.topic_detail_report, R.id.topic_detail_comment1,
      R.id.topic_detail_comment2, }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.topic_detail_like:
        // A stored user id equal to the default id means no login, so the user is sent to
        // LoginActivity instead.
        if (PreferencesUtils.getLong(this, Constant.USERIDKEY) != Constant.USERDEFAULTID) {
          mPresenter.topicStared(topicId);
        } else {
          startActivity(LoginActivity.class, bundleHere);
        }
        break;
      case R.id.topic_detail_back:
        finish();
        break;
      case R.id.topic_detail_collect:
        if (PreferencesUtils.getLong(this, Constant.USERIDKEY) != Constant.USERDEFAULTID) {
          mPresenter.topicCollect(topicId);
        } else {
          startActivity(LoginActivity.class, bundleHere);
        }
        break;
      case R.id.topic_detail_share:
        // shareUrl and topicData are both set only by a successful details load, so once this
        // check passes the long-picture callback can read topicData.
        if (TextUtils.isEmpty(shareUrl)) {
          Toast.makeText(context, "暂无可分享内容", Toast.LENGTH_SHORT).show();
          return;
        }
        BottomShareDialog bottomShareDialog =
            BottomShareDialog.create(shareUrl, shareTitle, shareTitle, shareImageUrl, 3);
        bottomShareDialog.setOnCustomShareListener(() -> CreateLongPictureActivity.start(context, topicData.getTopic().getTitle(),
            userName, userAvatar, topicData.getTopic().getCreateTime(),topicData.getTopic().getLookNum(),
            topicData.getTopic().getContent(), topicData.getTopic().getTopicImages(),shareUrl,shareImageUrl));
        bottomShareDialog.show(getSupportFragmentManager(), "BottomShareDialog");
        break;
      case R.id.topic_detail_report:
        if (PreferencesUtils.getLong(this, Constant.USERIDKEY) != Constant.USERDEFAULTID) {
          final TopicReportDialog reportDialog = TopicReportDialog.create();
          reportDialog.show(getSupportFragmentManager(), "TopicReportDialog");
          // The report type is sent as its string form alongside the free-text content.
          reportDialog.setOnReportListener((content, type) -> {
            mPresenter.topicReport(content, topicId, String.valueOf(type));
          });
        } else {
          startActivity(LoginActivity.class, bundleHere);
        }
        break;
      case R.id.topic_detail_comment1:
      case R.id.topic_detail_comment2:
        // A top-level comment has no target, root, position or reply count, so all of them are 0.
        commentReply(0, 0, 0, true, 0);
        break;
    }
  }

  /**
   * Only comment entities are returned. Each comment's replies are attached as sub-items and shown
   * later by expandAll. Each reply also gets copies of its parent's name, avatar, content, time
   * and reply total for the thread screen.
   */
  private List<MultiItemEntity> formatData(List<TopicCommentEntity.EntityBean.ListBean> data) {
    List<MultiItemEntity> res = new ArrayList<>();
    for (TopicCommentEntity.EntityBean.ListBean comment : data) {
      res.add(comment);
      if (comment.getLeafList() == null || comment.getLeafList().isEmpty()) {
        continue;
      }
      int size = comment.getLeafList().size();
      for (int i = 0; i < size; i++) {
        // First and last flags are set only when there are two or more replies. With three
        // replies, index 0 is first and index 2 is last; a single reply gets neither flag.
        if (size > 1) {
          if (i == 0) {
            comment.getLeafList().get(i).setFirstReply(true);
          }
          if (i == size - 1) {
            comment.getLeafList().get(i).setLastReply(true);
          }
        }
        comment.getLeafList().get(i).setTargetName(comment.getUser().getNickname());
        comment.getLeafList().get(i).setTargetAvatar(comment.getUser().getAvatar());
        comment.getLeafList().get(i).setTargetContent(comment.getContent());
        comment.getLeafList().get(i).setTargetTime(comment.getCreateTime());
        comment.getLeafList().get(i).setTotalReply(comment.getLeafCount());
        comment.addSubItem(comment.getLeafList().get(i));
      }
    }
    return res;
  }

  /**
   * The login and permission checks come before the input dialog, so a blocked user never sees it.
   * targetId, rootId, commentPosition, addComment and replyNum are sent unchanged to
   * submitComment.
   */
  private void commentReply(final int targetId, final int rootId, final int commentPosition, final boolean addComment,
      final int replyNum) {
    if (PreferencesUtils.getLong(context, Constant.USERIDKEY) == Constant.USERDEFAULTID) {
      startActivity(LoginActivity.class, bundleHere);
      return;
    }
    if (replyPermission == 2 && !userJoined) {
      Toast.makeText(context, "该话题仅限本班同学讨论", Toast.LENGTH_SHORT).show();
      return;
    }
    NiceDialog.init()
        .setLayoutId(R.layout.course_commit_layout)
        .setConvertListener(new ViewConvertListener() {
          @Override public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
            final SeriousEdit mEditText = (SeriousEdit) holder.getView(R.id.edit_input);
            final Button button = (Button) holder.getView(R.id.send_cotense);
            final TextView text_count = (TextView) holder.getView(R.id.text_count);
            LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.linearLayout);
            linearLayout.setOnClickListener(v -> dialog.dismiss());
            mEditText.addTextChangedListener(new TextWatcher() {
              @Override public void beforeTextChanged(CharSequence charSequence, int start, int count,
                  int after) {
              }

              @Override public void onTextChanged(CharSequence charSequence, int start, int before,
                  int count) {
              }

              @Override public void afterTextChanged(Editable editable) {
                // This is the number of characters left. No text leaves the full count and
                // disables send; any text enables it; at 0 left a warning toast is shown and the
                // button state is kept.
                int length = Constant.MAX_INPUT_COUNT - editable.length();
                text_count.setText(String.valueOf(length));
                if (length == 0) {
                  ToastUtil.show(
                      TopicDetailsActivity.this.getResources().getString(R.string.over_flow_max_input),
                      Toast.LENGTH_SHORT);
                } else if (length < Constant.MAX_INPUT_COUNT) {
                  button.setEnabled(true);
                } else if (length == Constant.MAX_INPUT_COUNT) {
                  button.setEnabled(false);
                }
              }
            });
            // Blank or whitespace-only input only shows a toast. The dialog is dismissed in both
            // cases, and the submitted text is trimmed.
            button.setOnClickListener(view -> {
              if (TextUtils.isEmpty(mEditText.getText().toString().trim())) {
                ToastUtil.show("请输入评论内容！", Toast.LENGTH_SHORT);
              } else {
                mPresenter.submitComment(topicId, targetId, rootId,
                    mEditText.getText().toString().trim(), addComment, commentPosition, replyNum);
              }
              dialog.dismiss();
            });
            // Posting to the edit view defers the keyboard request until the queued view work has
            // run.
            mEditText.post(() -> {
              InputMethodManager imm =
                  (InputMethodManager) TopicDetailsActivity.this.getSystemService(
                      INPUT_METHOD_SERVICE);
              imm.showSoftInput(mEditText, 0);
            });
          }
        })
        .setShowBottom(true)
        .setOutCancel(true)
        .show(getSupportFragmentManager());
  }

  /**
   * Nothing opens unless both storage permissions are granted. With a photo layout, one item
   * previews the clicked image, several items preview all of them starting at the clicked index,
   * and zero items start nothing. Without a layout, only imageUrl is previewed.
   */
  private void photoPreview(final BGANinePhotoLayout photoLayout, String imageUrl) {
    new RxPermissions(this).request("android.permission.WRITE_EXTERNAL_STORAGE",
        "android.permission.READ_EXTERNAL_STORAGE").subscribe(granted -> {
      if (granted) {
        // This directory under external storage is passed as the first argument of each
        // BGAPhotoPreviewActivity intent.
        File file = new File(Environment.getExternalStorageDirectory(), "/268pic/image");
        if (photoLayout != null) {
          if (photoLayout.getItemCount() == 1) {
            startActivity(BGAPhotoPreviewActivity.newIntent(TopicDetailsActivity.this, file,
                photoLayout.getCurrentClickItem()));
          } else if (photoLayout.getItemCount() > 1) {
            startActivity(BGAPhotoPreviewActivity.newIntent(TopicDetailsActivity.this, file,
                photoLayout.getData(), photoLayout.getCurrentClickItemPosition()));
          }
        } else {
          startActivity(BGAPhotoPreviewActivity.newIntent(TopicDetailsActivity.this, file, imageUrl));
        }
      } else {
        Toast.makeText(context, "需要授权使用相关权限", Toast.LENGTH_SHORT).show();
      }
    });
  }

  private View initHeaderView() {
    // The header is inflated against the list without being attached, since the adapter adds it.
    // Every field assigned here is written later by setTopicDetails or setTopicComment.
    View lastView = getLayoutInflater().inflate(R.layout.topic_details_header_view, listview, false);
    detailTitle = lastView.findViewById(R.id.topic_detail_header_title);
    detailUserIcon = lastView.findViewById(R.id.topic_detail_header_user_icon);
    detailUserName = lastView.findViewById(R.id.topic_detail_header_user_name);
    detailTime = lastView.findViewById(R.id.topic_detail_header_time);
    detailInfo = lastView.findViewById(R.id.topic_detail_header_info);
    detailContent = lastView.findViewById(R.id.topic_detail_header_content);
    detailPhotoLayout = lastView.findViewById(R.id.topic_detail_header_pics);
    detailCommentNum = lastView.findViewById(R.id.topic_detail_header_comment_num);
    commentEmpty = lastView.findViewById(R.id.topic_detail_header_comment_empty);
    return lastView;
  }

  /**
   * Receives reply data from another screen on the main thread. It applies the reply through the
   * same insertion path as a local reply, using the event's comment position and reply count.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onCommentRefreshEvent(TopicCommentRefreshEvent event) {
    addReply(event.getReplyNum(), event.getCommentPosition(), event.getUserName(), event.getContent());
  }

  /**
   * The userName argument becomes the comment's content and name becomes the nickname. The new row
   * is put at data index 0, just below the header, and hides the empty notice.
   */
  private void addComment(String avatar, String name, int commentId, String userName, String timeStamp) {
    TopicCommentEntity.EntityBean.ListBean listBean = new TopicCommentEntity.EntityBean.ListBean();
    TopicCommentEntity.EntityBean.ListBean.UserBean user =
        new TopicCommentEntity.EntityBean.ListBean.UserBean();
    user.setAvatar(avatar);
    user.setNickname(name);
    listBean.setId(commentId);
    listBean.setContent(userName);
    listBean.setCreateTime(timeStamp);
    listBean.setUser(user);
    listAdapter.addData(0, listBean);
    commentEmpty.setVisibility(View.GONE);
  }

  /**
   * position must be the data index of a comment row whose replies directly follow it. name
   * becomes the reply's nickname and userName its content; replyNum is the new total stored on the
   * comment.
   */
  private void addReply(int replyNum, int position, String name, String userName) {
    TopicCommentEntity.EntityBean.ListBean rootEntity =
        (TopicCommentEntity.EntityBean.ListBean) listAdapter.getData().get(position);
    rootEntity.setLeafCount(replyNum);
    listAdapter.refreshNotifyItemChanged(position);
    TopicCommentEntity.EntityBean.ListBean.LeafListBean leafList =
        new TopicCommentEntity.EntityBean.ListBean.LeafListBean();
    TopicCommentEntity.EntityBean.ListBean.LeafListBean.UserBean replyUser =
        new TopicCommentEntity.EntityBean.ListBean.LeafListBean.UserBean();
    replyUser.setNickname(name);
    leafList.setContent(userName);
    leafList.setUser(replyUser);
    leafList.setTotalReply(replyNum);
    leafList.setRootId(rootEntity.getId());
    leafList.setTargetName(rootEntity.getUser().getNickname());
    leafList.setTargetAvatar(rootEntity.getUser().getAvatar());
    leafList.setTargetContent(rootEntity.getContent());
    leafList.setTargetTime(rootEntity.getCreateTime());
    // The new reply goes directly under the comment, pushing that comment's earlier replies down
    // by one.
    listAdapter.addData(position + 1, leafList);
    // Only the first five replies are shown under a comment; drop the one pushed past the limit
    if (replyNum > 5) {
      // For example, with a comment at 2 and five replies at 3 to 7, the new reply at 3 shifts the
      // old ones to 4 to 8. Index 8 (position + 6) is then removed.
      listAdapter.getData().remove(position + 6);
      listAdapter.notifyItemRemoved(position + 6);
      replyNum = 5;
    }
    // This clears and resets the first and last flags over the visible replies. In the example
    // above, index 3 becomes first and index 7 last, and each row gets the updated total.
    for (int i = 1; i <= replyNum; i++) {
      TopicCommentEntity.EntityBean.ListBean.LeafListBean listBean =
          (TopicCommentEntity.EntityBean.ListBean.LeafListBean) listAdapter.getData()
              .get(position + i);
      listBean.setFirstReply(false);
      listBean.setLastReply(false);
      if (i == 1) {
        listBean.setFirstReply(true);
      }
      if (i == replyNum) {
        listBean.setLastReply(true);
      }
      listBean.setTotalReply(rootEntity.getLeafCount());
      listAdapter.refreshNotifyItemChanged(position + i);
    }
  }

  @Override public int getLayoutId() {
    return R.layout.activity_topic_details;
  }

  @Override protected void reloadActivity() {

  }
}
