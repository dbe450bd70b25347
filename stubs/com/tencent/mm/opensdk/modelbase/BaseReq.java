// Stands in for the WeChat OpenSDK (com.tencent.mm.opensdk), which no registry serves.
package com.tencent.mm.opensdk.modelbase;

/** A request sent to the WeChat app. */
public abstract class BaseReq {
}
