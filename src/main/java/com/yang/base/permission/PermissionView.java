/*
 * Receives the outcome of a PermissionPresenter request: success or failure.
 */
package com.yang.base.permission;

/**
 * 权限申请结果
 */
public interface PermissionView {
    void onAuthSuccess();

    void onAuthFailure();
}
