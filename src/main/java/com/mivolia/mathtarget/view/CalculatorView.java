/*
 * Wraps the calculator_view layout as an on-screen keypad that drives a CalculatorEngine and
 * relays its output. onFinishInflate wires the digit, operator and reset buttons to onClick, which
 * either feeds the button's string resource to the engine or resets the engine's fields. The
 * engine's listener calls arrive at onDisplay, onResult and onError, which update the two text
 * views and pass the call on to the outer listener given by setViewListener. updateNumberButtons,
 * updateOperatorButtons and setResetEnabled limit which keys can be used, and every view lookup
 * goes through the findCachedView cache.
 */
package com.mivolia.mathtarget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.calculator.CalculatorEngine;
import app.calculator.CalculatorListener;

import com.mivolia.mathtarget.R;
import com.mivolia.mathtarget.core.engine.models.Operator;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class CalculatorView extends FrameLayout implements View.OnClickListener, CalculatorListener {
    /**
     * Outer receiver of forwarded calls; every forwarding path skips it while it is null.
     */
    public CalculatorListener listener;
    /**
     * Engine that receives key input; each use is null-checked.
     */
    public CalculatorEngine controller;
    /**
     * Map from view id to looked-up view, filled by findCachedView.
     */
    public HashMap viewCache;

    public CalculatorView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        // The two-argument inflate attaches the layout's children directly to this FrameLayout, so
        // findViewById can reach them from here on.
        LayoutInflater.from(context).inflate(R.layout.calculator_view, this);
        // The engine gets this view, which implements CalculatorListener, as its constructor
        // argument.
        this.controller = new CalculatorEngine(this);
    }

    /**
     * Empties both text views directly, then resets the engine the way the reset button does: the
     * expression is emptied, empty result and display text go to the engine's listener, and the
     * cleared flag is set.
     */
    public final void clearDisplay() {
        TextView resultText = (TextView) findCachedView(R.id.result_text);
        if (resultText != null) {
            resultText.setText("");
        }
        TextView expressionText = (TextView) findCachedView(R.id.expression_text);
        if (expressionText != null) {
            expressionText.setText("");
        }
        CalculatorEngine calculatorEngine = this.controller;
        if (calculatorEngine != null) {
            calculatorEngine.expression = "";
            calculatorEngine.listener.onResult("", null);
            calculatorEngine.listener.onDisplay("");
            // cleared is set last, after both notifications have gone out.
            calculatorEngine.cleared = true;
        }
    }

    @Override
    public void onClick(View clickedView) {
        // A null clicked view yields a null id, which matches no branch, so only the onClear
        // forwarding at the end runs.
        Integer id = clickedView != null ? clickedView.getId() : null;
        // Each branch follows one pattern: it skips when controller is null, and otherwise fetches
        // the key's string resource and passes it to input.
        if (id != null && id.intValue() == R.id.zero_button) {
            CalculatorEngine calculatorEngine = this.controller;
            if (calculatorEngine != null) {
                // The engine receives the text of the string resource, not the digit value, so the
                // resource contents decide what is entered.
                String text = getContext().getString(R.string.zero);
                calculatorEngine.input(text);
            }
        } else if (id != null && id.intValue() == R.id.one_button) {
            CalculatorEngine calculatorEngine = this.controller;
            if (calculatorEngine != null) {
                String text = getContext().getString(R.string.one);
                calculatorEngine.input(text);
            }
        } else if (id != null && id.intValue() == R.id.two_button) {
            CalculatorEngine calculatorEngine = this.controller;
            if (calculatorEngine != null) {
                String text = getContext().getString(R.string.two);
                calculatorEngine.input(text);
            }
        } else if (id != null && id.intValue() == R.id.three_button) {
            CalculatorEngine calculatorEngine = this.controller;
            if (calculatorEngine != null) {
                String text = getContext().getString(R.string.three);
                calculatorEngine.input(text);
            }
        } else if (id != null && id.intValue() == R.id.four_button) {
            CalculatorEngine calculatorEngine = this.controller;
            if (calculatorEngine != null) {
                String text = getContext().getString(R.string.four);
                calculatorEngine.input(text);
            }
        } else if (id != null && id.intValue() == R.id.five_button) {
            CalculatorEngine calculatorEngine = this.controller;
            if (calculatorEngine != null) {
                String text = getContext().getString(R.string.five);
                calculatorEngine.input(text);
            }
        } else if (id != null && id.intValue() == R.id.six_button) {
            CalculatorEngine calculatorEngine = this.controller;
            if (calculatorEngine != null) {
                String text = getContext().getString(R.string.six);
                calculatorEngine.input(text);
            }
        } else if (id != null && id.intValue() == R.id.seven_button) {
            CalculatorEngine calculatorEngine = this.controller;
            if (calculatorEngine != null) {
                String text = getContext().getString(R.string.seven);
                calculatorEngine.input(text);
            }
        } else if (id != null && id.intValue() == R.id.eight_button) {
            CalculatorEngine calculatorEngine = this.controller;
            if (calculatorEngine != null) {
                String text = getContext().getString(R.string.eight);
                calculatorEngine.input(text);
            }
        } else if (id != null && id.intValue() == R.id.nine_button) {
            CalculatorEngine calculatorEngine = this.controller;
            if (calculatorEngine != null) {
                String text = getContext().getString(R.string.nine);
                calculatorEngine.input(text);
            }
        } else if (id != null && id.intValue() == R.id.divide_button) {
            CalculatorEngine calculatorEngine = this.controller;
            if (calculatorEngine != null) {
                String text = getContext().getString(R.string.divide_operator);
                calculatorEngine.input(text);
            }
        } else if (id != null && id.intValue() == R.id.multiply_button) {
            CalculatorEngine calculatorEngine = this.controller;
            if (calculatorEngine != null) {
                // Multiply uses the multiply_expression resource, while the other operators use
                // resources named after them.
                String text = getContext().getString(R.string.multiply_expression);
                calculatorEngine.input(text);
            }
        } else if (id != null && id.intValue() == R.id.plus_button) {
            CalculatorEngine calculatorEngine = this.controller;
            if (calculatorEngine != null) {
                String text = getContext().getString(R.string.plus);
                calculatorEngine.input(text);
            }
        } else if (id != null && id.intValue() == R.id.minus_button) {
            CalculatorEngine calculatorEngine = this.controller;
            if (calculatorEngine != null) {
                String text = getContext().getString(R.string.minus);
                calculatorEngine.input(text);
            }
        } else if (id != null && id.intValue() == R.id.reset_button) {
            CalculatorEngine calculatorEngine = this.controller;
            if (calculatorEngine != null) {
                // Reset sets engine fields directly instead of calling an engine method: it
                // empties the expression, sends empty result and display text to the engine's
                // listener, and sets cleared.
                calculatorEngine.expression = "";
                calculatorEngine.listener.onResult("", null);
                calculatorEngine.listener.onDisplay("");
                calculatorEngine.cleared = true;
            }
        }
        // Runs after every click, including unmatched ids, so the outer listener is told to clear
        // on each key press, not only on reset.
        CalculatorListener listener = this.listener;
        if (listener != null) {
            listener.onClear();
        }
    }

    /**
     * Returns the cached view when one is stored; otherwise it looks the view up with findViewById
     * and stores the result.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            // Created on first use, so the field stays null until the first lookup.
            this.viewCache = new HashMap();
        }
        // The int id is boxed to an Integer key for the map.
        View view = (View) this.viewCache.get(id);
        if (view != null) {
            return view;
        }
        View found = findViewById(id);
        // A missing view is stored as null, and a null hit falls through to a new lookup, so
        // absent ids are searched again on every call.
        this.viewCache.put(id, found);
        return found;
    }

    /**
     * Calls the engine's evaluate, then passes empty lists so that every digit and operator button
     * ends dimmed and disabled, and disables reset as well.
     */
    public final void resetCalculator() {
        CalculatorEngine calculatorEngine = this.controller;
        if (calculatorEngine != null) {
            calculatorEngine.evaluate();
        }
        updateNumberButtons(Collections.emptyList());
        updateOperatorButtons(Collections.emptyList());
        setResetEnabled(false);
    }

    // Passing true dims and disables the view; false restores and enables it.
    public final void setButtonEnabled(View view, boolean disabled) {
        if (disabled) {
            if (view != null) {
                // An alpha of 0.08 leaves the button faintly visible rather than hidden.
                view.setAlpha(0.08f);
            }
            if (view != null) {
                // The flag is inverted here, so the disabling branch hands false to setEnabled.
                disabled = false;
            } else {
                // A null view returns without any change.
                return;
            }
        } else {
            if (view != null) {
                view.setAlpha(1.0f);
            }
            if (view != null) {
                // Inverted to true so the view ends enabled.
                disabled = true;
            } else {
                return;
            }
        }
        // Only reached with a non-null view, and the flag now holds the opposite of the argument.
        view.setEnabled(disabled);
    }

    /**
     * Dims and disables all ten digit buttons, then re-enables each digit in list; for [3, 7] only
     * the three and seven keys stay usable.
     */
    public final void updateNumberButtons(List<Integer> list) {
        setButtonEnabled((TextView) findCachedView(R.id.zero_button), true);
        setButtonEnabled((TextView) findCachedView(R.id.one_button), true);
        setButtonEnabled((TextView) findCachedView(R.id.two_button), true);
        setButtonEnabled((TextView) findCachedView(R.id.three_button), true);
        setButtonEnabled((TextView) findCachedView(R.id.four_button), true);
        setButtonEnabled((TextView) findCachedView(R.id.five_button), true);
        setButtonEnabled((TextView) findCachedView(R.id.six_button), true);
        setButtonEnabled((TextView) findCachedView(R.id.seven_button), true);
        setButtonEnabled((TextView) findCachedView(R.id.eight_button), true);
        setButtonEnabled((TextView) findCachedView(R.id.nine_button), true);
        // A duplicate just re-enables the same button again; a null list or a null element throws
        // NullPointerException.
        for (Integer number : list) {
            View view = null;
            // Values outside 0 to 9 leave view null, and setButtonEnabled then does nothing for
            // them.
            switch (number.intValue()) {
                case 0:
                    view = (TextView) findCachedView(R.id.zero_button);
                    break;
                case 1:
                    view = (TextView) findCachedView(R.id.one_button);
                    break;
                case 2:
                    view = (TextView) findCachedView(R.id.two_button);
                    break;
                case 3:
                    view = (TextView) findCachedView(R.id.three_button);
                    break;
                case 4:
                    view = (TextView) findCachedView(R.id.four_button);
                    break;
                case 5:
                    view = (TextView) findCachedView(R.id.five_button);
                    break;
                case 6:
                    view = (TextView) findCachedView(R.id.six_button);
                    break;
                case 7:
                    view = (TextView) findCachedView(R.id.seven_button);
                    break;
                case 8:
                    view = (TextView) findCachedView(R.id.eight_button);
                    break;
                case 9:
                    view = (TextView) findCachedView(R.id.nine_button);
                    break;
            }
            setButtonEnabled(view, false);
        }
    }

    @Override // app.calculator.CalculatorListener
    public void onClear() {
    }

    @Override // app.calculator.CalculatorListener
    public void onDisplay(String expression) {
        // Display text goes into result_text, while onResult writes to expression_text.
        TextView resultText = (TextView) findCachedView(R.id.result_text);
        if (resultText != null) {
            resultText.setText(expression);
        }
        CalculatorListener listener = this.listener;
        if (listener != null) {
            // Forwarded only after the local text view is updated.
            listener.onDisplay(expression);
        }
    }

    @Override // app.calculator.CalculatorListener
    public void onError() {
        // Errors are only forwarded; this view shows nothing for them.
        CalculatorListener listener = this.listener;
        if (listener != null) {
            listener.onError();
        }
    }

    /**
     * Sets this view as the click listener on the reset, digit and operator buttons, skipping any
     * id the layout lacks. Android calls this only when the view is inflated from XML, so a
     * CalculatorView built in code gets no button listeners.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        TextView resetButton = (TextView) findCachedView(R.id.reset_button);
        if (resetButton != null) {
            resetButton.setOnClickListener(this);
        }
        TextView zeroButton = (TextView) findCachedView(R.id.zero_button);
        if (zeroButton != null) {
            zeroButton.setOnClickListener(this);
        }
        TextView oneButton = (TextView) findCachedView(R.id.one_button);
        if (oneButton != null) {
            oneButton.setOnClickListener(this);
        }
        TextView twoButton = (TextView) findCachedView(R.id.two_button);
        if (twoButton != null) {
            twoButton.setOnClickListener(this);
        }
        TextView threeButton = (TextView) findCachedView(R.id.three_button);
        if (threeButton != null) {
            threeButton.setOnClickListener(this);
        }
        TextView fourButton = (TextView) findCachedView(R.id.four_button);
        if (fourButton != null) {
            fourButton.setOnClickListener(this);
        }
        TextView fiveButton = (TextView) findCachedView(R.id.five_button);
        if (fiveButton != null) {
            fiveButton.setOnClickListener(this);
        }
        TextView sixButton = (TextView) findCachedView(R.id.six_button);
        if (sixButton != null) {
            sixButton.setOnClickListener(this);
        }
        TextView sevenButton = (TextView) findCachedView(R.id.seven_button);
        if (sevenButton != null) {
            sevenButton.setOnClickListener(this);
        }
        TextView eightButton = (TextView) findCachedView(R.id.eight_button);
        if (eightButton != null) {
            eightButton.setOnClickListener(this);
        }
        TextView nineButton = (TextView) findCachedView(R.id.nine_button);
        if (nineButton != null) {
            nineButton.setOnClickListener(this);
        }
        TextView plusButton = (TextView) findCachedView(R.id.plus_button);
        if (plusButton != null) {
            plusButton.setOnClickListener(this);
        }
        TextView minusButton = (TextView) findCachedView(R.id.minus_button);
        if (minusButton != null) {
            minusButton.setOnClickListener(this);
        }
        TextView multiplyButton = (TextView) findCachedView(R.id.multiply_button);
        if (multiplyButton != null) {
            multiplyButton.setOnClickListener(this);
        }
        TextView divideButton = (TextView) findCachedView(R.id.divide_button);
        if (divideButton != null) {
            divideButton.setOnClickListener(this);
        }
    }

    @Override // app.calculator.CalculatorListener
    public void onResult(String expression, Integer id) {
        // Result text goes into expression_text; the id argument is not used here and is only
        // passed on to the outer listener.
        TextView expressionText = (TextView) findCachedView(R.id.expression_text);
        if (expressionText != null) {
            expressionText.setText(expression);
        }
        CalculatorListener listener = this.listener;
        if (listener != null) {
            listener.onResult(expression, id);
        }
    }

    /**
     * false sets alpha 0.08 and disables the reset button, true sets alpha 1 and enables it, and a
     * missing button makes the method return early.
     */
    public final void setResetEnabled(boolean enabled) {
        TextView resetButton;
        if (!enabled) {
            TextView button = (TextView) findCachedView(R.id.reset_button);
            if (button != null) {
                button.setAlpha(0.08f);
            }
            // Looked up a second time through the cache; the null check returns before setEnabled
            // is reached.
            resetButton = (TextView) findCachedView(R.id.reset_button);
            if (resetButton == null) {
                return;
            }
        } else {
            TextView button = (TextView) findCachedView(R.id.reset_button);
            if (button != null) {
                button.setAlpha(1.0f);
            }
            resetButton = (TextView) findCachedView(R.id.reset_button);
            if (resetButton == null) {
                return;
            }
            // The enabling branch always passes true to setEnabled.
            enabled = true;
        }
        resetButton.setEnabled(enabled);
    }

    /**
     * A new listener takes effect for the next forwarded call; null stops forwarding.
     */
    public final void setViewListener(CalculatorListener listener) {
        this.listener = listener;
    }

    /**
     * Dims every operator button, then re-enables those of the listed operators.
     */
    public final void updateOperatorButtons(List<? extends Operator> list) {
        // All four operator buttons are disabled first, so only operators present in list end up
        // usable, and an empty list leaves all four disabled.
        setButtonEnabled((TextView) findCachedView(R.id.plus_button), true);
        setButtonEnabled((TextView) findCachedView(R.id.minus_button), true);
        setButtonEnabled((TextView) findCachedView(R.id.multiply_button), true);
        setButtonEnabled((TextView) findCachedView(R.id.divide_button), true);
        // Operators not matched by the four cases leave view null, which setButtonEnabled ignores;
        // a null element throws NullPointerException at the switch.
        for (Operator operator : list) {
            View view = null;
            switch (operator) {
                case PLUS:
                    view = (TextView) findCachedView(R.id.plus_button);
                    break;
                case MINUS:
                    view = (TextView) findCachedView(R.id.minus_button);
                    break;
                case MULTIPLY:
                    view = (TextView) findCachedView(R.id.multiply_button);
                    break;
                case DIVISION:
                    view = (TextView) findCachedView(R.id.divide_button);
                    break;
            }
            setButtonEnabled(view, false);
        }
    }
}
