package com.torvelio.ggdr.ui.businessManage.bean;

/**
 * 操作结果: the callers only need to know that the request succeeded.
 */
public class ResultBean {
}
