// Stand-in for the Umeng push SDK's register callback: PushAgent.register reports the device
// token (or a failure) through it.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String message);
}
