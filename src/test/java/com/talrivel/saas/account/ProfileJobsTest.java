/*
 * Exercises the edits the personal centre offers: nickname, phone number, the password form,
 * studied subjects, and real-name certification with its face-check branch. openCentre builds on
 * MeJobsTest.openMe and waits for the centre's own profile; open pauses, taps a row and follows
 * the screen that row starts. Results from a finished child screen are handed back by hand through
 * the Robolectric shadow, and the tests then wait for the parent's reload, measured by counting
 * requests to the backend. The certificate helpers add the popup route into CertificateActivity
 * and a reflective check on a field the screen never displays.
 */
package com.talrivel.saas.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrivel.saas.R;
import com.talrivel.saas.activity.CertificateActivity;
import com.talrivel.saas.activity.LearningActivity;
import com.talrivel.saas.activity.LearningAddActivity;
import com.talrivel.saas.activity.MainActivity;
import com.talrivel.saas.activity.UpdateUserInfoActivity;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;

import com.webank.facelight.api.WbCloudFaceVerifySdk;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/** Editing the profile from the personal centre: nickname, phone, password form, real name. */
public class ProfileJobsTest extends AccountTest {

    /** From the launcher, logged in: Me tab, then the personal centre with its profile loaded. */
    private static Activity openCentre() throws Exception {
        MainActivity main = MeJobsTest.openMe();
        main.findViewById(R.id.me_user_info_layout).performClick();
        Activity centre = follow(main);
        // The centre fetches its own profile, so the nickname is awaited again even though the Me
        // tab already showed it.
        idleUntil("the profile", () -> "李明".equals(text(centre, R.id.personal_user_nickname)));
        return centre;
    }

    private static Activity open(Activity centre, int row) throws Exception {
        // A pause labelled debounce comes before every row tap, so a second open on the same
        // centre is not taken as a repeated click.
        idleUntil("debounce", () -> true);
        centre.findViewById(row).performClick();
        return follow(centre);
    }

    @Test
    public void changeNickname() throws Exception {
        Activity centre = openCentre();
        Activity edit = open(centre, R.id.personal_center_nickname_layout);
        assertEquals(UpdateUserInfoActivity.class, edit.getClass());
        // UpdateUserInfoActivity serves the nickname, phone and password edits; its title shows
        // which mode the clicked row chose.
        assertEquals("修改昵称", text(edit, R.id.update_basic_info_title));
        assertEquals("李明", text(edit, R.id.update_basic_info_nickname));
        type(edit, R.id.update_basic_info_nickname, "李小明");
        edit.findViewById(R.id.update_basic_info_confirm).performClick();

        idleUntil("the change", edit::isFinishing);
        assertEquals("李小明", last("api/user/updateUserInfo").form.get("nickname"));
        assertEquals("1001", last("api/user/updateUserInfo").form.get("userId"));
        // After the edit finishes, both the centre's nickname and the USER_NAME preference hold
        // the new value.
        assertEquals("李小明", text(centre, R.id.personal_user_nickname));
        assertEquals("李小明", PreferencesUtils.getString(app(), Constant.USER_NAME));
    }

    @Test
    public void changePhoneVerifiesOldNumberThenBindsNewOne() throws Exception {
        Activity centre = openCentre();
        Activity edit = open(centre, R.id.personal_center_mobile_layout);
        assertEquals("验证原手机号", text(edit, R.id.update_basic_info_title));
        assertEquals("13800138000", text(edit, R.id.update_basic_info_phone));
        // The phone change runs in two steps on one screen: a code to the current number with
        // status 4, then, after verificationOldMobile, a new title and a code to the new number
        // with status 3.
        edit.findViewById(R.id.update_basic_info_send_mobile_code).performClick();
        // Here the captcha sits in a dialog tagged PhoneCodeDialog, so passCaptcha is given the
        // tag.
        passCaptcha(edit, "PhoneCodeDialog");
        idleUntil("the code to the old number", () -> sent("api/user/sendMobileCode"));
        assertEquals("4", last("api/user/sendMobileCode").form.get("status"));
        type(edit, R.id.update_basic_info_mobile_code, "111222");
        edit.findViewById(R.id.update_basic_info_confirm).performClick();
        idleUntil("the second step", () -> "绑定新手机号".equals(text(edit, R.id.update_basic_info_title)));
        assertEquals("111222", last("api/user/verificationOldMobile").form.get("mobileCode"));

        type(edit, R.id.update_basic_info_phone, "13911112222");
        edit.findViewById(R.id.update_basic_info_send_mobile_code).performClick();
        passCaptcha(edit, "PhoneCodeDialog");
        // sent() is already true from the first step, so the wait checks the mobile field to
        // recognise the second code request.
        idleUntil("the code to the new number", () -> "13911112222".equals(last("api/user/sendMobileCode").form.get("mobile")));
        assertEquals("3", last("api/user/sendMobileCode").form.get("status"));
        type(edit, R.id.update_basic_info_mobile_code, "333444");
        edit.findViewById(R.id.update_basic_info_confirm).performClick();

        idleUntil("the change", edit::isFinishing);
        BackendServer.Request request = last("api/user/updateUserMobile");
        assertEquals("13911112222", request.form.get("mobile"));
        // The final request carries both codes: oldCode from the first step and code from the
        // second.
        assertEquals("111222", request.form.get("oldCode"));
        assertEquals("333444", request.form.get("code"));
        assertEquals("13911112222", text(centre, R.id.personal_center_mobile));
    }

    @Test
    public void passwordFormChecksOldPasswordAndConfirmation() throws Exception {
        Activity centre = openCentre();
        Activity edit = open(centre, R.id.personal_center_change_pwd);
        assertEquals("修改密码", text(edit, R.id.update_basic_info_title));
        edit.findViewById(R.id.update_basic_info_confirm).performClick();
        // Submitting the empty form stops at the old-password check with a toast.
        assertEquals("请输入原密码", ShadowToast.getTextOfLatestToast());

        type(edit, R.id.update_basic_info_old_password, "old12345");
        type(edit, R.id.update_basic_info_new_password, "new12345");
        type(edit, R.id.update_basic_info_confirm_password, "new54321");
        idleUntil("debounce", () -> true);
        edit.findViewById(R.id.update_basic_info_confirm).performClick();
        assertEquals("两次密码输入不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        // A mismatch stops the form before any request: getKeyMap is not sent and the screen stays
        // open.
        assertFalse(sent("api/user/getKeyMap"));
        assertFalse(edit.isFinishing());
    }

    @Test
    public void addLearningSubjectsOfAMajor() throws Exception {
        Activity learning = open(openCentre(), R.id.personal_center_studies);
        assertEquals(LearningActivity.class, learning.getClass());
        RecyclerView studied = learning.findViewById(R.id.learning_recycler);
        // The fixture account already studies two subjects, so the list settles at two rows.
        idleUntil("my subjects", () -> studied.getChildCount() == 2);
        learning.findViewById(R.id.learning_add).performClick();
        Activity majors = follow(learning);
        assertEquals(LearningAddActivity.class, majors.getClass());
        RecyclerView list = majors.findViewById(R.id.guide_choose_lesson_one_recyclerView);
        idleUntil("the majors", () -> list.getChildCount() == 2);
        majors.findViewById(R.id.guide_next).performClick();
        assertEquals("您还没有选择喜欢的专业!", ShadowToast.getTextOfLatestToast());
        // Picks the second major, whose id the later parentIds request shows as 20.
        list.getChildAt(1).performClick();
        idleUntil("debounce", () -> true);
        majors.findViewById(R.id.guide_next).performClick();
        assertTrue(majors.isFinishing());
        // The majors screen's result code and intent are delivered to the learning screen by hand;
        // that delivery is what starts the subjects screen followed next.
        shadowOf(learning).receiveResult(majors.getIntent(), shadowOf(majors).getResultCode(), shadowOf(majors).getResultIntent());

        Activity subjects = follow(learning);
        // The subjects for major 20 arrive as three tags in a flow layout.
        idleUntil("the major's subjects", () -> ((ViewGroup) subjects.findViewById(R.id.guide_choose_lesson_two_flowlayout)).getChildCount() == 3);
        assertEquals("20", last("api/user/querySubjectByParentIds").form.get("parentIds"));
        ViewGroup tags = subjects.findViewById(R.id.guide_choose_lesson_two_flowlayout);
        assertEquals("建设工程项目管理", ((TextView) tags.getChildAt(2)).getText().toString());
        subjects.findViewById(R.id.guide_choose_lesson_two_personal_done).performClick();
        assertEquals("您还没有选择科目!", ShadowToast.getTextOfLatestToast());
        tags.getChildAt(0).performClick();
        tags.getChildAt(2).performClick();
        idleUntil("debounce", () -> true);
        subjects.findViewById(R.id.guide_choose_lesson_two_personal_done).performClick();
        assertTrue(subjects.isFinishing());
        // myAcademic requests are counted before the result is delivered, so the wait below
        // detects the reload that the result causes.
        long loads = count("api/user/myAcademic");
        shadowOf(learning).receiveResult(subjects.getIntent(), shadowOf(subjects).getResultCode(), shadowOf(subjects).getResultIntent());

        idleUntil("the list to reload", () -> count("api/user/myAcademic") > loads);
        BackendServer.Request request = last("api/user/userAddSubject");
        // Two groups joined by '#', each starting with the major id 20 that parentIds carried, one
        // group for each of the two tags tapped.
        assertEquals(",20,21#,20,23", request.form.get("subjectIds"));
        assertEquals("1001", request.form.get("userId"));
    }

    /** The certificate page as the personal centre's real-name popup opens it. */
    private static Activity openCertificate(Activity centre) throws Exception {
        centre.findViewById(R.id.personal_center_certificate_layout).performClick();
        // The real-name row opens a popup window, not an activity, so it is reached through the
        // application shadow's latest popup.
        idleUntil("the real-name popup", () -> shadowOf(app()).getLatestPopupWindow() != null);
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.certificate_confirm).performClick();
        Activity certificate = follow(centre);
        assertEquals(CertificateActivity.class, certificate.getClass());
        return certificate;
    }

    /**
     * Types the id number and then the name, moves focus to the name field, pauses, and submits;
     * callers check the toast or the finishing state afterwards.
     */
    private static void certify(Activity certificate, String idNo, String name) throws InterruptedException {
        type(certificate, R.id.card_idno, idNo);
        type(certificate, R.id.card_name, name);
        // the field typed into has the focus (Robolectric's activity reports focus only when told)
        shadowOf(certificate).setCurrentFocus(certificate.findViewById(R.id.card_name));
        idleUntil("debounce", () -> true);
        certificate.findViewById(R.id.confirm_button).performClick();
    }

    @Test
    public void realNameCertification() throws Exception {
        Activity centre = openCentre();
        Activity certificate = openCertificate(centre);
        // Counting profile requests before submitting lets the last wait show that the centre
        // reloaded after certification.
        long loads = count("api/user/getUserInfo");
        certify(certificate, "110105199003071239", "李明");

        idleUntil("the certification", certificate::isFinishing);
        BackendServer.Request request = last("api/user/certificationCheck");
        assertEquals("110105199003071239", request.form.get("certNo"));
        assertEquals("李明", request.form.get("realName"));
        assertEquals("1001", request.form.get("userId"));
        // The certified name is kept in preferences under REAL_NAME.
        assertEquals("李明", PreferencesUtils.getString(app(), Constant.REAL_NAME));
        idleUntil("the centre to reload the profile", () -> count("api/user/getUserInfo") > loads);
    }

    @Test
    public void certificationChecksInputAndFaceCheckStaysClosed() throws Exception {
        Activity centre = openCentre();
        Activity certificate = openCertificate(centre);
        // This id number differs from the accepted one only in its last character and is refused
        // as invalid, so nothing reaches certificationCheck.
        certify(certificate, "110105199003071230", "李明");
        assertEquals("身份证号不合法", ShadowToast.getTextOfLatestToast());
        certify(certificate, "110105199003071239", "");
        assertEquals("身份证姓名不能空", ShadowToast.getTextOfLatestToast());
        assertFalse(sent("api/user/certificationCheck"));

        // the face check row: not yet certified, so certification first, then the face check
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        long before = count("api/user/getUserInfo");
        Activity faceCertificate = open(centre, R.id.personal_center_face_layout);
        // The face row opens the certificate screen with needCheckFace set to 1.
        assertEquals(1, faceCertificate.getIntent().getIntExtra("needCheckFace", 0));
        // The screen fetches its own profile first; the wait needs both a new getUserInfo request
        // and the stored field being set.
        idleUntil("its profile", () -> count("api/user/getUserInfo") > before && profileLoaded(faceCertificate));
        long loads = count("api/user/getUserInfo");
        certify(faceCertificate, "110105199003071239", "李明");
        idleUntil("the face check's answer", faceCertificate::isFinishing);
        // The face check answers with its refusal text and the screen closes, while the centre
        // keeps its not-checked label and makes no further profile request.
        assertEquals(WbCloudFaceVerifySdk.REFUSAL, ShadowToast.getTextOfLatestToast());
        assertEquals("未核身", text(centre, R.id.personal_checkface));
        assertEquals(loads, count("api/user/getUserInfo"));
    }

    /** The screen keeps the profile it needs for the face check in a field, and shows nothing of it. */
    private static boolean profileLoaded(Activity certificate) {
        try {
            // getDeclaredField looks only at the activity's own class, so if the field is missing
            // there the test ends with an AssertionError.
            java.lang.reflect.Field field = certificate.getClass().getDeclaredField("userEntity");
            field.setAccessible(true);
            return field.get(certificate) != null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
