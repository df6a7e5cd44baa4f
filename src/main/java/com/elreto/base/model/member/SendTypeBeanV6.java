/*
 * Models the delivery-options response: a list of entries, each with a flag code, display text, an
 * enable switch and whether an address is required. getFirstType picks a type from whichever of
 * flags 1, 3 and 4 sits earliest, and hasSettingDelivery reports whether any usable option exists.
 */
package com.elreto.base.model.member;

import java.util.List;

public class SendTypeBeanV6 {


    /**
     * code : 200
     * reason : success
     * message : 请求成功
     * data : [{"flag":2,"content":"快递送到，满额免邮费","enable":1,"needExpress":1},{"flag":1,"content":"门店自提","enable":0,"needExpress":2},{"flag":3,"content":"自选地点取货","needExpress":2},{"flag":4,"content":"就近门店取货","needExpress":2}]
     */

    public int code;
    public String reason;
    public String message;
    public List<SendTypeData> data;

    /**
     * @return 最先出现的是 flag 1 时为 3，flag 3 时为 2，flag 4 时为 4，否则为 0
     */
    public int getFirstType() {
        // 99 stands for absent. Each index records the last position at which its flag appears,
        // since later matches overwrite it.
        int flag1Index = 99;
        int flag3Index = 99;
        int flag4Index = 99;
        if (null != data && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).flag == 1) {
                    flag1Index = i;
                }
                if (data.get(i).flag == 3) {
                    flag3Index = i;
                }
                if (data.get(i).flag == 4) {
                    flag4Index = i;
                }
            }
        }
        // The comparisons are strict, so when none of the three flags is present all stay 99 and
        // the result is 0. For example, flags [2, 4, 1] give index 1 for flag 4, index 2 for flag
        // 1 and 99 for flag 3, so 4 is returned.
        if (flag1Index < flag3Index && flag1Index < flag4Index) {
            return 3;
        } else if (flag3Index < flag1Index && flag3Index < flag4Index) {
            return 2;
        } else if (flag4Index < flag1Index && flag4Index < flag3Index) {
            return 4;
        } else {
            return 0;
        }
    }

    /**
     * @return 是否有配送方式
     */
    public boolean hasSettingDelivery() {
        if (null != data && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                // Flag 2 counts only when enable is 1, while flags 1, 3 and 4 count whatever their
                // enable value. A single entry with flag 2 and enable 0 therefore gives false.
                if ((data.get(i).flag == 2) && data.get(i).enable == 1) {
                    return true;
                } else if (data.get(i).flag == 1) {
                    return true;
                } else if (data.get(i).flag == 3) {
                    return true;
                } else if (data.get(i).flag == 4) {
                    return true;
                }
            }
        }
        return false;
    }

    public class SendTypeData {
        /**
         * flag : 2
         * content : 快递送到，满额免邮费
         * enable : 1
         * needExpress : 1
         */

        public int flag;
        public String content;
        public int enable;
        public int needExpress;// 1，送货地址 必填 2，可以不选送货地址

    }
}
