package com.talrivel.saas.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.CouponActivity;
import com.talrivel.saas.activity.DateCheckInActivity;
import com.talrivel.saas.activity.MainActivity;
import com.talrivel.saas.activity.MyDownloadActivity;
import com.talrivel.saas.activity.MyMemberActivity;
import com.talrivel.saas.activity.MyOrderListActivity;
import com.talrivel.saas.activity.MyQuestionActivity;
import com.talrivel.saas.activity.MyTopicActivity;
import com.talrivel.saas.activity.PersonalCenterActivity;
import com.talrivel.saas.activity.PrePromotionCenterActivity;
import com.talrivel.saas.activity.PromotionCenterActivity;
import com.talrivel.saas.activity.StudyCenterActivity;
import com.talrivel.saas.activity.SysSettingActivity;
import com.talrivel.saas.activity.SystemMessageActivity;
import com.talrivel.saas.activity.WebBrowserActivity;
import com.talrivel.saas.activity.WebFunctionActivity;
import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.BaseFragment;
import com.talrivel.saas.community.activity.MyClassroomActivity;
import com.talrivel.saas.constant.Address;
import com.talrivel.saas.contract.MeContract;
import com.talrivel.saas.entity.CouponActivityEntity;
import com.talrivel.saas.entity.UserInfoEntity;
import com.talrivel.saas.exam.acticity.ExamMyHistoryActivity;
import com.talrivel.saas.presenter.MePresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.v2.login.LoginActivity;
import com.talrivel.saas.widget.ClosePop;
import com.talrivel.saas.widget.TakeCouponDialog;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 我的主页面
 */
public class MeFragment extends BaseFragment<MePresenter, UserInfoEntity> implements MeContract.View {
    @BindView(R.id.me_integral_type)
    TextView integralType;
    @BindView(R.id.me_user_avatar)
    SimpleDraweeView userAvatar;
    @BindView(R.id.me_user_nickname)
    TextView userNickname;
    @BindView(R.id.me_verified)
    TextView verified;
    @BindView(R.id.me_message_tips)
    ImageView messageTips;
    @BindView(R.id.me_user_vip)
    ImageView vipTitle;
    @BindView(R.id.me_member)
    TextView meMember;
    @BindView(R.id.me_download)
    TextView meDownload;
    @BindView(R.id.me_tool_listview)
    RecyclerView toolListview;
    @BindView(R.id.me_fun_listview)
    RecyclerView funListview;
    @BindView(R.id.me_live_schedule)
    LinearLayout liveSchedule;
    @BindView(R.id.me_live_tips)
    ImageView liveTips;

    private FunctionAdapter toolAdapter;
    private FunctionAdapter funAdapter;
    private String advisoryUrl;
    private String advisoryType;
    private TakeCouponDialog couponDialog;

    private boolean agentOpen = false;
    private boolean agentUser = false;
    private boolean loadSuccess = false;
    private boolean isLogin = false;
    private boolean faceChecked = false;

    private String avatarUrl;
    private String nickname;
    private String explain;

    public MeFragment() {
        advisoryUrl = "";
        advisoryType = "";
    }

    @Override
    public MePresenter getPresenter() {
        return new MePresenter();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initView() {
        // The presenter is attached before any click listener or callback can use it.
        mPresenter.attachView(this, requireActivity());
        // Nested scrolling is off so the grids scroll with the outer page instead of on their own.
        toolListview.setNestedScrollingEnabled(false);
        funListview.setNestedScrollingEnabled(false);
        toolListview.setLayoutManager(new GridLayoutManager(requireActivity(), 4));
        funListview.setLayoutManager(new GridLayoutManager(requireActivity(), 4));
        toolAdapter = new FunctionAdapter();
        funAdapter = new FunctionAdapter();
        toolListview.setAdapter(toolAdapter);
        funListview.setAdapter(funAdapter);
        toolAdapter.setNewData(createFunction(0));
        funAdapter.setNewData(createFunction(1));

        toolAdapter.setOnItemClickListener((adapter, view, position) -> {
            FunctionModel model = (FunctionModel) adapter.getItem(position);
            if (model == null) return;
            // Entries open only when the user is logged in and the last profile load succeeded. A
            // stale or failed load routes to login even if a user id is stored.
            if (isLogin && loadSuccess) {
                switch (model.getType()) {
                    case FunctionModel.TYPE_QUESTION: //我的问答
                        startActivity(MyQuestionActivity.class);
                        break;
                    case FunctionModel.TYPE_TOPIC:  //我的话题
                        startActivity(MyTopicActivity.class);
                        break;
                    case FunctionModel.TYPE_WORK:   //我的作业
                        WebFunctionActivity.start(requireActivity(), Address.H5URL + Address.MY_WORK_URL, 0);
                        break;
                    case FunctionModel.TYPE_COMMENT: //我的评价
                        WebFunctionActivity.start(requireActivity(), Address.H5URL + Address.MY_COMMENT, 0);
                        break;
                    case FunctionModel.TYPE_NOTE:   //我的笔记
                        WebFunctionActivity.start(requireActivity(), Address.H5URL + Address.MY_NOTE, 0);
                        break;
                    case FunctionModel.TYPE_COLLECT:    //我的收藏
                        WebFunctionActivity.start(requireActivity(), Address.H5URL + Address.MY_COLLECT, 0);
                        break;
                    case FunctionModel.TYPE_CLASSROOM:  //我的班级
                        startActivity(MyClassroomActivity.class);
                        break;
                    case FunctionModel.TYPE_FORM:   //我的问卷
                        WebFunctionActivity.start(requireActivity(), Address.H5URL + Address.MY_FORM, 0);
                        break;
                }
            } else {
                startActivity(LoginActivity.class, bundleHere);
            }
        });

        funAdapter.setOnItemClickListener((adapter, view, position) -> {
            FunctionModel model = (FunctionModel) adapter.getItem(position);
            if (model == null) return;
            // The settings entry stays reachable without a login or a loaded profile. Every other
            // entry sends the user to login first.
            if ((isLogin && loadSuccess) || model.getType() == FunctionModel.TYPE_SETTING) {
                switch (model.getType()) {
                    case FunctionModel.TYPE_PROMOTE: //推广中心
                        // With promotion closed, a popup is shown instead. Agents are checked on
                        // the server first, and the result arrives in agentUserChecked. Non-agents
                        // go to the pre-promotion page.
                        if (agentOpen) {
                            if (agentUser) {
                                mPresenter.checkAgentUser();
                            } else {
                                startActivity(PrePromotionCenterActivity.class);
                            }
                        } else {
                            new ClosePop(getActivity()).showPopupWindow();
                        }
                        break;
                    case FunctionModel.TYPE_ADVISORY:   //在线咨询
                        openAdvisory(advisoryUrl, advisoryType);
                        break;
                    case FunctionModel.TYPE_COUPON: //优惠券
                        startActivity(CouponActivity.class);
                        break;
                    case FunctionModel.TYPE_NEWS:   //消息中心
                        startActivity(SystemMessageActivity.class);
                        break;
                    case FunctionModel.TYPE_FEEDBACK:   //意见反馈
                        WebFunctionActivity.start(requireActivity(), Address.H5URL + Address.MY_FEEDBACK, 0);
                        break;
                    case FunctionModel.TYPE_SETTING:    //系统设置
                        startActivity(SysSettingActivity.class);
                        break;
                }
            } else {
                startActivity(LoginActivity.class, bundleHere);
            }
        });

        // One dialog instance is reused for every coupon prompt. Taking one coupon passes its list
        // position, and taking all passes the joined ids with the all flag.
        couponDialog = new TakeCouponDialog();
        couponDialog.setOnTakeCouponListener(new TakeCouponDialog.OnTakeCouponListener() {
            @Override
            public void onTakeCoupon(String couponId, int position) {
                mPresenter.takeUserCoupon(couponId, position, false);
            }

            @Override
            public void onTakeAllCoupon(String couponIds) {
                mPresenter.takeUserCoupon(couponIds, 0, true);
            }
        });
    }

    @Override
    protected void doRetry() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected int injectTarget() {
        return R.id.me_content;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // A stored user id greater than the default id counts as logged in. The same refresh
            // runs here and in onResume, so both the show/hide and the resume paths update the
            // page.
            isLogin = PreferencesUtils.getLong(requireActivity(), Constant.USERIDKEY) > Constant.USERDEFAULTID;
            if (isLogin) {
                mPresenter.getUserInfo();
                mPresenter.getCoupon();
                mPresenter.getUnreadMessageCount();
            } else {
                setNotLoginUI();
            }
            mPresenter.getIntegralType();
            mPresenter.getShopSwitch();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment skips the refresh on resume. onHiddenChanged does it when the fragment
        // is shown.
        if (!isVisible()) return;
        isLogin = PreferencesUtils.getLong(requireActivity(), Constant.USERIDKEY) > Constant.USERDEFAULTID;
        if (isLogin) {
            mPresenter.getUserInfo();
            mPresenter.getCoupon();
            mPresenter.getUnreadMessageCount();
        } else {
            setNotLoginUI();
        }
        mPresenter.getIntegralType();
        mPresenter.getShopSwitch();
    }

    @Override
    public void setUserInfo(boolean success, String message, UserInfoEntity.EntityBean userInfo,
                            boolean promoteOpen, int state) {
        // Later taps check this flag. A failed load resets the header to the logged-out look.
        loadSuccess = success;
        if (success) {
            if (userInfo.getIsVerified() == 1) {
                verified.setText("已实名");
                verified.setTextColor(ContextCompat.getColor(requireActivity(), R.color.main_color));
            } else {
                verified.setText("未实名");
                verified.setTextColor(ContextCompat.getColor(requireActivity(), R.color.col_888888));
            }
            faceChecked = userInfo.getFaceAuthIsabalible() == 1;
            this.agentOpen = promoteOpen;
            // The promotion switch and explain text are also kept on the application object, so
            // other screens can read them.
            DemoApplication.promoteOpen = promoteOpen;
            explain = userInfo.getExplain();
            DemoApplication.promoteExplain = explain;
            agentUser = userInfo.isAgentUser();
            avatarUrl = userInfo.getAvatar();
            nickname = userInfo.getNickname();
            userNickname.setText(userInfo.getNickname());
            userAvatar.setImageURI(userInfo.getAvatar());
            // Item 0 of the fun grid is always the promotion center, as built by
            // createFunction(1). Its tag badge marks agent users.
            funAdapter.getData().get(0).setHasTag(agentUser);
            funAdapter.notifyItemChanged(0);
            // State 1 hides the member-center entry. Any other value shows it.
            if (state != 1) {
                meMember.setVisibility(View.VISIBLE);
            } else {
                meMember.setVisibility(View.GONE);
            }
            if (userInfo.isMemberUser()) {
                vipTitle.setVisibility(View.VISIBLE);
            } else {
                vipTitle.setVisibility(View.GONE);
            }
        } else {
            setNotLoginUI();
        }
    }

    @Override
    public void agentUserChecked(boolean success, String message, int result) {
        // Only result 2 opens the promotion center, passing the explain text saved by setUserInfo.
        // Any other result shows the server message.
        if (result == 2) {
            Bundle bundle = new Bundle();
            bundle.putString("explain", explain);
            startActivity(PromotionCenterActivity.class, bundle);
        } else {
            Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setCoupon(boolean success, String message, List<CouponActivityEntity.EntityBean> data) {
        if (success) {
            long time = System.currentTimeMillis();
            // The dialog appears only if at least 24 h (24 * 60 * 60 * 1000 = 86,400,000 ms) have
            // passed since the stored "currentTime".
            if (time >= PreferencesUtils.getLong(requireActivity(), "currentTime") + 24 * 60 * 60 * 1000) {
                couponDialog.setCouponData(data);
                couponDialog.show(getFragmentManager(), "TakeCouponDialog");
            }
            // The timestamp is rewritten after every successful fetch, whether or not the dialog
            // was shown. So the dialog appears only when two successful fetches are at least a day
            // apart.
            PreferencesUtils.putLong(requireActivity(), "currentTime", System.currentTimeMillis());
        }
    }

    @Override
    public void userCouponTook(boolean success, String message, int position, boolean all) {
        if (success) {
            if (all) {
                couponDialog.cancel();
            } else {
                couponDialog.removeCoupon(position);
            }
            // This also closes the dialog when a single take empties the list. A toast follows on
            // success and on failure.
            if (couponDialog.getCouponSize() == 0) {
                couponDialog.cancel();
            }
        }
        Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setUnreadMessageCount(boolean success, String message, int count, boolean isLogin) {
        if (success) {
            if (count > 0) {
                messageTips.setVisibility(View.VISIBLE);
            } else {
                messageTips.setVisibility(View.GONE);
            }
        } else {
            messageTips.setVisibility(View.GONE);
            // A failed unread-count request while logged in prompts the logout dialog. The cast
            // requires this fragment to be hosted by MainActivity.
            if (isLogin) {
                //退出登陆
                ((MainActivity) requireActivity()).showLogoutDialog();
            }
        }
    }

    @Override
    public void setShopSwitch(boolean success, String message, boolean downloadOpen,
                              boolean liveOpen, boolean onlineOpen, String advisoryUrl, String advisoryType
    ) {
        this.advisoryUrl = advisoryUrl;
        this.advisoryType = advisoryType;
        if (downloadOpen) {
            meDownload.setVisibility(View.VISIBLE);
        } else {
            meDownload.setVisibility(View.GONE);
        }
        if (liveOpen) {
            liveSchedule.setVisibility(View.VISIBLE);
        } else {
            liveSchedule.setVisibility(View.GONE);
        }
        if (onlineOpen) {
            // Index 1 of the fun grid holds the online-consultation item only while the shop
            // switch allows it; otherwise the coupon item sits there. The type check keeps
            // repeated callbacks from adding a second copy or removing the wrong item. This relies
            // on the list always having at least two entries.
            if (funAdapter.getData().get(1).getType() != FunctionModel.TYPE_ADVISORY) {
                funAdapter.addData(1, new FunctionModel("在线咨询", R.drawable.ic_me_advisory, FunctionModel.TYPE_ADVISORY, false));
            }
        } else {
            if (funAdapter.getData().get(1).getType() == FunctionModel.TYPE_ADVISORY) {
                funAdapter.remove(1);
            }
        }

    }

    @Override
    public void setIntegralType(boolean success, String message, String type, boolean pop) {
        if (success) {
            // The server-supplied type name is inserted after "我的". The live-schedule tip dot
            // follows the pop flag.
            integralType.setText(String.format("我的%s", type));
            liveTips.setVisibility(pop ? View.VISIBLE : View.GONE);
        }
    }

    @OnClick({R.id.me_user_info_layout, R.id.me_message, R.id.me_study_center, R.id.me_member, R.id.me_training,
            R.id.me_account, R.id.me_integral, R.id.me_order_form, R.id.me_download, R.id.me_check_in,
            R.id.me_live_schedule, R.id.me_exam_history, R.id.me_exam_plan})
    public void onViewClicked(View view) {
        if (isLogin && loadSuccess) {
            switch (view.getId()) {
                case R.id.me_user_info_layout:  //个人中心
                    startActivity(PersonalCenterActivity.class);
                    break;
                case R.id.me_message:   //消息通知
                    startActivity(SystemMessageActivity.class);
                    break;
                case R.id.me_member:    //会员中心
                    MyMemberActivity.start(requireActivity(), nickname);
                    break;
                case R.id.me_study_center:  //学习中心
                    startActivity(StudyCenterActivity.class);
                    break;
                case R.id.me_training:  //我的培训
                    WebFunctionActivity.start(requireActivity(), Address.H5URL + Address.MY_TASK_LIST, 0,
                            "", "", "", "", faceChecked);
                    break;
                case R.id.me_account:   //钱包储值
                    WebFunctionActivity.start(requireActivity(), Address.H5URL + Address.ACCOUNT_URL, 1);
                    break;
                case R.id.me_integral:  //成长体系
                    WebFunctionActivity.start(requireActivity(), Address.H5URL + Address.INTEGRAL_URL, 0);
                    break;
                case R.id.me_order_form:    //订单列表
                    startActivity(MyOrderListActivity.class);
                    break;
                case R.id.me_download:  //我的下载
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("download", true);
                    startActivity(MyDownloadActivity.class, bundle);
                    // The extra tells the download screen it was opened from this entry.
                    break;
                case R.id.me_check_in:  //每日签到
                    startActivity(DateCheckInActivity.class);
                    break;
                case R.id.me_live_schedule: //直播课表
                    WebFunctionActivity.start(requireActivity(), Address.H5URL + Address.LIVE_SCHEDULE_URL_LEVEL2(false), 2);
                    break;
                case R.id.me_exam_history:   //考试记录
                    startActivity(ExamMyHistoryActivity.class);
                    break;
                case R.id.me_exam_plan:   //考试计划
                    WebFunctionActivity.start(requireActivity(), Address.H5URL + Address.MY_EXAM_PLAN, 0);
                    break;
            }
        } else {
            startActivity(LoginActivity.class, bundleHere);
        }
    }

    private void openAdvisory(String url, String type) {
        // Both values must be present. Until setShopSwitch delivers them, they keep the empty
        // strings set in the constructor, so this toast is shown.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(type)) {
            Toast.makeText(requireActivity(), "暂时没有咨询", Toast.LENGTH_SHORT).show();
            return;
        }
        // Type "1" opens the value as a web page. Any other non-empty type treats the same value
        // as a phone number. ACTION_DIAL only fills in the dialer and does not place the call.
        if ("1".equals(type)) {
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            bundle.putString("TITLE", "在线咨询");
            startActivity(WebBrowserActivity.class, bundle);
        } else {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * Resets the header and the promotion badge to the logged-out state. It is used both when no
     * user id is stored and when the profile load fails.
     */
    private void setNotLoginUI() {
        funAdapter.getData().get(0).setHasTag(false);
        funAdapter.notifyItemChanged(0);
        vipTitle.setVisibility(View.GONE);
        messageTips.setVisibility(View.GONE);
        userNickname.setText("登录");
        verified.setText("未实名");
        verified.setTextColor(ContextCompat.getColor(requireActivity(), R.color.col_888888));
        userAvatar.setImageURI("");
    }

    /**
     * "HH" yields 00–23. Hours 23, 0, 1 and 2 match no range and get the default greeting. For
     * example, at 22:30 the hour is 22, which gives the evening text.
     */
    private String getTimeTips() {
        SimpleDateFormat format = new SimpleDateFormat("HH", Locale.CHINA);
        int timeTip = Integer.parseInt(format.format(new Date(System.currentTimeMillis())));
        if (timeTip >= 3 && timeTip < 6) {
            return "深夜了，注意休息，劳逸结合更有效率";
        }
        if (timeTip >= 6 && timeTip < 8) {
            return "早晨好，一天之计在于晨，快来学习吧";
        }
        if (timeTip >= 8 && timeTip < 11) {
            return "上午好，欢迎来到学习中心，开启学习之旅";
        }
        if (timeTip >= 11 && timeTip < 13) {
            return "中午好，午饭吃好吃多，才有力气学习哟";
        }
        if (timeTip >= 13 && timeTip < 17) {
            return "下午好，小憩一下，轻松开启学习之旅";
        }
        if (timeTip >= 17 && timeTip < 19) {
            return "傍晚好，站起来，走一走，休息一下再学习";
        }
        if (timeTip >= 19 && timeTip < 23) {
            return "晚上好，少食多餐，为大脑提供充分的学习空间";
        }
        return "欢迎来到学习中心，开启学习之旅";
    }

    /**
     * Type 0 builds the tool grid and type 1 the fun grid. Any other value returns an empty list.
     * The fun order matters: promotion must stay at index 0 and consultation at index 1, because
     * index-based code depends on it.
     */
    private List<FunctionModel> createFunction(int type) {
        List<FunctionModel> data = new ArrayList<>();
        switch (type) {
            case 0:
                data.add(new FunctionModel("我的问答", R.drawable.ic_me_question, FunctionModel.TYPE_QUESTION, false));
                data.add(new FunctionModel("我的话题", R.drawable.ic_me_topic, FunctionModel.TYPE_TOPIC, false));
                data.add(new FunctionModel("我的作业", R.drawable.ic_me_work, FunctionModel.TYPE_WORK, false));
                data.add(new FunctionModel("我的评价", R.drawable.ic_me_comment, FunctionModel.TYPE_COMMENT, false));
                data.add(new FunctionModel("我的笔记", R.drawable.ic_me_note, FunctionModel.TYPE_NOTE, false));
                data.add(new FunctionModel("我的收藏", R.drawable.ic_me_collect, FunctionModel.TYPE_COLLECT, false));
                data.add(new FunctionModel("我的班级", R.drawable.ic_me_classroom, FunctionModel.TYPE_CLASSROOM, false));
                data.add(new FunctionModel("我的问卷", R.drawable.ic_me_form, FunctionModel.TYPE_FORM, false));
                break;
            case 1:
                data.add(new FunctionModel("推广中心", R.drawable.ic_me_promote, FunctionModel.TYPE_PROMOTE, false));
                data.add(new FunctionModel("在线咨询", R.drawable.ic_me_advisory, FunctionModel.TYPE_ADVISORY, false));
                data.add(new FunctionModel("优惠券礼卡", R.drawable.ic_me_coupon, FunctionModel.TYPE_COUPON, false));
                data.add(new FunctionModel("消息中心", R.drawable.ic_me_news, FunctionModel.TYPE_NEWS, false));
                data.add(new FunctionModel("意见反馈", R.drawable.ic_me_feedback, FunctionModel.TYPE_FEEDBACK, false));
                data.add(new FunctionModel("系统设置", R.drawable.ic_me_setting, FunctionModel.TYPE_SETTING, false));
                break;
        }
        return data;
    }

    private static class FunctionAdapter extends BaseQuickAdapter<FunctionModel, BaseViewHolder> {

        public FunctionAdapter() {
            super(R.layout.item_my_function);
        }

        @Override
        protected void convert(BaseViewHolder helper, FunctionModel item) {
            helper.setText(R.id.item_fun_name, item.getName());
            helper.setImageResource(R.id.item_fun_icon, item.getIcon());
            // The badge is visible only when hasTag is true.
            helper.setGone(R.id.item_fun_tag, item.hasTag());
        }
    }

    /**
     * Item for either grid. The type decides the click action. TOOL and FUN match the argument
     * values of createFunction, and item types start at 2.
     */
    private static class FunctionModel {
        public static final int TOOL = 0;
        public static final int FUN = 1;
        public static final int TYPE_QUESTION = 2;
        public static final int TYPE_TOPIC = 3;
        public static final int TYPE_WORK = 4;
        public static final int TYPE_COMMENT = 5;
        public static final int TYPE_NOTE = 6;
        public static final int TYPE_COLLECT = 7;
        public static final int TYPE_CLASSROOM = 8;
        public static final int TYPE_PROMOTE = 9;
        public static final int TYPE_ADVISORY = 10;
        public static final int TYPE_COUPON = 11;
        public static final int TYPE_NEWS = 12;
        public static final int TYPE_FEEDBACK = 13;
        public static final int TYPE_SETTING = 14;
        public static final int TYPE_FORM = 15;
        private String name;
        private int icon;
        private int type;
        private boolean hasTag;

        public FunctionModel(String name, int icon, int type, boolean hasTag) {
            this.name = name;
            this.icon = icon;
            this.type = type;
            this.hasTag = hasTag;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getIcon() {
            return icon;
        }

        public void setIcon(int icon) {
            this.icon = icon;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public boolean hasTag() {
            return hasTag;
        }

        public void setHasTag(boolean hasTag) {
            this.hasTag = hasTag;
        }
    }
}
