/*
 * Holds a delivery-time response: a fastest value, a stock state, and the selectable time slots,
 * each with a numeric id and a display string.
 */
package com.elreto.base.model.buy;

import java.util.List;

public class DeliverySendTimeBean {

    public String code;
    public String message;
    public String reason;
    public DeliverySendTimeData data;

    public class DeliverySendTimeData{

        public int fastest;
        public int state;// 配送状态，1=有货，2=缺货
        public List<DeliverySendTimeTimeData> timeData;

    }

    public class DeliverySendTimeTimeData{

        public int timeId;
        public String time;

    }

}
