package com.torvelio.ggdr.ui.templateUse.bean;

/**
 * 模板接口getWelfare的返回
 */
public class WelfareBean {
}
