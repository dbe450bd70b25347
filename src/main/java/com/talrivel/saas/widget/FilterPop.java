/*
 * Builds a popup that slides down from the top and offers two tag grids: a course-type grid and a
 * year grid. Tag positions in each grid map by index into lists of filter values. When OK is
 * tapped, the selected positions are turned into a type string and a year string, handed to the
 * registered listener, and the popup is dismissed. The year section can be hidden with showYear,
 * and the clean button rebuilds both grids from their adapters.
 */
package com.talrivel.saas.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.talrivel.saas.R;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.DimensUtils;
import com.talrivel.saas.util.TimeUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * @Description 点击筛选的弹出pop
 */
public class FilterPop extends BasePopupWindow {
    /**
     * Read by the OK handler through getSelectedList, whose positions index typelists.
     */
    private final TagFlowLayout typeFlowlayout;
    private final TagFlowLayout yearFlowlayout;
    private TextView year_tv;
    private View filter_line;

    /**
     * Must be set through setOnFilterOKClickListener before the user taps OK, because the OK
     * handler calls it without a null check.
     */
    private OnFilterOKClickListener onFilterOKClickListener;

    public FilterPop(Context context) {
        super(context);
        setBackPressEnable(true);
        setDismissWhenTouchOuside(true);
        // ctype holds the labels shown and typelists holds the values sent, index for index.
        // Position 0, the "all" label, maps to an empty type string.
        final List<String> ctype = new ArrayList<>();
        ctype.add(context.getResources().getString(R.string.all_course));
        ctype.add(context.getResources().getString(R.string.video_course));
        ctype.add(context.getResources().getString(R.string.packet_course));
        ctype.add(context.getResources().getString(R.string.article_course));
        ctype.add(context.getResources().getString(R.string.column_course));
        final List<String> typelists = new ArrayList<>();
        typelists.add("");
        typelists.add(Constant.VIDEO);
        typelists.add(Constant.PACKAGE);
        typelists.add(Constant.ARTICLE);
        typelists.add(Constant.COLUMNS);
        // parseInt throws if getSysYear is not numeric. For a system year Y, offI is Y+3, so datas
        // holds the "all" label followed by 2014 through Y+2, and tag position j above 0 reads
        // back its own year string.
        int year = Integer.parseInt(TimeUtils.getSysYear());
        int offI = year + 3;
        final List<String> datas = new ArrayList<>();
        datas.add(context.getResources().getString(R.string.all_course));
        for (int i = 2014; i < offI; i++) {
            datas.add(String.valueOf(i));
        }
        this.typeFlowlayout = (TagFlowLayout) findViewById(R.id.filter_type_flowlayout);
        year_tv = (TextView) findViewById(R.id.year_tv);
        filter_line = findViewById(R.id.filter_line);
        typeFlowlayout.setAdapter(new TagFlowLayoutAdapter(ctype, typeFlowlayout));
        typeFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                return true;
            }
        });
        this.yearFlowlayout = (TagFlowLayout) findViewById(R.id.filter_year_flowlayout);
        yearFlowlayout.setAdapter(new TagFlowLayoutAdapter(datas, yearFlowlayout));
        yearFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                return true;
            }
        });

        findViewById(R.id.filter_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values stay empty when nothing is selected, which is the same result as
                // picking the "all" tag.
                String type = "";
                String year = "";

                // Only the last selected position survives the loop, so with several selected tags
                // the highest one in iteration order decides the type.
                for (Integer i : typeFlowlayout.getSelectedList()) {
                    type =    typelists.get(i);
                }

                // Picking the first year tag, meaning all years, passes an empty string.
                for (Integer j : yearFlowlayout.getSelectedList()) {
                    year =  j == 0 ? "" : datas.get(j);
                }
                onFilterOKClickListener.onFilterOKClick(type, year);
                dismiss();
            }
        });
        findViewById(R.id.filter_clean).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onChanged makes each layout rebuild its tag views from its current adapter.
                typeFlowlayout.onChanged();
                yearFlowlayout.onChanged();
            }
        });

    }

    public void setOnFilterOKClickListener(OnFilterOKClickListener listener) {
        onFilterOKClickListener = listener;
    }

    @Override
    protected Animation initShowAnimation() {
        // Starts 600dp above its resting place and slides down into position over 250 ms.
        TranslateAnimation animation = new TranslateAnimation(0, 0, -DimensUtils.dipToPx(getContext(), 600), 0);



        animation.setDuration(250);
        return animation;

    }

    @Override
    protected Animation initExitAnimation() {
        // Reverses the show slide: it moves 600dp upward over 250 ms. The overshoot interpolator
        // carries the motion past its end before it settles.
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, -DimensUtils.dipToPx(getContext(), 600));
        animation.setDuration(250);
        animation.setInterpolator(new OvershootInterpolator());
        return animation;
    }

    @Override
    public View getClickToDismissView() {
        // The whole popup view is returned as the view whose click dismisses the popup.
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_filter_from_top);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }

    public interface OnFilterOKClickListener {
        void onFilterOKClick(String type, String year);
    }

    /**
     * The year label, its divider and the year grid are shown or hidden together. Any year already
     * selected remains in the grid's selected list either way.
     */
    public void showYear(boolean isShow) {
        if (isShow) {
            year_tv.setVisibility(View.VISIBLE);
            filter_line.setVisibility(View.VISIBLE);
            yearFlowlayout.setVisibility(View.VISIBLE);
        } else {
            year_tv.setVisibility(View.GONE);
            filter_line.setVisibility(View.GONE);
            yearFlowlayout.setVisibility(View.GONE);
        }
    }


    /**
     * Inflates one TextView per string. flowLayout supplies layout parameters, but because
     * attachToRoot is false the view is returned unattached, and the FlowLayout adds it itself.
     */
    public class TagFlowLayoutAdapter extends TagAdapter<String> {
        private final TagFlowLayout flowLayout;

        public TagFlowLayoutAdapter(List<String> datas, TagFlowLayout flowLayout) {
            super(datas);
            this.flowLayout = flowLayout;
        }

        @Override
        public View getView(FlowLayout parent, int position, String s) {
            TextView tv = (TextView) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_filter_course_list_tv, flowLayout, false);
            tv.setText(s);
            return tv;
        }

    }

}
