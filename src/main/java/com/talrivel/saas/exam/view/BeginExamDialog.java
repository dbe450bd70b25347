/*
 * Shows a dialog where the user picks one of two modes listed side by side, whether to include
 * tips, and a question count, then reports these through OnBeginListener when the begin button is
 * tapped. The caller must set pointExam, the total count and the listener before the views are
 * built, because initComponent reads them once. pointExam chooses which title set fills the list
 * and whether the tips text or the check box is hidden. totalCount decides whether the 60 option
 * can be chosen. The chosen mode and count are kept in examMode and examCount, which the item
 * click and radio group listeners update.
 */
package com.talrivel.saas.exam.view;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseDialogFragment;
import com.talrivel.saas.exam.entity.ExamModeEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：考试模式选择弹框
 */
public class BeginExamDialog extends BaseDialogFragment {

    @BindView(R.id.exam_mode_close)
    TextView examModeClose;
    @BindView(R.id.exam_mode_begin)
    TextView examModeBegin;
    @BindView(R.id.exam_mode_tips)
    TextView examModeTips;
    @BindView(R.id.exam_number)
    TextView examNumber;
    @BindView(R.id.exam_mode_check)
    CheckBox examModeCheck;
    @BindView(R.id.exam_mode_list_view)
    RecyclerView examModeListView;
    @BindView(R.id.exam_select_group)
    RadioGroup selectGroup;
    @BindView(R.id.exam_with_30)
    RadioButton with30;
    @BindView(R.id.exam_with_60)
    RadioButton with60;
    //总量
    private int totalCount;
    /**
     * Paired by index with modeSubTitle: list item i gets title i and subtitle i, so both arrays
     * must keep the same length because the loop reads the subtitle at the title's index.
     */
    private String[] modeTitle = new String[]{"随机练习", "顺序练习"};
    /**
     * Paired by index with modeSubTitle2 in the same way, and used only when pointExam is true.
     */
    private String[] modeTitle2 = new String[]{"考试模式", "练习模式"};
    private String[] modeSubTitle = new String[]{"做题打乱顺序进行练习", "按做题时间来进行练习"};
    private String[] modeSubTitle2 = new String[]{"答案与解析交卷后查看", "答案与解析答题时查看"};
    //随机练习2，顺序练习1；考点考试：考试模式1，练习模式2
    private int examMode = 2;
    //1是30.2是60，3是全部
    private String examCount = "1";
    /**
     * False unless setPointExam sets it, which selects the practice titles and hides the check
     * box.
     */
    private boolean pointExam;

    /**
     * examMode arrives as 1 or 2, and 0 only if a position past the second item were clicked.
     * tipsMode is the check box state as "true" or "false", and it is sent even when the box is
     * hidden. examCount is "1", "2" or "3".
     */
    public interface OnBeginListener {
        /**
         * 开始考试回调
         */
        void onBegin(int examMode, String tipsMode, String examCount);
    }

    private OnBeginListener listener;

    @Override
    protected int setContentView() {
        return R.layout.dialog_begin_exam;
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
    protected void initComponent(View view, Bundle savedInstanceState) {
        // Point exams hide the tips text and keep the check box. Otherwise the check box is
        // hidden: its value still goes to onBegin, but the user cannot change it.
        if (pointExam) {
            examModeTips.setVisibility(View.GONE);
        } else {
            examModeCheck.setVisibility(View.GONE);
        }
        examModeClose.setOnClickListener(view1 -> cancel());
        // Further down this listener is replaced by one that calls onBegin before closing.
        examModeBegin.setOnClickListener(view12 -> cancel());

        examModeListView.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
        ModeAdapter modeAdapter = new ModeAdapter();
        examModeListView.setAdapter(modeAdapter);
        List<ExamModeEntity> list = new ArrayList<>();
        // The first item starts checked, which matches examMode as set by setPointExam (1) or the
        // field default (2), so tapping begin without touching the list sends the highlighted
        // mode.
        if (pointExam) {
            for (int i = 0, length = modeTitle2.length; i < length; i++) {
                ExamModeEntity entity = new ExamModeEntity();
                entity.setModeTitle(modeTitle2[i]);
                entity.setModeSubTitle(modeSubTitle2[i]);
                if (i == 0) {
                    entity.setChecked(true);
                }
                list.add(entity);
            }
        } else {
            for (int i = 0, length = modeTitle.length; i < length; i++) {
                ExamModeEntity entity = new ExamModeEntity();
                entity.setModeTitle(modeTitle[i]);
                entity.setModeSubTitle(modeSubTitle[i]);
                if (i == 0) {
                    entity.setChecked(true);
                }
                list.add(entity);
            }
        }
        modeAdapter.setNewData(list);
        // Maps the clicked position to examMode, and the numbers are swapped between the two title
        // sets. Position 0 gives 1 in a point exam (考试模式) but 2 for random practice, and position
        // 1 gives 2 or 1.
        modeAdapter.setOnItemClickListener((adapter, view13, position) -> {
            ExamModeEntity entity = (ExamModeEntity) adapter.getItem(position);
            if (entity != null) {
                switch (position) {
                    case 0:
                        if (pointExam) {
                            examMode = 1;
                        } else {
                            examMode = 2;
                        }
                        break;
                    case 1:
                        if (pointExam) {
                            examMode = 2;
                        } else {
                            examMode = 1;
                        }
                        break;
                    default:
                        examMode = 0;
                }
                // Clears every item first so that exactly one stays checked. notifyDataSetChanged
                // then rebinds all rows, so convert redraws each highlight.
                for (ExamModeEntity item : modeAdapter.getData()) {
                    item.setChecked(false);
                }
                entity.setChecked(true);
                adapter.notifyDataSetChanged();
            }
        });
        // Reads the fields as they are at tap time, then closes the dialog whether or not a
        // listener is set.
        examModeBegin.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBegin(examMode, String.valueOf(examModeCheck.isChecked()), examCount);
            }
            cancel();
        });
        examNumber.setText("当前选择试题量为：" + totalCount + "道");
        //试题数量是30-60之间
        if (totalCount < 60 && totalCount >= 30) {
            with60.setEnabled(false);
            with60.setTextColor(ContextCompat.getColor(requireActivity(), R.color.col_999999));
        }
        //试题数30以下，不能选择60道
        if (totalCount < 30) {
            with60.setEnabled(false);
            with60.setTextColor(ContextCompat.getColor(requireActivity(), R.color.col_999999));
        }
        // Only a change in the group's checked id updates examCount, so it stays "1" until the
        // user picks another option.
        selectGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            switch (i) {
                case R.id.exam_with_30:
                    examCount = "1";
                    break;
                case R.id.exam_with_60:
                    examCount = "2";
                    break;
                case R.id.exam_with_all:
                    examCount = "3";
                    break;
            }
        });
    }

    /**
     * 设置考点考试
     */
    public void setPointExam(boolean pointExam) {
        // Call before the dialog is shown. It sets examMode to match the first item that starts
        // checked: 1 for "考试模式" in a point exam, 2 for random practice otherwise.
        this.pointExam = pointExam;
        examMode = pointExam ? 1 : 2;
    }

    /**
     * 设置试题总量
     */
    public void putTotalCount(int totalCount) {
        // Must be called before the dialog builds its views, because later changes update neither
        // the count text nor the 60 option.
        this.totalCount = totalCount;
    }

    /**
     * 设置考试模式监听
     *
     * @param listener 回调监听
     */
    public void setOnBeginListener(OnBeginListener listener) {
        this.listener = listener;
    }

    /**
     * Binds each mode entity to the item layout and switches the background and title colour on
     * isChecked. The click handler therefore only flips flags and rebinds.
     */
    static class ModeAdapter extends BaseQuickAdapter<ExamModeEntity, BaseViewHolder> {

        public ModeAdapter() {
            super(R.layout.exam_mode_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, ExamModeEntity item) {
            helper.setText(R.id.mode_title, item.getModeTitle());
            helper.setText(R.id.mode_sub_title, item.getModeSubTitle());
            if (item.isChecked()) {
                helper.setBackgroundRes(R.id.mode_layout, R.drawable.solid_exam_mode_checked);
                helper.setTextColor(R.id.mode_title, mContext.getResources().getColor(R.color.main_color));
            } else {
                helper.setBackgroundRes(R.id.mode_layout, R.drawable.solid_exam_mode_check);
                helper.setTextColor(R.id.mode_title, mContext.getResources().getColor(R.color.col_121212));
            }
        }
    }
}
