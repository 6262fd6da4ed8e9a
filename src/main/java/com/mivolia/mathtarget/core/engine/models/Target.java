/*
 * Pairs a target value with the approach that reaches it, and scores the target by that approach's
 * step count.
 */
package com.mivolia.mathtarget.core.engine.models;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class Target implements Serializable {
    private Approach approach;
    private Integer value;

    public Target() {
    }

    public Target(Integer value, Approach approach) {
        this.value = value;
        this.approach = approach;
    }

    public Approach getApproach() {
        return this.approach;
    }

    public Integer getValue() {
        return this.value;
    }

    public int getWeight() {
        // Fewer steps score higher, so 2 steps gives 4; a null approach throws
        // NullPointerException.
        return 6 - this.approach.getSteps();
    }

    public void setApproach(Approach approach) {
        this.approach = approach;
    }

    public void setValue(Integer value) {
        this.value = value;
    }
}
