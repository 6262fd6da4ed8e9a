/*
 * Searches for an arithmetic expression that reaches a target from given numbers and allowed
 * operators. findSolution first fills reachable with values formed by joining the numbers as
 * digits, plus their negations when minus is allowed. It sorts them largest first and runs a
 * bounded depth-first search with each as the starting term. Each expression that hits the target
 * becomes an Approach in a TreeSet, and the first in that set's order is returned, or null when
 * none is found. The fields hold per-call state that each findSolution resets.
 */
package app.solver;

import com.mivolia.mathtarget.core.engine.models.Approach;
import com.mivolia.mathtarget.core.engine.models.Operator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

public class SolutionFinder {
    public List<Integer> numbers;
    public Set<Operator> operators;
    public SortedSet<Approach> approaches;
    /**
     * Candidate terms built by collectPositive and collectNegated; being a set, a value reached
     * twice is kept once.
     */
    public Set<Integer> reachable;
    /**
     * reachable in descending order; search walks it by index, wrapping to 0.
     */
    public List<Integer> sortedNumbers;
    public int target;

    public String findSolution(Set<Operator> operators, List<Integer> numbers, int target) {
        this.reachable = new HashSet();
        this.approaches = new TreeSet();
        this.operators = operators;
        this.numbers = numbers;
        this.target = target;
        // Every index serves as a start so joined values can begin at any number.
        for (int i = 0; i < numbers.size(); i++) {
            collectPositive(i, numbers.get(i).intValue(), 1);
            collectNegated(i, numbers.get(i).intValue(), 1);
        }
        this.sortedNumbers = new ArrayList(this.reachable);
        Collections.sort(this.sortedNumbers);
        Collections.reverse(this.sortedNumbers);
        // Each candidate is tried as the first term, with its own digit count deciding whether
        // multiplication may follow.
        for (int start = 0; start < this.sortedNumbers.size(); start++) {
            StringBuilder sb = new StringBuilder();
            sb.append(this.sortedNumbers.get(start));
            search(start, this.sortedNumbers.get(start).intValue(), sb, 0, 0, digitCount(this.sortedNumbers.get(start).intValue()));
        }
        SortedSet<Approach> sortedSet = this.approaches;
        if (sortedSet.isEmpty()) {
            return null;
        }
        return this.approaches.first().getExpression();
    }

    // Depth-first search for expressions that reach the target; every hit is kept with its term count.
    public final void search(int index, int curr, StringBuilder expression, int iteration, int numbersUsed, int prevDigits) {
        // The term count comes from turning every operator symbol into a space and splitting, so
        // two operators give three parts.
        if (curr == this.target) {
            String[] split = expression.toString().replace(Operator.PLUS.getSymbol(), " ").replace(Operator.MINUS.getSymbol(), " ").replace(Operator.MULTIPLY.getSymbol(), " ").replace(Operator.DIVISION.getSymbol(), " ").split(" ");
            this.approaches.add(new Approach(expression.toString(), split.length));
            return;
        }
        // Depth is capped at max(5, twice the candidate count) steps, skips included, and at five
        // used terms; e.g. 4 candidates allow 8 steps.
        int max = Math.max(5, this.sortedNumbers.size() * 2);
        if (iteration > max || numbersUsed >= 5) {
            return;
        }
        // Past the end of the candidates the index wraps to 0, so a value may be used again.
        int i = index >= this.sortedNumbers.size() ? 0 : index;
        // Positive candidates are added with plus; negative ones are added to curr but written as
        // minus and their absolute value, e.g. candidate -7 appends the minus symbol and 7.
        if (this.operators.contains(Operator.PLUS) && this.sortedNumbers.get(i).intValue() > 0) {
            search(i + 1, curr + this.sortedNumbers.get(i).intValue(), appendTerm(expression, Operator.PLUS.getSymbol(), this.sortedNumbers.get(i).intValue()), iteration + 1, numbersUsed + 1, digitCount(this.sortedNumbers.get(i).intValue()));
        }
        if (this.operators.contains(Operator.MINUS) && this.sortedNumbers.get(i).intValue() < 0) {
            search(i + 1, curr + this.sortedNumbers.get(i).intValue(), appendTerm(expression, Operator.MINUS.getSymbol(), this.sortedNumbers.get(i).intValue() * (-1)), iteration + 1, numbersUsed + 1, digitCount(this.sortedNumbers.get(i).intValue()));
        }
        // Multiplication takes only 2 to 9 and only right after a term of two or more digits; it
        // scales the running value, so evaluation goes left to right without precedence.
        if (this.operators.contains(Operator.MULTIPLY) && (this.sortedNumbers.get(i).intValue() < 11 && this.sortedNumbers.get(i).intValue() > 1 && prevDigits >= 2 && digitCount(this.sortedNumbers.get(i).intValue()) < 2)) {
            search(i + 1, curr * this.sortedNumbers.get(i).intValue(), appendTerm(expression, Operator.MULTIPLY.getSymbol(), this.sortedNumbers.get(i).intValue()), iteration + 1, numbersUsed + 1, digitCount(this.sortedNumbers.get(i).intValue()));
        }
        // Division takes only 2 to 9 that divide curr exactly, keeping every running value an
        // integer; e.g. curr 12 allows 2, 3, 4 and 6.
        if (this.operators.contains(Operator.DIVISION) && (this.sortedNumbers.get(i).intValue() > 1 && curr % this.sortedNumbers.get(i).intValue() == 0 && this.sortedNumbers.get(i).intValue() < 11 && digitCount(this.sortedNumbers.get(i).intValue()) < 2)) {
            search(i + 1, curr / this.sortedNumbers.get(i).intValue(), appendTerm(expression, Operator.DIVISION.getSymbol(), this.sortedNumbers.get(i).intValue()), iteration + 1, numbersUsed + 1, digitCount(this.sortedNumbers.get(i).intValue()));
        }
        // Skipping the candidate advances the index without using a term and keeps the previous
        // digit count.
        search(i + 1, curr, expression, iteration + 1, numbersUsed, prevDigits);
    }

    /**
     * Digits of the absolute value, e.g. -45 gives 2.
     */
    public final int digitCount(int val) {
        return String.valueOf(Math.abs(val)).length();
    }

    // Same as collectPositive, but stores the negated values; only used when minus is allowed.
    public final void collectNegated(int idx, int val, int iteration) {
        if (!this.operators.contains(Operator.MINUS)) {
            return;
        }
        if (idx >= this.numbers.size()) {
            idx = 0;
        }
        int max = 200;
        if (iteration <= String.valueOf(max).length()) {
            collectNegated(idx + 1, val, iteration + 1);
            int intValue = this.numbers.get(idx).intValue() + (val * 10);
            if (intValue < Math.abs(max) + 30) {
                collectNegated(idx + 1, intValue, iteration + 1);
            }
            // Values are stored negated, e.g. 12 becomes -12, so search can pick them as minus
            // terms.
            this.reachable.add(Integer.valueOf(val * (-1)));
        }
    }

    // Collects the values built by appending the following numbers as further digits.
    public final void collectPositive(int idx, int val, int iteration) {
        if (idx >= this.numbers.size()) {
            idx = 0;
        }
        int max = 200;
        // The depth limit is the digit count of 200, three levels; each level either keeps val or
        // appends the number at idx as a further digit while the result stays below 230.
        if (iteration <= String.valueOf(max).length()) {
            collectPositive(idx + 1, val, iteration + 1);
            int intValue = this.numbers.get(idx).intValue() + (val * 10);
            if (intValue < Math.abs(max) + 30) {
                collectPositive(idx + 1, intValue, iteration + 1);
            }
            // Every val reached within the limit is recorded; e.g. numbers [1, 2, 3] from index 0
            // give 1, 11, 12 and 112, since the first step appends the number at the start index
            // itself.
            this.reachable.add(Integer.valueOf(val));
        }
    }

    /**
     * Returns a copy, so branches of search never share or alter each other's text; on an empty
     * builder the operator is left out.
     */
    public final StringBuilder appendTerm(StringBuilder expression, String operator, int operand) {
        if (expression.length() == 0) {
            return new StringBuilder(expression).append(operand);
        }
        return new StringBuilder(expression).append(operator).append(operand);
    }
}
