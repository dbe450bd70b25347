// Stands in for ShareSDK 3.x (MobTech, cn.sharesdk), which no registry serves. A plain stand-in for
// the sign-in and share services: authorize() signs in the user that the settings file
// stubs/sharesdk/user.properties (read from the working directory) names for this platform, and
// fails when the file names none; share() always completes. Nothing leaves the device.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public abstract class Platform {

    public static final int ACTION_AUTHORIZING = 1;

    public static final int ACTION_SHARE = 9;

    public static final int SHARE_WEBPAGE = 4;

    static final File USER_FILE = new File("stubs/sharesdk/user.properties");

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final PlatformDb db = new PlatformDb();

    private PlatformActionListener listener;

    /** The key prefix of this platform's user in the settings file, e.g. "qq" or "wechat". */
    protected abstract String userKeyPrefix();

    public boolean isClientValid() {
        return true;
    }

    public void SSOSetting(boolean disabled) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void authorize() {
        Map<String, String> user;
        try {
            user = readUser();
        } catch (IOException e) {
            deliverError(ACTION_AUTHORIZING, e);
            return;
        }
        if (user.get("userId") == null || user.get("userId").isEmpty()) {
            deliverError(ACTION_AUTHORIZING, new IllegalStateException("没有可授权的账号"));
            return;
        }
        db.putAll(user);
        final HashMap<String, Object> res = new HashMap<>(user);
        final PlatformActionListener l = listener;
        mainHandler.post(() -> {
            if (l != null) {
                l.onComplete(this, ACTION_AUTHORIZING, res);
            }
        });
    }

    public void share(ShareParams params) {
        final PlatformActionListener l = listener;
        mainHandler.post(() -> {
            if (l != null) {
                l.onComplete(this, ACTION_SHARE, new HashMap<>());
            }
        });
    }

    private void deliverError(int action, Throwable t) {
        final PlatformActionListener l = listener;
        mainHandler.post(() -> {
            if (l != null) {
                l.onError(this, action, t);
            }
        });
    }

    /** This platform's entries of the settings file, without the prefix; empty without a file. */
    private Map<String, String> readUser() throws IOException {
        Map<String, String> user = new HashMap<>();
        if (!USER_FILE.isFile()) {
            return user;
        }
        Properties properties = new Properties();
        try (Reader reader = new InputStreamReader(new FileInputStream(USER_FILE), StandardCharsets.UTF_8)) {
            properties.load(reader);
        }
        String prefix = userKeyPrefix() + ".";
        for (String key : properties.stringPropertyNames()) {
            if (key.startsWith(prefix)) {
                user.put(key.substring(prefix.length()), properties.getProperty(key).trim());
            }
        }
        return user;
    }

    /** What to share; the stand-in service takes any. */
    public static class ShareParams {

        private int shareType;

        private String title;

        private String text;

        private String imageUrl;

        private String url;

        private String titleUrl;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }
    }
}
