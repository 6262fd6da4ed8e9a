/*
 * Describes a puzzle configuration by its number and operator sets, its targets and its counts,
 * and scores it with getWeight. That score combines the number sum, the number count, how many of
 * the expected targets exist, the average operator weight and the average target weight. compareTo
 * orders levels by the score. clone gives the copy its own number and operator sets but leaves the
 * targets set shared with the original.
 */
package com.mivolia.mathtarget.core.engine.models;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

@Keep
public class Level implements Cloneable, Serializable, Comparable<Level> {
    private int numberCount;
    private Set<Integer> numbers;
    private Set<Operator> operators;
    private int targetCount;
    private Set<Target> targets;

    private int getCountWeight() {
        // Uses integer math: 5 targets out of 10 gives 200 - 50/10 = 195, and 3 out of 7 gives 200
        // - 30/7 = 196; a targetCount of 0 throws ArithmeticException.
        return 200 - ((getTargets().size() * 10) / this.targetCount);
    }

    private int getNumberSum() {
        int sum = 0;
        for (Integer number : this.numbers) {
            sum += number.intValue();
        }
        return sum;
    }

    private int getOperatorWeight() {
        int sum = 0;
        for (Operator op : this.operators) {
            sum += op.getWeight();
        }
        // Integer average; an empty operator set throws ArithmeticException here.
        return sum / getOperators().size();
    }

    private int getTargetWeight() {
        int average = 0;
        for (Target target : this.targets) {
            average += target.getWeight();
        }
        // Having no targets yields -1 instead of dividing by zero.
        if (this.targets.size() == 0) {
            return -1;
        }
        return average / this.targets.size();
    }

    @Override
    public Level clone() {
        try {
            // super.clone shares every field by reference; the new HashSets below give the clone
            // its own numbers and operators.
            Level clone = (Level) super.clone();
            clone.setNumberCount(this.numberCount);
            clone.setTargetCount(this.targetCount);
            if (this.operators != null) {
                clone.setOperators(new HashSet(this.operators));
            }
            if (this.numbers != null) {
                clone.setNumbers(new HashSet(this.numbers));
            }
            return clone;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public int compareTo(Level other) {
        return getWeight() - other.getWeight();
    }

    public int getNumberCount() {
        return this.numberCount;
    }

    public Set<Integer> getNumbers() {
        return this.numbers;
    }

    public Set<Operator> getOperators() {
        return this.operators;
    }

    public int getTargetCount() {
        return this.targetCount;
    }

    public Set<Target> getTargets() {
        return this.targets;
    }

    public int getWeight() {
        // The number sum dominates the score: numbers {1,2,3} with count 3 contribute 600 + 30
        // before the smaller terms are added.
        return (getNumberSum() * 100) + (getNumberCount() * 10) + getCountWeight() + getOperatorWeight() + getTargetWeight();
    }

    public void setNumberCount(int numberCount) {
        this.numberCount = numberCount;
    }

    public void setNumbers(Set<Integer> numbers) {
        this.numbers = numbers;
    }

    public void setOperators(Set<Operator> operators) {
        this.operators = operators;
    }

    public void setTargetCount(int targetCount) {
        this.targetCount = targetCount;
    }

    public void setTargets(Set<Target> targets) {
        this.targets = targets;
    }
}
