/*
 * Binds a top-level reply to a question together with its nested replies. The parent row shows the
 * author's avatar, a display name taken from nickname, mobile or email, the time and the reply
 * text. Child replies become CommentInfo entries carrying sender and recipient names and ids, and
 * these are handed to a CommentListTextView. Its name, recipient-name and "see all" taps are
 * forwarded to the CommentClickListener set through setOnCommentClickListener, each tagged with
 * the parent reply's id.
 */
package com.talrivel.saas.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.QuestionListEntity;
import com.talrivel.saas.util.GlideUtil;
import com.talrivel.saas.widget.CommentListTextView;

import java.util.ArrayList;
import java.util.List;

public class QuestionDetailAdapter extends BaseQuickAdapter<QuestionListEntity.EntityBean.ListBean, BaseViewHolder> {
	
	/**
	 * The forwarding code calls this listener directly, so it has to be set before any nested name
	 * tap or "see all" tap arrives.
	 */
	private CommentClickListener commentClickListener;
	
	public QuestionDetailAdapter() {
		super(R.layout.item_parent_comment);
	}
	
	@Override
	protected void convert(BaseViewHolder helper, final QuestionListEntity.EntityBean.ListBean item) {
		// A new list is built on each bind, so the nested view never shows entries left over from
		// a recycled row's earlier reply.
		final List<CommentListTextView.CommentInfo> commentInfoList = new ArrayList<>();
		ImageView imageView = helper.getView(R.id.question_comment_avatar);
		// The avatar URL falls back to an empty string when the reply has no user map, and the
		// circular head image is loaded either way.
		String avatarUrl = "";
		if(item.getUserMap() != null){
			avatarUrl = item.getUserMap().getAvatar();
		}
		GlideUtil.loadCircleHeadImage(mContext, avatarUrl, imageView);
		final String userName;
		// Names are tried in the order nickname, then mobile, then email. A missing user map, or
		// all three being empty, yields the anonymous-student placeholder, so the name shown here
		// is never null or empty.
		if(item.getUserMap() == null){
			userName = "匿名学员";
		}else if(!TextUtils.isEmpty(item.getUserMap().getNickname())){
			userName = item.getUserMap().getNickname();
		}else if(TextUtils.isEmpty(item.getUserMap().getNickname()) && !TextUtils.isEmpty(item.getUserMap().getMobile())){
			userName = item.getUserMap().getMobile();
		}else if(TextUtils.isEmpty(item.getUserMap().getNickname()) && TextUtils.isEmpty(item.getUserMap().getMobile()) && !TextUtils.isEmpty(item.getUserMap().getEmail())){
			userName = item.getUserMap().getEmail();
		}else{
			userName = "匿名学员";
		}
		// Effectively-final copies let the anonymous listener below pass the same name and avatar
		// on to the "see all" callback.
		final String finalUserName = userName;
		final String finalAvatarUrl = avatarUrl;
		helper.setText(R.id.question_comment_name, userName)
				.setText(R.id.question_comment_time, item.getCreateTime())
				.setText(R.id.question_comment_content, item.getReplyContext());
		
		// Only a null child list hides the nested view. An empty but non-null list still shows it,
		// with no entries.
		if (item.getChildList() != null) {
			helper.setGone(R.id.question_comment_reply_list, true);
			CommentListTextView commentListTextView = helper.getView(R.id.question_comment_reply_list);
			commentListTextView.setTag(helper.getAdapterPosition());
			commentListTextView.setMaxlines(2);
			commentListTextView.setMoreStr(mContext.getResources().getString(R.string.look_more));
			commentListTextView.setNameColor(mContext.getResources().getColor(R.color.col_999999));
			commentListTextView.setCommentColor(mContext.getResources().getColor(R.color.col_333333));
			commentListTextView.setTalkStr("@");
			commentListTextView.setTalkColor(mContext.getResources().getColor(R.color.col_3e83e5));
			
			// These are reset for each child. A child with a null userMap or toUserMap gets
			// 0 and null.
			int userId = 0;
			int toUserId = 0;
			String userName1 = null;
			String toUserName = null;
			
			// Child names follow the same order of nickname, then mobile, then email. Unlike the
			// parent name, they have no placeholder, so a child whose user has all three fields
			// empty passes on an empty or null name.
			for (int i = 0; i < item.getChildList().size(); i++) {
				userId = 0;
				toUserId = 0;
				userName1 = null;
				toUserName = null;
				if(item.getChildList().get(i).getUserMap() != null){
					userId = item.getChildList().get(i).getUserMap().getId();
					if(TextUtils.isEmpty(item.getChildList().get(i).getUserMap().getNickname())){
						userName1 = item.getChildList().get(i).getUserMap().getMobile();
						if(TextUtils.isEmpty(userName1)){
							userName1 = item.getChildList().get(i).getUserMap().getEmail();
						}
					}else{
						userName1 = item.getChildList().get(i).getUserMap().getNickname();
					}
				}
				if(item.getChildList().get(i).getToUserMap() != null){
					toUserId = item.getChildList().get(i).getToUserMap().getId();
					if(TextUtils.isEmpty(item.getChildList().get(i).getToUserMap().getNickname())){
						toUserName = item.getChildList().get(i).getToUserMap().getMobile();
						if(TextUtils.isEmpty(toUserName)){
							toUserName = item.getChildList().get(i).getToUserMap().getEmail();
						}
					}else{
						toUserName = item.getChildList().get(i).getToUserMap().getNickname();
					}
				}
				
				CommentListTextView.CommentInfo commentInfo = new CommentListTextView.CommentInfo();
				commentInfo.setComment(item.getChildList().get(i).getReplyContext())
						.setNickname(userName1)
						.setTonickname(toUserName);
				commentInfo.setNickNameId(userId);
				commentInfo.setTonickNameId(toUserId);
				commentInfoList.add(commentInfo);
			}
			commentListTextView.setData(commentInfoList);
			
			commentListTextView.setonCommentListener(new CommentListTextView.onCommentListener() {
				@Override
				public void onNickNameClick(int position, CommentListTextView.CommentInfo info) {
					// The question id sent with each nested tap is the parent reply's own id. Only
					// the name and user id come from the tapped child entry.
					commentClickListener.onNickNameClick(info.getNickname(), item.getId(), info.getNickNameId());
				}
				
				// Taps on a comment entry itself, and on other areas of the view, are ignored.
				@Override
				public void onCommentItemClick(int position, CommentListTextView.CommentInfo info) {
				
				}
				
				@Override
				public void onCheckAllClick() {
					// The user id is 0 when the parent reply has no user map, matching the
					// placeholder name chosen above.
					commentClickListener.onCheckAllCommentClick(finalUserName, item.getCreateTime(), finalAvatarUrl, item.getReplyContext(), item.getId(), item.getUserMap() == null ? 0 : item.getUserMap().getId());
				}
				
				@Override
				public void onOtherClick() {
				
				}
				
				@Override
				public void onToNickNameClick(int position, CommentListTextView.CommentInfo info) {
					commentClickListener.onToNickNameClick(info.getTonickname(), item.getId(), info.getTonickNameId());
				}
			});
		} else {
			helper.setGone(R.id.question_comment_reply_list, false);
		}
		// Taps on the reply button go to the adapter's item-child click listener, not to the
		// CommentClickListener.
		helper.addOnClickListener(R.id.question_comment_reply);
	}
	
	public void setOnCommentClickListener(CommentClickListener commentClickListener) {
		this.commentClickListener = commentClickListener;
	}
	
	public interface CommentClickListener{
		/**
		 * Each callback receives a display name, the parent reply id under the name questionId,
		 * and a user id that is 0 when no user map was present.
		 */
		void onNickNameClick(String replyName, int questionId, int userId);
		void onToNickNameClick(String replyName, int questionId, int userId);
		void onCheckAllCommentClick(String replyName, String time, String imageUrl, String content, int questionId, int userId);
	}
}
