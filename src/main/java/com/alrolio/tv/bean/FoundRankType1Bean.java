/*
 * Empty class; an instance carries no data beyond its type.
 */
package com.alrolio.tv.bean;

public class FoundRankType1Bean {
}
