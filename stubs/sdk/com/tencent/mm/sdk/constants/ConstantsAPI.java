// A stand-in for the old WeChat SDK's constants: the type of a pay response.
package com.tencent.mm.sdk.constants;

public interface ConstantsAPI {
    int COMMAND_PAY_BY_WX = 5;
}
