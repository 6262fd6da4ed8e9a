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

/**
 * Wraps CalculatorEngine: receives its callbacks, updates the two text views and forwards each
 * callback to the outer listener.
 */
public final class CalculatorView extends FrameLayout implements View.OnClickListener, CalculatorListener {
    public CalculatorListener listener;
    public CalculatorEngine controller;
    public HashMap viewCache;

    public CalculatorView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        LayoutInflater.from(context).inflate(R.layout.calculator_view, this);
        // The engine is built after inflation with this view as its listener, so engine callbacks
        // land in onResult/onDisplay here.
        this.controller = new CalculatorEngine(this);
    }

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
            // Mirrors the reset-button branch in onClick; the display callbacks fire before
            // cleared is set, so listeners still see cleared unchanged during them.
            calculatorEngine.expression = "";
            calculatorEngine.listener.onResult("", null);
            calculatorEngine.listener.onDisplay("");
            calculatorEngine.cleared = true;
        }
    }

    @Override
    public void onClick(View clickedView) {
        // The Integer lets a null view fall through every branch; onClear is still sent to the
        // listener afterwards.
        Integer num = clickedView != null ? clickedView.getId() : null;
        if (num != null && num.intValue() == R.id.zero_button) {
            CalculatorEngine calculatorEngine = this.controller;
            if (calculatorEngine != null) {
                String text = getContext().getString(R.string.zero);
                calculatorEngine.input(text);
            }
        } else if (num != null && num.intValue() == R.id.one_button) {
            CalculatorEngine calculatorEngine = this.controller;
            if (calculatorEngine != null) {
                String text = getContext().getString(R.string.one);
                calculatorEngine.input(text);
            }
        } else if (num != null && num.intValue() == R.id.two_button) {
            CalculatorEngine calculatorEngine = this.controller;
            if (calculatorEngine != null) {
                String text = getContext().getString(R.string.two);
                calculatorEngine.input(text);
            }
        } else if (num != null && num.intValue() == R.id.three_button) {
            CalculatorEngine calculatorEngine = this.controller;
            if (calculatorEngine != null) {
                String text = getContext().getString(R.string.three);
                calculatorEngine.input(text);
            }
        } else if (num != null && num.intValue() == R.id.four_button) {
            CalculatorEngine calculatorEngine = this.controller;
            if (calculatorEngine != null) {
                String text = getContext().getString(R.string.four);
                calculatorEngine.input(text);
            }
        } else if (num != null && num.intValue() == R.id.five_button) {
            CalculatorEngine calculatorEngine = this.controller;
            if (calculatorEngine != null) {
                String text = getContext().getString(R.string.five);
                calculatorEngine.input(text);
            }
        } else if (num != null && num.intValue() == R.id.six_button) {
            CalculatorEngine calculatorEngine = this.controller;
            if (calculatorEngine != null) {
                String text = getContext().getString(R.string.six);
                calculatorEngine.input(text);
            }
        } else if (num != null && num.intValue() == R.id.seven_button) {
            CalculatorEngine calculatorEngine = this.controller;
            if (calculatorEngine != null) {
                String text = getContext().getString(R.string.seven);
                calculatorEngine.input(text);
            }
        } else if (num != null && num.intValue() == R.id.eight_button) {
            CalculatorEngine calculatorEngine = this.controller;
            if (calculatorEngine != null) {
                String text = getContext().getString(R.string.eight);
                calculatorEngine.input(text);
            }
        } else if (num != null && num.intValue() == R.id.nine_button) {
            CalculatorEngine calculatorEngine = this.controller;
            if (calculatorEngine != null) {
                String text = getContext().getString(R.string.nine);
                calculatorEngine.input(text);
            }
        } else if (num != null && num.intValue() == R.id.divide_button) {
            CalculatorEngine calculatorEngine = this.controller;
            if (calculatorEngine != null) {
                String text = getContext().getString(R.string.divide_operator);
                calculatorEngine.input(text);
            }
        } else if (num != null && num.intValue() == R.id.multiply_button) {
            CalculatorEngine calculatorEngine = this.controller;
            if (calculatorEngine != null) {
                String text = getContext().getString(R.string.multiply_expression);
                calculatorEngine.input(text);
            }
        } else if (num != null && num.intValue() == R.id.plus_button) {
            CalculatorEngine calculatorEngine = this.controller;
            if (calculatorEngine != null) {
                String text = getContext().getString(R.string.plus);
                calculatorEngine.input(text);
            }
        } else if (num != null && num.intValue() == R.id.minus_button) {
            CalculatorEngine calculatorEngine = this.controller;
            if (calculatorEngine != null) {
                String text = getContext().getString(R.string.minus);
                calculatorEngine.input(text);
            }
        } else if (num != null && num.intValue() == R.id.reset_button) {
            CalculatorEngine calculatorEngine = this.controller;
            if (calculatorEngine != null) {
                calculatorEngine.expression = "";
                calculatorEngine.listener.onResult("", null);
                calculatorEngine.listener.onDisplay("");
                calculatorEngine.cleared = true;
            }
        }
        // Runs after every click, including digits and operators, not only after reset.
        CalculatorListener calculatorListener = this.listener;
        if (calculatorListener != null) {
            calculatorListener.onClear();
        }
    }

    /**
     * Caches lookups by id; a missing id caches null, so it is looked up again each time.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        // A null result is stored too, but the get above treats it as a miss.
        this.viewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }

    /**
     * Despite the name, this asks the engine to evaluate, then re-enables every digit and operator
     * and dims the reset button.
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
        // Alpha 0.08 dims the view while disabled; a null view is skipped without error.
        if (disabled) {
            if (view != null) {
                view.setAlpha(0.08f);
            }
            if (view != null) {
                disabled = false;
            } else {
                return;
            }
        } else {
            if (view != null) {
                view.setAlpha(1.0f);
            }
            if (view != null) {
                disabled = true;
            } else {
                return;
            }
        }
        // The flag is inverted above so setEnabled receives the opposite of the argument.
        view.setEnabled(disabled);
    }

    /**
     * Every digit is dimmed first, then only the digits in the list are re-enabled; values outside
     * 0-9 leave view null and are skipped.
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
        for (Integer num : list) {
            View view = null;
            switch (num.intValue()) {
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
            // view is null for digits outside 0-9, which setButtonEnabled ignores.
            setButtonEnabled(view, false);
        }
    }

    /**
     * Clear events from the engine are dropped here; the outer listener's onClear is sent from
     * onClick instead.
     */
    @Override // app.calculator.CalculatorListener
    public void onClear() {
    }

    @Override // app.calculator.CalculatorListener
    public void onDisplay(String str) {
        // Engine display text goes to result_text while onResult text goes to expression_text.
        TextView resultText = (TextView) findCachedView(R.id.result_text);
        if (resultText != null) {
            resultText.setText(str);
        }
        CalculatorListener calculatorListener = this.listener;
        if (calculatorListener != null) {
            calculatorListener.onDisplay(str);
        }
    }

    @Override // app.calculator.CalculatorListener
    public void onError() {
        CalculatorListener calculatorListener = this.listener;
        if (calculatorListener != null) {
            calculatorListener.onError();
        }
    }

    @Override
    public void onFinishInflate() {
        // Listeners are wired here because the inflated children are looked up and cached only
        // after inflation completes.
        super.onFinishInflate();
        TextView reset_button = (TextView) findCachedView(R.id.reset_button);
        if (reset_button != null) {
            reset_button.setOnClickListener(this);
        }
        TextView zero_button = (TextView) findCachedView(R.id.zero_button);
        if (zero_button != null) {
            zero_button.setOnClickListener(this);
        }
        TextView one_button = (TextView) findCachedView(R.id.one_button);
        if (one_button != null) {
            one_button.setOnClickListener(this);
        }
        TextView two_button = (TextView) findCachedView(R.id.two_button);
        if (two_button != null) {
            two_button.setOnClickListener(this);
        }
        TextView three_button = (TextView) findCachedView(R.id.three_button);
        if (three_button != null) {
            three_button.setOnClickListener(this);
        }
        TextView four_button = (TextView) findCachedView(R.id.four_button);
        if (four_button != null) {
            four_button.setOnClickListener(this);
        }
        TextView five_button = (TextView) findCachedView(R.id.five_button);
        if (five_button != null) {
            five_button.setOnClickListener(this);
        }
        TextView six_button = (TextView) findCachedView(R.id.six_button);
        if (six_button != null) {
            six_button.setOnClickListener(this);
        }
        TextView seven_button = (TextView) findCachedView(R.id.seven_button);
        if (seven_button != null) {
            seven_button.setOnClickListener(this);
        }
        TextView eight_button = (TextView) findCachedView(R.id.eight_button);
        if (eight_button != null) {
            eight_button.setOnClickListener(this);
        }
        TextView nine_button = (TextView) findCachedView(R.id.nine_button);
        if (nine_button != null) {
            nine_button.setOnClickListener(this);
        }
        TextView plus_button = (TextView) findCachedView(R.id.plus_button);
        if (plus_button != null) {
            plus_button.setOnClickListener(this);
        }
        TextView minus_button = (TextView) findCachedView(R.id.minus_button);
        if (minus_button != null) {
            minus_button.setOnClickListener(this);
        }
        TextView multiply_button = (TextView) findCachedView(R.id.multiply_button);
        if (multiply_button != null) {
            multiply_button.setOnClickListener(this);
        }
        TextView divide_button = (TextView) findCachedView(R.id.divide_button);
        if (divide_button != null) {
            divide_button.setOnClickListener(this);
        }
    }

    @Override // app.calculator.CalculatorListener
    public void onResult(String str, Integer num) {
        TextView expressionText = (TextView) findCachedView(R.id.expression_text);
        if (expressionText != null) {
            expressionText.setText(str);
        }
        CalculatorListener calculatorListener = this.listener;
        if (calculatorListener != null) {
            calculatorListener.onResult(str, num);
        }
    }

    public final void setResetEnabled(boolean enabled) {
        TextView resetButton;
        // Both branches reach setEnabled with the original flag; the look-up twice hits the cache.
        if (!enabled) {
            TextView button = (TextView) findCachedView(R.id.reset_button);
            if (button != null) {
                button.setAlpha(0.08f);
            }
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
            enabled = true;
        }
        resetButton.setEnabled(enabled);
    }

    public final void setViewListener(CalculatorListener calculatorListener) {
        this.listener = calculatorListener;
    }

    /**
     * Maps Operator by ordinal: 0 plus, 1 minus, 2 multiply, 3 divide; reordering the enum changes
     * which button each operator enables.
     */
    public final void updateOperatorButtons(List<? extends Operator> list) {
        setButtonEnabled((TextView) findCachedView(R.id.plus_button), true);
        setButtonEnabled((TextView) findCachedView(R.id.minus_button), true);
        setButtonEnabled((TextView) findCachedView(R.id.multiply_button), true);
        setButtonEnabled((TextView) findCachedView(R.id.divide_button), true);
        for (Operator operator : list) {
            View view = null;
            switch (operator.ordinal()) {
                case 0:
                    view = (TextView) findCachedView(R.id.plus_button);
                    break;
                case 1:
                    view = (TextView) findCachedView(R.id.minus_button);
                    break;
                case 2:
                    view = (TextView) findCachedView(R.id.multiply_button);
                    break;
                case 3:
                    view = (TextView) findCachedView(R.id.divide_button);
                    break;
            }
            // Buttons start dimmed above; only operators in the list are re-enabled.
            setButtonEnabled(view, false);
        }
    }
}
