/*
 * Holds a push message's action, its value, a type code and a type id.
 */
package com.elreto.base.model.jpush;

import java.io.Serializable;

public class MesBean implements Serializable {

    public String action;
    public String actionValue;
    public String typeEnum;
    public String typeId;

}
