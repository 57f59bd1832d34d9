/*
 * Validates the setup screen's inputs as the user moves between them, and each instance handles
 * the one field its mode selects. On gaining focus the field is boxed FOCUSED. On losing focus the
 * entry is read, written back through the field, and boxed VALID or INVALID by that field's rule.
 * Some rules read or refresh other fields: leaving the buy-in revalidates the buy-in chips, the
 * chips are checked against the buy-in field, and the rebuy duration is checked against both the
 * total duration and whether rebuy chips are entered.
 */
package app.results;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import money.Money;
import money.ScaledDecimal;
import app.fields.ClockFormatter;
import defaults.PriceBase;
import app.ui.ValidationColors;

/**
 * A single focus listener for the setup fields, selected by mode. Modes 0 to 6 address
 * SetupFragment fields, and any other mode does nothing.
 */
public final class ValidationFocusListener implements View.OnFocusChangeListener
{
    /**
     * Chooses the branch in onFocusChange. It is not final, so a change takes effect at the next
     * focus event.
     */
    public int mode;
    // We have a lot of uses which require wildly different access
    public final Object fragment;

    /**
     * Modes outside 1 to 6 become 0.
     */
    public ValidationFocusListener(final SetupFragment fragment, final int mode)
    {
        // For example, 7 or -1 becomes 0, the players check, so this constructor never yields the
        // do-nothing default branch.
        this(mode >= 1 && mode <= 6 ? mode : 0, fragment);
    }

    /**
     * No clamping happens here. Any mode outside 0 to 6 reaches the empty default branch, and for
     * modes 0 to 6 the object must be a SetupFragment or the cast in that branch throws a
     * ClassCastException.
     */
    public ValidationFocusListener(final int mode, final Object fragment)
    {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(final View view, final boolean hasFocus)
    {
        switch (mode)
        {
            case 3:
                final SetupFragment buyin = (SetupFragment)fragment;
                if (hasFocus)
                {
                    buyin.buyInField.setBoxColor(ValidationColors.FOCUSED);
                }
                else
                {
                    int buyinValue = buyin.buyInField.getNumber();
                    buyin.buyInField.setValue(buyinValue);
                    // Only values above 1 pass, so 0 and 1 are INVALID.
                    if (buyinValue > 1)
                    {
                        buyin.buyInField.setBoxColor(ValidationColors.VALID);
                    }
                    else
                    {
                        buyin.buyInField.setBoxColor(ValidationColors.INVALID);
                    }
                    // Runs whatever the buy-in result, because the chips rule compares against the
                    // buy-in field's number and may change with it.
                    buyin.buyInChipsField.revalidate();
                }
                break;

            case 4:
                final SetupFragment chips = (SetupFragment)fragment;
                if (hasFocus)
                {
                    chips.buyInChipsField.setBoxColor(ValidationColors.FOCUSED);
                }
                else
                {
                    // buyinChipsValue is read from buyInField and acts as the upper limit. With
                    // 100 there, 50 chips is VALID, while 150 and 0 are INVALID.
                    final int buyinChipsValue = chips.buyInField.getNumber();
                    int chipsValue = chips.buyInChipsField.getNumber();
                    chips.buyInChipsField.setValue(chipsValue);

                    // Validate buy-in chips
                    if (chipsValue > 0 && chipsValue <= buyinChipsValue)
                    {
                        // Chips are OK
                        chips.buyInChipsField.setBoxColor(ValidationColors.VALID);
                    }
                    else
                    {
                        chips.buyInChipsField.setBoxColor(ValidationColors.INVALID);
                    }
                }
                break;

            case 1:
                final SetupFragment rebuy = (SetupFragment)fragment;
                if (hasFocus)
                {
                    rebuy.rebuyField.setBoxColor(ValidationColors.FOCUSED);
                }
                else
                {
                    int rebuyValue = rebuy.rebuyField.getNumber();
                    rebuy.rebuyField.setValue(rebuyValue);
                    // Any positive count is VALID, and 0 is INVALID.
                    if (rebuyValue > 0)
                    {
                        rebuy.rebuyField.setBoxColor(ValidationColors.VALID);
                    }
                    else
                    {
                        rebuy.rebuyField.setBoxColor(ValidationColors.INVALID);
                    }
                }
                break;

            case 0:
                final SetupFragment players = (SetupFragment)fragment;
                if (hasFocus)
                {
                    players.playersField.setBoxColor(ValidationColors.FOCUSED);
                }
                else
                {
                    // Read as money, so the value is compared against PriceBase.TEN on
                    // normalized amounts rather than as an integer.
                    final Money priceValue = players.playersField.getMoney();
                    players.playersField.setMoney(priceValue);
                    // Both sides are rounded before their values are compared. An amount below
                    // PriceBase.TEN is INVALID, and an amount equal to it or above is VALID.
                    final ScaledDecimal entriesEntered = priceValue.amount.rounded();
                    final ScaledDecimal lowerBound = PriceBase.TEN.amount.rounded();
                    // Validate against the minimum
                    if (entriesEntered.value.compareTo(lowerBound.value) < 0)
                    {
                        players.playersField.setBoxColor(ValidationColors.INVALID);
                    }
                    else
                    {
                        players.playersField.setBoxColor(ValidationColors.VALID);
                    }
                }
                break;

            case 6:
                final SetupFragment duration = (SetupFragment)fragment;
                if (hasFocus)
                {
                    duration.totalDurationField.setBoxColor(ValidationColors.FOCUSED);
                }
                else
                {
                    // Evaluate for time entered
                    final EditText durationInput = duration.totalDurationField.text;
                    String durationValue = "";
                    if (durationInput != null)
                    {
                        final Editable durationText = durationInput.getText();
                        if (durationText != null)
                        {
                            durationValue = durationText.toString().trim();
                        }
                    }
                    // The trimmed text replaces the entry before getDuration is called. setMinutes
                    // then rewrites the field from the returned time.
                    duration.totalDurationField.setText(durationValue);
                    final int time = duration.totalDurationField.getDuration();
                    ClockFormatter.setMinutes(duration.totalDurationField.text, time);
                    // Require a duration of at least 30
                    if (time >= 30)
                    {
                        duration.totalDurationField.setBoxColor(ValidationColors.VALID);
                    }
                    else
                    {
                        duration.totalDurationField.setBoxColor(ValidationColors.INVALID);
                    }
                }
                break;

            case 5:
                final SetupFragment rebuyDuration = (SetupFragment)fragment;
                if (hasFocus)
                {
                    rebuyDuration.rebuyDurationField.setBoxColor(ValidationColors.FOCUSED);
                }
                else
                {
                    final EditText rebuyDurationInput = rebuyDuration.rebuyDurationField.text;
                    String rebuyDurationValue = "";
                    if (rebuyDurationInput != null)
                    {
                        final Editable rebuyDurationText = rebuyDurationInput.getText();
                        if (rebuyDurationText != null)
                        {
                            rebuyDurationValue = rebuyDurationText.toString().trim();
                        }
                    }
                    // This uses the same trim and rewrite as the total duration branch.
                    rebuyDuration.rebuyDurationField.setText(rebuyDurationValue);
                    int time = rebuyDuration.rebuyDurationField.getDuration();
                    ClockFormatter.setMinutes(rebuyDuration.rebuyDurationField.text, time);
                    // The rebuy time may not exceed the total duration, though it may equal it.
                    boolean rebuyTimeWithinLimit = time <= rebuyDuration.totalDurationField.getDuration();
                    // We need to validate rebuy time versus rebuy chips to have an accurate picture
                    final EditText rebuyChipsInput = rebuyDuration.rebuyChipsField.text;
                    String rebuyChipsValue = "";
                    if (rebuyChipsInput != null)
                    {
                        final Editable rebuyChipsText = rebuyChipsInput.getText();
                        if (rebuyChipsText != null)
                        {
                            rebuyChipsValue = rebuyChipsText.toString().trim();
                        }
                    }
                    // Time and chips must agree: either both are absent (time 0 and blank chips)
                    // or both are present (time above 0 and non-blank chips text). With a total of
                    // 60, 0 with blank chips and 20 with 500 are VALID. 20 with blank chips, 0
                    // with 500, and 90 with 500 are INVALID.
                    final boolean rebuysProhibited = time == 0 && rebuyChipsValue.isEmpty();
                    final boolean rebuysAllowed = time > 0 && !rebuyChipsValue.isEmpty();
                    if (rebuyTimeWithinLimit && (rebuysProhibited || rebuysAllowed))
                    {
                        rebuyDuration.rebuyDurationField.setBoxColor(ValidationColors.VALID);
                    }
                    else
                    {
                        rebuyDuration.rebuyDurationField.setBoxColor(ValidationColors.INVALID);
                    }
                }
                break;

            case 2:
                final SetupFragment minchip = (SetupFragment)fragment;
                if (hasFocus)
                {
                    minchip.minChipSizeField.setBoxColor(ValidationColors.FOCUSED);
                }
                else
                {
                    final int chipSize = minchip.minChipSizeField.getNumber();
                    minchip.minChipSizeField.setValue(chipSize);
                    // Chip sizes below 5 are INVALID, and 5 and up are VALID.
                    if (chipSize < 5)
                    {
                        minchip.minChipSizeField.setBoxColor(ValidationColors.INVALID);
                    }
                    else
                    {
                        minchip.minChipSizeField.setBoxColor(ValidationColors.VALID);
                    }
                }
                break;

            default:
                break;
        }
    }
}
