/*
 * Filter dialog with two levels: a left list of sections and a right flow of the subjects that
 * belong to the chosen section, plus a course-name box and a valid-only checkbox. The previous
 * filter (key, subjectId, courseName and expire) arrives through the arguments. The subject tree
 * is then fetched from the server; once it arrives, the lists are filled and the previous choices
 * are marked again. Taps update key and subjectId. Confirm sends those two values, the trimmed
 * name and the checkbox state to the listener, then closes the dialog.
 */
package com.talrivel.saas.widget;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseDialogFragment;
import com.talrivel.saas.entity.SubjectTypeEntity;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * @Describe 筛选弹窗
 */

public class StudyCenterFilterDialog extends BaseDialogFragment {

    @BindView(R.id.dialog_filter_lv1)
    RecyclerView lv1ListView;
    @BindView(R.id.dialog_filter_lv2)
    RecyclerView lv2ListView;
    @BindView(R.id.dialog_input)
    EditText input;
    @BindView(R.id.dialog_confirm)
    TextView confirm;
    @BindView(R.id.dialog_valid_only)
    CheckBox validOnly;

    private Lv1Adapter lv1Adapter = new Lv1Adapter();
    private Lv2Adapter lv2Adapter = new Lv2Adapter();
    /**
     * Key of the selected section; "-1" is the synthetic all-sections entry added in
     * setSectionData.
     */
    private String key = "-1";
    /**
     * Id of the selected subject; an empty value matches the synthetic all-subjects item, whose id
     * is "".
     */
    private String subjectId = "";
    private String courseName = "";
    private boolean expire;
    private OnFilterConfirmListener onFilterConfirmListener;

    @Override
    protected int setStyle() {
        return R.style.FullDialogTheme;
    }

    @Override
    protected int setContentView() {
        return R.layout.dialog_study_center_filter;
    }

    @Override
    protected void initComponent(View parent, Bundle savedInstanceState) {
        // When a bundle is given, all four values are read from it and overwrite the defaults
        // above.
        if (getArguments() != null) {
            key = getArguments().getString("key");
            subjectId = getArguments().getString("subjectId");
            courseName = getArguments().getString("courseName");
            expire = getArguments().getBoolean("expire");
        }
        validOnly.setChecked(expire);
        input.setText(courseName);
        lv1ListView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(requireActivity());
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        lv2ListView.setLayoutManager(flexboxLayoutManager);
        lv1ListView.setAdapter(lv1Adapter);
        lv2ListView.setAdapter(lv2Adapter);
        // Confirm reads the checkbox and the text box at tap time, whereas key and subjectId
        // change only through list taps or the restored arguments.
        confirm.setOnClickListener(v -> {
            if (onFilterConfirmListener != null) {
                onFilterConfirmListener.onFilterConfirm(String.valueOf(validOnly.isChecked()), subjectId, input.getText().toString().trim(), key);
            }
            cancel();
        });
        // The lists stay empty until the request returns; earlier choices are restored inside that
        // callback.
        getTypeData();
    }

    private void getTypeData() {
        // Builds the signed request: the shared parameter store is reset, given the userId, and
        // read back as a sorted map. The signature and the timestamp that are sent both come from
        // that map.
        long userId = PreferencesUtils.getLong(getActivity(), Constant.USERIDKEY);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(userId));
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        // This local container is cleared in both the success and the error handler, so the
        // subscription is disposed after its single result.
        CompositeDisposable compositeDisposable = new CompositeDisposable();
        compositeDisposable.add(findUserSubject(ParameterUtils.getSign(treeMap), treeMap.get(Constant.TIME_STAMP), userId).subscribe(entity -> {
                    compositeDisposable.clear();
                    if (entity.isSuccess()) {
                        if (entity.getEntity() != null) {
                            setSectionData(entity.getEntity());
                        }
                    }
                },
                e -> {
                    compositeDisposable.clear();
                    // The dialog may already be detached when the error arrives, so without an
                    // activity no toast is shown.
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "加载失败，请重试", Toast.LENGTH_SHORT).show();
                    }
                }));
    }

    private Observable<SubjectTypeEntity> findUserSubject(String sign, String timeStamp, long userId) {
        // Runs the request on the IO scheduler and delivers results on the main thread, where the
        // handlers touch the adapters.
        return RetrofitUtil.getDemoApi().findUserSubject("YOUR_APP_KEY", sign, timeStamp, userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Expects a map whose "0" entry lists the sections and whose other entries map each section id
     * to its subjects. The method adds a "-1" section, and a matching one-item all-subjects list,
     * to that same map. This lets the click handlers and restoreUI look up every left-hand key,
     * the synthetic one included.
     */
    private void setSectionData(Map<String, List<SubjectTypeEntity.EntityBean>> data) {
        List<SectionData> sectionData = new ArrayList<>();
        sectionData.add(new SectionData("-1", "全部专业", true));
        List<SubjectTypeEntity.EntityBean> entityBeans;
        List<SubjectTypeEntity.EntityBean> subJectBeans = data.get("0");
        for (SubjectTypeEntity.EntityBean bean : subJectBeans) {
            sectionData.add(new SectionData(bean.getId(), bean.getSubjectName(), false));
        }
        lv1Adapter.setNewData(sectionData);
        entityBeans = new ArrayList<>();
        // The all item starts checked only when the saved section is the all section.
        SubjectTypeEntity.EntityBean all = new SubjectTypeEntity.EntityBean("", "全部", key.equals("-1"));
        entityBeans.add(all);
        data.put("-1", entityBeans);
        // Choosing a section swaps the right list to that section's subjects and makes it the only
        // checked section; subjectId keeps its old value until a subject is tapped.
        lv1Adapter.setOnItemClickListener((adapter, view, position) -> {
            SectionData sec = (SectionData) adapter.getItem(position);
            if (sec == null) return;
            lv2Adapter.setNewData(data.get(sec.getKey()));
            for (SectionData item : lv1Adapter.getData()) {
                item.setChecked(false);
            }
            sec.setChecked(true);
            adapter.notifyDataSetChanged();
            key = sec.getKey();
        });
        // Clears the checked flag on every subject of every section, not only the visible ones, so
        // after a tap only the tapped subject is checked anywhere in the tree. Example: with x
        // chosen earlier in section B, tapping y while section A is shown unchecks x as well.
        lv2Adapter.setOnItemClickListener((adapter, view, position) -> {
            SubjectTypeEntity.EntityBean bean = (SubjectTypeEntity.EntityBean) adapter.getItem(position);
            if (bean != null) {
                subjectId = bean.getId();
                for (SectionData section : lv1Adapter.getData()) {
                    for (SubjectTypeEntity.EntityBean entities : data.get(section.getKey())) {
                        entities.setChecked(false);
                    }
                }
                bean.setChecked(true);
                lv2Adapter.notifyDataSetChanged();
            }
        });
        restoreUI(key, subjectId, data);
    }

    /**
     * Re-marks the saved choices. The section whose key matches becomes checked and its subjects
     * fill the right list; then any subject there with a matching id is checked. For key "-1" and
     * subjectId "", the all section is checked and the right list holds the single all item,
     * checked. If no section matches, the right list keeps what it held before, which is nothing
     * on first load.
     */
    private void restoreUI(String key, String subjectId, Map<String, List<SubjectTypeEntity.EntityBean>> data) {
        for (SectionData item : lv1Adapter.getData()) {
            if (item.getKey().equals(key)) {
                item.setChecked(true);
                lv2Adapter.setNewData(data.get(item.getKey()));
            } else {
                item.setChecked(false);
            }
        }
        List<SubjectTypeEntity.EntityBean> subJects = lv2Adapter.getData();
        for (SubjectTypeEntity.EntityBean bean : subJects) {
            if (bean.getId().equals(subjectId)) {
                bean.setChecked(true);
            }
        }
        lv1Adapter.notifyDataSetChanged();
        lv2Adapter.notifyDataSetChanged();
    }

    static class Lv1Adapter extends BaseQuickAdapter<SectionData, BaseViewHolder> {

        public Lv1Adapter() {
            super(R.layout.item_type_section);
        }

        @Override
        protected void convert(BaseViewHolder helper, SectionData item) {
            // A checked section shows its marker and a white background; the others get the grey
            // background.
            helper.setVisible(R.id.item_type_tag, item.isChecked());
            helper.setText(R.id.item_section_name, item.getSectionName());
            if (item.isChecked()) {
                helper.setBackgroundColor(R.id.item_type_bg, ContextCompat.getColor(mContext, R.color.white));
            } else {
                helper.setBackgroundColor(R.id.item_type_bg, ContextCompat.getColor(mContext, R.color.col_f7f7f7));
            }
        }
    }

    static class Lv2Adapter extends BaseQuickAdapter<SubjectTypeEntity.EntityBean, BaseViewHolder> {

        public Lv2Adapter() {
            super(R.layout.item_type);
        }

        /**
         * Checked subjects get the selected background and text colour; all others get the plain
         * background and text colour.
         */
        @Override
        protected void convert(BaseViewHolder helper, SubjectTypeEntity.EntityBean item) {
            helper.setText(R.id.item_type_name, item.getSubjectName());
            if (item.isChecked()) {//设置选中的状态
                helper.setBackgroundRes(R.id.item_type_name, R.drawable.order_filter_selected2);
                helper.setTextColor(R.id.item_type_name, ContextCompat.getColor(mContext, R.color.col_3e83e5));
            } else {
                helper.setBackgroundRes(R.id.item_type_name, R.drawable.order_filter_select);
                helper.setTextColor(R.id.item_type_name, ContextCompat.getColor(mContext, R.color.col_808080));
            }
        }
    }

    /**
     * One left-hand entry; key is the map key used to look up its subjects.
     */
    static class SectionData {
        private String key;
        private String sectionName;
        private boolean checked;

        public SectionData(String key, String sectionName, boolean checked) {
            this.key = key;
            this.sectionName = sectionName;
            this.checked = checked;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getSectionName() {
            return sectionName;
        }

        public void setSectionName(String sectionName) {
            this.sectionName = sectionName;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }

    @Override
    protected int setAnimation() {
        return 2;
    }

    public void setOnFilterConfirmListener(OnFilterConfirmListener onFilterConfirmListener) {
        this.onFilterConfirmListener = onFilterConfirmListener;
    }

    public interface OnFilterConfirmListener {
        /**
         * expire arrives as the text form of the checkbox state, "true" or "false".
         */
        void onFilterConfirm(String expire, String subjectId, String name, String key);
    }
}
