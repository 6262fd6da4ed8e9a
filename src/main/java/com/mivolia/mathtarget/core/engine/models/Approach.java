/*
 * Holds a candidate expression with its step count, and orders approaches by steps so that sorting
 * puts the ones with fewer steps first.
 */
package com.mivolia.mathtarget.core.engine.models;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class Approach implements Serializable, Comparable<Approach> {
    private String expression;
    private int steps;

    public Approach(String expression, int steps) {
        this.expression = expression;
        this.steps = steps;
    }

    @Override
    public int compareTo(Approach other) {
        // The result is the difference of the two counts: steps 2 against 5 gives -3, so the first
        // approach sorts earlier.
        return this.steps - other.steps;
    }

    public String getExpression() {
        return this.expression;
    }

    public int getSteps() {
        return this.steps;
    }

    public void setExpression(String expression) {
        this.expression = expression;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }
}
