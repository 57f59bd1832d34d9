/*
 * Keeps only the prize list and the total amount view of the results screen's prize panel. The
 * root and the other arguments are not stored.
 */
package app.databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The results screen's prize panel.
 */
public final class PrizesPanelBinding
{
    public final RecyclerView prizesListView;
    public final TextView totalPrizeAmount;

    public PrizesPanelBinding(ConstraintLayout root, RecyclerView prizesListView, ConstraintLayout ignored,
            TextView totalPrizeAmount, TextView totalPrizeLabel)
    {
        this.prizesListView = prizesListView;
        this.totalPrizeAmount = totalPrizeAmount;
    }
}
