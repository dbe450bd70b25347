package com.talrivel.saas.community.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.bigkoo.pickerview.OptionsPickerView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.SubmitOrderActivity;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.community.adapter.TeacherAdapter;
import com.talrivel.saas.community.contract.PublishContract;
import com.talrivel.saas.community.entity.PublishEntity;
import com.talrivel.saas.community.entity.QuestionRefreshEvent;
import com.talrivel.saas.community.entity.QuestionTagEntity;
import com.talrivel.saas.community.entity.QuestionTypeEntity;
import com.talrivel.saas.community.presenter.PublishPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class PublishQuestionActivity extends BaseActivity<PublishPresenter, PublishEntity>
        implements PublishContract.View {

    /**
     * 问题标签（专业类别）
     *
     * @see #tagPickerView
     * @see #setQuestionTag(boolean, String, List)
     */
    private List<QuestionTagEntity.EntityBean> tagData;

    /**
     * 问答领域
     *
     * @see #typePickerView
     * @see #setQuestionType(boolean, String, List)
     */
    private List<QuestionTypeEntity.EntityBean.ListBean> typeData;
    private final int CHOOSE_PHOTO_REQUEST_CODE = 1;
    private final int PHOTO_PREVIEW_REQUEST_CODE = 2;
    /**
     * 可选的图片数量
     *
     * @see #imageSelect
     */
    private int max_select_number = 4;

    /**
     * 图片文件
     *
     * @see #compressUpload(List)
     */
    private final ArrayList<File> imageFiles = new ArrayList<>();

    /**
     * 教师id
     *
     * @see #submit(boolean, String, boolean, int, String)
     */
    private int teacherId = 0;

    /**
     * 是否是免费提问
     *
     * @see #onViewClicked(View)
     * @see #initData()
     * @see #submit(boolean, String, boolean, int, String)
     */
    private boolean isFreeQuestion;

    /**
     * 问答领域id
     *
     * @see #submit(boolean, String, boolean, int, String)
     * @see #setQuestionType(boolean, String, List)
     */
    private int typeId = 0;
    /**
     * 问答标签（专业类别）id
     *
     * @see #submit(boolean, String, boolean, int, String)
     * @see #setQuestionTag(boolean, String, List)
     */
    private int tagId = 0;

    private int courseId = 0;
    private int subCourseId = 0;
    private int catalogId = 0;

    @BindView(R.id.question_input_content)
    EditText inputContent;
    @BindView(R.id.question_image_select)
    BGASortableNinePhotoLayout imageSelect;
    @BindView(R.id.question_permission)
    CheckBox permission;

    @BindView(R.id.question_teacher_select)
    TextView teacherSelect;
    @BindView(R.id.question_teacher_select_layout)
    LinearLayout teacherSelectLayout;
    @BindView(R.id.question_type_select)
    TextView typeSelect;
    @BindView(R.id.question_tag_select)
    TextView tagSelect;
    @BindView(R.id.question_pay_tips)
    TextView payTips;
    @BindView(R.id.question_type_select_image)
    ImageView typeSelectImage;
    @BindView(R.id.question_teacher_select_image)
    ImageView teacherSelectImage;

    @BindView(R.id.question_select_layout)
    LinearLayout selectListLayout;
    @BindView(R.id.question_close_select)
    ImageView closeSelect;
    @BindView(R.id.question_select_listview)
    RecyclerView selectListview;
    @BindView(R.id.question_mask_view)
    View maskView;

    private OptionsPickerView tagPickerView;
    private OptionsPickerView typePickerView;
    private TeacherAdapter teacherAdapter;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.question_content);
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected void initView() {
        super.initView();
        mPresenter.attachView(this, this);
        isFreeQuestion = getIntent().getBooleanExtra("FREE", false);
        teacherId = getIntent().getIntExtra(Constant.TEACHERID_KEY, 0);
        courseId = getIntent().getIntExtra("COURSE_ID", 0);
        subCourseId = getIntent().getIntExtra("SUB_COURSE_ID", 0);
        catalogId = getIntent().getIntExtra("CATALOG_ID", 0);
        //初始化问答领域状态
        if (teacherId > 0) {
            teacherSelectLayout.setVisibility(View.GONE);
            payTips.setVisibility(View.GONE);
            typeSelectImage.setVisibility(View.GONE);
            typeSelect.setText("Loading...");
        } else {
            if (isFreeQuestion) {
                teacherSelectLayout.setVisibility(View.GONE);
                payTips.setVisibility(View.GONE);
            } else {
                typeSelect.setText("请选择问答讲师");
                typeSelectImage.setVisibility(View.GONE);
            }
        }

        inputContent.setFilters(new InputFilter[]{inputFilter});
        imageSelect.setDelegate(delegate);

        tagPickerView = new OptionsPickerView.Builder(this, (options1, options2, options3, v) -> {
            if (tagData != null && !tagData.isEmpty()) {
                tagId = tagData.get(options1).getId();
                tagSelect.setText(tagData.get(options1).getTagName());
            }
        }).setLayoutRes(R.layout.pickerview_select_type, v -> {
            TextView ok = v.findViewById(R.id.program_cancel);
            TextView cancel = v.findViewById(R.id.program_ok);
            TextView title = v.findViewById(R.id.type);
            title.setText("选择标签");
            ok.setOnClickListener(v1 -> tagPickerView.dismiss());
            cancel.setOnClickListener(v12 -> {
                tagPickerView.returnData();
                tagPickerView.dismiss();
            });
        }).build();

        typePickerView = new OptionsPickerView.Builder(this, (options1, options2, options3, v) -> {
            if (typeData != null && !typeData.isEmpty()) {
                typeId = typeData.get(options1).getId();
                typeSelect.setText(typeData.get(options1).getTypeName());
            }
        }).setLayoutRes(R.layout.pickerview_select_type, v -> {
            TextView ok = v.findViewById(R.id.program_cancel);
            TextView cancel = v.findViewById(R.id.program_ok);
            TextView title = v.findViewById(R.id.type);
            title.setText("选择领域");
            ok.setOnClickListener(v1 -> typePickerView.dismiss());
            cancel.setOnClickListener(v12 -> {
                typePickerView.returnData();
                typePickerView.dismiss();
            });
        }).build();

        selectListview.setLayoutManager(new LinearLayoutManager(this));
        teacherAdapter = new TeacherAdapter();
        selectListview.setAdapter(teacherAdapter);

        teacherAdapter.setOnItemClickListener((adapter, view, position) -> {
            QuestionTagEntity.EntityBean item = (QuestionTagEntity.EntityBean) adapter.getItem(position);
            if (item == null) {
                return;
            }
            for (QuestionTagEntity.EntityBean bean : teacherAdapter.getData()) {
                bean.setChecked(false);
            }
            item.setChecked(true);
            adapter.notifyDataSetChanged();
            teacherId = item.getId();
            teacherSelect.setText(item.getTeacherName());
            String type;
            if (item.getQaType() != null) {
                typeId = item.getQaType().getId();
                type = item.getQaType().getTypeName();
            } else {
                type = "暂无";
            }
            typeSelect.setText(type);

            payTips.setVisibility(View.VISIBLE);
            payTips.setText(setTeacherSelected(item.getTeacherName(), "¥" + item.getQuestionFee()));
            closeMenu();
        });
    }

    @Override
    protected void initData() {
        if (teacherId > 0) {
            mPresenter.getQuestionTypeByTeacherId(teacherId);
        } else {
            if (isFreeQuestion) {
                mPresenter.getQuestionType();
            }
        }
        mPresenter.getQuestionTag();
    }

    /**
     * 上传图片成功后调用，继续向服务器提交问答
     *
     * @see #compressUpload(List)
     */
    @Override
    public void imagesUpload(boolean success, String msg, LinkedHashMap<String, String> result) {
        imageFiles.clear();
        if (success) {
            StringBuilder pic = new StringBuilder();
            for (Map.Entry entry : result.entrySet()) {
                Log.i("demo", "提问图片上传成功：key = " + entry.getKey() + ", value = " + entry.getValue());
                if ("1".equals(entry.getKey())) {
                    pic.append((String) entry.getValue());
                } else {
                    pic.append(",").append(entry.getValue());
                }
            }
            mPresenter.submit(inputContent.getText().toString().trim(), pic.toString(),
                    teacherId, typeId, tagId,
                    permission.isChecked() ? 2 : 1, isFreeQuestion ? 1 : 2, courseId, subCourseId, catalogId);
        } else {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 向服务器提交问答成功后调用
     *
     * @see #onViewClicked(View)
     * @see #imagesUpload(boolean, String, LinkedHashMap)
     */
    @Override
    public void submit(boolean success, String msg, boolean fee, int id, String content) {
        if (success) {
            if (fee) {
                Bundle bundle = new Bundle();
                bundle.putInt(Constant.QUESTIONID_KEY, id);
                bundle.putString(Constant.ORDER_TYPE_KEY, Constant.ORDER_QA);
                bundle.putString(Constant.QUESTION_CONTENT, content);
                bundle.putBoolean("QA_FROM", true);
                startActivity(SubmitOrderActivity.class, bundle);
            } else {
                Toast.makeText(context, "提问成功", Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new QuestionRefreshEvent());
                finish();
            }
        } else {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 初始化完成后设置“问题标签”选择控件的选项值
     *
     * @see #initData()
     */
    @Override
    public void setQuestionTag(boolean success, String msg,
                               List<QuestionTagEntity.EntityBean> data) {
        if (success) {
            tagData = data;
            List<String> datum = new ArrayList<>();
            for (QuestionTagEntity.EntityBean bean : data) {
                datum.add(bean.getTagName());
            }
            tagPickerView.setPicker(datum);
        }
    }

    /**
     * 初始化完成后设置“问答领域”选择控件的选项值
     *
     * @see #initData()
     */
    @Override
    public void setQuestionType(boolean success, String msg,
                                List<QuestionTypeEntity.EntityBean.ListBean> data) {
        if (success) {
            typeData = data;
            List<String> datum = new ArrayList<>();
            for (QuestionTypeEntity.EntityBean.ListBean bean : data) {
                datum.add(bean.getTypeName());
            }
            typePickerView.setPicker(datum);
        }
    }

    /**
     * 设置老师列表
     */
    @Override
    public void setQuestionTeacher(boolean success, String msg, List<QuestionTagEntity.EntityBean> data) {
        if (success) {
            teacherAdapter.setNewData(data);
            openMenu();
        } else {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 设置问答领域
     *
     * @see #initData()
     */
    @Override
    public void setQuestionTypeByTeacherId(boolean success, String msg, int id, String typeName) {
        if (success) {
            typeId = id;
            typeSelect.setText(typeName);
        } else {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    //选择图片、预览图片返回结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == CHOOSE_PHOTO_REQUEST_CODE) {
            ArrayList<String> add = BGAPhotoPickerActivity.getSelectedImages(data);
            max_select_number -= add.size();
            Log.i("wtf", "add=" + add.size());
            Log.i("wtf", "add=" + max_select_number);
            imageSelect.addMoreData(add);
        } else if (requestCode == PHOTO_PREVIEW_REQUEST_CODE) {
            ArrayList<String> item = BGAPhotoPickerPreviewActivity.getSelectedImages(data);
            max_select_number = 4;
            max_select_number -= item.size();
            imageSelect.setData(item);
            Log.i("wtf", "item=" + item.size());
            Log.i("wtf", "item=" + max_select_number);
        }
    }

    private BGASortableNinePhotoLayout.Delegate delegate = new BGASortableNinePhotoLayout.Delegate() {
        @Override
        public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout,
                                            View view, int position,
                                            ArrayList<String> models) {
            RxPermissions rxPermissions = new RxPermissions(PublishQuestionActivity.this);
            rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA).subscribe(granted -> {
                if (granted) {
                    // 拍照后照片的存放目录
                    File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "/268pic/image");
                    startActivityForResult(BGAPhotoPickerActivity.newIntent(PublishQuestionActivity.this,
                            takePhotoDir, max_select_number, null, false), CHOOSE_PHOTO_REQUEST_CODE);
                } else {
                    Toast.makeText(context, "需要授权使用相关权限", Toast.LENGTH_SHORT).show();
                }
            });
        }

        @Override
        public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout,
                                               View view, int position, String model,
                                               ArrayList<String> models) {
            imageSelect.removeItem(position);
            max_select_number++;
        }

        @Override
        public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
            startActivityForResult(BGAPhotoPickerPreviewActivity.newIntent(PublishQuestionActivity.this,
                    imageSelect.getMaxItemCount(), models, models, position, false), PHOTO_PREVIEW_REQUEST_CODE);
        }
    };

    @OnClick({R.id.publish_back, R.id.submit, R.id.question_teacher_select, R.id.question_type_select, R.id.question_tag_select, R.id.question_mask_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.publish_back:
                finish();
                break;
            case R.id.submit:
                if (teacherId == 0 && !isFreeQuestion) {
                    Toast.makeText(context, "请选择问答讲师", Toast.LENGTH_SHORT).show();
                    return;
                } else if (TextUtils.isEmpty(inputContent.getText().toString().trim())) {
                    Toast.makeText(context, "请输入问题描述", Toast.LENGTH_SHORT).show();
                    return;
                } else if (typeId == 0 && isFreeQuestion) {
                    Toast.makeText(context, "请选择问答领域", Toast.LENGTH_SHORT).show();
                    return;
                } else if (tagId == 0) {
                    Toast.makeText(context, "请选择标签", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (imageSelect.getData().isEmpty()) {
                    mPresenter.submit(inputContent.getText().toString().trim(),
                            null, teacherId,
                            typeId, tagId, permission.isChecked() ? 2 : 1,
                            isFreeQuestion ? 1 : 2, courseId, subCourseId, catalogId);
                } else {
                    compressUpload(imageSelect.getData());
                }
                break;
            case R.id.question_teacher_select:
                if (teacherAdapter.getData().isEmpty()) {
                    mPresenter.getQuestionTeacher();
                } else {
                    openMenu();
                }
                break;
            case R.id.question_type_select:
                if (isFreeQuestion) {
                    typePickerView.show();
                }
                break;
            case R.id.question_tag_select:
                tagPickerView.show();
                break;
            case R.id.question_mask_view:
                closeMenu();
                break;
            default:
                break;
        }
    }

    private void compressUpload(List<String> paths) {
        imageFiles.clear();
        Luban.with(this)
                .load(paths)
                .ignoreBy(100)
                .setTargetDir(Environment.getExternalStorageDirectory() + "/268pic/image")
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        imageFiles.add(file);
                        if (imageFiles.size() == imageSelect.getData().size()) {
                            mPresenter.uploadImages(imageFiles);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        imageFiles.clear();
                        ToastUtil.showShort("图片出错了，错误信息:" + e.getLocalizedMessage());
                    }
                }).launch();
    }

    InputFilter inputFilter = new InputFilter() {
        final Pattern emoji = Pattern.compile("[^\\u0000-\\uFFFF]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher emojiMatcher = emoji.matcher(source);
            if (emojiMatcher.find()) {
                Toast.makeText(context, "不支持输入表情", Toast.LENGTH_SHORT).show();
                return "";
            }
            return null;
        }
    };

    private SpannableStringBuilder setTeacherSelected(String teacherName, String price) {
        SpannableString tips = new SpannableString(price);
        tips.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.col_ef6363)), 0, tips.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder style = new SpannableStringBuilder();
        style.append("当前付费提问需向\"").append(teacherName).append("\"支付").append(tips).append("元");
        return style;
    }

    private void openMenu() {
        teacherSelectImage.clearAnimation();
        teacherSelectImage.setAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate_in));
        selectListLayout.clearAnimation();
        selectListLayout.setVisibility(View.VISIBLE);
        selectListLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.bottom_in));
        maskView.clearAnimation();
        maskView.setVisibility(View.VISIBLE);
        maskView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.alpha_in));
    }

    public void closeMenu() {
        teacherSelectImage.clearAnimation();
        teacherSelectImage.setAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate_out));
        selectListLayout.clearAnimation();
        selectListLayout.setVisibility(View.GONE);
        selectListLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.bottom_out));
        maskView.clearAnimation();
        maskView.setVisibility(View.GONE);
        maskView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.alpha_out));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (maskView.getVisibility() == View.VISIBLE) {
            closeMenu();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_question;
    }

    @Override
    public PublishPresenter getPresenter() {
        return new PublishPresenter();
    }
}
