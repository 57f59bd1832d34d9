/*
 * Holds the views of one of two timer panels, picked by which constructor runs: the blinds panel's
 * ante, big blind and small blind fields, or the prize page's two inputs, prize list and amount
 * text. Fields that belong to the other panel stay null.
 */
package app.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The views of the timer's blinds panel, or of its prize page: total chips first, average stack
 * second, the prize list and the total label.
 */
public final class InputViews
{
    /**
     * Typed Object, but both constructors store a ConstraintLayout here, and InputBinding casts it
     * back.
     */
    public final Object root;
    public Object anteEdit;
    public Object bigBlindEdit;
    public Object smallBlindEdit;
    public Object anteLayout;
    public Object bigBlindLayout;
    public Object smallBlindLayout;
    public Object firstInputLayout;
    public Object firstInput;
    public Object secondInputLayout;
    public Object secondInput;
    public Object recyclerView;
    public Object statusText;

    /**
     * Blinds panel. The parameters come in alphabetical order, not field order, so each one is
     * stored by name. The input, list and status fields stay null.
     */
    public InputViews(ConstraintLayout root, TextInputEditText ante, TextInputEditText bigBlind,
            TextInputLayout layoutAnte, TextInputLayout layoutBigBlind, TextInputLayout layoutSmallBlind,
            TextInputEditText smallBlind, ConstraintLayout ignored)
    {
        this.root = root;
        this.anteEdit = ante;
        this.bigBlindEdit = bigBlind;
        this.smallBlindEdit = smallBlind;
        this.anteLayout = layoutAnte;
        this.bigBlindLayout = layoutBigBlind;
        this.smallBlindLayout = layoutSmallBlind;
    }

    /**
     * Prize page. Total chips becomes the first input and average stack the second, whatever their
     * parameter order. statusText gets the amount view, not the label.
     */
    public InputViews(ConstraintLayout root, TextInputEditText averageStack, TextInputLayout layoutAverageStack,
            TextInputLayout layoutTotalChips, RecyclerView prizesList, TextInputEditText totalChips,
            TextView totalPrizeAmount, TextView totalPrizeLabel)
    {
        this.root = root;
        this.firstInputLayout = layoutTotalChips;
        this.firstInput = totalChips;
        this.secondInputLayout = layoutAverageStack;
        this.secondInput = averageStack;
        this.recyclerView = prizesList;
        this.statusText = totalPrizeAmount;
    }
}
