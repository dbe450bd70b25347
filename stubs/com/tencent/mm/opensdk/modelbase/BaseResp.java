// Stands in for the WeChat OpenSDK (com.tencent.mm.opensdk), which no registry serves.
package com.tencent.mm.opensdk.modelbase;

/** The WeChat app's answer to a request: errCode 0 is done, -2 cancelled by the user. */
public class BaseResp {

    public int errCode;

    public String errStr;

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
    }
}
