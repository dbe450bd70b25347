package com.talrivel.saas.v2.coursedetail.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.nukc.stateview.StateView;
import com.talrivel.saas.R;
import com.talrivel.saas.adapter.MarksListAdapter;
import com.talrivel.saas.base.BaseDialogFragment;
import com.talrivel.saas.entity.AddMarksEntity;
import com.talrivel.saas.entity.CourseDetailEntity;
import com.talrivel.saas.entity.MarkListEntity;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.LogUtils;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.RetrofitUtil;
import com.talrivel.saas.v2.coursedetail.dialog.adapter.PackageAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

//笔记弹窗
public class NoteDialog extends BaseDialogFragment {

    @BindView(R.id.dialog_marks_package_listview)
    RecyclerView packageListview;
    @BindView(R.id.dialog_marks_listview)
    RecyclerView listview;
    @BindView(R.id.dialog_marks_count)
    TextView noteCount;
    @BindView(R.id.dialog_marks_commit)
    TextView marksCommit;
    @BindView(R.id.dialog_marks_input)
    EditText marksInput;
    
    private CourseDetailEntity.DetailEntity detailEntity;
    private PackageAdapter packageAdapter;
    private MarksListAdapter listAdapter;
    private StateView mStateView;

    private int currentPage = 1;

    private OnDismissListener onDismissListener;

    private int courseId = 0;            //购课ID（套课或者小课包ID）
    private int subCourseId = 0;         //课程ID（套课时此ID不等于courseId,必传参数）
    private int catalogId = 0;
    private int progress = 0;           //播放进度
    private int position = 0;           //当前课程在购课包中的位置
    private boolean isCurrentCourse = true;     //是否是当前正在学习的课程（如果不是，并且订单是套课的情况下不需要传递catalogId）
    private int selectedCourseId = 0;           //购课包中当前选中的课程ID
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public static NoteDialog create(int courseId, int subCourseId, int catalogId, int progress, CourseDetailEntity.DetailEntity detailEntity,int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("COURSE_ID", courseId);
        bundle.putInt("SUB_COURSE_ID", subCourseId);
        bundle.putInt("CATALOG_ID", catalogId);
        bundle.putInt("PROGRESS", progress);
        bundle.putSerializable("DATA", detailEntity);
        bundle.putInt("POSITION", position);
        NoteDialog noteDialog = new NoteDialog();
        noteDialog.setArguments(bundle);
        return noteDialog;
    }

    @Override
    protected int setContentView() {
        return R.layout.dialog_note_layout;
    }

    @Override
    protected int setStyle() {
        return R.style.FullDialogTheme;
    }

    @Override
    protected int setAnimation() {
        return 2;
    }

    @Override
    protected void initComponent(View view, final Bundle savedInstanceState) {    
        Bundle arguments = getArguments();
        if (null != arguments) {
            courseId = arguments.getInt("COURSE_ID", 0);
            subCourseId = arguments.getInt("SUB_COURSE_ID", 0);
            catalogId = arguments.getInt("CATALOG_ID", 0);
            progress = arguments.getInt("PROGRESS", 0);
            position = arguments.getInt("POSITION", 0);
            detailEntity = (CourseDetailEntity.DetailEntity) arguments.getSerializable("DATA");
        }

        mStateView = StateView.inject((ViewGroup) view.findViewById(R.id.dialog_marks_state));
        mStateView.setOnRetryClickListener(() -> { });

        //禁止表情输入
        marksInput.setFilters(new InputFilter[]{inputFilter});
        packageListview.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
        listview.setLayoutManager(new LinearLayoutManager(requireActivity()));

        packageAdapter = new PackageAdapter();
        listAdapter = new MarksListAdapter();

        packageListview.setAdapter(packageAdapter);
        listview.setAdapter(listAdapter);

        packageAdapter.setOnItemClickListener((adapter, view1, position) -> {
            CourseDetailEntity.DetailEntity.EntityBean.PackageCourseListBeanX item = ((CourseDetailEntity.DetailEntity.EntityBean.PackageCourseListBeanX) adapter.getItem(position));
            if (item == null) return;
            for (CourseDetailEntity.DetailEntity.EntityBean.PackageCourseListBeanX bean : packageAdapter.getData()) {
                bean.setChecked(false);
            }
            item.setChecked(true);
            adapter.notifyDataSetChanged();
            isCurrentCourse = (subCourseId == item.getCourseId());
            selectedCourseId = item.getCourseId();
            currentPage = 1;
            getMarkList(courseId, item.getCourseId(), isCurrentCourse ? catalogId : 0);
        });

        listAdapter.setOnLoadMoreListener(() -> {
            currentPage++;
            if (isCurrentCourse) {
                getMarkList(courseId, subCourseId, catalogId);
            } else {
                getMarkList(courseId, selectedCourseId, 0);
            }
        }, listview);


        if (detailEntity == null || detailEntity.getEntity().getPackageCourseList() == null || detailEntity.getEntity().getPackageCourseList().isEmpty()) {
            subCourseId = courseId;
        } else {
            List<CourseDetailEntity.DetailEntity.EntityBean.PackageCourseListBeanX> packageCourseList = detailEntity.getEntity().getPackageCourseList();
            for (CourseDetailEntity.DetailEntity.EntityBean.PackageCourseListBeanX bean : packageCourseList) {
                bean.setChecked(false);
            }
            if (subCourseId < 1) {
                subCourseId = packageCourseList.get(position).getCourseId();
            }
            packageCourseList.get(position).setChecked(true);
            packageListview.smoothScrollToPosition(position);
            packageAdapter.setNewData(packageCourseList);
        }

        getMarkList(courseId, subCourseId, catalogId);
    }

    @OnClick({R.id.dialog_marks_close, R.id.dialog_marks_commit,R.id.dialog_marks_tips})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_marks_close:
                cancel();
                break;
            case R.id.dialog_marks_tips:
                TipsDialog.create("章节笔记","默认展示全部笔记，当学习某章节时，将展示当前正在学习章节对应的笔记").show(getFragmentManager(),"NoteTipsDialog");
                break;
            case R.id.dialog_marks_commit:      //添加笔记
                closeKeyboard();
                if (catalogId < 1) {
                    Toast.makeText(requireActivity(), "正在播放时才可进行对应章节的记笔记，快去学习吧", Toast.LENGTH_SHORT).show();
                    return;
                }
                String note = marksInput.getText().toString().trim();
                if (TextUtils.isEmpty(note)) {
                    Toast.makeText(requireActivity(), "请输入笔记内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                addMarks(courseId, subCourseId, catalogId, progress, note);
                break;
        }
    }

    /**
     * 课程章节笔记列表
     *
     * @param courseId    课程ID
     * @param subCourseId 小课ID（非套课时courseId=subCourseId）
     * @param catalogId   章节ID
     */
    public void getMarkList(int courseId, int subCourseId, int catalogId) {
        mStateView.showLoading();
        long userId = PreferencesUtils.getLong(requireActivity(), Constant.USERIDKEY);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId",String.valueOf(userId));
        ParameterUtils.putParams("buyCourseId",String.valueOf(courseId));
        ParameterUtils.putParams("courseId",String.valueOf(subCourseId));
        ParameterUtils.putParams("catalogId", String.valueOf(catalogId));
        ParameterUtils.putParams("currentPage", String.valueOf(currentPage));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        RetrofitUtil.getDemoApi()
                .getMarkList("YOUR_APP_ID",ParameterUtils.getSign(paramsMap),paramsMap.get(Constant.TIME_STAMP),userId,courseId,subCourseId,catalogId,currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MarkListEntity>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        compositeDisposable.add(d);

                    }

                    @Override
                    public void onNext(@NonNull MarkListEntity entity) {
                        mStateView.showContent();
                        if (entity.isSuccess()) {
                            if (currentPage == 1) {
                                listAdapter.setNewData(entity.getEntity().getData());
                            } else {
                                listAdapter.addData(entity.getEntity().getData());
                            }
                            if (entity.getEntity().getPage().getTotalPages() > currentPage) {
                                listAdapter.loadMoreComplete();
                            } else {
                                listAdapter.loadMoreEnd();
                            }
                            noteCount.setText(String.format("（%s）", entity.getEntity().getPage().getSize()));
                        } else {
                            currentPage--;
                            listAdapter.loadMoreFail();
                        }
                        listAdapter.setEmptyView(R.layout.empty_search_view, listview);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        mStateView.showContent();
                        currentPage--;
                        listAdapter.loadMoreFail();
                        listAdapter.setEmptyView(R.layout.empty_search_view, listview);

                        LogUtils.e("获取课程笔记列表异常：" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 课程添加笔记
     *
     * @param courseId    课程ID（套课时此ID等于buyCourseId）
     * @param subCourseId 课程ID（套课时此ID不等于courseId,必传参数）
     */
    public void addMarks(int courseId, int subCourseId, int catalogId, int progress, String note) {
        mStateView.showLoading();
        long userId = PreferencesUtils.getLong(requireActivity(), Constant.USERIDKEY);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("buyCourseId",String.valueOf(courseId));
        ParameterUtils.putParams("courseId",String.valueOf(subCourseId));
        ParameterUtils.putParams("catalogId",String.valueOf(catalogId));
        ParameterUtils.putParams("progress",String.valueOf(progress));
        ParameterUtils.putParams("note",note);
        ParameterUtils.putParams("userId",String.valueOf(userId));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        RetrofitUtil.getDemoApi()
                .addCourseMarks("YOUR_APP_ID",ParameterUtils.getSign(paramsMap),paramsMap.get(Constant.TIME_STAMP),courseId,subCourseId,catalogId,progress,note,userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AddMarksEntity>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        compositeDisposable.add(d);

                    }

                    @Override
                    public void onNext(@NonNull AddMarksEntity entity) {
                        mStateView.showContent();
                        if(entity.isSuccess()) {
                            marksInput.setText("");
                            currentPage = 1;
                            isCurrentCourse = true;
                            moveTo(position);
                            getMarkList(courseId, subCourseId, catalogId);
                        }
                        Toast.makeText(requireActivity(), entity.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        mStateView.showContent();
                        Toast.makeText(requireActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        LogUtils.e("课程添加笔记异常：" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        mStateView.showContent();
                    }
                });
    }

    //去除表情 禁止输入
    InputFilter inputFilter = new InputFilter() {
        Pattern emoji = Pattern.compile("[^\\u0000-\\uFFFF]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher emojiMatcher = emoji.matcher(source);
            if (emojiMatcher.find()) {
                Toast.makeText(requireActivity(), "不支持输入表情", Toast.LENGTH_SHORT).show();
                return "";
            }
            return null;
        }
    };

    //选中购课包中对应位置的课程
    private void moveTo(int position) {
        if (detailEntity == null || detailEntity.getEntity().getPackageCourseList() == null || detailEntity.getEntity().getPackageCourseList().isEmpty()) {
            return;
        }
        List<CourseDetailEntity.DetailEntity.EntityBean.PackageCourseListBeanX> packageCourseList = detailEntity.getEntity().getPackageCourseList();
        for (CourseDetailEntity.DetailEntity.EntityBean.PackageCourseListBeanX bean : packageCourseList) {
            bean.setChecked(false);
        }
        packageCourseList.get(position).setChecked(true);
        packageListview.smoothScrollToPosition(position);
        packageAdapter.notifyDataSetChanged();
    }
    
    public void closeKeyboard(){
        InputMethodManager imm = (InputMethodManager)requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(marksCommit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        compositeDisposable.clear();
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }
}
