/*
 * Empty class with no fields or methods; an instance carries only its type.
 */
package com.alrolio.tv.bean;

public class ExploreHeader {
}
