/*
 * Carries the user's payout settings: one int flag per channel (WeChat, Alipay, bank card) and the
 * bound account for each. Both this class and its nested account type are Serializable, so the
 * whole object can be passed in an Intent or Bundle.
 */
package com.dorromex.yhyx.ui.fragment4.setting;

import java.io.Serializable;

/**
 * Which payout accounts are bound (is_* == 1) and the bound accounts themselves.
 */
public class UserBankInformationBean implements Serializable {
    /**
     * The flags are primitive ints, so a flag the server leaves out reads as 0 and counts as not
     * bound.
     */
    private int is_wechat;
    private int is_alipay;
    private int is_bank;
    /**
     * The WeChat account reuses the AlipayBean shape. Any of the three account fields can be null
     * when its channel is not bound, so check the flag or null before reading.
     */
    private AlipayBean wechat;
    private AlipayBean alipay;
    private AlipayBean bank;

    public int getIs_wechat() {
        return is_wechat;
    }

    public void setIs_wechat(int is_wechat) {
        this.is_wechat = is_wechat;
    }

    public int getIs_alipay() {
        return is_alipay;
    }

    public void setIs_alipay(int is_alipay) {
        this.is_alipay = is_alipay;
    }

    public int getIs_bank() {
        return is_bank;
    }

    public void setIs_bank(int is_bank) {
        this.is_bank = is_bank;
    }

    public AlipayBean getWechat() {
        return wechat;
    }

    public void setWechat(AlipayBean wechat) {
        this.wechat = wechat;
    }

    public AlipayBean getAlipay() {
        return alipay;
    }

    public void setAlipay(AlipayBean alipay) {
        this.alipay = alipay;
    }

    public AlipayBean getBank() {
        return bank;
    }

    public void setBank(AlipayBean bank) {
        this.bank = bank;
    }

    /**
     * One bound account; the same shape serves Alipay, WeChat and bank card.
     */
    public static class AlipayBean implements Serializable {
        /**
         * This nested class must itself be Serializable. Otherwise serialising the outer bean
         * would throw NotSerializableException on any non-null account.
         */
        private String id;
        /**
         * Every field is a nullable string, so a channel that does not use one, or a value left
         * out by the server, reads as null.
         */
        private String bank_num;
        private String cardholder;
        private String mobile;
        private String bank_name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBank_num() {
            return bank_num;
        }

        public void setBank_num(String bank_num) {
            this.bank_num = bank_num;
        }

        public String getCardholder() {
            return cardholder;
        }

        public void setCardholder(String cardholder) {
            this.cardholder = cardholder;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getBank_name() {
            return bank_name;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }
    }
}
