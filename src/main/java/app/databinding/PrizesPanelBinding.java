package app.databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The results screen's prize panel.
 */
public final class PrizesPanelBinding
{
    public final ConstraintLayout root;
    public final RecyclerView prizesListView;
    public final TextView totalPrizeAmount;
    public final TextView totalPrizeLabel;

    public PrizesPanelBinding(ConstraintLayout root, RecyclerView prizesListView, ConstraintLayout ignored,
            TextView totalPrizeAmount, TextView totalPrizeLabel)
    {
        this.root = root;
        this.prizesListView = prizesListView;
        this.totalPrizeAmount = totalPrizeAmount;
        this.totalPrizeLabel = totalPrizeLabel;
    }
}
