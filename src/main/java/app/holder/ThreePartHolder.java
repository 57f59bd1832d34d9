package app.holder;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ceniza.easyptm.R;

import app.prefs.PreferenceStore;
import app.tournament.TournamentManager;
import app.widgets.StatusLabel;

/**
 * Three-part holder: the tournament manager's saved state (store, editor, manager), a panel
 * (root and two children), or a prize row (row binding, place text, amount label).
 */
public final class ThreePartHolder
{
    public final Object first;
    public final Object second;
    public final Object third;

    public ThreePartHolder(TournamentManager manager, Context context)
    {
        PreferenceStore store = new PreferenceStore(context, TournamentManager.class.getSimpleName());
        this.first = store;
        this.second = ((SharedPreferences) store.preferences).edit();
        this.third = manager;
    }

    public ThreePartHolder(Object first, Object second, Object third, int kind)
    {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Inflates a prize row for the given list; highlighted rows show the amount in bold.
     */
    public ThreePartHolder(ViewGroup parent, boolean highlight)
    {
        ConstraintLayout row = (ConstraintLayout) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.prize_row, parent, false);
        TextView place = row.findViewById(R.id.prize_place);
        TextView amount = row.findViewById(R.id.prize_amount);
        if (highlight)
        {
            amount.setTypeface(Typeface.DEFAULT_BOLD);
        }
        this.first = new ThreePartHolder(row, place, row, 13);
        this.second = place;
        this.third = new StatusLabel(amount);
    }
}
