/*
 * Holds product property groups, each with an id, a name, a show type and a list of child values
 * with their own id, text and image. The ids arrive as numbers in the sample but are declared as
 * strings.
 */
package com.elreto.base.model.product;

import java.util.List;

//{
//        "data": [
//        {
//        "PropertyName":"风格",
//        "Childs":[
//        {
//        "Id":120,
//        "Value":"休闲#",
//        "Image":""
//        },
//        {
//        "Id":121,
//        "Value":"时尚#",
//        "Image":""
//        }],
//        "ShowType":"2",
//        "Id":22
//        }],
//        "msg":"success",
//        "status":1
//        }
public class PropertyBean {

    public String status;
    public String msg;
    public List<PropertyData> data;

    public class PropertyData {
        public List<ChildsData> Childs;
        public String Id;
        public String PropertyName;
        public String ShowType;
    }

    public class ChildsData {

        public String Id;
        public String Value;
        public String Image;
    }
}
