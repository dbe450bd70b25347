/*
 * Shows one topic comment and every reply under it, and lets the user reply to that comment.
 * initView reads the comment and its paging keys from the launching intent, fills a list header
 * from them and wires pull-to-refresh and load-more. Both of these call the presenter's getComment
 * with topicId, rootId and currentPage, and the presenter answers through setComment. A reply
 * typed in the bottom dialog goes to submitComment, and the result comes back through
 * onCommentSubmitted. That result is added to the list and posted on the default EventBus together
 * with the updated reply count.
 */
package com.talrivel.saas.community.activity;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.adapter.AllCommentAdapter;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.community.contract.ClassCommentContract;
import com.talrivel.saas.community.entity.AllCommentEntity;
import com.talrivel.saas.community.entity.TopicCommentRefreshEvent;
import com.talrivel.saas.community.presenter.ClassCommentPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.GlideUtil;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.ToastUtil;
import com.talrivel.saas.v2.login.LoginActivity;
import com.talrivel.saas.widget.SeriousEdit;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description：话题评论的全部回复
 */
public class TopicAllCommentActivity extends BaseActivity<ClassCommentPresenter, AllCommentEntity> implements ClassCommentContract.View {
  //刷新控件
  @BindView(R.id.topic_all_comment_refresh)
  SwipeRefreshLayout refreshLayout;
  //全部评论列表控件
  @BindView(R.id.topic_all_comment_listview)
  RecyclerView listview;
  //评论适配器
  private AllCommentAdapter listAdapter;

  //组装listview中的头
  private ImageView commentUserIcon;
  /**
   * These header widgets are null until initHeaderView runs, and initView reads them right after
   * calling it.
   */
  private TextView commentUserName;
  private TextView commentTime;
  private TextView commentContent;
  private ImageView commentReply;

  //当前页
  private int currentPage = 1;
  // The last page that loaded, so a failed request can fall back to it.
  private int loadedPage;
  /**
   * Id of the comment whose replies are listed; sent both as the paging key and as the root of
   * each new reply.
   */
  private int rootId;//评论id
  //当前评论父项的位置
  private int commentPosition = 0;
  /**
   * Starts at the count passed in the intent and goes up by one for each reply that succeeds; the
   * new total is posted on the event bus.
   */
  private int replyNum = 0; //评论数
  private String topicId;  //评论话题Id
  /**
   * Defaults to true when the intent omits the flag, so replying is blocked unless the caller
   * passes false.
   */
  private boolean cantReply = true;//是否禁止回复评论

  @BindView(R.id.topic_all_comment_back)
  ImageView back;

  @Override
  public ClassCommentPresenter getPresenter() {
    return new ClassCommentPresenter();
  }

  @Override
  protected View injectTarget() {
    return findViewById(R.id.topic_all_comment_refresh);
  }

  //初始化界面
  @Override
  protected void initView() {
    super.initView();
    // Attached before any listener below can call the presenter, so its responses reach this view.
    mPresenter.attachView(this, this);
    refreshLayout.setColorSchemeResources(R.color.main_color);
    back.setOnClickListener(v -> finish());
    //获取评论的信息
    topicId = getIntent().getStringExtra(Constant.TOPIC_ID);
    // A missing extra gives 0 for each of the int keys read here.
    rootId = getIntent().getIntExtra("ROOT_ID", 0);
    commentPosition = getIntent().getIntExtra("COMMENT_POSITION", 0);
    replyNum = getIntent().getIntExtra("REPLY_NUM", 0);
    cantReply = getIntent().getBooleanExtra("CANT_REPLY", true);
    String name = getIntent().getStringExtra("COMMENT_NAME");
    String avatar = getIntent().getStringExtra("COMMENT_AVATAR");
    String time = getIntent().getStringExtra("COMMENT_TIME");
    String content = getIntent().getStringExtra("COMMENT_CONTENT");

    listview.setLayoutManager(new LinearLayoutManager(this));
    //Listview的设置
    listAdapter = new AllCommentAdapter();
    listview.setAdapter(listAdapter);
    //添加头部View
    View headerView = initHeaderView();
    // The header must be in place before the first data arrives, so the parent comment stays above
    // the replies.
    listAdapter.addHeaderView(headerView);
    //头部中的各项信息展示
    GlideUtil.loadCircleHeadImage(context, avatar, commentUserIcon);
    commentUserName.setText(name);
    commentTime.setText(time);
    commentContent.setText(content);
    //回复的点击监听
    commentReply.setOnClickListener(v -> commentReply(rootId, rootId));
    //刷新的监听
    refreshLayout.setOnRefreshListener(() -> {
      // Resetting to 1 makes setComment replace the list instead of appending to it.
      currentPage = 1;
      mPresenter.getComment(topicId, rootId, currentPage);
    });
    //加载更多的监听
    listAdapter.setOnLoadMoreListener(() -> {
      // Advanced before the request, and setComment rolls it back if the request fails.
      currentPage++;
      mPresenter.getComment(topicId, rootId, currentPage);
    }, listview);
  }

  @Override
  protected void reloadActivity() {

  }

  @Override
  protected void initData() {
    // Depends on topicId and rootId having been read from the intent in initView.
    refreshLayout.setRefreshing(true);
    mPresenter.getComment(topicId, rootId, currentPage);
  }

  @Override
  public void setComment(boolean isSuccess, String msg, List<AllCommentEntity.EntityBean.ListBean> entity, boolean isNext) {
    // Stopped for both outcomes, so a failed refresh does not leave the spinner running.
    refreshLayout.setRefreshing(false);
    if (isSuccess) {
      loadedPage = currentPage;
      // Page 1 comes from the first load or from a refresh, so it replaces the list; later pages
      // are appended.
      if (currentPage == 1) {
        listAdapter.setNewData(entity);
      } else {
        listAdapter.addData(entity);
      }
      // isNext keeps load-more armed; otherwise the adapter shows the end of the list and stops
      // asking.
      if (isNext) {
        listAdapter.loadMoreComplete();
      } else {
        listAdapter.loadMoreEnd();
      }
    } else {
      // Falls back to the last page that loaded, so the next load-more asks for the page after
      // the ones shown.
      currentPage = loadedPage;
      listAdapter.loadMoreFail();
    }
  }

  @Override
  public void onCommentSubmitted(boolean isSuccess, String message, int position, String content, String fromCreateTime, String nickName, String avatar) {
    // The new reply is built locally from the returned fields and placed at the top, instead of
    // reloading the list.
    if (isSuccess) {
      replyNum++;
      AllCommentEntity.EntityBean.ListBean listBean = new AllCommentEntity.EntityBean.ListBean();
      AllCommentEntity.EntityBean.ListBean.UserBean userBean = new AllCommentEntity.EntityBean.ListBean.UserBean();
      userBean.setNickname(nickName);
      userBean.setAvatar(avatar);
      listBean.setCreateTime(fromCreateTime);
      listBean.setContent(content);
      listBean.setUser(userBean);
      listAdapter.addData(0, listBean);
      // Sends the new count and commentPosition back as position, so a listening screen can update
      // the matching parent comment.
      EventBus.getDefault().post(new TopicCommentRefreshEvent(replyNum, position, nickName, content));
    }
    // The server message is shown for failure as well as success.
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
  }

  /**
   * 展示评论的输入框
   */
  private void commentReply(int targetId, int rootId) {
    // A stored user id equal to the default id means no one is logged in, so the login screen
    // opens instead of the dialog.
    if (PreferencesUtils.getLong(context, Constant.USERIDKEY) == Constant.USERDEFAULTID) {
      startActivity(LoginActivity.class, bundleHere);
      return;
    }
    if (cantReply) {
      Toast.makeText(context, "该话题仅限本班同学讨论", Toast.LENGTH_SHORT).show();
      return;
    }
    NiceDialog
        .init()
        .setLayoutId(R.layout.course_commit_layout)
        .setConvertListener(new ViewConvertListener() {
          @Override
          public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
            SeriousEdit editInput = holder.getView(R.id.edit_input);
            Button button = holder.getView(R.id.send_cotense);
            TextView text_count = holder.getView(R.id.text_count);
            LinearLayout linearLayout = holder.getView(R.id.linearLayout);
            // The touch area outside the input row closes the dialog.
            linearLayout.setOnClickListener(v -> dialog.dismiss());
            editInput.addTextChangedListener(new TextWatcher() {
              @Override
              public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

              }

              @Override
              public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

              }

              @Override
              public void afterTextChanged(Editable editable) {
                // count is the number of characters left. With the field empty it equals
                // MAX_INPUT_COUNT and the send button is disabled; after one character it is one
                // less and the button is enabled.
                int count = Constant.MAX_INPUT_COUNT - editable.length();
                text_count.setText(String.valueOf(count));
                // At exactly zero left only the warning is shown, and the button keeps the state
                // it had from earlier typing.
                if (count == 0) {
                  ToastUtil.show(getResources().getString(R.string.over_flow_max_input), Toast.LENGTH_SHORT);
                } else if (count < Constant.MAX_INPUT_COUNT) {
                  button.setEnabled(true);
                } else if (count == Constant.MAX_INPUT_COUNT) {
                  button.setEnabled(false);
                }
              }
            });
            button.setOnClickListener(v -> {
              // Whitespace-only input counts as empty, and the text sent is trimmed the same way.
              if (TextUtils.isEmpty(editInput.getText().toString().trim())) {
                ToastUtil.show("请输入评论内容！", Toast.LENGTH_SHORT);
              } else {
                mPresenter.submitComment(topicId, targetId, rootId, editInput.getText().toString().trim(), commentPosition);
              }
              // The dialog closes after both a send and an empty-input warning.
              dialog.dismiss();
            });
            // Posted to the input's message queue so the keyboard request runs once the dialog
            // view is attached.
            editInput.post(() -> {
              InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
              imm.showSoftInput(editInput, 0);
            });
          }
        })
        .setShowBottom(true)
        .setOutCancel(true)
        .show(getSupportFragmentManager());
  }


  /**
   * 组装listview的头
   */
  private View initHeaderView() {
    // Inflated against listview for its layout params but not attached, because the adapter adds
    // it as the header.
    View headerView = LayoutInflater.from(this).inflate(R.layout.all_comment_header_layout, listview, false);
    commentUserIcon = headerView.findViewById(R.id.comment_header_user_icon);
    commentUserName = headerView.findViewById(R.id.comment_header_user_name);
    commentReply = headerView.findViewById(R.id.comment_header_reply);
    commentTime = headerView.findViewById(R.id.comment_header_time);
    commentContent = headerView.findViewById(R.id.comment_header_content);
    return headerView;
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_class_all_comment;
  }
}
