/*
 * Validates a pair of linked input fields on focus change, and each instance handles one field
 * chosen by mode. Mode 0 checks the first field as a money amount, and any other mode checks the
 * second field as a count. Gaining focus marks the field FOCUSED. Losing focus reads the value,
 * writes it back through the field and colours the box. A valid first amount triggers
 * second.revalidate(), and the rule for the second field depends on the state of the first, so the
 * two are judged together whichever one is edited last.
 */
package app.results;

import android.view.View;

import money.Money;
import money.ScaledDecimal;
import app.fields.FieldGroup;
import defaults.PriceBase;
import app.ui.ValidationColors;

public class FieldFocusListener implements View.OnFocusChangeListener
{
    /**
     * 0 selects the first-field branch, and every other value selects the second-field branch.
     */
    public final int mode;
    public final FieldGroup first;
    public final FieldGroup second;

    public FieldFocusListener(final FieldGroup first, final FieldGroup second, final int mode)
    {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onFocusChange(final View view, final boolean hasFocus)
    {
        switch (mode)
        {
            case 0:
                if (hasFocus)
                {
                    first.setBoxColor(ValidationColors.FOCUSED);
                }
                else
                {
                    final Money priceValue = first.getMoney();
                    // The parsed amount is written back into the field before it is judged.
                    first.setMoney(priceValue);
                    // A zero amount blanks both fields and marks both EMPTY, so no count is left
                    // standing without an amount.
                    if (priceValue.equals(Money.ZERO))
                    {
                        first.setBoxColor(ValidationColors.EMPTY);
                        first.setText("");
                        second.setBoxColor(ValidationColors.EMPTY);
                        second.setText("");
                    }
                    else
                    {
                        final ScaledDecimal entriesEntered = priceValue.amount.rounded();
                        final ScaledDecimal lowerBound = PriceBase.TEN.amount.rounded();
                        // Both sides are normalized before comparing, so differing scales do not
                        // skew the result. Amounts below PriceBase.TEN are invalid.
                        if (entriesEntered.value.compareTo(lowerBound.value) < 0)
                        {
                            first.setBoxColor(ValidationColors.INVALID);
                        }
                        else
                        {
                            first.setBoxColor(ValidationColors.VALID);
                            // The count may have been judged against an earlier first value, so it
                            // is checked again now that the first field is valid.
                            second.revalidate();
                        }
                    }
                }
                break;

            default:
                if (hasFocus)
                {
                    second.setBoxColor(ValidationColors.FOCUSED);
                }
                else
                {
                    final int payouts = second.getNumber();

                    // Now set the value
                    second.setValue(payouts);

                    // Now evaluate for clearing
                    if (first.layout.getErrorCurrentTextColors() == ValidationColors.EMPTY)
                    {
                        // The first field's layout shows the EMPTY colour, so the only accepted
                        // count is 0, which is blanked. A count of 3, for example, turns INVALID.
                        if (payouts == 0)
                        {
                            second.setBoxColor(ValidationColors.EMPTY);
                            second.setText("");
                        }
                        else
                        {
                            second.setBoxColor(ValidationColors.INVALID);
                        }
                    }
                    else
                    {
                        // With the first field in any other state, the count must be positive: 3
                        // is VALID, while 0 or a negative count is INVALID.
                        if (payouts > 0)
                        {
                            second.setBoxColor(ValidationColors.VALID);
                        }
                        else
                        {
                            second.setBoxColor(ValidationColors.INVALID);
                        }
                    }
                }
                break;
        }
    }
}
