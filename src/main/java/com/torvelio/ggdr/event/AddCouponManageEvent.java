/*
 * Has no fields, so only its type tells it apart from other events.
 */
package com.torvelio.ggdr.event;

/**
 * @描述 提交优惠券通知
 */
public class AddCouponManageEvent {
    public AddCouponManageEvent() {
    }

}
