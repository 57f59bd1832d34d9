/*
 * Holds the results screen's six statistics fields in final fields: add-ons, final level, players,
 * rebuys, total chips and total time. Each is an edit text with its own input layout.
 */
package app.databinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The results screen's statistics panel.
 */
public final class StatisticsPanelBinding
{
    public final TextInputEditText addons;
    public final TextInputEditText finalLevel;
    public final TextInputLayout layoutAddons;
    public final TextInputLayout layoutFinalLevel;
    public final TextInputLayout layoutPlayers;
    public final TextInputLayout layoutRebuys;
    public final TextInputLayout layoutTotalChips;
    public final TextInputLayout layoutTotalTime;
    public final TextInputEditText players;
    public final TextInputEditText rebuys;
    public final TextInputEditText totalChips;
    public final TextInputEditText totalTime;

    /**
     * Takes twelve arguments in alphabetical order, with edit texts and layouts mixed together.
     * Since many share a type, swapping two compiles and silently swaps the views, so callers must
     * keep this exact order.
     */
    public StatisticsPanelBinding(TextInputEditText addons, TextInputEditText finalLevel,
            TextInputLayout layoutAddons, TextInputLayout layoutFinalLevel, TextInputLayout layoutPlayers,
            TextInputLayout layoutRebuys, TextInputLayout layoutTotalChips, TextInputLayout layoutTotalTime,
            TextInputEditText players, TextInputEditText rebuys, TextInputEditText totalChips,
            TextInputEditText totalTime)
    {
        this.addons = addons;
        this.finalLevel = finalLevel;
        this.layoutAddons = layoutAddons;
        this.layoutFinalLevel = layoutFinalLevel;
        this.layoutPlayers = layoutPlayers;
        this.layoutRebuys = layoutRebuys;
        this.layoutTotalChips = layoutTotalChips;
        this.layoutTotalTime = layoutTotalTime;
        this.players = players;
        this.rebuys = rebuys;
        this.totalChips = totalChips;
        this.totalTime = totalTime;
    }
}
