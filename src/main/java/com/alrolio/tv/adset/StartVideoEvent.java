/*
 * Empty class with no members; an instance holds no data, only its type.
 */
package com.alrolio.tv.adset;

public class StartVideoEvent {
}
