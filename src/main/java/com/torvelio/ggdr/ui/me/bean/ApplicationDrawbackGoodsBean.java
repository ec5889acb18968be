package com.torvelio.ggdr.ui.me.bean;

/**
 * 申请售后 商品
 */
public class ApplicationDrawbackGoodsBean {

}
