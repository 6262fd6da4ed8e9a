/*
 * Callbacks through which CalculatorEngine reports expression text, results and rejected input to
 * its host.
 */
package app.calculator;

public interface CalculatorListener {
    void onClear();

    void onDisplay(String expression);

    void onError();

    void onResult(String expression, Integer result);
}
