// Stands in for ShareSDK 3.x (MobTech, cn.sharesdk), which no registry serves.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

/** The signed-in user of a platform; empty until authorize() completes. */
public class PlatformDb {

    private final Map<String, String> fields = new HashMap<>();

    void putAll(Map<String, String> values) {
        fields.clear();
        fields.putAll(values);
    }

    public String get(String key) {
        return fields.get(key);
    }

    public String getUserId() {
        return fields.get("userId");
    }

    public String getUserName() {
        return fields.get("userName");
    }

    public String getUserIcon() {
        return fields.get("userIcon");
    }
}
