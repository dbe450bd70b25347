// Stands in for ShareSDK 3.x (MobTech, cn.sharesdk) WeChat platform, which no registry serves.
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {

    public static final String NAME = "Wechat";

    @Override
    protected String userKeyPrefix() {
        return "wechat";
    }
}
