/*
 * Mutable order record with type, pay time, amount, order number, status and remark. A
 * six-argument constructor fills all of them, and each can be replaced through its setter. No
 * method checks any value.
 */
package app.gift.model;

public class OrderDetail {
    private int orderType;
    private long payTime;
    private long amount;
    private String orderNo;
    private int status;
    private String remark;

    public String getRemark() {
        return remark;
    }

    public long getAmount() {
        return amount;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getStatus() {
        return status;
    }

    public long getPayTime() {
        return payTime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    /**
     * Argument order is type, payTime, amount, orderNo, status, remark. Neighbours payTime and
     * amount are both long, so swapping them still compiles, as does swapping orderType with
     * status or orderNo with remark.
     */
    public OrderDetail(int orderType, long payTime, long amount, String orderNo, int status, String remark) {
        this.orderType = orderType;
        this.payTime = payTime;
        this.amount = amount;
        this.orderNo = orderNo;
        this.status = status;
        this.remark = remark;
    }
}
