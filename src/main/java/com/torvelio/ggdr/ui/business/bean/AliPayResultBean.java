/*
 * Wraps a raw payment result map and keeps only its resultStatus entry. isSuccess turns that
 * status into a success flag, and getPromptText turns it into a Chinese message for the user.
 */
package com.torvelio.ggdr.ui.business.bean;

import java.util.Map;

public class AliPayResultBean {
    private String resultStatus;

    public AliPayResultBean(Map<String, String> rawResult) {
        // Only the resultStatus key is read. If the key is missing, the field stays null, which
        // isSuccess reports as failure.
        resultStatus = rawResult.get("resultStatus");
    }

    public boolean isSuccess() {
        // Calling equals on the literal keeps a null status from throwing.
        return "9000".equals(resultStatus);
    }

    public String getPromptText(){
        String text = "支付失败";
        // A switch on a null String throws NullPointerException, so a null status skips the switch
        // and returns the default failure text.
        if (null != resultStatus){
            switch (resultStatus) {
                case "9000":
                    break;
                case "8000":
                    text = "正在处理中，支付结果未知(有可能已经支付成功)，请查询商户订单列表中订单的支付状态";
                    break;
                case "4000":
                    text = "订单支付失败";
                    break;
                case "5000":
                    text = "重复请求";
                    break;
                case "6001":
                    text = "支付取消";
                    break;
                case "6002":
                    text = "网络连接出错";
                    break;
                case "6004":
                    text = "支付结果未知(有可能已经支付成功)，请查询商户订单列表中订单的支付状态";
                    break;
                // Any code not listed, for example "7000", keeps the default failure text.
                default:
                    break;
            }
        }

        return text;
    }
}
