// Stands in for ShareSDK 3.x (MobTech, cn.sharesdk) WeChat Moments platform, which no registry
// serves. It signs in with the same WeChat user as Wechat.
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {

    public static final String NAME = "WechatMoments";

    @Override
    protected String userKeyPrefix() {
        return "wechat";
    }
}
