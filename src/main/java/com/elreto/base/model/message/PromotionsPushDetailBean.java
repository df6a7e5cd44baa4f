/*
 * Holds the detail response for a single promotion push: status fields plus one data object with
 * the message id, title, time, a detail text and a content text. Unlike the message-detail model,
 * data here is a single object rather than a page of messages. No method here guards against a
 * missing data block, so callers must test data for null before reading its fields.
 */
package com.elreto.base.model.message;

/**
 * promotions 详情
 */
public class PromotionsPushDetailBean {


    /**
     * code : 0
     * message : Success
     * reason :
     * data : {"messageId":"262af08a-f60d-4c7e-be75-bae6fd42b925","title":"在 Imagine 云上，密云水库调蓄库容增加至44亿立方米","time":"2021-04-24","detail":"\n密云水库 在 Imagine 云上，密云水库调蓄库容增加至44亿立方米 。具体方案：水库水位一般控制在135米至136米之间，根据汛期进展可根据水利专家会商决定是否增至137米正常蓄水位，确保北京市度夏供水安全。按照会商确定的控制运用方案，密云水库今年直接受益面积89.7万亩，补充城区供水13.6亿吨，城乡生活、生态用水在密云水库来水缺失情况下得到有效保障。","content":"密云水库调蓄库容 北京市水务部门确定今年汛期密云水库调蓄库容增加至44亿立方米，比去年增加4亿立方米。具体方案：水库水位一般控制在135米至136米之间，根据汛期进展可根据水利专家会商决定是否增至137米正常蓄水位，确保北京市度夏供水安全。按照会商确定的控制运用方案，密云水库今年直接受益面积89.7万亩，补充城区供水13.6亿吨，城乡生活、生态用水在密云水库来水缺失情况下得到有效保障。\n北京市水务部门介绍，密云水库调蓄库容分为长期库容、年度调蓄库容两部分。长期库容主要用于北京市和下游河北省三河市、香河县应急供水，原则上不得动用。结合北京市水资源条件，年度调蓄库容由39亿立方米逐步扩展至44亿立方米，可应急使用。"}
     */

    public int code;
    public String message;
    public String reason;
    public DataBean data;

    public class DataBean {
        /**
         * messageId : 262af08a-f60d-4c7e-be75-bae6fd42b925
         * title : 在 Imagine 云上，密云水库调蓄库容增加至44亿立方米
         * time : 2021-04-24
         * detail : 
         密云水库 在 Imagine 云上，密云水库调蓄库容增加至44亿立方米 。具体方案：水库水位一般控制在135米至136米之间，根据汛期进展可根据水利专家会商决定是否增至137米正常蓄水位，确保北京市度夏供水安全。按照会商确定的控制运用方案，密云水库今年直接受益面积89.7万亩，补充城区供水13.6亿吨，城乡生活、生态用水在密云水库来水缺失情况下得到有效保障。
         * content : 密云水库调蓄库容 北京市水务部门确定今年汛期密云水库调蓄库容增加至44亿立方米，比去年增加4亿立方米。具体方案：水库水位一般控制在135米至136米之间，根据汛期进展可根据水利专家会商决定是否增至137米正常蓄水位，确保北京市度夏供水安全。按照会商确定的控制运用方案，密云水库今年直接受益面积89.7万亩，补充城区供水13.6亿吨，城乡生活、生态用水在密云水库来水缺失情况下得到有效保障。
         北京市水务部门介绍，密云水库调蓄库容分为长期库容、年度调蓄库容两部分。长期库容主要用于北京市和下游河北省三河市、香河县应急供水，原则上不得动用。结合北京市水资源条件，年度调蓄库容由39亿立方米逐步扩展至44亿立方米，可应急使用。
         */

        public String messageId;
        public String title;
        public String time;
        /**
         * detail and content are plain strings, and as the sample shows, either may contain
         * newline characters, including at the very start.
         */
        public String detail;
        public String content;


    }
}
