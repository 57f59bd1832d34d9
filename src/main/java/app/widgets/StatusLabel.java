package app.widgets;

import android.widget.TextView;

import java.math.RoundingMode;

import app.tournament.TournamentDefaults;
import money.Money;

/**
 * A text view that shows an amount with its currency symbol.
 */
public final class StatusLabel
{
    public final TextView textView;

    public StatusLabel(TextView textView)
    {
        this.textView = textView;
    }

    public final void show(Money amount, String currencySymbol)
    {
        textView.setText(currencySymbol + " " + amount.toTrimmedString());
    }

    /**
     * Shows the amount with mode decimals and the current currency symbol.
     */
    public final void display(Money amount, int mode)
    {
        textView.setText(TournamentDefaults.DEFAULTS.currencySymbol + " "
                + amount.amount.value.setScale(mode, RoundingMode.HALF_DOWN).toPlainString());
    }
}
