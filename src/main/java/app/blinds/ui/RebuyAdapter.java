/*
 * Lists Money amounts by finishing place, labeling row n with its English ordinal and showing the
 * amount through a StatusLabel in the default amount format. The highlight flag is fixed at
 * construction and handed to every ThreePartHolder this adapter creates.
 */
package app.blinds.ui;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BaseListAdapter;
import app.holder.ThreePartHolder;
import app.recycler.BaseViewHolder;
import app.recycler.StringUtils;
import app.tournament.AmountFormat;
import app.tournament.PayoutList;
import app.widgets.StatusLabel;

import money.Money;

public final class RebuyAdapter extends BaseListAdapter {

    public final boolean highlight;

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        return new RebuyViewHolder(new ThreePartHolder(recyclerView, highlight));
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        RebuyViewHolder holder = (RebuyViewHolder) viewHolder;
        Money amount = (Money) items.get(position);
        ThreePartHolder binding = holder.binding;
        // Places are 1-based, so position 0 is labeled 1st.
        int place = position + 1;
        String number = Integer.toString(place);
        int lastDigit = place % 10;
        // ordinal suffix; 11, 12 and 13 take "th"
        String suffix = "th";
        String label;
        StringBuilder builder;
        // The last digit picks the branch, and the teen check overrides it: 21 ends in 1 but not
        // 11, giving 21st; 112 ends in 2 but also in 12, giving 112th; 4 falls to the first
        // branch, giving 4th.
        if (lastDigit != 1) {
            if (lastDigit != 2) {
                if (lastDigit != 3) {
                    label = StringUtils.concat(number, "th");
                } else {
                    builder = new StringBuilder();
                    builder.append(number);
                    if (!number.endsWith("13")) {
                        suffix = "rd";
                    }
                    label = builder.append(suffix).toString();
                }
            } else {
                builder = new StringBuilder();
                builder.append(number);
                if (!number.endsWith("12")) {
                    suffix = "nd";
                }
                label = builder.append(suffix).toString();
            }
        } else {
            builder = new StringBuilder();
            builder.append(number);
            if (!number.endsWith("11")) {
                suffix = "st";
            }
            label = builder.append(suffix).toString();
        }
        ((TextView) binding.second).setText(label);
        ((StatusLabel) binding.third).display(amount, AmountFormat.DEFAULT.mode);
    }

    /**
     * dataSet is passed to BaseListAdapter; binding casts each entry to Money, so entries of any
     * other type fail there.
     */
    public RebuyAdapter(PayoutList dataSet, boolean highlight) {
        super(dataSet);
        this.highlight = highlight;
    }
}
