/*
 * Draws a row of up to four tabs and keeps exactly one highlighted, with the selection driven by
 * taps, by an optional ViewPager, or by code. A tap moves the ViewPager to the matching page if
 * one is set, highlights that tab and tells the click listener. A page change reported by the
 * ViewPager only updates the highlight. Highlighting always resets all four tabs first and then
 * marks the chosen one, so repeated or overlapping calls for the same position leave the same
 * state. setTabTitle shows and labels tabs from the left and selects the first one.
 */
package com.talrivel.saas.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivel.saas.R;

/**
 * The tab views are fixed at four. Any position outside 0..3 passed to the selection methods
 * leaves every tab in the reset style.
 */
public class CourseTabLayout extends LinearLayout implements View.OnClickListener {

    /**
     * The item, icon and title fields come in sets of four, where tab N in the names is position
     * N-1 in every method. init fills them, and all later methods assume they are non-null.
     */
    private LinearLayout tab1Item;
    private LinearLayout tab2Item;
    private LinearLayout tab3Item;
    private LinearLayout tab4Item;

    private ImageView tab1ItemIcon;
    private ImageView tab2ItemIcon;
    private ImageView tab3ItemIcon;
    private ImageView tab4ItemIcon;

    private TextView tab1ItemTitle;
    private TextView tab2ItemTitle;
    private TextView tab3ItemTitle;
    private TextView tab4ItemTitle;


    private ViewPager viewPager;
    /**
     * Sits on the pager once setupWithViewPager is called, so swiping pages moves the highlight
     * without calling onTabClickListener. Only page selection is handled; scroll progress and
     * state changes are ignored.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            // Fires both after swipes and after the setCurrentItem calls in onClick. In the second
            // case onClick highlights the same tab again, with the same result.
            selectedTab(i);
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };
    private OnTabClickListener onTabClickListener;

    public CourseTabLayout(Context context) {
        super(context);
        init();
    }

    public CourseTabLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CourseTabLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init () {
        // Inflated with attachToRoot false, so the layout's root is returned and is then added as
        // one child by addView below. The lookups run on that returned view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.course_tab_layout, this, false);
        tab1ItemIcon = (ImageView) view.findViewById(R.id.tab1ItemIcon);
        tab2ItemIcon = (ImageView) view.findViewById(R.id.tab2ItemIcon);
        tab3ItemIcon = (ImageView) view.findViewById(R.id.tab3ItemIcon);
        tab4ItemIcon = (ImageView) view.findViewById(R.id.tab4ItemIcon);
        tab1ItemTitle = (TextView) view.findViewById(R.id.tab1ItemTitle);
        tab2ItemTitle = (TextView) view.findViewById(R.id.tab2ItemTitle);
        tab3ItemTitle = (TextView) view.findViewById(R.id.tab3ItemTitle);
        tab4ItemTitle = (TextView) view.findViewById(R.id.tab4ItemTitle);
        tab1Item = (LinearLayout) view.findViewById(R.id.tab1Item);
        tab2Item = (LinearLayout) view.findViewById(R.id.tab2Item);
        tab3Item = (LinearLayout) view.findViewById(R.id.tab3Item);
        tab4Item = (LinearLayout) view.findViewById(R.id.tab4Item);
        addView(view);
        // Must come after the lookups, because it uses the four item fields.
        addClick();
    }

    private void addClick() {
        tab1Item.setOnClickListener(this);
        tab2Item.setOnClickListener(this);
        tab3Item.setOnClickListener(this);
        tab4Item.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // For every tab the order is: move the pager, set the highlight, then notify the listener.
        // This way the listener sees the pager already on the new page. Clicks from views other
        // than the four items are ignored.
        switch (v.getId()) {
            case R.id.tab1Item:
                if (viewPager != null)viewPager.setCurrentItem(0);
                selectedTab(0);
                if (onTabClickListener != null) onTabClickListener.onTabClick(0);
                break;
            case R.id.tab2Item:
                if (viewPager != null)viewPager.setCurrentItem(1);
                selectedTab(1);
                if (onTabClickListener != null) onTabClickListener.onTabClick(1);
                break;
            case R.id.tab3Item:
                if (viewPager != null)viewPager.setCurrentItem(2);
                selectedTab(2);
                if (onTabClickListener != null) onTabClickListener.onTabClick(2);
                break;
            case R.id.tab4Item:
                if (viewPager != null)viewPager.setCurrentItem(3);
                selectedTab(3);
                if (onTabClickListener != null) onTabClickListener.onTabClick(3);
                break;
            default:
                break;
        }
    }

    /**
     * Shows and labels tabs 1..n for n = titles.length. For example, three titles make tabs 1-3
     * visible with those labels. With zero or more than four titles, nothing is shown or labeled;
     * only the selection reset on the next line runs. Tabs are never hidden here, so any tab
     * beyond n keeps its current visibility and text.
     */
    public void setTabTitle(String ...titles) {
        // Runs before the titles are set, so any earlier selection is dropped and the first tab is
        // always the one highlighted.
        selectedTab(0);
        switch (titles.length) {
            case 1:
                tab1Item.setVisibility(VISIBLE);
                tab1ItemTitle.setText(titles[0]);
                break;
            case 2:
                tab1Item.setVisibility(VISIBLE);
                tab2Item.setVisibility(VISIBLE);
                tab1ItemTitle.setText(titles[0]);
                tab2ItemTitle.setText(titles[1]);
                break;
            case 3:
                tab1Item.setVisibility(VISIBLE);
                tab2Item.setVisibility(VISIBLE);
                tab3Item.setVisibility(VISIBLE);
                tab1ItemTitle.setText(titles[0]);
                tab2ItemTitle.setText(titles[1]);
                tab3ItemTitle.setText(titles[2]);
                break;
            case 4:
                tab1Item.setVisibility(VISIBLE);
                tab2Item.setVisibility(VISIBLE);
                tab3Item.setVisibility(VISIBLE);
                tab4Item.setVisibility(VISIBLE);
                tab1ItemTitle.setText(titles[0]);
                tab2ItemTitle.setText(titles[1]);
                tab3ItemTitle.setText(titles[2]);
                tab4ItemTitle.setText(titles[3]);
                break;
        }
    }

    /**
     * Changes only the highlight. It neither moves the ViewPager nor calls onTabClickListener.
     */
    public void setCurrentTab(int tabPosition) {
        selectedTab(tabPosition);
    }

    public interface OnTabClickListener {
        void onTabClick(int position);
    }

    /**
     * The pager must be non-null, because it is dereferenced right away. After this call, taps on
     * the tabs also move the pager.
     */
    public void setupWithViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        this.viewPager.addOnPageChangeListener(pageChangeListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters the listener so the pager stops calling back into this detached view.
        if (viewPager != null) viewPager.removeOnPageChangeListener(pageChangeListener);
    }

    /**
     * A selected tab has its icon shown and its title in main_color. An unselected tab has its
     * icon GONE and its title in col_555555.
     */
    private void selectedTab(int tabPosition) {
        // Clears all four tabs first, so the switch only has to turn one tab on.
        resetTab();
        switch (tabPosition) {
            case 0:
                tab1ItemIcon.setVisibility(VISIBLE);
                tab1ItemTitle.setTextColor(getResources().getColor(R.color.main_color));
                break;
            case 1:
                tab2ItemIcon.setVisibility(VISIBLE);
                tab2ItemTitle.setTextColor(getResources().getColor(R.color.main_color));
                break;
            case 2:
                tab3ItemIcon.setVisibility(VISIBLE);
                tab3ItemTitle.setTextColor(getResources().getColor(R.color.main_color));
                break;
            case 3:
                tab4ItemIcon.setVisibility(VISIBLE);
                tab4ItemTitle.setTextColor(getResources().getColor(R.color.main_color));
                break;
        }
    }

    private void resetTab() {
        tab1ItemIcon.setVisibility(GONE);
        tab2ItemIcon.setVisibility(GONE);
        tab3ItemIcon.setVisibility(GONE);
        tab4ItemIcon.setVisibility(GONE);
        tab1ItemTitle.setTextColor(getResources().getColor(R.color.col_555555));
        tab2ItemTitle.setTextColor(getResources().getColor(R.color.col_555555));
        tab3ItemTitle.setTextColor(getResources().getColor(R.color.col_555555));
        tab4ItemTitle.setTextColor(getResources().getColor(R.color.col_555555));
    }

    /**
     * May be null. onClick checks for null before every call.
     */
    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
    }
}
