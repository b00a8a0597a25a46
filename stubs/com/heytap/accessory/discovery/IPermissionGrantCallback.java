package com.heytap.accessory.discovery;

/** Stand-in for the accessory SDK's answer to a permission check. */
public interface IPermissionGrantCallback {
    void onGrantedSuccess();

    void onGrantedFail(int errorCode);
}
