/*
 * Plain holder for one payment notice with order id, title, amount, summary content and payment
 * time; only the id can be changed after construction.
 */
package com.elreto.greendao.entity;

import java.util.Date;

public class TransactionNews {

    private Long id;
    //订单ID
    private Long orderId;
    //标题
    private String title;
    //总金额
    private String amount;
    //摘要
    private String content;
    //支付时间
    private Date transactionDate;

    public TransactionNews(Long id, Long orderId, String title,
            String amount, String content,
            Date transactionDate) {
        this.id = id;
        this.orderId = orderId;
        this.title = title;
        this.amount = amount;
        this.content = content;
        this.transactionDate = transactionDate;
    }

    /**
     * Leaves every field null.
     */
    public TransactionNews() {
    }

    public Date getTransactionDate() {
        return this.transactionDate;
    }

    public Long getId() {
        return this.id;
    }
    public Long getOrderId() {
        return this.orderId;
    }
    public String getTitle() {
        return this.title;
    }
    /**
     * The amount is kept as text exactly as supplied, so any numeric parsing or formatting is up
     * to the caller.
     */
    public String getAmount() {
        return this.amount;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getContent(){return this.content;}
}
