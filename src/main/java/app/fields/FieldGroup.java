package app.fields;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.text.ParseException;

import money.Money;

/**
 * A text input layout with its edit text. Numbers are shown with the shared number format,
 * durations as h:mm, and the box colour doubles as the error text colour.
 */
public final class FieldGroup
{
    public final TextInputLayout layout;
    public final EditText text;

    public FieldGroup(TextInputLayout layout, TextInputEditText text)
    {
        this.layout = layout;
        this.text = text;
    }

    /**
     * Installs the listener that checks the field when it loses focus.
     */
    public FieldGroup(TextInputLayout layout, TextInputEditText text, View.OnFocusChangeListener listener)
    {
        this(layout, text);
        text.setOnFocusChangeListener(listener);
    }

    public final Money getMoney()
    {
        return new Money(text.getText().toString().trim());
    }

    public final void setMoney(Money value)
    {
        text.setText(value.toTrimmedString());
    }

    /**
     * Empty or unreadable text gives 0.
     */
    public final int getNumber()
    {
        try
        {
            return ClockFormatter.numberFormat.parse(text.getText().toString().trim()).intValue();
        }
        catch (ParseException e)
        {
            return 0;
        }
    }

    public final void setValue(int value)
    {
        text.setText(ClockFormatter.numberFormat.format(value));
    }

    /**
     * Minutes from h:mm text, or from a plain number of minutes; 0 when unreadable.
     */
    public final int getDuration()
    {
        String value = text.getText().toString().trim();
        int colon = value.indexOf(':');
        try
        {
            return colon < 0 ? Integer.parseInt(value)
                    : Integer.parseInt(value.substring(0, colon)) * 60 + Integer.parseInt(value.substring(colon + 1));
        }
        catch (NumberFormatException e)
        {
            return 0;
        }
    }

    public final void setText(String value)
    {
        text.setText(value);
    }

    public final void setTextColor(int color)
    {
        text.setTextColor(color);
    }

    public final void setBoxColor(int color)
    {
        layout.setBoxStrokeColorStateList(new ColorStateList(
                new int[][] {{android.R.attr.state_focused}, {}}, new int[] {color, color}));
        layout.setErrorEnabled(true);
        layout.setErrorTextColor(ColorStateList.valueOf(color));
    }

    public final void clearError()
    {
        layout.setError(null);
        layout.setErrorEnabled(false);
    }

    /**
     * Runs the field's own lost-focus check again.
     */
    public final void revalidate()
    {
        View.OnFocusChangeListener listener = text.getOnFocusChangeListener();
        if (listener != null)
        {
            listener.onFocusChange(text, false);
        }
    }
}
