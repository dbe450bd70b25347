/*
 * Loads and edits the signed-in user's profile for a PersonalCenterContract view: it fetches the
 * profile, replaces the avatar, and changes gender or birthday. Each method reads the user id from
 * preferences and rebuilds the static ParameterUtils map from scratch. It signs that map and sends
 * the sign and the map's timestamp to PersonalCenterModel along with the same values. Responses
 * arrive through subscriptions registered with addSubscription, and each outcome goes back to
 * mView together with a switch from the loading view to the content or retry view. The avatar
 * change chains two requests: an image upload, then a profile update that uses the returned URL.
 */
package com.talrivel.saas.presenter;

import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.PersonalCenterContract;
import com.talrivel.saas.model.PersonalCenterModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.LogUtils;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PersonalCenterPresenter extends BasePresenter<PersonalCenterContract.View>
        implements PersonalCenterContract.Presenter {

    /**
     * Created once in the constructor; every request method takes its stream from here and
     * subscribes to it.
     */
    private final PersonalCenterModel mModel;

    public PersonalCenterPresenter() {
        mModel = new PersonalCenterModel();
    }

    @Override
    public void getUserInfo() {
        mView.showLoadingView();
        // Falls back to Constant.USERDEFAULTID when no id has been stored.
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY, Constant.USERDEFAULTID);
        // Clearing first keeps parameters from an earlier request out of the map and the sign, so
        // the sign covers exactly the keys put after this call.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(userId));
        // The map also holds the timestamp under Constant.TIME_STAMP. Reading it from the same map
        // as the sign keeps the timestamp that is sent matching the one that was signed.
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.getUserInfo(
                "YOUR_PRIVATE_KEY",
                ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP),
                userId)
                .subscribe(entity -> {
                    // A success flag alone is not enough: a missing entity also leads to the retry
                    // view, so setUserInfo never receives null.
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        mView.showContentView();
                        mView.setUserInfo(entity.getEntity());
                    } else {
                        mView.showRetryView();
                        LogUtils.e("获取用户信息数据失败：" + entity.getMessage());
                    }
                }, e -> {
                    // Transport or parsing errors end in the same retry view as a failed response,
                    // but are logged with a separate message.
                    mView.showRetryView();
                    LogUtils.e("获取用户信息数据异常：" + e.getMessage());
                }));
    }

    @Override
    public void updateAvatar(File file) {
        mView.showLoadingView();

        // The upload is signed over only the single params=avatar entry; the file itself is not
        // part of the sign.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("params", "avatar");
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // The signed fields travel as form parts named privateKey, sign, timestamps and params
        // rather than as method arguments, because the model only receives the list of parts.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("privateKey", "YOUR_PRIVATE_KEY")
                .addFormDataPart("sign", ParameterUtils.getSign(paramsMap))
                .addFormDataPart("timestamps", paramsMap.get(Constant.TIME_STAMP))
                .addFormDataPart("params", "avatar");
        //创建RequestBody，把图片转换成二进制
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        //fileupload上传到服务器的参数名
        //file为图片的名字
        builder.addFormDataPart("fileupload", file.getName(), body);
        // The body is built only to take its parts, which hands the model a ready list with the
        // file part last.
        List<MultipartBody.Part> parts = builder.build().parts();
        addSubscription(mModel.uploadImages(parts)
                .concatMap(entity -> {
                    // The user id is read when the upload response arrives, not when updateAvatar
                    // was called.
                    long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY, Constant.USERDEFAULTID);
                    String avatar = "";
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        Iterator<Map.Entry<String, String>> iterator = entity.getEntity().entrySet().iterator();
                        // Only the first map entry's value is used as the avatar URL. With an
                        // empty map, avatar stays empty and the update is still sent with an empty
                        // avatar.
                        if (iterator.hasNext()) {
                            Map.Entry<String, String> next = iterator.next();
                            LogUtils.i("头像图片上传成功：URL=" + next.getValue());
                            avatar = next.getValue();
                        }
                    } else {
                        LogUtils.e("头像图片上传失败：" + entity.getMessage());
                        // Throwing here ends the chain before the update request, so the error
                        // consumer below reports the failure with the upload's message.
                        throw new IllegalStateException(entity.getMessage());
                    }
                    // A second reset is needed because this map must be signed over avatar and
                    // userId for the update endpoint.
                    ParameterUtils.resetParams();
                    ParameterUtils.putParams("avatar", avatar);
                    ParameterUtils.putParams("userId", String.valueOf(userId));
                    TreeMap<String, String> paramsMap1 = ParameterUtils.getParamsMap();
                    return mModel.updateAvatar(
                            "YOUR_PRIVATE_KEY",
                            ParameterUtils.getSign(paramsMap1),
                            paramsMap1.get(Constant.TIME_STAMP),
                            avatar,
                            userId);
                })
                .subscribe(entity -> {
                    // The content view is restored on every outcome, since this flow never shows
                    // the retry view.
                    mView.showContentView();
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        // The view receives the avatar returned by the update response, not the
                        // URL from the upload step.
                        mView.avatarUpdated(entity.isSuccess(), entity.getMessage(), entity.getEntity().getAvatar());
                    } else {
                        mView.avatarUpdated(false, entity.getMessage(), "");
                    }
                }, e -> {
                    mView.showContentView();
                    // Reached both by transport errors and by the exception thrown after a failed
                    // upload.
                    mView.avatarUpdated(false, e.getMessage(), "");
                    LogUtils.e("更新头像异常：" + e.getMessage());
                }));
    }

    @Override
    public void updateGender(int gender) {
        mView.showLoadingView();
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY, Constant.USERDEFAULTID);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("gender", String.valueOf(gender));
        ParameterUtils.putParams("userId", String.valueOf(userId));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // updateGender and updateBirthday share one model call. The field that is not being
        // changed is passed as null and is left out of the signed map.
        addSubscription(mModel.updateGenderOrBirthday(
                "YOUR_PRIVATE_KEY",
                ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP),
                String.valueOf(gender),
                null,
                userId)
                .subscribe(entity -> {
                    mView.showContentView();
                    // The label shown to the user: 1 maps to the male label, 2 to the female
                    // label, and any other value, such as 0, keeps the undisclosed label. The
                    // label is passed even when the server reports failure, alongside the success
                    // flag.
                    String genderStr = "保密";
                    switch (gender) {
                        case 1:
                            genderStr = "男";
                            break;
                        case 2:
                            genderStr = "女";
                            break;
                        default:
                            break;
                    }
                    mView.genderUpdated(entity.isSuccess(), entity.getMessage(), genderStr);
                }, e -> {
                    mView.showContentView();
                    // On error the label is empty rather than the mapped value.
                    mView.genderUpdated(false, e.getMessage(), "");
                    LogUtils.e("修改用户性别异常：" + e.getMessage());
                }));
    }

    @Override
    public void updateBirthday(String birthday) {
        mView.showLoadingView();
        long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY, Constant.USERDEFAULTID);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("birthday", birthday);
        ParameterUtils.putParams("userId", String.valueOf(userId));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.updateGenderOrBirthday(
                "YOUR_PRIVATE_KEY",
                ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP),
                null,
                birthday,
                userId)
                .subscribe(entity -> {
                    mView.showContentView();
                    // The birthday passed back is the one that was sent, not a value read from the
                    // response; the error path passes it too.
                    mView.birthdayUpdated(entity.isSuccess(), entity.getMessage(), birthday);
                }, e -> {
                    mView.showContentView();
                    mView.birthdayUpdated(false, e.getMessage(), birthday);
                    LogUtils.e("修改用户生日异常：" + e.getMessage());
                }));
    }
}
