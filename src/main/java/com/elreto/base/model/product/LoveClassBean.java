/*
 * Holds a category list whose entries nest, since each entry can hold child entries, with hasChild
 * as a separate int. data and its list start non-null.
 */
package com.elreto.base.model.product;

import java.util.ArrayList;

public class LoveClassBean {


    public String message;
    public String reason;
    public int code;
    public LCData data = new LCData();

    public class LCData {
        public ArrayList<ClassData> list = new ArrayList<>();
    }

    public class ClassData {
        public String name;
        public String classID;
        public String imgPath;
        public String iconPath;
        public int like; //是否我喜欢的：1为喜欢；0为不喜欢
        public int hasChild;
        public ArrayList<ClassData> child;
    }
}
