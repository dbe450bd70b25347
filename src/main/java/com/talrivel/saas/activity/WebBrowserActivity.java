/*
 * Shows a web page in an AgentWeb view under a title bar. start puts the URL and title into the
 * intent, and initData reads them back, sets the title and loads the URL into h5RootView. The
 * pause, resume and destroy callbacks pass on to AgentWeb's web lifecycle. The back key goes to
 * AgentWeb first, and the screen closes only when AgentWeb does not consume it.
 */
package com.talrivel.saas.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;

public class WebBrowserActivity extends BaseActivity {
    @BindView(R.id.web_title)
    TextView webTitle;
    @BindView(R.id.web_root_view)
    FrameLayout h5RootView;

    private AgentWeb mAgentWeb;

    /**
     * The extra keys "url" and "TITLE" must match the ones initData reads.
     */
    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, WebBrowserActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("TITLE", title);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_web_browser;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        String urlKey = intent.getStringExtra("url");
        String title = intent.getStringExtra("TITLE");
        webTitle.setText(title);
        findViewById(R.id.web_back).setOnClickListener(view -> finish());
        // The -1 width and height are MATCH_PARENT, so the web view fills the root frame; the
        // loading indicator uses main_color.
        mAgentWeb = AgentWeb.with(this).setAgentWebParent(h5RootView,
                new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(getResources().getColor(R.color.main_color)).createAgentWeb().ready()
                .go(urlKey);
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected void onPause() {
        // mAgentWeb is created in initData, and these lifecycle calls rely on that having run
        // first.
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Clears AgentWeb's disk cache on every destroy, so the next visit loads pages again.
        AgentWebConfig.clearDiskCache(this);
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb uses the key first, typically to step back in page history; only an unconsumed
        // back key sets RESULT_OK and finishes.
        if (mAgentWeb.handleKeyEvent(keyCode, event))
            return true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
