/*
 * An empty class with no fields, methods or behaviour.
 */
package com.altebex.game.bean;

public class GenerBean {
}
