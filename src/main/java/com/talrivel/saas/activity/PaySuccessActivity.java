/*
 * Shows the result screen after a payment. initData reads order type, class id, question-origin
 * flag, list position, pay type and order number from the intent. It shows the join-class row only
 * when a class id is present and labels the payment method. The back views post a Message with
 * what 1104, an OrderRefreshEvent with the saved position, and, when opened from question
 * publishing, a QuestionRefreshEvent. They then close PublishQuestionActivity and this screen. The
 * join-class view closes CourseDetailV2Activity and this screen. The click handler reads fields
 * that initData sets, so initData must run first.
 */
package com.talrivel.saas.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.saas.R;
import com.talrivel.saas.base.AppManager;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.community.activity.PublishQuestionActivity;
import com.talrivel.saas.community.entity.QuestionRefreshEvent;
import com.talrivel.saas.entity.OrderRefreshEvent;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.v2.coursedetail.CourseDetailV2Activity;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付成功页面
 */

public class PaySuccessActivity extends BaseActivity {

    @BindView(R.id.finish_order_num)
    TextView finishOrderNum;
    @BindView(R.id.finish_pay_type)
    TextView finishPayType;
    @BindView(R.id.join_class_tv)
    TextView joinClassTv;
    @BindView(R.id.pay_back)
    TextView payBack;
    @BindView(R.id.finish_pay_back)
    TextView finish_pay_back;
    @BindView(R.id.join_class_lin)
    LinearLayout joinClassLin;

    private String orderType;//类型，普通订单or账户支付订单
    private boolean isAccountOrder;//是否账户支付订单
    private String courseType;//课程类型
    /**
     * Course count and used count; set only for common orders and -1 when the extra is missing.
     */
    private int courseNum;
    private int useNum;

    private String classId;//如果是报班有这个字段
    private String orderNum;//订单编号


    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void initData() {
        orderType = getIntent().getStringExtra(Constant.ORDER_TYPE_KEY);
        classId = getIntent().getStringExtra(Constant.CLASS_ID_KEY);
        // position defaults to -1 and is passed unchanged in the OrderRefreshEvent on back.
        isQaFrom = getIntent().getBooleanExtra("QA_FROM", false);
        position = getIntent().getIntExtra("POSITION", -1);

        // Exactly one of the join-class row and the finish back button is shown; a null or empty
        // class id shows the back button.
        if (TextUtils.isEmpty(classId)) {
            joinClassLin.setVisibility(View.GONE);

            finish_pay_back.setVisibility(View.VISIBLE);
        } else {
            joinClassLin.setVisibility(View.VISIBLE);
            finish_pay_back.setVisibility(View.GONE);
        }


        // The constants are compared from the left, so a missing ORDER_TYPE_KEY matches neither
        // branch and leaves isAccountOrder false and courseType null.
        if (Constant.ORDER_COMMON_TYPE.equals(orderType)) {
            courseType = getIntent().getStringExtra(Constant.COURSE_TYPE_KEY);
            courseNum = getIntent().getIntExtra(Constant.COURSE_NUM, -1);
            useNum = getIntent().getIntExtra(Constant.USE_NUM, -1);
            isAccountOrder = false;
        } else if (Constant.ORDER_ACCOUNT_TYPE.equals(orderType)) {
            isAccountOrder = true;
        }

        String payType = getIntent().getStringExtra(Constant.PAY_TYPE);
        orderNum = getIntent().getStringExtra(Constant.ORDER_NUM_KEY);
        finishOrderNum.setText(orderNum);
        // PAY_TYPE must be present because it is compared from the right; a value matching none of
        // the three constants leaves the layout's own text.
        if (payType.equals(Constant.WEIXIN_TYPE)) {
            finishPayType.setText(getString(R.string.pay_wechat));
        } else if (payType.equals(Constant.ALIPAY_TYPE)) {
            finishPayType.setText(getString(R.string.pay_alipay));
        } else if (payType.equals(Constant.ACCOUNT_TYPE)) {
            finishPayType.setText(getString(R.string.pay_account_way));
        }
    }

    /**
     * Assigned in initData and read only by the back branch of onViewClicked.
     */
    private boolean isQaFrom;
    private int position;

    @Override
    public void setAdapter() {

    }

    @Override
    protected void reloadActivity() {

    }

    /**
     * One handler serves four ids, wired by the binding class with debounced listeners.
     */
    @OnClick({R.id.my_order_back, R.id.finish_pay_back, R.id.join_class_tv, R.id.pay_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.finish_pay_back://返回订单
            case R.id.my_order_back://返回订单
            case R.id.pay_back:

                // Posted before the other events, for subscribers that match on what 1104.
                Message message = new Message();
                message.what = 1104;
                EventBus.getDefault().post(message);


                if (isQaFrom) {
                    //支付成功，从发布问题页面支持，所以发订单-提问，的确成功了

                    EventBus.getDefault().post(new QuestionRefreshEvent());

                    Toast.makeText(context, "提问成功", Toast.LENGTH_SHORT).show();
                }
                // Runs on every back path, not only when isQaFrom is true.
                AppManager.getAppManager().finishActivity(PublishQuestionActivity.class);
                EventBus.getDefault().post(new OrderRefreshEvent(position));

                if (isAccountOrder) {
                    //账户支付订单
                    finish();
                } else {
                    finish();
                }
                break;
            case R.id.join_class_tv://加入班级
                Bundle bundle = new Bundle();
                bundle.putString(Constant.CLASS_ID_KEY, classId);
                // Joining a class closes CourseDetailV2Activity and this screen without posting
                // any event.
                AppManager.getAppManager().finishActivity(CourseDetailV2Activity.class);
                finish();
                break;
        }
    }

    @Override
    public void applyResult() {

    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String error) {

    }

}
