/*
 * Result type the bank card list contract carries from repository to view.
 */
package com.torvelio.ggdr.ui.bond.bean;

public class BankCardListBean {
}
