/*
 * Groups the first setup panel's six edit texts with the six TextInputLayouts that wrap them, so
 * setup code can reach each field and its box by name.
 */
package binding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The setup screen's first panel: players, paid places, buy-in and rebuy.
 */
public final class FirstPanelBinding
{
    /**
     * Each edit text pairs with the layout that has the same suffix: the edit holds the text, and
     * the layout holds its box and error text.
     */
    public final TextInputEditText editBuyin;
    public final TextInputEditText editBuyinChips;
    public final TextInputEditText editPlayers;
    public final TextInputEditText editRebuy;
    public final TextInputEditText editRebuyChips;
    public final TextInputEditText editWinners;
    public final TextInputLayout layoutBuyin;
    public final TextInputLayout layoutBuyinChips;
    public final TextInputLayout layoutPlayers;
    public final TextInputLayout layoutRebuy;
    public final TextInputLayout layoutRebuyChips;
    public final TextInputLayout layoutWinners;

    /**
     * Parameters come in alphabetical order, edits first and then layouts, so two swapped
     * arguments of the same type still compile but bind the wrong view.
     */
    public FirstPanelBinding(TextInputEditText editBuyin, TextInputEditText editBuyinChips,
            TextInputEditText editPlayers, TextInputEditText editRebuy, TextInputEditText editRebuyChips,
            TextInputEditText editWinners, TextInputLayout layoutBuyin, TextInputLayout layoutBuyinChips,
            TextInputLayout layoutPlayers, TextInputLayout layoutRebuy, TextInputLayout layoutRebuyChips,
            TextInputLayout layoutWinners)
    {
        // Every field is final, so a binding stays tied to the views it was built with.
        this.editBuyin = editBuyin;
        this.editBuyinChips = editBuyinChips;
        this.editPlayers = editPlayers;
        this.editRebuy = editRebuy;
        this.editRebuyChips = editRebuyChips;
        this.editWinners = editWinners;
        this.layoutBuyin = layoutBuyin;
        this.layoutBuyinChips = layoutBuyinChips;
        this.layoutPlayers = layoutPlayers;
        this.layoutRebuy = layoutRebuy;
        this.layoutRebuyChips = layoutRebuyChips;
        this.layoutWinners = layoutWinners;
    }
}
