package com.welvivel.jy.bean;

/**
 * Declares no fields, so instances carry no data.
 */
public class HisBean {
}
