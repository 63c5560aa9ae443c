/*
 * Carries no data, so any meaning comes from the type alone.
 */
package com.alrolio.tv.event;

public class ExchangeSuccessEvent {
    public ExchangeSuccessEvent() {
    }
}
