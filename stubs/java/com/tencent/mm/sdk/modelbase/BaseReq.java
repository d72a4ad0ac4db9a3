package com.tencent.mm.sdk.modelbase;

/**
 * Part of the stand-in for the WeChat SDK (billing, which no registry here serves): a request
 * from WeChat. The stand-in sends none.
 */
public abstract class BaseReq {
}
