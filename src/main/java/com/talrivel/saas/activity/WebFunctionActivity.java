/*
 * Hosts a WebFunctionFragment for the given URL. Both start overloads put the URL and a tag into
 * the intent; the longer one also adds share details and a face-check flag. initData reads these
 * back, colours the status bar by tag and adds the fragment to web_fragment_content. Key presses
 * go to the fragment first and reach the default handling only when the fragment returns false.
 */
package com.talrivel.saas.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;

import com.githang.statusbar.StatusBarCompat;
import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.fragment.WebFunctionFragment;
import com.talrivel.saas.util.LogUtils;

/**
 * 功能性的链接 (公用Activity)
 */
public class WebFunctionActivity extends BaseActivity {
    /**
     * Null until initData adds the fragment, which is why onKeyDown checks it before forwarding.
     */
    private WebFunctionFragment webFragment;

    public static void start(Context context, String webUrl, int tag, String shareUrl, String shareTitle,
                             String shareSubtitle, String shareIconUrl, boolean faceChecked) {
        Intent intent = new Intent(context, WebFunctionActivity.class);
        intent.putExtra("WEB_URL", webUrl);
        intent.putExtra("WEB_TAG", tag);
        intent.putExtra("SHARE_URL", shareUrl);
        intent.putExtra("SHARE_TITLE", shareTitle);
        intent.putExtra("SHARE_SUBTITLE", shareSubtitle);
        intent.putExtra("SHARE_ICON_URL", shareIconUrl);
        intent.putExtra("FACE_CHECKED", faceChecked);
        context.startActivity(intent);
    }

    /**
     * With this form the share extras are absent, so initData reads them as null and faceChecked
     * as false.
     */
    public static void start(Context context, String webUrl, int tag) {
        Intent intent = new Intent(context, WebFunctionActivity.class);
        intent.putExtra("WEB_URL", webUrl);
        intent.putExtra("WEB_TAG", tag);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        // A missing tag reads as 0, which takes the default branch and gives a white status bar.
        int webTag = getIntent().getIntExtra("WEB_TAG", 0);
        String webUrl = getIntent().getStringExtra("WEB_URL");
        String shareUrl = getIntent().getStringExtra("SHARE_URL");
        String shareTitle = getIntent().getStringExtra("SHARE_TITLE");
        String shareSubtitle = getIntent().getStringExtra("SHARE_SUBTITLE");
        String shareIconUrl = getIntent().getStringExtra("SHARE_ICON_URL");
        boolean faceChecked = getIntent().getBooleanExtra("FACE_CHECKED",false);
        LogUtils.i(webUrl);
        // Tag 1 uses col_f1624d, tag 2 uses col_3e83e5, and any other value, such as 0, uses
        // white.
        switch (webTag) {
            case 1:
                StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.col_f1624d));
                break;
            case 2:
                StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.col_3e83e5));
                break;
            default:
                StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
                break;
        }
        webFragment = WebFunctionFragment.create(webUrl, shareUrl, shareTitle, shareSubtitle, shareIconUrl, faceChecked);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.web_fragment_content, webFragment);
        // commit only schedules the transaction, so the fragment is not yet attached when initData
        // returns.
        fragmentTransaction.commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // If the fragment returns true, for example after handling a back press itself, the
        // activity does not process the key further.
        if (webFragment != null && webFragment.onKeyDown(keyCode, event)) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_function_layout;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void reloadActivity() {

    }
}
