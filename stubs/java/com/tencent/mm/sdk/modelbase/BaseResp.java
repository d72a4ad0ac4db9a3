package com.tencent.mm.sdk.modelbase;

/**
 * Part of the stand-in for the WeChat SDK (see WXAPIFactory): WeChat's answer; errCode 0 is a
 * success.
 */
public abstract class BaseResp {
    public int errCode;

    public abstract int getType();
}
