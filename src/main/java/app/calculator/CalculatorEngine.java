/*
 * Builds an arithmetic expression one key at a time and reports it through a CalculatorListener.
 * input appends digits or operators and evaluates the running text with EvalEx after each digit.
 * When an operator arrives, evaluate first collapses what came before into a rounded integer, so
 * operators apply left to right. The expression, last result and hasResult flag are state shared
 * by both methods. Every input not rejected at the start reaches onResult.
 */
package app.calculator;

import com.udojava.evalex.Expression;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

public final class CalculatorEngine {
    /**
     * Fixed operator keys; input tests whole key strings against them and, when counting, compares
     * each expression char as a one-char string.
     */
    public static final List<String> OPERATORS = CollectionsKt.listOf(new String[]{"+", "-", "/", "*"});
    public final CalculatorListener listener;
    /**
     * When true, the next input discards the expression and result before applying the key.
     */
    public boolean hasResult = false;
    /**
     * Text typed so far; evaluate overwrites it with its integer result, so later keys continue
     * from that number.
     */
    public String expression = "";
    public boolean cleared = false;
    /**
     * Last integer value from evaluating after a non-operator key; it stays unchanged when that
     * evaluation fails.
     */
    public int result = 0;

    public CalculatorEngine(CalculatorListener listener) {
        this.listener = listener;
    }

    public final void input(String value) {
        try {
            boolean expressionEmpty;
            boolean hasOperators;
            if (this.expression.length() == 0) {
                expressionEmpty = true;
            } else {
                expressionEmpty = false;
            }
            // A first key of +, / or * is rejected with onError and nothing changes; a leading -
            // is let through so negative numbers can be typed.
            if (expressionEmpty && OPERATORS.contains(value) && !Intrinsics.areEqual(value, "-")) {
                this.listener.onError();
                return;
            }
            if (this.hasResult) {
                this.expression = "";
                this.result = 0;
                this.hasResult = false;
            }
            List<String> list = OPERATORS;
            boolean contains = list.contains(value);
            // An operator after existing text first drops a trailing operator, so + then * leaves
            // only *, and evaluate then collapses the rest; e.g. "12+3" followed by "*" becomes
            // "15" and then "15*".
            if (contains && this.expression.length() > 0) {
                if (list.contains(String.valueOf(this.expression.charAt(this.expression.length() - 1)))) {
                    this.expression = this.expression.substring(0, this.expression.length() - 1);
                }
                evaluate();
            }
            this.expression = this.expression + value;
            Expression parsed = new Expression(this.expression);
            // Only non-operator keys are evaluated here, since text ending in an operator would
            // not parse; a failed evaluation calls onError but still falls through to onResult
            // with the previous result.
            if (!contains) {
                try {
                    this.result = parsed.eval().intValue();
                } catch (Exception unused) {
                    this.listener.onError();
                }
            }
            this.listener.onResult(this.expression, Integer.valueOf(this.result));
            // Counts every occurrence of the four operator characters; e.g. "-5+2" gives 2.
            Iterator<String> it = OPERATORS.iterator();
            int operatorCount = 0;
            while (it.hasNext()) {
                String text = this.expression;
                String operator = it.next();
                StringBuilder sb = new StringBuilder();
                for (int position = 0; position < text.length(); position++) {
                    char charAt = text.charAt(position);
                    if (Intrinsics.areEqual(String.valueOf(charAt), operator)) {
                        sb.append(charAt);
                    }
                }
                operatorCount += sb.length();
            }
            if (operatorCount > 0) {
                hasOperators = true;
            } else {
                hasOperators = false;
            }
            // The expression is shown only while it holds no operator except a leading minus.
            boolean skipDisplay = false;
            // Example: "-5" starts with - and holds one operator, so it is displayed; "-5+2" holds
            // two and is not.
            if (this.expression.length() <= 0 || this.expression.charAt(0) != '-' || operatorCount != 1) {
                skipDisplay = hasOperators;
            }
            if (!skipDisplay) {
                this.listener.onDisplay(this.expression);
            }
        } catch (Throwable thrown) {
            // Any throwable, checked ones included, is rethrown unchanged without being declared.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Replaces the expression with its value rounded to the nearest integer and displays it; e.g.
     * "7/2" gives 3.5 and becomes "4". An empty expression or a failed evaluation only calls
     * onError and leaves the text as it was.
     */
    public final void evaluate() {
        String current = this.expression;
        boolean notEmpty = true;
        if (current.length() == 0) {
            notEmpty = false;
        }
        if (!notEmpty) {
            this.listener.onError();
            return;
        }
        try {
            double doubleValue = new Expression(this.expression).eval().doubleValue();
            this.expression = String.valueOf((int) Math.round(doubleValue));
            this.listener.onDisplay(this.expression);
        } catch (Exception unused) {
            this.listener.onError();
        }
    }

    /**
     * The cast to T is unchecked after erasure, so the throwable leaves as is; the
     * RuntimeException return type only lets callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
