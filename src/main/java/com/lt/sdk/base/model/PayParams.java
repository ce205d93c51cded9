/*
 * Order details that IBChannel.pay takes and that onPayResult reports back with. Only the order id
 * and the price can be set here; every other getter gives null or 0.
 */
package com.lt.sdk.base.model;

public class PayParams {
    private String orderID, productName, productDesc, extension, vip, roleId, roleName, roleLevel, serverName;
    /**
     * VivoChannelTest sets price 6 and expects the pending vivo order to carry 600.
     */
    private int price, coinNum;

    public String getOrderID() { return orderID; }
    public void setOrderID(String orderID) { this.orderID = orderID; }
    public int getPrice() { return price; }
    public void setPrice(int price) { this.price = price; }
    public String getProductName() { return productName; }
    public String getProductDesc() { return productDesc; }
    public String getExtension() { return extension; }
    public int getCoinNum() { return coinNum; }
    public String getVip() { return vip; }
    public String getRoleId() { return roleId; }
    public String getRoleName() { return roleName; }
    public String getRoleLevel() { return roleLevel; }
    public String getServerName() { return serverName; }
}
