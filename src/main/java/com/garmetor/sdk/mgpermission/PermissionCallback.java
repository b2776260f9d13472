/*
 * PermissionRequest calls exactly one of the first three methods for each permission, in request
 * order. onRequestError receives a runtime exception that reaches PermissionRequest.request.
 */
package com.garmetor.sdk.mgpermission;

/**
 * 权限申请的结果，每个权限回调一次
 */
public interface PermissionCallback {
    void onRequestAllow(String permissionName);

    void onRequestRefuse(String permissionName);

    void onRequestNeverAsk(String permissionName);

    void onRequestError(Throwable e);
}
