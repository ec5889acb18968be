package com.torvelio.ggdr.ui.me.bean;

import com.yang.base.bean.ErrorMsgBean;

/**
 * 收货地址编辑 添加
 **/
public class EditAddressBean extends ErrorMsgBean {

}
