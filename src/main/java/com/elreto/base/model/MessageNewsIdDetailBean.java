package com.elreto.base.model;

import java.util.List;

/**
 * Detail response for one news message. Field names are lower camel case, while the sample keys
 * above start with a capital.
 */
public class MessageNewsIdDetailBean {

    /**
     * Code : 200
     * Reason : null
     * Message : OK
     * Data : {"Title":"Message two","Content":"This is a new news for messages  22222","Image":"","Summary":"New","CateGoryName":"Product News","ReleaseTime":"2018-05-14T11:48:20.114Z","LabelList":[{"LabelId":1,"LabelName":"Messages"},{"LabelId":2,"LabelName":"Materials for excellent students in each class"},{"LabelId":3,"LabelName":"Materials for excellent students in each class"}]}
     */

    public int code;
    public String reason;
    public String message;
    public DataBean data;

    /**
     * One tag attached to a message.
     */
    public class LabelListBean {
        /**
         * LabelId : 1
         * LabelName : Messages
         */

        public int labelId;
        public String labelName;
    }
    /**
     * Message body. releaseTime is kept as the raw string, not parsed.
     */
    public class DataBean {
        /**
         * Title : Message two
         * Content : This is a new news for messages  22222
         * Image :
         * Summary : New
         * CateGoryName : Product News
         * ReleaseTime : 2018-05-14T11:48:20.114Z
         * LabelList : [{"LabelId":1,"LabelName":"Messages"},{"LabelId":2,"LabelName":"Materials for excellent students in each class"},{"LabelId":3,"LabelName":"Materials for excellent students in each class"}]
         */

        public String title;
        public String content;
        public String image;
        public String summary;
        /**
         * Named categoryName, while the sample key is spelled CateGoryName.
         */
        public String categoryName;
        public String releaseTime;
        public List<MessageNewsIdDetailBean.LabelListBean> labelList;
    }

}
