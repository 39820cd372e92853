package com.welvivel.jy.bean;

/**
 * Empty class; it declares no fields or methods.
 */
public class InitBean {
}
