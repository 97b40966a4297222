// A stand-in for the old WeChat SDK's response base class: errCode 0 paid, -2 用户取消.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public int errCode;

    public abstract int getType();
}
