package com.torvelio.ggdr;

/**
 * 无数据返回的接口使用
 */
public class BeanNull {
}
