package iterables;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public abstract class IterableLists extends ListBase {

    /**
     * Collects the elements of the sequence into a list: the shared empty list,
     * a singleton list or a new ArrayList.
     */
    public static List toList(Sequence sequence) {
        Iterator iterator = sequence.iterator();
        if (!iterator.hasNext()) {
            // Only two or more elements give a fresh ArrayList. The singleton list is immutable,
            // and the empty result is one shared instance.
            return CollectionsKt.emptyList();
        }
        Object element = iterator.next();
        if (!iterator.hasNext()) {
            return Collections.singletonList(element);
        }
        ArrayList list = new ArrayList<>();
        list.add(element);
        while (iterator.hasNext()) {
            list.add(iterator.next());
        }
        return list;
    }

}
