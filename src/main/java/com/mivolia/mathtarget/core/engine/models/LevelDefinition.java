/*
 * Holds one level as Gson reads or writes it: the allowed operators, the starting numbers, the
 * step counts, the target values and a weight. Each field is stored under the single-letter JSON
 * key in its @SerializedName. The getters return the stored array and lists themselves, so changes
 * made through them alter this definition.
 */
package com.mivolia.mathtarget.core.engine.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

@Keep
public final class LevelDefinition {
    @SerializedName("o")
    private Operator[] operators;
    @SerializedName("n")
    private int[] numbers;
    @SerializedName("s")
    private List<Integer> steps;
    @SerializedName("t")
    private List<Integer> targets;
    @SerializedName("w")
    private int weight;

    /**
     * The parameter order differs from the field order above: targets and steps come first, and
     * numbers comes before weight.
     */
    public LevelDefinition(List<Integer> targets, List<Integer> steps, Operator[] operators, int[] numbers, int weight) {
        this.targets = targets;
        this.steps = steps;
        this.operators = operators;
        this.numbers = numbers;
        this.weight = weight;
    }

    // Default-argument bridge: mask bit 16 replaces the weight with 0.
    public LevelDefinition(List targets, List steps, Operator[] operators, int[] numbers, int weight, int mask, DefaultConstructorMarker marker) {
        // Other mask bits are ignored, so every argument except weight passes through unchanged;
        // mask 16 gives a weight of 0.
        this(targets, steps, operators, numbers, (mask & 16) != 0 ? 0 : weight);
    }

    public final int[] getNumbers() {
        return this.numbers;
    }

    public final Operator[] getOperators() {
        return this.operators;
    }

    public final List<Integer> getSteps() {
        return this.steps;
    }

    public final List<Integer> getTargets() {
        return this.targets;
    }

    public final int getWeight() {
        return this.weight;
    }

    public final void setNumbers(int[] numbers) {
        this.numbers = numbers;
    }

    public final void setOperators(Operator[] operators) {
        this.operators = operators;
    }

    public final void setSteps(List<Integer> steps) {
        this.steps = steps;
    }

    public final void setTargets(List<Integer> targets) {
        this.targets = targets;
    }

    public final void setWeight(int weight) {
        this.weight = weight;
    }
}
