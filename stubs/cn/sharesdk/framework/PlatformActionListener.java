// Stands in for ShareSDK 3.x (MobTech, cn.sharesdk), which no registry serves.
package cn.sharesdk.framework;

import java.util.HashMap;

/** Told the outcome of Platform.authorize() or Platform.share(), on the main thread. */
public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}
