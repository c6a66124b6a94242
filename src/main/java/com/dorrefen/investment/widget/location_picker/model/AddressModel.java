/*
 * Serializable response wrapper holding status, message, server time and the address result.
 */
package com.dorrefen.investment.widget.location_picker.model;

import java.io.Serializable;

public class AddressModel implements Serializable {

    public int Status;
    public String Msg;
    public String ServerTime;
    public AddressDtailsEntity Result;

}
