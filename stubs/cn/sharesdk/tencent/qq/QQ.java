// Stands in for ShareSDK 3.x (MobTech, cn.sharesdk) QQ platform, which no registry serves.
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {

    public static final String NAME = "QQ";

    @Override
    protected String userKeyPrefix() {
        return "qq";
    }
}
