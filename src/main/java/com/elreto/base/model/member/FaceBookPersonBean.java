/*
 * Holds a social-login profile: id, name, email, and a picture whose link sits at
 * picture.data.url.
 */
package com.elreto.base.model.member;

public class FaceBookPersonBean {
    public String id;
    public String name;
    public Picture picture;
    public String email;

    public class Picture {
        public PersonData data;

        public class PersonData {
            public String url;
        }
    }
}
