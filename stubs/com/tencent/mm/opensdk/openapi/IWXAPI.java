// Stands in for the WeChat OpenSDK (com.tencent.mm.opensdk), which no registry serves.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    /**
     * Sends the request to the WeChat app; the answer comes to handler. (The real SDK brings the
     * answer back through the app's wxapi entry Activity; with no WeChat app here the stand-in
     * hands it straight to the handler.) Returns false when the request could not be sent.
     */
    boolean sendReq(BaseReq req, IWXAPIEventHandler handler);
}
