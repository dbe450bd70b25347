// Stands in for the WeChat OpenSDK (com.tencent.mm.opensdk), which no registry serves.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/** Told the WeChat app's answer, on the main thread. */
public interface IWXAPIEventHandler {
    void onResp(BaseResp resp);
}
