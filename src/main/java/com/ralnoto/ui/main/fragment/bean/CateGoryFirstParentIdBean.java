/*
 * Holds the top-level category response: each entry carries a class id, a name, a summary, image
 * and icon paths, and HasChild as a number, which is 1 in the sample data.
 */
package com.ralnoto.ui.main.fragment.bean;

import java.util.List;

//[{"ClassID":"1980","Name":"Beverages","Summary":"","HasChild":1,"ImgPath":"resources/category/51520161130132637.png","IconPath":"resources/category/61320161130132653.png"},
// {"ClassID":"1960","Name":"Breads & Cakes","Summary":"","HasChild":1,"ImgPath":"resources/category/51520161130132637.png","IconPath":"resources/category/61320161130132653.png"},
// {"ClassID":"1943","Name":"Ingredients","Summary":"","HasChild":1,"ImgPath":"resources/category/51520161130132637.png","IconPath":"resources/category/61320161130132653.png"}]
public class CateGoryFirstParentIdBean {

    /**
     * ClassID : 1980
     * Name : Beverages
     * Summary :
     * HasChild : 1
     * ImgPath : resources/category/51520161130132637.png
     * IconPath : resources/category/61320161130132653.png
     */

    public List<FirstParentIdData> data;
    public String msg;
    /**
     * An int here, while the other response holders in this package keep status as a String.
     */
    public int status;

    public class FirstParentIdData {
        public String ClassID;
        public String Name;
        public String Summary;
        public int HasChild;
        public String ImgPath;
        public String IconPath;
    }
}
