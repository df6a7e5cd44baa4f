/*
 * Holds a payment result: a response type, a client block with environment, SDK version, platform
 * and product name, and a response block with id, intent, state and creation time, all as strings.
 */
package com.elreto.base.model.pay;

public class PaypalResultBean {

    public String response_type;
    public PaypalResultClient client;
    public PaypalResultResponse response;

    public class PaypalResultClient {
        public String environment;
        public String paypal_sdk_version;
        public String platform;
        public String product_name;
    }

    public class PaypalResultResponse {
        public String id;
        public String intent;
        public String state;
        public String create_time;
    }

}
