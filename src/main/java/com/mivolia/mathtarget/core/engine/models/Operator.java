package com.mivolia.mathtarget.core.engine.models;

import androidx.annotation.Keep;

/**
 * The four calculator operators; Gson reads them by name, and the weight grows with difficulty.
 */
@Keep
public enum Operator {
    PLUS("+", 1),
    MINUS("-", 2),
    MULTIPLY("*", 3),
    DIVISION("/", 4);

    private final String symbol;
    private final int weight;

    Operator(String symbol, int weight) {
        this.symbol = symbol;
        this.weight = weight;
    }

    public String getSymbol() {
        return this.symbol;
    }

    public int getWeight() {
        return this.weight;
    }
}
