/*
 * Binds each BlindLevel of a blind schedule to a row and styles it by its distance from
 * currentLevel: the current row is bold, earlier rows fade, and later rows stay plain. Each bind
 * resets and then restyles a recycled LevelViewHolder. End-of-rebuys and break items replace the
 * blind numbers with labels and get their own background colors.
 */
package app.blinds.ui;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BaseListAdapter;
import app.binding.InputBinding;
import app.recycler.BaseViewHolder;
import app.tournament.BlindLevel;
import app.typeface.BlindViews;

import com.ceniza.easyptm.R;

import java.util.ArrayList;

public final class BlindLevelAdapter extends BaseListAdapter {

    /**
     * Index of the level being played; it defaults to 0, so the first row counts as current until
     * it is set.
     */
    public int currentLevel;

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        return new LevelViewHolder(new BlindViews(recyclerView));
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        LevelViewHolder holder = (LevelViewHolder) viewHolder;
        BlindLevel item = (BlindLevel) this.items.get(position);
        // Zero at the current level, positive for passed levels, negative for upcoming ones;
        // currentLevel 3 at position 1 gives 2.
        int delta = currentLevel - position;
        BlindViews views = holder.binding;
        TextView[] texts = (TextView[]) views.allTexts;
        int noColor = 0;
        // Reset font and opacity first, since a recycled holder may still carry bold text or a
        // fade from an earlier position.
        for (TextView text : texts) {
            text.setTypeface((Typeface) views.typeface, Typeface.NORMAL);
            text.setAlpha(1.0F);
        }
        if (delta == 0) {
            TextView[] currentTexts = (TextView[]) views.allTexts;
            for (TextView text : currentTexts) {
                text.setTypeface((Typeface) views.typeface, Typeface.BOLD);
            }
        } else if (delta > 0) {
            // levels already played fade out the further back they are
            float alpha = Math.max(1.0F / (delta + 0.5F), 0.2F);
            TextView[] pastTexts = (TextView[]) views.allTexts;
            for (TextView text : pastTexts) {
                text.setAlpha(alpha);
            }
        }
        boolean endOfRebuys = item.isEndOfRebuys;
        Object rowBinding = views.rowBinding;
        View row;
        Resources resources;
        int color;
        // End of rebuys is tested before isBreak, so an item with both flags shows the
        // end-of-rebuys row.
        if (endOfRebuys) {
            ((TextView) views.smallBlindText).setText(R.string.end);
            ((TextView) views.bigBlindText).setText(R.string.rebuys);
            ((TextView) views.anteText).setText("");
            InputBinding binding = (InputBinding) rowBinding;
            row = binding.getRoot();
            resources = binding.getRoot().getResources();
            color = R.color.endOfRebuysColor;
            row.setBackgroundColor(resources.getColor(color));
        } else if (!item.isBreak) {
            ((TextView) views.smallBlindText).setText(Integer.toString(item.smallBlind));
            ((TextView) views.bigBlindText).setText(Integer.toString(item.bigBlind));
            ((TextView) views.anteText).setText(Integer.toString(item.ante));
            InputBinding binding = (InputBinding) rowBinding;
            // Only the current level gets a highlight; other rows get 0, a fully transparent
            // color, which clears any highlight left over from recycling.
            binding.getRoot().setBackgroundColor(delta == 0 ? binding.getRoot().getResources().getColor(R.color.currentBlindLevel) : noColor);
        } else {
            ((TextView) views.smallBlindText).setText(R.string.blinds_break);
            ((TextView) views.bigBlindText).setText("");
            ((TextView) views.anteText).setText("");
            InputBinding binding = (InputBinding) rowBinding;
            row = binding.getRoot();
            resources = binding.getRoot().getResources();
            color = R.color.blindsBreakColor;
            row.setBackgroundColor(resources.getColor(color));
        }
        ((TextView) views.durationText).setText(Integer.toString(item.duration));
    }

    public BlindLevelAdapter(ArrayList dataSet) {
        super(dataSet);
    }
}
