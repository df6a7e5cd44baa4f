/*
 * Holds a category list response: an int status, a message, and categories with id, name, icon and
 * image paths, summary, and int HasChild and IsSuit fields.
 */
package com.elreto.ui.main.fragment.bean;

import java.util.ArrayList;

public class CateGoryFirstParentIdBean {

    public int status;

    public String msg;

    /**
     * Starts as an empty list, so a bean built with new can be iterated without a null check.
     */
    public ArrayList<FirstParentIdData> data = new ArrayList<>();

    public class FirstParentIdData{

        public String ClassID;

        public int HasChild;

        public String IconPath;

        public String ImgPath;

        public int IsSuit;

        public String Name;

        public String Summary;
    }
}
