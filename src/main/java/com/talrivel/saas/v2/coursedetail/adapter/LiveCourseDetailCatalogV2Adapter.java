/*
 * Binds a two-level, expandable catalog of a live course to a RecyclerView. Chapter rows (type 0)
 * and program rows (type 1) are drawn from different layouts, and each row shows study progress,
 * duration, lesson time and a live-state button. Tapping a row first checks that a user is logged
 * in, then either expands or collapses a chapter or asks the hosting LiveDetailNewV2Act's
 * presenter for a play code. The click handlers cast mContext to LiveDetailNewV2Act, so the
 * adapter only works when its RecyclerView lives inside that activity.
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
import com.talrivel.saas.v2.coursedetail.LiveDetailNewV2Act;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pl.droidsonroids.gif.GifImageView;

/**
 * Items must report getItemType() as TYPE_CHAPTER or TYPE_PROGRAM, and be the matching catalog
 * bean, because convert casts them by view type.
 */
public class LiveCourseDetailCatalogV2Adapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public static final int TYPE_CHAPTER = 0;
    public static final int TYPE_PROGRAM = 1;
    private int planId;
    public Context context;

    /**
     * planId is kept so that every play-code request made from a row click carries it.
     */
    public LiveCourseDetailCatalogV2Adapter(List<MultiItemEntity> data, Context context, int planId) {
        super(data);
        this.planId = planId;
        addItemType(TYPE_CHAPTER, R.layout.item_live_course_detail_catalog_chapter_v2);
        addItemType(TYPE_PROGRAM, R.layout.item_live_course_detail_catalog_program_v2);
        this.context = context;
    }

    /**
     * The same holder is recycled across rows, so every visibility and text that a branch changes
     * must be set again on each bind.
     */
    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_CHAPTER:
                // Chapters are EntityBean instances, and their getChildCourseCatalogList children
                // become TYPE_PROGRAM rows when the chapter is expanded.
                final LiveCourseDetailCatalogEntity.EntityBean itemCharter = (LiveCourseDetailCatalogEntity.EntityBean) item;
                helper.setText(R.id.tv_live_course_charter_name, itemCharter.getCatalogName());
                final int livePlayState = itemCharter.getLivePlayState();
                // Progress text: with no play record it shows the not-studied text. When finish is
                // 1 it shows the progress string, or the not-studied text if that string is empty.
                // Any other finish value shows a fixed 100%.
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
                // setGone(id, true) makes the view visible, so the audition badge appears only
                // when audition equals 2.
                helper.setGone(R.id.tv_live_course_charter_audition_img, itemCharter.getAudition() == 2);
                helper.setText(R.id.sources_duration, itemCharter.getTimeStr() + " · ");
                // Formats the lesson's start and end times into one time label.
                helper.setText(R.id.tv_live_course_charter_time, TimeUtils.getTimeType(itemCharter.getLessonStartTime(), itemCharter.getLessonEndTime()));
                final TextView tvStatus = helper.getView(R.id.tv_joinBtn);
                LinearLayout layout = helper.getView(R.id.item_layout_chapter);
                // The listener is set again on every bind so it closes over the current item
                // rather than one recycled from an earlier row.
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A stored user id equal to the default id means nobody is logged in, so
                        // the tap only opens login.
                        if (PreferencesUtils.getLong(mContext, Constant.USERIDKEY) == Constant.USERDEFAULTID) {
                            ((LiveDetailNewV2Act) mContext).login();
                            return;
                        }
                        // Node type 2 is a playable chapter. It records the catalog id on the
                        // activity, then requests the play code with the course id twice and "0".
                        if (itemCharter.getNodeType() == 2) {
                            ((LiveDetailNewV2Act) mContext).catalogId = itemCharter.getId();
                            ((LiveDetailNewV2Act) mContext).presenter.getVideoPlayCode("" + itemCharter.getCourseId(), "" + itemCharter.getId(), "" + itemCharter.getCourseId(), "0", planId);
                            // The sticky post lets a Q&A subscriber that registers later still
                            // receive this lesson's id and teacher data. It is skipped when there
                            // is no material.
                            if (itemCharter.getMaterial() != null) {
                                EventBus.getDefault().postSticky(new QaEvent(itemCharter.getId(), itemCharter.getMaterial().getTeacherId(), itemCharter.getMaterial().isTeacherQuestion()));
                            }
                        } else {
                            // A non-playable chapter without children has nothing to expand, so
                            // the tap is ignored.
                            if (itemCharter.getChildCourseCatalogList() == null) {
                                return;
                            }
                            // The position is read at click time, not bind time, because expanding
                            // or collapsing earlier chapters shifts later rows.
                            int pos = helper.getAdapterPosition();
                            if (itemCharter.isExpanded()) {
                                collapse(pos);
                            } else {
                                expand(pos);
                            }
                        }
                    }
                });
                // Maps livePlayState to the button's text and style. A state of 3 shows the replay
                // option only when replay is 1 and otherwise shows the ended text, which is why
                // the replay test comes first.
                if (livePlayState == 1) {
                    tvStatus.setText("正在直播");
                    tvStatus.setBackgroundResource(R.drawable.main_new_topin_btn);
                    tvStatus.setTextColor(mContext.getResources().getColor(R.color.white));

                } else if (livePlayState == 2) {
                    tvStatus.setText("未开始");
                    tvStatus.setBackgroundResource(R.drawable.main_new_topin_btn_blue);
                    tvStatus.setTextColor(mContext.getResources().getColor(R.color.main_color));
                } else if (livePlayState == 3 && itemCharter.getReplay() == 1) {
                    tvStatus.setText("看回放");
                    tvStatus.setBackgroundResource(R.drawable.main_new_topin_btn_gray);
                    tvStatus.setTextColor(mContext.getResources().getColor(R.color.col_A9ABAE));
                } else if (livePlayState == 3) {
                    tvStatus.setText("已结束");
                    tvStatus.setBackgroundResource(R.drawable.main_new_topin_btn_gray);
                    tvStatus.setTextColor(mContext.getResources().getColor(R.color.col_A9ABAE));
                } else if (livePlayState == 4) {
                    tvStatus.setText("提前进入");
                    tvStatus.setBackgroundResource(R.drawable.main_new_topin_btn_blue);
                    tvStatus.setTextColor(mContext.getResources().getColor(R.color.main_color));
                } else {
                    // An unknown state hides the button, but the material check below runs
                    // afterwards and shows it again when material exists.
                    tvStatus.setVisibility(View.GONE);
                }
                // Without material, both the join button and the lesson time are hidden, and this
                // overrides the state styling above.
                if (itemCharter.getMaterial() == null) {
                    helper.setGone(R.id.tv_joinBtn, false);
                    helper.setGone(R.id.tv_live_course_charter_time, false);
                } else {
                    helper.setGone(R.id.tv_joinBtn, true);
                    helper.setGone(R.id.tv_live_course_charter_time, true);
                }
                break;
            case TYPE_PROGRAM:
                // A program row is a child of a chapter, and tapping it always requests playback
                // because it has no children of its own.
                final LiveCourseDetailCatalogEntity.EntityBean.ChildCourseCatalogListBean itemProgram = (LiveCourseDetailCatalogEntity.EntityBean.ChildCourseCatalogListBean) item;
                helper.setText(R.id.tv_live_course_program_name, itemProgram.getCatalogName());
                int livePlayState1 = itemProgram.getLivePlayState();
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
                helper.setGone(R.id.tv_live_course_program_audition_img, itemProgram.getAudition() == 2);
                helper.setText(R.id.sources_duration, itemProgram.getTimeStr() + " · ");
                helper.setText(R.id.tv_live_course_program_time, TimeUtils.getTimeType(itemProgram.getLessonStartTime(), itemProgram.getLessonEndTime()));
                final TextView tvInteract = helper.getView(R.id.tv_serial_number);
                // Sort is zero-based and shown two digits wide, so a sort of 0 shows "01" and a
                // sort of 11 shows "12".
                int sort = itemProgram.getSort() + 1;
                tvInteract.setText(String.format("%02d", sort));
                // Unlike the chapter row, material visibility is applied before the state chain,
                // so the GONE in the unknown-state branch is final here.
                if (itemProgram.getMaterial() == null) {
                    helper.setGone(R.id.tv_joinBtn, false);
                } else {
                    helper.setGone(R.id.tv_joinBtn, true);
                }
                final TextView tvStatus1 = helper.getView(R.id.tv_joinBtn);
                LinearLayout ll = helper.getView(R.id.item_layout_program);
                ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PreferencesUtils.getLong(mContext, Constant.USERIDKEY) == Constant.USERDEFAULTID) {
                            ((LiveDetailNewV2Act) mContext).login();
                            return;
                        }
                        ((LiveDetailNewV2Act) mContext).catalogId = itemProgram.getId();
                        ((LiveDetailNewV2Act) mContext).presenter.getVideoPlayCode("" + itemProgram.getCourseId(), "" + itemProgram.getId(), "" + itemProgram.getCourseId(), "0", planId);
                        if (itemProgram.getMaterial() != null) {
                            EventBus.getDefault().postSticky(new QaEvent(itemProgram.getId(), itemProgram.getMaterial().getTeacherId(), itemProgram.getMaterial().isTeacherQuestion()));

                        }

                    }
                });
                // Resets the serial number to visible and the live GIF to hidden, so a recycled
                // holder that last showed a live row does not keep the GIF.
                GifImageView iv = helper.getView(R.id.gif_live_is_now);
                tvInteract.setVisibility(View.VISIBLE);
                iv.setVisibility(View.GONE);
                // While live, the animated GIF replaces the serial number and the number's text is
                // cleared. The other states keep the reset defaults.
                if (livePlayState1 == 1) {
                    tvStatus1.setText("正在直播");
                    tvInteract.setVisibility(View.GONE);
                    iv.setVisibility(View.VISIBLE);
                    tvStatus1.setBackgroundResource(R.drawable.main_new_topin_btn);
                    tvStatus1.setTextColor(mContext.getResources().getColor(R.color.white));
                    tvInteract.setText("");
                } else if (livePlayState1 == 2) {
                    tvStatus1.setText("未开始");
                    tvStatus1.setBackgroundResource(R.drawable.main_new_topin_btn_blue);
                    tvStatus1.setTextColor(mContext.getResources().getColor(R.color.main_color));
                } else if (livePlayState1 == 3 && itemProgram.getReplay() == 1) {
                    tvStatus1.setText("看回放");
                    tvStatus1.setBackgroundResource(R.drawable.main_new_topin_btn_gray);
                    tvStatus1.setTextColor(mContext.getResources().getColor(R.color.col_A9ABAE));
                } else if (livePlayState1 == 3) {
                    tvStatus1.setText("已结束");
                    tvStatus1.setBackgroundResource(R.drawable.main_new_topin_btn_gray);
                    tvStatus1.setTextColor(mContext.getResources().getColor(R.color.col_A9ABAE));
                } else if (livePlayState1 == 4) {
                    tvStatus1.setText("提前进入");
                    tvStatus1.setBackgroundResource(R.drawable.main_new_topin_btn_blue);
                    tvStatus1.setTextColor(mContext.getResources().getColor(R.color.main_color));
                } else {
                    tvStatus1.setVisibility(View.GONE);
                }
                break;
            default:
                break;

        }
    }
}
