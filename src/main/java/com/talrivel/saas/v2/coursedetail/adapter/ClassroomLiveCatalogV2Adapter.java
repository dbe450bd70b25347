/*
 * Binds a two-level live-course catalog into a RecyclerView: chapter rows (EntityBean) and lesson
 * rows (ChildCourseCatalogListBean) each get their own layout through the multi-item adapter's
 * view-type mapping. convert fills in titles, lesson times, study progress, an audition badge and
 * a join button whose text and colours follow the row's live play state. Clicks go through the
 * hosting ClassroomLiveDetailV2Activity: a user still on the default id is sent to login;
 * otherwise the activity's catalogId is set, its presenter is asked for a play code with this
 * adapter's planId, and a sticky QaEvent is posted when the row has material. Chapter rows that
 * are not playable toggle expansion instead.
 */
package com.talrivel.saas.v2.coursedetail.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.LiveCourseDetailCatalogEntity;
import com.talrivel.saas.entity.QaEvent;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.TimeUtils;
import com.talrivel.saas.v2.coursedetail.ClassroomLiveDetailV2Activity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pl.droidsonroids.gif.GifImageView;

/**
 * @description: 直播课程详情-目录
 **/
public class ClassroomLiveCatalogV2Adapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Plan id passed unchanged as the last argument of every getVideoPlayCode request, from both
     * row types.
     */
    private int planId;
    /**
     * Keeps the constructor's context, but the binding and click code below read the inherited
     * mContext instead.
     */
    public Context context;

    /**
     * View-type keys: an entity's item type must equal one of these for convert's switch to bind
     * it, and the value selects the layout registered in the constructor.
     */
    public static final int TYPE_CHAPTER = 0;
    public static final int TYPE_PROGRAM = 1;

    public ClassroomLiveCatalogV2Adapter(List<MultiItemEntity> data, Context mContext, int planId) {
        super(data);
        this.planId = planId;
        // Registers one layout per view type; an item type without a registered layout also has no
        // matching case in convert.
        addItemType(TYPE_CHAPTER, R.layout.item_live_course_detail_catalog_chapter);
        addItemType(TYPE_PROGRAM, R.layout.item_live_course_detail_catalog_program);
        context = mContext;
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        // The view type decides which entity class the item is cast to below, so a chapter type
        // must carry an EntityBean and a program type a ChildCourseCatalogListBean, or the cast
        // throws ClassCastException.
        switch (helper.getItemViewType()) {
            case TYPE_CHAPTER:
                final LiveCourseDetailCatalogEntity.EntityBean itemCharter = (LiveCourseDetailCatalogEntity.EntityBean) item;
                helper.setText(R.id.tv_live_course_charter_name, itemCharter.getCatalogName());//章节标题
                helper.setText(R.id.tv_live_course_charter_time, TimeUtils.getTimeType(itemCharter.getLessonStartTime(),
                        itemCharter.getLessonEndTime()));//章节直播时间
                final TextView tvJoinBtnC = helper.getView(R.id.tv_joinBtn);//按钮
                LinearLayout clickItemLayoutChapter = helper.getView(R.id.item_layout_chapter);
                // A new listener is attached on every bind because holders are recycled, so the
                // closure always refers to the item currently shown.
                clickItemLayoutChapter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // mContext is cast to ClassroomLiveDetailV2Activity here and below, so
                        // this adapter only works inside that activity; a stored user id equal to
                        // Constant.USERDEFAULTID means nobody is logged in, and the click stops
                        // after asking for login.
                        if (PreferencesUtils.getLong(mContext, Constant.USERIDKEY) == Constant.USERDEFAULTID) {
                            ((ClassroomLiveDetailV2Activity) mContext).login();
                            return;
                        }
                        // A nodeType of 2 makes the chapter itself playable: catalogId is stored
                        // on the activity first, then the course id is passed as both the first
                        // and third argument, together with "0" and planId.
                        if (itemCharter.getNodeType() == 2) {
                            ((ClassroomLiveDetailV2Activity) mContext).catalogId = itemCharter.getId();
                            ((ClassroomLiveDetailV2Activity) mContext).presenter.getVideoPlayCode(itemCharter.getCourseId() + "",
                                    itemCharter.getId() + "", itemCharter.getCourseId() + "", "0", planId);
                            // A sticky post keeps the last QaEvent in EventBus, so a chat
                            // subscriber that registers later still receives this catalog's id,
                            // teacher id and teacher-question flag.
                            if (itemCharter.getMaterial() != null) {
                                //发送消息给聊天框，打开聊天框
                                EventBus.getDefault().postSticky(new QaEvent(itemCharter.getId(), itemCharter.getMaterial().getTeacherId(), itemCharter.getMaterial().isTeacherQuestion()));
                            }
                        } else {
                            // Chapters without a child list neither play nor expand; for them the
                            // click ends after the login check.
                            if (itemCharter.getChildCourseCatalogList() == null) {
                                return;
                            }
                            // The position is read at click time, not at bind time, because
                            // expanding or collapsing an earlier group shifts the positions of
                            // later rows.
                            int pos = helper.getAdapterPosition();
                            if (itemCharter.isExpanded()) {
                                collapse(pos);
                            } else {
                                expand(pos);
                            }
                        }
                    }
                });
                int livePlayState = itemCharter.getLivePlayState();
                // Study label rules: no play record, or finish equal to 1 with an empty progress
                // string, gives 未学习; finish 1 with progress "x" gives 学习至x; any other finish value
                // gives 学习至100%.
                if (itemCharter.getCoursePlayRecord() != null) {
                    if (itemCharter.getCoursePlayRecord().getFinish() == 1) {
                        if (!TextUtils.isEmpty(itemCharter.getProgress())) {
                            helper.setText(R.id.studyTo, "学习至" + itemCharter.getProgress());
                        } else {
                            helper.setText(R.id.studyTo, "未学习");
                        }
                    } else {
                        helper.setText(R.id.studyTo, "学习至100%");
                    }
                } else {
                    helper.setText(R.id.studyTo, "未学习");
                }

                // setGone's boolean is a visibility flag: true shows the audition badge, false
                // hides it with GONE.
                if (itemCharter.getAudition() == 2) {
                    helper.setGone(R.id.tv_live_course_charter_audition_img, true);//可试听
                } else {
                    helper.setGone(R.id.tv_live_course_charter_audition_img, false);//不可试听
                }
                // The duration text gets a " · " separator appended, so a timeStr of "T" is shown
                // as "T · ".
                helper.setText(R.id.sources_duration, itemCharter.getTimeStr() + " · ");
                //根据直播状态 显示文案和颜色区分
                //按钮 0：未知  1：正在进行  2：未开始  3：已经结束  4：提前进入
                if (livePlayState == 1) {
                    //直播中
                    tvJoinBtnC.setText("正在直播");
                    // Each recognised state sets text, background and text colour together, so a
                    // recycled holder never keeps another state's look; state 3 shows 看回放 only
                    // when replay equals 1, and otherwise shows 已结束.
                    tvJoinBtnC.setBackgroundResource(R.drawable.main_new_topin_btn);
                    tvJoinBtnC.setTextColor(mContext.getResources().getColor(R.color.white));
                } else if (livePlayState == 2) {
                    //未开始
                    tvJoinBtnC.setText("未开始");
                    tvJoinBtnC.setBackgroundResource(R.drawable.main_new_topin_btn_blue);
                    tvJoinBtnC.setTextColor(mContext.getResources().getColor(R.color.main_color));
                } else if (livePlayState == 3 && itemCharter.getReplay() == 1) {
                    //已结束但开启回放
                    tvJoinBtnC.setText("看回放");
                    tvJoinBtnC.setBackgroundResource(R.drawable.main_new_topin_btn_gray);
                    tvJoinBtnC.setTextColor(mContext.getResources().getColor(R.color.col_A9ABAE));
                } else if (livePlayState == 3) {
                    //已结束
                    tvJoinBtnC.setText("已结束");
                    tvJoinBtnC.setBackgroundResource(R.drawable.main_new_topin_btn_gray);
                    tvJoinBtnC.setTextColor(mContext.getResources().getColor(R.color.col_A9ABAE));
                } else if (livePlayState == 4) {
                    //提前进入
                    tvJoinBtnC.setText("提前进入");
                    tvJoinBtnC.setBackgroundResource(R.drawable.main_new_topin_btn_blue);
                    tvJoinBtnC.setTextColor(mContext.getResources().getColor(R.color.main_color));
                } else {
                    // An unrecognised state such as 0 hides the button, but the material check
                    // that follows can show it again.
                    tvJoinBtnC.setVisibility(View.GONE);
                }
                // This check runs after the state block, so in chapter rows it decides the final
                // visibility: a null material hides both the join button and the lesson time, and
                // any material shows both.
                if (itemCharter.getMaterial() == null) {
                    helper.setGone(R.id.tv_joinBtn, false);
                    helper.setGone(R.id.tv_live_course_charter_time, false);
                } else {
                    helper.setGone(R.id.tv_joinBtn, true);
                    helper.setGone(R.id.tv_live_course_charter_time, true);
                }
                break;
            case TYPE_PROGRAM:
                final LiveCourseDetailCatalogEntity.EntityBean.ChildCourseCatalogListBean itemProgram =
                        (LiveCourseDetailCatalogEntity.EntityBean.ChildCourseCatalogListBean) item;
                helper.setText(R.id.tv_live_course_program_name, itemProgram.getCatalogName());
                helper.setText(R.id.tv_live_course_program_time, TimeUtils.getTimeType(itemProgram.getLessonStartTime(),
                        itemProgram.getLessonEndTime()));
                final int plState = itemProgram.getLivePlayState();
                TextView tv_serial_number = helper.getView(R.id.tv_serial_number);
                // The serial number is the zero-based sort plus one, padded to two digits: sort 0
                // gives 01, sort 11 gives 12, and sort 99 gives 100 because the padding never
                // truncates.
                tv_serial_number.setText(String.format("%02d", itemProgram.getSort() + 1));

                // Same study-label rules as the chapter rows above.
                if (itemProgram.getCoursePlayRecord() != null) {
                    if (itemProgram.getCoursePlayRecord().getFinish() == 1) {
                        if (!TextUtils.isEmpty(itemProgram.getProgress())) {
                            helper.setText(R.id.studyTo, "学习至" + itemProgram.getProgress());
                        } else {
                            helper.setText(R.id.studyTo, "未学习");
                        }
                    } else {
                        helper.setText(R.id.studyTo, "学习至100%");
                    }
                } else {
                    helper.setText(R.id.studyTo, "未学习");
                }
                if (itemProgram.getAudition() == 2) {
                    helper.setGone(R.id.tv_live_course_program_audition_img, true);//可试听
                } else {
                    helper.setGone(R.id.tv_live_course_program_audition_img, false);//不可试听
                }
                helper.setText(R.id.sources_duration, itemProgram.getTimeStr() + " · ");
                //按钮 0：未知  1：正在进行  2：未开始  3：已经结束  4：提前进入
                if (itemProgram.getMaterial() == null) {
                    // This is set before the state block, so in lesson rows an unrecognised play
                    // state still hides the button afterwards, even when material exists.
                    helper.setGone(R.id.tv_joinBtn, false);
                } else {
                    helper.setGone(R.id.tv_joinBtn, true);
                }

                final TextView tvJoinBtn = helper.getView(R.id.tv_joinBtn);//按钮

                LinearLayout clickItemLayoutP = helper.getView(R.id.item_layout_program);
                // Lesson rows are always playable once the login check passes; unlike chapters,
                // there is no expand branch at this level.
                clickItemLayoutP.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PreferencesUtils.getLong(mContext, Constant.USERIDKEY) == Constant.USERDEFAULTID) {
                            ((ClassroomLiveDetailV2Activity) mContext).login();
                            return;
                        }
                        ((ClassroomLiveDetailV2Activity) mContext).catalogId = itemProgram.getId();
                        ((ClassroomLiveDetailV2Activity) mContext).presenter.getVideoPlayCode(itemProgram.getCourseId() + "",
                                itemProgram.getId() + "", itemProgram.getCourseId() + "", "0", planId);
                        //发送消息给聊天框，打开聊天框
                        if (itemProgram.getMaterial() != null) {
                            EventBus.getDefault().postSticky(new QaEvent(itemProgram.getId(), itemProgram.getMaterial().getTeacherId(),
                                    itemProgram.getMaterial().isTeacherQuestion()));
                        }
                    }
                });

                GifImageView view = helper.getView(R.id.gif_live_is_now);
                // The serial number is made visible and the live GIF hidden on every bind, so a
                // recycled holder that last showed a live lesson does not keep the GIF.
                tv_serial_number.setVisibility(View.VISIBLE);
                view.setVisibility(View.GONE);
                //根据直播状态 显示文案和颜色区分
                if (plState == 1) {
                    //直播中
                    tvJoinBtn.setText("正在直播");
                    // A live lesson swaps the serial number for the animated GIF and clears the
                    // number's text.
                    tv_serial_number.setVisibility(View.GONE);
                    view.setVisibility(View.VISIBLE);
                    tvJoinBtn.setBackgroundResource(R.drawable.main_new_topin_btn);
                    tvJoinBtn.setTextColor(mContext.getResources().getColor(R.color.white));
                    tv_serial_number.setText("");

                } else if (plState == 2) {
                    //未开始
                    tvJoinBtn.setText("未开始");
                    tvJoinBtn.setBackgroundResource(R.drawable.main_new_topin_btn_blue);
                    tvJoinBtn.setTextColor(mContext.getResources().getColor(R.color.main_color));

                } else if (plState == 3 && itemProgram.getReplay() == 1) {
                    //已结束但开启回放
                    tvJoinBtn.setText("看回放");
                    tvJoinBtn.setBackgroundResource(R.drawable.main_new_topin_btn_gray);
                    tvJoinBtn.setTextColor(mContext.getResources().getColor(R.color.col_A9ABAE));

                } else if (plState == 3) {
                    //已结束
                    tvJoinBtn.setText("已结束");
                    tvJoinBtn.setBackgroundResource(R.drawable.main_new_topin_btn_gray);
                    tvJoinBtn.setTextColor(mContext.getResources().getColor(R.color.col_A9ABAE));

                } else if (plState == 4) {
                    //提前进入
                    tvJoinBtn.setText("提前进入");
                    tvJoinBtn.setBackgroundResource(R.drawable.main_new_topin_btn_blue);
                    tvJoinBtn.setTextColor(mContext.getResources().getColor(R.color.main_color));
                } else {
                    // Hidden for unrecognised states; nothing later in this case makes the button
                    // visible again.
                    tvJoinBtn.setVisibility(View.GONE);
                }
                break;
        }
    }
}
