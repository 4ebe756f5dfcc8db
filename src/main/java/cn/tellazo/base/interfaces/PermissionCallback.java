/*
 * The request code tells which permission request has fully succeeded.
 */
package cn.tellazo.base.interfaces;

/**
 * 权限请求结果回调，权限已全部获得时调用
 */
public interface PermissionCallback {

    void hasGotPermissions(int requestCode);
}
