/*
 * Plain key and value pair of strings, both null until assigned.
 */
package com.oplus.padconnect.linkmanager.bean;

public class DataBusMessage {
    public String key;
    public String value;
}
