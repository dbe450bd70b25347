package com.talrivel.saas.community;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talrivel.saas.AppTest;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.MainActivity;
import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.entity.BottomNavigationEntity.EntityBean.ContentMapBean;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.widget.BottomShareDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import server.BackendServer;

/** What the community job tests share: the way to the community tab, and reading its lists. */
abstract class CommunityTest extends AppTest {

    /**
     * The screens of earlier tests are never destroyed, so they stay subscribed to the app's
     * EventBus and would answer this test's events (reloading their lists, for one).
     */
    @Before
    public void forgetEarlierScreens() throws Exception {
        for (String name : new String[]{"subscriptionsByEventType", "typesBySubscriber", "stickyEvents"}) {
            Field field = EventBus.class.getDeclaredField(name);
            field.setAccessible(true);
            ((Map<?, ?>) field.get(EventBus.getDefault())).clear();
        }
    }

    /**
     * From the launcher to the main screen of a school whose second bottom tab is the community
     * (site COMMUNITY), then onto that tab. The stand-in's floor has no community tab, so the
     * floor the splash fetched gets one in place of its second entry before the main screen starts.
     */
    protected MainActivity startAtCommunity() throws Exception {
        if (PreferencesUtils.getString(app(), Constant.SHOP_KEY).isEmpty()) {
            restartWithSchool(1, "demo-shop-key", "演示网校");
        }
        Activity splash = launchApp();
        Intent[] next = new Intent[1];
        idleUntil("the splash to open the main screen", () -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        List<ContentMapBean> tabs = new ArrayList<>(DemoApplication.navigation);
        tabs.set(1, new Gson().fromJson("{\"name\":\"社区\",\"imgurl\":\"\",\"site\":\"COMMUNITY\",\"url\":\"\"}", ContentMapBean.class));
        DemoApplication.navigation = tabs;
        MainActivity main = (MainActivity) launch(next[0]);
        main.findViewById(R.id.main_navigation_two).performClick();
        idleUntil("the community tab", () -> main.findViewById(R.id.community_tab_layout) != null);
        return main;
    }

    /** Taps the community tab strip's tab at the index (0 全部话题 … 3 热门班级). */
    static void openTab(MainActivity main, int index) {
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.community_tab_layout)).getChildAt(0)).getChildAt(index).performClick();
    }

    /** Picks the share sheet's option at the index (3 is the screen's own: long picture or card). */
    static void shareOption(FragmentActivity screen, int index) throws InterruptedException {
        idleUntil("the share dialog", () -> screen.getSupportFragmentManager().findFragmentByTag("BottomShareDialog") != null);
        RecyclerView options = ((BottomShareDialog) screen.getSupportFragmentManager().findFragmentByTag("BottomShareDialog"))
                .getView().findViewById(R.id.bottom_share_listview);
        idleUntil("the share options", () -> options.getChildCount() > index);
        options.getChildAt(index).performClick();
    }

    /**
     * Taps the view that opens a picker and confirms the picker's first option, once the options
     * have come from the server: until the text view shows the expected choice.
     */
    static void pick(Activity screen, int opener, int shown, String expected) throws InterruptedException {
        TextView view = screen.findViewById(shown);
        idleUntil("the option " + expected, () -> {
            click(screen.findViewById(opener));
            click(ShadowDialog.getLatestDialog().findViewById(R.id.program_ok));
            return expected.equals(view.getText().toString());
        });
    }

    /** A click as a user makes it: the next one comes after the app has handled this one. */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Fragment> T page(MainActivity main, Class<T> type) throws InterruptedException {
        Fragment[] found = new Fragment[1];
        idleUntil("the page " + type.getSimpleName(), () -> {
            for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
                if (tab.isAdded() && tab.getView() != null) {
                    for (Fragment child : tab.getChildFragmentManager().getFragments()) {
                        if (type.isInstance(child) && child.getView() != null) {
                            found[0] = child;
                        }
                    }
                }
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    static RecyclerView listOf(Fragment page) {
        return page.getView().findViewById(R.id.list_view);
    }

    static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    static String text(View parent, int id) {
        return parent == null ? null : ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String titles(ViewGroup strip) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < strip.getChildCount(); i++) {
            names.add(((TextView) strip.getChildAt(i)).getText().toString());
        }
        return names.stream().collect(Collectors.joining(","));
    }

    /** The latest request to the path, or null. */
    protected BackendServer.Request sent(String path) {
        BackendServer.Request last = null;
        for (BackendServer.Request request : server.requests()) {
            if (request.path.equals(path)) {
                last = request;
            }
        }
        return last;
    }

    /** How many requests went to the path. */
    protected long count(String path) {
        return server.requests().stream().filter(r -> r.path.equals(path)).count();
    }

    protected String formOf(String path, String field) {
        BackendServer.Request request = sent(path);
        return request == null ? null : request.form.get(field);
    }
}
