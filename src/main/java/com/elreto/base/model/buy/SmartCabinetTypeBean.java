/*
 * Flattens a two-level list of cabinet types into allItems. A deserializer fills the private data
 * field, and setItems must be called after that and before allItems is read.
 */
package com.elreto.base.model.buy;

import java.util.ArrayList;
import java.util.List;

public  class SmartCabinetTypeBean {

    public int code;
    public String reason;
    public String message;
    private DataBean data;

    public List<ChildBean> allItems;

    /**
     * Rebuilds allItems from scratch on every call, appending each non-null group's children in
     * list order. For example, groups with 2 and 3 children give 5 items. With no data, allItems
     * ends up empty rather than null.
     */
    public void setItems() {

        allItems = new ArrayList<>();

        if (data != null && data.list != null && data.list.size() > 0){

            for (int i = 0; i < data.list.size(); i++){

                ListBean item = data.list.get(i);

                if (item != null){

                    if (item.child != null && item.child.size() > 0){

                        allItems.addAll(item.child);

                    }

                }

            }

        }

    }

    public class ListBean {

        public String name;
        public List<ChildBean> child;

    }

    public class DataBean {

        private List<ListBean> list;

    }

    public class ChildBean {

        public String name;

    }

}
