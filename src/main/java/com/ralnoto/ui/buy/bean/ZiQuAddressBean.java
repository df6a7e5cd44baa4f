/*
 * Two-level tree of areas. Each top entry has an id, a name, a depth string and a child list, and
 * each child repeats those three fields without children of its own.
 */
package com.ralnoto.ui.buy.bean;

import java.util.List;

public class ZiQuAddressBean {

    public String status;
    public String msg;
    public List<ZiQuAddressData> data;

    public class ZiQuAddressData {

        public String areaId;
        public String areaName;
        public String deep;
        public List<ZiQuAddressChilds> childs;
    }

    public class ZiQuAddressChilds{

        public String areaId;
        public String areaName;
        public String deep;

    }
}
