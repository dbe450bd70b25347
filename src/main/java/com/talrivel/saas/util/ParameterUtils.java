package com.talrivel.saas.util;

import java.util.Map;
import java.util.TreeMap;

/**
 * Request signing shared by every presenter: resetParams(), putParams(...) or noParams(), then
 * getParamsMap() adds the timestamp and getSign(map) signs the sorted pairs.
 */
public class ParameterUtils {

    /** The signing secret stays the placeholder the code has. */
    private static final String SIGN_KEY = "YOUR_SIGN_KEY";

    private static final TreeMap<String, String> params = new TreeMap<>();

    public static synchronized void resetParams() {
        params.clear();
    }

    public static synchronized void putParams(String key, String value) {
        params.put(key, value == null ? "" : value);
    }

    /** A request without business parameters: only the timestamp is signed. */
    public static synchronized void noParams() {
        params.clear();
    }

    @SuppressWarnings("unchecked")
    public static synchronized <V> TreeMap<String, V> getParamsMap() {
        TreeMap<String, String> map = new TreeMap<>(params);
        map.put(Constant.TIME_STAMP, String.valueOf(System.currentTimeMillis()));
        return (TreeMap<String, V>) map;
    }

    /** MD5 over "k1=v1&k2=v2...&key=secret", keys in sorted order, as upper-case hex. */
    public static String getSign(TreeMap<String, ?> map) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            text.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        text.append("key=").append(SIGN_KEY);
        return MD5Utils.encrypt(text.toString()).toUpperCase();
    }
}
