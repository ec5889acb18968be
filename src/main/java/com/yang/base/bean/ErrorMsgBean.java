package com.yang.base.bean;

/**
 * 部分接口数据的基类
 */
public class ErrorMsgBean {
}
