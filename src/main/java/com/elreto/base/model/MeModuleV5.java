/*
 * Response envelope with code, reason and message around a data part holding two lists of module
 * entries, each with an image URL, name, web URL and type string.
 */
package com.elreto.base.model;

import java.util.List;

public class MeModuleV5 {

    /**
     * Code : 200
     * Reason : null
     * Message : OK
     */

    public int code;
    public String reason;
    public String message;
    public MeModuleData data;


    public class MeModuleData{
        public List<MeModuleV5.ModuleListBean> moduleList;
        public List<MeModuleV5.ModuleListOrder> moduleListOrder;
    }

    public class ModuleListBean{
        public String imageUrl;
        public String name;
        public String webUrl;
        public String typeEnum;
        /**
         * ModuleListBean is an inner, non-static class, so code outside needs an enclosing
         * instance, as in outer.new ModuleListBean(...).
         */
        public ModuleListBean(String typeEnum, String imageUrl, String name, String webUrl) {
            this.typeEnum = typeEnum;
            this.imageUrl = imageUrl;
            this.name = name;
            this.webUrl = webUrl;
        }
    }
    public class ModuleListOrder{
        public String imageUrl;
        public String name;
        public Object webUrl;
        public String typeEnum;
    }
}
