package com.talrivel.saas.community.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.community.contract.PublishTopicContract;
import com.talrivel.saas.community.entity.QuestionTagEntity;
import com.talrivel.saas.community.presenter.PublishTopicPresenter;
import com.talrivel.saas.entity.ImgEntity;
import com.talrivel.saas.entity.PublishTopicEntity;
import com.talrivel.saas.entity.TopicRefresh;
import com.talrivel.saas.entity.TopicTypeEntity;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ToastUtil;
import com.talrivel.saas.widget.EditTextWithScrollView;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class PublishTopicActivity extends BaseActivity<PublishTopicPresenter, PublishTopicEntity>
        implements PublishTopicContract.View, BGASortableNinePhotoLayout.Delegate {

    @BindView(R.id.publish_back)
    ImageView wordNum;
    @BindView(R.id.input_title)
    EditTextWithScrollView inputTitle;
    @BindView(R.id.input_content)
    EditTextWithScrollView inputContent;
    @BindView(R.id.put_topic_imgSet)
    BGASortableNinePhotoLayout putTopicImgSet;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.content_word_num)
    TextView contentWordNum;
    @BindView(R.id.power)
    TextView power;
    @BindView(R.id.comment)
    TextView comment;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.add_img)
    ImageView addImg;
    @BindView(R.id.classroom_selected)
    TextView classroomSelected;
    @BindView(R.id.classroom_select)
    LinearLayout classroomSelect;
    private PublishTopicPresenter presenter;

    private OptionsPickerView typePickerView;
    private OptionsPickerView powerPickerView;
    private OptionsPickerView commentPickerView;
    private OptionsPickerView classPickerView;
    private static final int REQUEST_CODE_PERMISSION_PHOTO_PICKER = 1;
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 1;
    private static final int REQUEST_CODE_PHOTO_PREVIEW = 2;
    private int max_select_number = 9;
    private String powerStr = "1";
    private String commentStr = "1";
    private String classId = "";

    private static final int MAX_NUM_TITLE = 40;
    private static final int MAX_NUM_CONTENT = 5000;
    private ArrayList<File> files;
    private String typeStr;
    private List<TopicTypeEntity.EntityBean> typeData;
    private List<QuestionTagEntity.EntityBean> classData;
    private boolean isClickPhoto;
    private String topicImages = "";

    @Override
    public PublishTopicPresenter getPresenter() {
        presenter = new PublishTopicPresenter(this);
        return presenter;
    }

    @Override
    public void showDataSuccess(PublishTopicEntity entity) {
        showShortToast(entity.getMessage());
        finish();
        EventBus.getDefault().post(new TopicRefresh());
    }

    @Override
    public void applyResult() {
        showShortToast("发布成功!");
        isClickPhoto = false;
        if(files != null){
            files.clear();
        }
        finish();
    }

    @Override
    public void setClassesTopicType(List<TopicTypeEntity.EntityBean> entity){
        typeData = entity;
        List<String> list = new ArrayList<>();
        for (TopicTypeEntity.EntityBean bean : entity) {
            list.add(bean.getName());
        }
        type.setText(entity.get(0).getName());
        typeStr = entity.get(0).getValue();
        typePickerView.setPicker(list);
    }

    @Override
    public void setJoinClass(boolean success, String message, List<QuestionTagEntity.EntityBean> entity){
        if(success){
            classData = entity;
            List<String> list = new ArrayList<>();
            for (QuestionTagEntity.EntityBean bean : entity) {
                list.add(bean.getName());
            }
            classPickerView.setPicker(list);
        }
    }

    @Override
    public void showDataError(String info) {
        showShortToast(info);
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.root_layout);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_topic;
    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected void initData() {
        presenter.attachView(this, this);
        inputTitle.setFilters(new InputFilter[]{inputFilter});
        inputContent.setFilters(new InputFilter[]{inputFilter});
        initTypePicker();
        initPowerPicker();
        initCommentPicker();
        if(getIntent().getExtras() != null){
            classId = getIntent().getExtras().getString(Constant.CLASS_ID_KEY);
            if(getIntent().getExtras().getBoolean("SHOW_CLASS_SELECT")){
                classroomSelect.setVisibility(View.VISIBLE);
                type.setText("请先选择所属班级");
                presenter.getJoinClass();
            }else{
                classroomSelect.setVisibility(View.GONE);
            }
        }
        putTopicImgSet.setEditable(true);
        putTopicImgSet.setPlusEnable(true);

        putTopicImgSet.setSortable(true);

        putTopicImgSet.setDelegate(this);
        inputTitle.addTextChangedListener(watcherTitle);
        inputContent.addTextChangedListener(watcherContent);
        type.setOnClickListener((v) -> {
            if(!TextUtils.isEmpty(classId)){
                if (typePickerView != null) {
                    typePickerView.show();
                }
            }else{
                Toast.makeText(context,"请先选择所属班级",Toast.LENGTH_SHORT).show();
            }
        });

        power.setOnClickListener((v -> {
            powerPickerView.show();
        }));

        comment.setOnClickListener((v) -> {
            commentPickerView.show();
        });

        wordNum.setOnClickListener(view -> finish());

        submit.setOnClickListener((v) -> {
            if(TextUtils.isEmpty(inputTitle.getText().toString().trim())){
                showShortToast("标题不能为空");
                return;
            }

            if(inputTitle.getText().toString().trim().length() < 12){
                showShortToast("标题不能少于12个字符");
                return;
            }
            if(TextUtils.isEmpty(inputContent.getText().toString().trim())){
                showShortToast("内容不能为空");
                return;
            }
            if(TextUtils.isEmpty(classId)){
                Toast.makeText(context,"请选择班级",Toast.LENGTH_SHORT).show();
                return;
            }
            Log.e("wtf","continue");
            List<String> listPics = putTopicImgSet.getData();
            if(listPics.size() > 0){
                isClickPhoto = true;
                compressWithLs(listPics);
                Log.e("wtf","compressWithLs");
            }else{
                presenter.publishTopic(inputContent.getText().toString().trim(), inputTitle.getText().toString().trim(),
                        classId, typeStr, commentStr,  null, powerStr);
                Log.e("wtf","publishTopic");
            }
        });
        addImg.setOnClickListener(view -> {
            choicePhotoWrapper();
        });
        if(!TextUtils.isEmpty(classId)){
            presenter.getClassesTopicType(classId);
        }
        initClassPicker();
        classroomSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                classPickerView.show();
            }
        });
    }


    private void initCommentPicker() {
        final List<String> list = new ArrayList<>();
        list.add("自由回复");
        list.add("仅限本班同学回复");
        commentPickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                comment.setText(list.get(options1));
                switch (list.get(options1)) {
                    case "自由回复":
                        commentStr = "1";
                        break;
                    case "仅限本班同学回复":
                        commentStr = "2";
                        break;
                    default:
                        break;
                }
            }
        })
                .setLayoutRes(R.layout.pickerview_select_type, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvCancel = (TextView) v.findViewById(R.id.program_cancel);
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.program_ok);
                        TextView type = v.findViewById(R.id.type);
                        type.setText("选择话题评论权限");
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                commentPickerView.dismiss();
                            }
                        });
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                commentPickerView.returnData();
                                commentPickerView.dismiss();
                            }
                        });
                    }
                })
                .build();
        commentPickerView.setPicker(list);
    }

    private void initClassPicker(){
        classPickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if(classData != null && !classData.isEmpty()){
                    classroomSelected.setText(classData.get(options1).getName());
                    classId = String.valueOf(classData.get(options1).getId());
                    presenter.getClassesTopicType(classId);
                }
            }
        })
                .setLayoutRes(R.layout.pickerview_select_type, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvCancel = (TextView) v.findViewById(R.id.program_cancel);
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.program_ok);
                        TextView type = v.findViewById(R.id.type);
                        type.setText("选择话题所属班级");
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                classPickerView.dismiss();
                            }
                        });
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                classPickerView.returnData();
                                classPickerView.dismiss();
                            }
                        });
                    }
                })
                .build();
    }

    private void initPowerPicker() {
        final List<String> list = new ArrayList<>();
        list.add("自由浏览");
        list.add("登陆后浏览");
        list.add("仅限本班同学浏览");
        powerPickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                power.setText(list.get(options1));
                switch (list.get(options1)) {
                    case "自由浏览":
                        powerStr = "1";
                        break;
                    case "登陆后浏览":
                        powerStr = "2";
                        break;
                    case "仅限本班同学浏览":
                        powerStr = "3";
                        break;
                    default:
                        break;
                }
            }
        })
                .setLayoutRes(R.layout.pickerview_select_type, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvCancel = (TextView) v.findViewById(R.id.program_cancel);
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.program_ok);
                        TextView type = v.findViewById(R.id.type);
                        type.setText("选择话题浏览权限");
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                powerPickerView.dismiss();
                            }
                        });
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                powerPickerView.returnData();
                                powerPickerView.dismiss();
                            }
                        });
                    }
                })
                .build();
        powerPickerView.setPicker(list);
    }

    private void initTypePicker() {
        typePickerView = new OptionsPickerView.Builder(this, (options1, option2, options3, v) -> {
            type.setText(typeData.get(options1).getName());
            typeStr = typeData.get(options1).getValue();
            Log.i("wtf","typeStr："+typeStr);
        })
                .setLayoutRes(R.layout.pickerview_select_type, v -> {
                    final TextView tvCancel = v.findViewById(R.id.program_cancel);
                    final TextView tvSubmit = v.findViewById(R.id.program_ok);
                    TextView type = v.findViewById(R.id.type);
                    type.setText("选择话题类型");
                    tvCancel.setOnClickListener(view -> {
                        typePickerView.dismiss();
                    });
                    tvSubmit.setOnClickListener(view -> {
                        typePickerView.returnData();
                        typePickerView.dismiss();
                    });
                })
                .build();
    }

    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_PHOTO_PICKER)
    private void choicePhotoWrapper() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

        if (EasyPermissions.hasPermissions(this, perms)) {
            startActivityForResult(BGAPhotoPickerActivity.newIntent(this, new File(Environment.getExternalStorageDirectory(), "/268pic/image"), max_select_number, null, false), REQUEST_CODE_CHOOSE_PHOTO);

        } else {
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", REQUEST_CODE_PERMISSION_PHOTO_PICKER, perms);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
            files = new ArrayList<>();
            ArrayList<String> resultList = BGAPhotoPickerActivity.getSelectedImages(data);
            max_select_number -= resultList.size();
            putTopicImgSet.addMoreData(resultList);
        } else if (requestCode == REQUEST_CODE_PHOTO_PREVIEW) {
            ArrayList<String> resultList = BGAPhotoPickerPreviewActivity.getSelectedImages(data);
            max_select_number = 9;
            max_select_number -= resultList.size();
            putTopicImgSet.setData(BGAPhotoPickerPreviewActivity.getSelectedImages(data));

        }
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        choicePhotoWrapper();
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        putTopicImgSet.removeItem(position);
        max_select_number += 1;
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        startActivityForResult(BGAPhotoPickerPreviewActivity.newIntent(this,
                putTopicImgSet.getMaxItemCount(), models, models, position, false), REQUEST_CODE_PHOTO_PREVIEW);

    }

    // Rejects input containing characters outside the Basic Multilingual Plane (emoji)
    InputFilter inputFilter = new InputFilter() {
        Pattern emoji = Pattern.compile("[^\\u0000-\\uFFFF]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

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

    TextWatcher watcherTitle = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() > MAX_NUM_TITLE) {
                s.delete(MAX_NUM_TITLE, s.length());
            }
            int length = s.length();
        }
    };

    TextWatcher watcherContent = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() > MAX_NUM_CONTENT) {
                s.delete(MAX_NUM_CONTENT, s.length());
            }
            int length = s.length();
            contentWordNum.setText(MessageFormat.format("{0}/5000字", length));
        }
    };

    private void compressWithLs(List<String> photos) {
        files = new ArrayList<>();
        Luban.with(this)
                .load(photos)
                .ignoreBy(100)
                .setTargetDir(getPath())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        showLoadingView();
                    }

                    @Override
                    public void onSuccess(File file) {
                        files.add(file);
                        if (files.size() == putTopicImgSet.getData().size()) {
                            if (isClickPhoto) {
                                showContentView();
                                presenter.updateImg(files);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showContentView();
                        ToastUtil.showShort("图片出错了~,错误信息:" + e.getLocalizedMessage());
                    }
                }).launch();
    }

    private String getPath() {
        String path = Environment.getExternalStorageDirectory() + "/268pic/image";
        File file = new File(path);
        if (file.mkdirs()) {

        }
        return path;
    }

    @Override
    public void updateImg(ImgEntity entity) {
        showShortToast(entity.getMessage());
        StringBuilder sb = new StringBuilder(new String());
        for (Map.Entry<String, String> entry : entity.getEntity().entrySet()) {
            Log.i("wtf","发表话题图片上传成功：" + "Key = " + entry.getKey() + ", Value = " + entry.getValue());
            String s = entry.getKey();
            if(s.equals("1")){
                sb.append(entry.getValue());
            }else{
                sb.append(",").append(entry.getValue());
            }
        }
        Log.i("wtf","发表话题的图片集：" + sb.toString());
        Log.i("wtf","typeStr：" + typeStr);
        Log.i("wtf","commentStr：" + commentStr);
        Log.i("wtf","powerStr：" + powerStr);
        Log.i("wtf","sb.toString()：" + sb.toString());
        presenter.publishTopic(inputContent.getText().toString().trim(), inputTitle.getText().toString().trim(),
                classId, typeStr, commentStr, sb.toString(), powerStr);
    }
}
