/*
 * Mutable record for one wallet transaction entry, made of fifteen String fields with a getter and
 * setter each that pass values through untouched. Amounts, dates and status codes arrive and leave
 * as text, so an unset field reads as null and conversion is left to callers. It repeats the field
 * list of SuperCashTransitionHistoryMOdelData, yet neither class extends the other or shares an
 * interface with it, so a change to one is not carried over to the other.
 */
package com.selnotec.restrokings.Modeldata;

public class WalletTransitionHistoryMOdelData {
    /**
     * One declaration covers all fifteen fields; being package-private, they are writable from any
     * class in this package without going through the setters.
     */
    String WalletTransitionHistory, transaction_id, wallet_id, coupon_id, order_id, user_id, sender_or_receiver,transaction_type, transaction_nature, transaction_mode, amount, transaction_date,
            tracking_id, transaction_status, cashback_ref_id;


    public String getWalletTransitionHistory() {
        return WalletTransitionHistory;
    }

    /**
     * Assigns without this because the parameter name starts lower-case while the field starts
     * upper-case; renaming the parameter to match the field would make this line assign the
     * parameter to itself.
     */
    public void setWalletTransitionHistory(String walletTransitionHistory) {
        WalletTransitionHistory = walletTransitionHistory;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    public String getWallet_id() {
        return wallet_id;
    }

    public void setWallet_id(String wallet_id) {
        this.wallet_id = wallet_id;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getSender_or_receiver() {
        return sender_or_receiver;
    }

    public void setSender_or_receiver(String sender_or_receiver) {
        this.sender_or_receiver = sender_or_receiver;
    }

    public String getTransaction_type() {
        return transaction_type;
    }

    public void setTransaction_type(String transaction_type) {
        this.transaction_type = transaction_type;
    }

    public String getTransaction_nature() {
        return transaction_nature;
    }

    public void setTransaction_nature(String transaction_nature) {
        this.transaction_nature = transaction_nature;
    }

    public String getTransaction_mode() {
        return transaction_mode;
    }

    public void setTransaction_mode(String transaction_mode) {
        this.transaction_mode = transaction_mode;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * Kept as the raw text given to the setter; no format is imposed, so sorting or comparing
     * dates needs parsing elsewhere.
     */
    public String getTransaction_date() {
        return transaction_date;
    }

    public void setTransaction_date(String transaction_date) {
        this.transaction_date = transaction_date;
    }

    public String getTracking_id() {
        return tracking_id;
    }

    public void setTracking_id(String tracking_id) {
        this.tracking_id = tracking_id;
    }

    public String getTransaction_status() {
        return transaction_status;
    }

    public void setTransaction_status(String transaction_status) {
        this.transaction_status = transaction_status;
    }

    public String getCashback_ref_id() {
        return cashback_ref_id;
    }

    public void setCashback_ref_id(String cashback_ref_id) {
        this.cashback_ref_id = cashback_ref_id;
    }
}
