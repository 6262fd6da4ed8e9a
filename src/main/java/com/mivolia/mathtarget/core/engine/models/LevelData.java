/*
 * Carries the state of the level being played. The target value, definition, position and level
 * total are set at construction. The expression and move count are filled in later through
 * setters. The second constructor is Kotlin's default-argument form, so callers can leave out the
 * index and the total.
 */
package com.mivolia.mathtarget.core.engine.models;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class LevelData {
    private String expression;
    private LevelDefinition currentLevel;
    /**
     * Position of currentLevel among the totalLevels levels; it is 0 when the bridge constructor
     * defaults it.
     */
    private int currentLevelIndex;
    private int target;
    private int totalLevels;
    private int totalMoves;

    /**
     * Neither constructor sets expression or totalMoves, so they start as null and 0 until their
     * setters run.
     */
    public LevelData(int target, LevelDefinition currentLevel, int currentLevelIndex, int totalLevels) {
        this.target = target;
        this.currentLevel = currentLevel;
        this.currentLevelIndex = currentLevelIndex;
        this.totalLevels = totalLevels;
    }

    // Default-argument bridge: mask bits 4 and 8 replace the index and the level total with 0.
    public LevelData(int target, LevelDefinition currentLevel, int currentLevelIndex, int totalLevels, int mask, DefaultConstructorMarker marker) {
        // Only bits 4 and 8 are read, so target and currentLevel always pass through unchanged;
        // mask 12 zeroes both the index and the total, and the marker argument is ignored.
        this(target, currentLevel, (mask & 4) != 0 ? 0 : currentLevelIndex, (mask & 8) != 0 ? 0 : totalLevels);
    }

    public final LevelDefinition getCurrentLevel() {
        return this.currentLevel;
    }

    public final int getCurrentLevelIndex() {
        return this.currentLevelIndex;
    }

    public final String getExpression() {
        return this.expression;
    }

    public final int getTarget() {
        return this.target;
    }

    public final int getTotalLevels() {
        return this.totalLevels;
    }

    public final int getTotalMoves() {
        return this.totalMoves;
    }

    public final void setCurrentLevel(LevelDefinition currentLevel) {
        this.currentLevel = currentLevel;
    }

    public final void setCurrentLevelIndex(int currentLevelIndex) {
        this.currentLevelIndex = currentLevelIndex;
    }

    public final void setExpression(String expression) {
        this.expression = expression;
    }

    public final void setTarget(int target) {
        this.target = target;
    }

    public final void setTotalLevels(int totalLevels) {
        this.totalLevels = totalLevels;
    }

    public final void setTotalMoves(int totalMoves) {
        this.totalMoves = totalMoves;
    }
}
