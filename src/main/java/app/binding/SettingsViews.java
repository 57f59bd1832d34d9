/*
 * Gathers the status page's four counters into final fields named by role. Each counter is an
 * input layout, an edit text, a plus button and a minus button. The constructor regroups its
 * arguments by counter.
 */
package app.binding;

import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The timer's status page: count is add-ons, limit is entries, position is players, extra is
 * rebuys; each with its field, plus button and minus button.
 */
public final class SettingsViews
{
    public final ConstraintLayout root;
    public final TextInputLayout countLayout;
    public final TextInputEditText countInput;
    public final ImageButton countButton;
    public final ImageButton countMinusButton;
    public final TextInputLayout limitLayout;
    public final TextInputEditText limitInput;
    public final ImageButton limitButton;
    public final ImageButton limitMinusButton;
    public final TextInputLayout positionLayout;
    public final TextInputEditText positionInput;
    public final ImageButton positionButton;
    public final ImageButton positionMinusButton;
    public final TextInputLayout extraLayout;
    public final TextInputEditText extraInput;
    public final ImageButton extraButton;
    public final ImageButton extraMinusButton;

    /**
     * The arguments come in alphabetical order of their names. Many share a type, so swapping two
     * still compiles but wires the wrong view. A caller must pass them in exactly this order.
     */
    public SettingsViews(ConstraintLayout root, TextInputEditText addons, TextInputEditText entries,
            TextInputLayout layoutAddons, TextInputLayout layoutEntries, TextInputLayout layoutPlayers,
            TextInputLayout layoutRebuys, ImageButton minusAddons, ImageButton minusEntries,
            ImageButton minusPlayers, ImageButton minusRebuys, TextInputEditText players,
            ImageButton plusAddons, ImageButton plusEntries, ImageButton plusPlayers,
            ImageButton plusRebuys, TextInputEditText rebuys)
    {
        this.root = root;
        this.countLayout = layoutAddons;
        this.countInput = addons;
        // A counter's plus button goes in the field without Minus in its name. The same pattern
        // repeats for limit, position and extra.
        this.countButton = plusAddons;
        this.countMinusButton = minusAddons;
        this.limitLayout = layoutEntries;
        this.limitInput = entries;
        this.limitButton = plusEntries;
        this.limitMinusButton = minusEntries;
        this.positionLayout = layoutPlayers;
        this.positionInput = players;
        this.positionButton = plusPlayers;
        this.positionMinusButton = minusPlayers;
        this.extraLayout = layoutRebuys;
        this.extraInput = rebuys;
        this.extraButton = plusRebuys;
        this.extraMinusButton = minusRebuys;
    }
}
