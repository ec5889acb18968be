package com.yang.base.mvp;

/**
 * Model层标记接口
 */
public interface BaseModel {
}
