/*
 * Flattens three differently shaped pickup-location models into one common set of string fields,
 * with type recording the source: 1, 2 or 3. The int-only constructor sets just type and leaves
 * every string null. Each model constructor dereferences its argument, so passing null throws
 * NullPointerException.
 */
package com.elreto.base.event;

import com.elreto.base.model.ShopPickupBean;
import com.elreto.base.model.ZiQuDetailedAddressBeanV2;
import com.elreto.base.model.buy.SmartCabinetAreaBean;

public class ShopPickupInfo {

    public int type;

    public String id;

    public String name;

    public String phone;

    public String address;

    public String businessHours;


    public ShopPickupInfo(int type) {
        this.type = type;
    }

    /**
     * Type 1 copies the id unchanged and maps shopName to name, tel to phone and description to
     * address.
     */
    public ShopPickupInfo(ZiQuDetailedAddressBeanV2.ZiQuDetailedAddressData data) {
        this.type = 1;
        this.id = data.id;
        this.name = data.shopName;
        this.phone = data.tel;
        this.address = data.description;
        this.businessHours = data.businessHours;
    }

    /**
     * Type 2 turns the id into a string by concatenation, which works whatever the id's declared
     * type is, and takes the warehouse name and address.
     */
    public ShopPickupInfo(ShopPickupBean.ShopBean data) {
        this.type = 2;
        this.id = data.id + "";
        this.name = data.warehouseName;
        this.phone = data.mobile;
        this.address = data.warehouseAddress;
        this.businessHours = data.businessHours;
    }

    /**
     * Type 3 uses edCode as the id and time as the business hours, and leaves phone null.
     */
    public ShopPickupInfo(SmartCabinetAreaBean.ListBean data) {
        this.type = 3;
        this.id = data.edCode + "";
        this.name = data.name;
        this.address = data.address;
        this.businessHours = data.time;
    }
}
