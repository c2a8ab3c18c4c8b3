/*
 * Result of a prop exchange, holding the returned rcredit value as text.
 */
package com.cyvitec.tiku.lib.entity.store;

public class ExchangePropResult {
    public String rcredit;
}
