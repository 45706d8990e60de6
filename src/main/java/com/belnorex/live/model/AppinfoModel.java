/*
 * Response whose data object carries four string settings: a tax rate, a phone number, a bank name
 * and a bank card. The outer and nested classes are both Serializable, so the whole response can
 * be serialized as one object graph.
 */
package com.belnorex.live.model;

import java.io.Serializable;

public class AppinfoModel extends BaseResult implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        /**
         * The tax rate is kept as text, so callers must parse it before doing arithmetic.
         */
        private String taxrate;
        private String phonenumber;
        private String bankname;
        private String bankcard;

        public String getTaxrate() {
            return taxrate;
        }

        public String getPhonenumber() {
            return phonenumber;
        }

        public String getBankname() {
            return bankname;
        }

        public String getBankcard() {
            return bankcard;
        }
    }
}
