/*
 * Public-field data holder for an order's delivery address and a nested location tree:
 * ProvinceItems.Province lists provinces, each province lists its cities, and each city lists its
 * areas, with Name read at every level.
 */
package com.dorrefen.investment.widget.location_picker.model;

import java.util.List;

public class AddressDtailsEntity {

    public int OrderId;
    public String RecipientName;
    public String Mobile;
    public String Address;
    public String ZipCode;
    public int SellerId;
    public String Province;
    public String City;
    public String Area;
    public Data ProvinceItems;

    public class Data{

        public List<ProvinceEntity> Province;

    }

    /**
     * The nested classes are inner, not static, so building one by hand needs an instance of the
     * enclosing class.
     */
    public class ProvinceEntity {

        public String Name;

        public List<CityEntity> City;

        public class CityEntity {

            public String Name;

            public List<AreaEntity> Area;
        }

        public class AreaEntity {
            public String Name;

        }

    }
}
