/*
 * Shows the classes bound to a course as a horizontal list, plus four buttons for asking, testing,
 * forms and notes. initView reads the course id, type and isLive from the arguments and sets up
 * the adapter. initData attaches the presenter, shows the loading view and requests both the class
 * list and the course form; the results come back through setClassBindingCourse and getCourseForm.
 * Sticky EventBus subscribers record catalog, QA, directory and share state posted elsewhere on
 * the page. isLive decides which activity class the host is cast to, so the host must match it or
 * the click throws.
 */
package com.talrivel.saas.v2.coursedetail.coursefragment;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.WebFunctionActivity;
import com.talrivel.saas.base.BaseFragment;
import com.talrivel.saas.community.activity.ClassroomDetailActivity;
import com.talrivel.saas.constant.Address;
import com.talrivel.saas.contract.LiveInteractiveContract;
import com.talrivel.saas.entity.CourseDetailEntity;
import com.talrivel.saas.entity.CourseDetailToOtherMessage;
import com.talrivel.saas.entity.CourseFormEntity;
import com.talrivel.saas.entity.DirectoryMessage;
import com.talrivel.saas.entity.LiveInteractiveEntity;
import com.talrivel.saas.entity.QaEvent;
import com.talrivel.saas.entity.UpdateQusEvent;
import com.talrivel.saas.presenter.LiveInteractivePresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.GlideUtil;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.v2.coursedetail.CourseDetailV2Activity;
import com.talrivel.saas.v2.coursedetail.LiveDetailNewV2Act;
import com.talrivel.saas.v2.login.LoginActivity;
import com.talrivel.saas.widget.SelectFormDialog;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveInteractiveV2Fragment extends BaseFragment<LiveInteractivePresenter, LiveInteractiveEntity> implements LiveInteractiveContract.View {
    @BindView(R.id.courseInteractiveClassListView)
    RecyclerView liveClassListView;
    private ClassListAdapter courseClassAdapter;
    private int courseId;
    private String courseType;
    private int liveCatalogId;
    private int liveTeacherId;
    /**
     * True means the host is LiveDetailNewV2Act, false means CourseDetailV2Activity. The
     * introduction page's list does not put this key, so there it reads false.
     */
    private boolean isLive;
    /**
     * Null until getCourseForm receives a checked result; the form button tests it for null and
     * empty.
     */
    List<CourseFormEntity.EntityBean> formData;
    /**
     * Only ever set to VISIBLE here, once a non-empty form list arrives.
     */
    @BindView(R.id.form_point)
    View formPoint;
    private boolean isLiveQa;

    public LiveInteractiveV2Fragment() {
    }

    @Override
    public LiveInteractivePresenter getPresenter() {
        // Returns a new presenter on every call.
        return new LiveInteractivePresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reread on each resume, so after a trip to the login screen the form and note buttons see
        // the new user id.
        localUserId = PreferencesUtils.getLong(getActivity(), Constant.USERIDKEY);
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            courseId = bundle.getInt(Constant.COURSEID, 0);
            courseType = bundle.getString(Constant.COURSE_TYPE_KEY, "");
            isLive = bundle.getBoolean("isLive", false);
        }

        courseClassAdapter = new ClassListAdapter();
        liveClassListView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // Shown whenever the adapter holds no items, including after an empty result.
        courseClassAdapter.setEmptyView(R.layout.empty_class_view, liveClassListView);
        liveClassListView.setAdapter(courseClassAdapter);
        courseClassAdapter.setOnItemClickListener((adapter, view, position) -> {
            LiveInteractiveEntity.EntityBean entityBean = courseClassAdapter.getItem(position);
            if (entityBean != null) {
                // Opens the classroom with the item's id, 0 and its name; the small image URL is
                // passed only when imageMap exists, else null.
                ClassroomDetailActivity.start(requireActivity(), entityBean.getId(), 0,
                        entityBean.getName(), entityBean.getImageMap() != null
                                ? entityBean.getImageMap().getMobileUrlMap().getSmall() : null);
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The view must be attached before the requests, because both results are delivered back
        // to this fragment.
        mPresenter.attachView(this, getActivity());
        showLoadingView();
        // The class request takes the id as a string, while the form request takes the int.
        mPresenter.getClassBindingCourse(String.valueOf(courseId));
        mPresenter.getCourseForm(courseId);
        if (isLive) {
        }
    }

    @Override
    public void setClassBindingCourse(List<LiveInteractiveEntity.EntityBean> mList) {
        showContentView();
        // setNewData replaces the whole list, so an empty result brings up the empty view.
        courseClassAdapter.setNewData(mList);
    }

    @Override
    public void getCourseForm(boolean ifCheck, String explain, List<CourseFormEntity.EntityBean> mList) {
        // When ifCheck is false, formData and the dot keep their earlier state; when true with an
        // empty list, formData becomes that empty list.
        if (ifCheck) {
            formData = mList;
            if (formData != null && !formData.isEmpty()) {
                formPoint.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void applyResult() {
        // Only swaps the loading view back to the content view.
        showContentView();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_live_interactive_v2;
    }

    @Override
    public void showDataSuccess(LiveInteractiveEntity entity) {

    }

    @Override
    public void showDataError(String message) {

    }

    @Override
    protected void doRetry() {

    }

    @Override
    protected int injectTarget() {
        return R.id.courseInteractiveContent;
    }

    @Override
    public void setAdapter() {

    }

    @OnClick({R.id.live_qus, R.id.live_test, R.id.live_form, R.id.live_note})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.live_qus:
                if (isLive) {
                    ((LiveDetailNewV2Act) requireActivity()).openAsk();
                } else {
                    ((CourseDetailV2Activity) requireActivity()).openAsk();
                }
                break;
            case R.id.live_test:
                if (isLive) {
                    ((LiveDetailNewV2Act) requireActivity()).openTest();
                } else {
                    ((CourseDetailV2Activity) requireActivity()).openTest();
                }
                break;
            case R.id.live_form:
                // USERDEFAULTID marks a user who is not logged in, so the click opens the login
                // screen and ends this case.
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                    break;
                }
                // Without loaded forms, a short toast is shown instead of the dialog.
                if (formData == null || formData.isEmpty()) {
                    Toast.makeText(requireActivity(), "暂无问卷", Toast.LENGTH_SHORT).show();
                    break;
                }
                SelectFormDialog selectFormDialog = new SelectFormDialog();
                selectFormDialog.setFormData(formData);
                selectFormDialog.setOnItemClickListener((resourceId, formId, formName, action) -> {
                    // Action 0 opens the fill-in page built from resourceId, formName and
                    // courseType; any other action opens the review page keyed by formId.
                    if (action == 0) {
                        WebFunctionActivity.start(requireActivity(), Address.H5URL + Address.ADD_FORM(resourceId, formName, courseType), 0);
                    } else {
                        WebFunctionActivity.start(requireActivity(), Address.H5URL + Address.REVIEW_FORM(formId, resourceId, formName), 0);
                    }
                });
                // Uses this fragment's own fragment manager, not the child one.
                selectFormDialog.show(getFragmentManager(), "SelectFormDialog");
                break;
            case R.id.live_note:
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                    break;
                }
                if (isLive) {
                    ((LiveDetailNewV2Act) requireActivity()).openNote();
                } else {
                    ((CourseDetailV2Activity) requireActivity()).openNote();
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateQus(UpdateQusEvent updateQusEvent) {
        // isQa stores the teacher id plus one so that 0 can mean no QA; for example teacher id 7
        // gives 8.
        if (updateQusEvent.isQa()) {
            isQa = updateQusEvent.getTeacherId() + 1;
        } else {
            isQa = 0;
        }
        catalogId = String.valueOf(updateQusEvent.getCatalogId());
    }

    private CourseDetailEntity.DirectoryEntity directoryEntity;

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getParentActivityData(DirectoryMessage message) {
        // Only messages with what SEND_DIRECTORY carry the directory entity, and all others are
        // ignored.
        if (message.what == Constant.SEND_DIRECTORY) {
            // Stored for later use; nothing shown here reads it.
            directoryEntity = message.directoryEntity;
        }
    }

    private int index;
    /**
     * Last writer wins between updateQus, which stores teacherId + 1 or 0, and getDirCatalogId,
     * which stores arg2 as sent.
     */
    private int isQa;
    private String catalogId;

    /**
     * Not sticky, so only messages posted while the fragment is registered arrive. For what
     * SEND_CATALOGID, obj must hold an Integer or the cast throws. arg2 is stored into isQa exactly
     * as sent, with no shift.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDirCatalogId(Message message) {
        if (message.what == Constant.SEND_CATALOGID) {
            int mCatalogId = (int) message.obj;
            index = message.arg1;
            isQa = message.arg2;
            catalogId = String.valueOf(mCatalogId);
        }
    }

    private CourseDetailToOtherMessage courseDetailToOtherMessage;
    private String packageId;

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getShareInfo(CourseDetailToOtherMessage messageEntity) {
        // Only messages with what TO_OTHER_SHARE are kept, and each one replaces the previous
        // message.
        if (messageEntity.what == Constant.TO_OTHER_SHARE) {
            courseDetailToOtherMessage = messageEntity;
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onQaEvent(QaEvent qaEvent) {
        // Each event overwrites all three live QA fields together.
        liveCatalogId = qaEvent.getLiveCatalogId();
        liveTeacherId = qaEvent.getLiveTeacherId();
        isLiveQa = qaEvent.isLiveQa();
    }

    /**
     * Static, so it holds no reference to the fragment and each row uses the item_course_class
     * layout.
     */
    private static class ClassListAdapter extends BaseQuickAdapter<LiveInteractiveEntity.EntityBean, BaseViewHolder> {
        public ClassListAdapter() {
            super(R.layout.item_course_class);
        }

        @Override
        protected void convert(BaseViewHolder helper, LiveInteractiveEntity.EntityBean item) {
            ImageView ivHead = helper.getView(R.id.itemCourseClassImage);
            // Without an image map the head image is not loaded at all.
            if (item.getImageMap() != null){
                GlideUtil.loadCircleHeadImage(mContext, item.getImageMap().getMobileUrlMap().getSmall(), ivHead);
            }
            helper.setText(R.id.itemCourseClassName, item.getName());
            // The topic count is joined directly to the suffix text, so 3 becomes "3个话题".
            helper.setText(R.id.itemCourseClassNum, item.getTopicCount() + "个话题");
        }
    }
}
