package com.talrivel.saas;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;

/**
 * The program's start: the launcher under Robolectric, against the backend stand-in. It prints
 * each screen reached and the texts the last one shows. With -Dplatform=KEY it then chooses that
 * school on the platform screen, as a user would, and follows on to MainActivity.
 * Not a test (no Test suffix): run it as README says.
 */
public class Launch extends AppTest {

    @Test
    public void launch() throws Exception {
        Activity screen = settle(launchApp());
        System.out.println("screen: " + screen.getClass().getName());
        String platform = System.getProperty("platform");
        if (platform != null && !platform.isEmpty()) {
            screen.findViewById(R.id.enter_by_search).performClick();
            screen = follow(screen);
            System.out.println("screen: " + screen.getClass().getName());
            ((EditText) screen.findViewById(R.id.platform_key)).setText(platform);
            screen.findViewById(R.id.platform_search).performClick();
            screen = settle(follow(screen));
            System.out.println("screen: " + screen.getClass().getName());
        }
        dump(screen.getWindow().getDecorView(), 1);
    }

    static void dump(View v, int depth) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            CharSequence s = t.getText().length() > 0 ? t.getText() : t.getHint();
            String id = v.getId() > 0xFFFFFF ? " #" + v.getResources().getResourceEntryName(v.getId()) : "";
            if (s != null && s.length() > 0) {
                System.out.println(new String(new char[depth]).replace("\0", "  ") + v.getClass().getSimpleName() + id + ": " + s);
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), depth + 1);
            }
        }
    }
}
