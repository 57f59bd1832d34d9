package androidx.activity.result;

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
public final class d_2
{
    public final Object b;
    public final Object c;
    public final Object d;

    public d_2(TournamentManager manager, Context context)
    {
        PreferenceStore store = new PreferenceStore(context, TournamentManager.class.getSimpleName());
        this.b = store;
        this.c = ((SharedPreferences) store.preferences).edit();
        this.d = manager;
    }

    public d_2(Object b, Object c, Object d, int kind)
    {
        this.b = b;
        this.c = c;
        this.d = d;
    }

    /**
     * Inflates a prize row for the given list; highlighted rows show the amount in bold.
     */
    public d_2(ViewGroup parent, boolean highlight)
    {
        ConstraintLayout row = (ConstraintLayout) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.prize_row, parent, false);
        TextView place = row.findViewById(R.id.prize_place);
        TextView amount = row.findViewById(R.id.prize_amount);
        if (highlight)
        {
            amount.setTypeface(Typeface.DEFAULT_BOLD);
        }
        this.b = new d_2(row, place, row, 13);
        this.c = place;
        this.d = new StatusLabel(amount);
    }
}
