/*
 * An empty subclass that gives this package its own Image type with the parent's behaviour.
 */
package com.altebex.game.imageselector;

public class Image extends com.welvivel.jy.imageselector.Image {
}
