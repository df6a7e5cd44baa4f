/*
 * Mirrors a profile with an id, a name and a nested picture, whose data holds a silhouette flag
 * and an image URL, both as strings.
 */
package com.ralnoto.base.model.member;

public class FaceBookPersonBean {

    public Picture picture;
    public String id;
    public String name;

    public class Picture {
        public PersonData data;

        public class PersonData {
            /**
             * is_silhouette : false
             */
            public String is_silhouette;
            public String url;
        }
    }
}
