/*
 * Declares no fields or methods, so any instance carries no data.
 */
package com.alrolio.tv.bean;

public class HomeIndexNotice {
}
