/*
 * Empty class with no members; an instance carries only its type.
 */
package com.alrolio.tv.bean;

public class MainIndexRecommendHeader {
}
