/*
 * Checks how IterableLists.toList copies an Iterable according to its size. No items gives
 * Kotlin's shared empty list instance, and one item gives a list of the same class as
 * Collections.singletonList. Three items give a new ArrayList holding the items in order.
 */
package iterables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.junit.Test;

public class IterableListsTest {

    private static List toList(Object... items) {
        // The lambda is an Iterable that returns a fresh iterator over the given items on each
        // call.
        return IterableLists.toList(() -> Arrays.asList(items).iterator());
    }

    @Test
    public void toListGivesSharedEmptySingletonOrNewArrayList() {
        assertSame(CollectionsKt.emptyList(), toList());

        assertEquals(Collections.singletonList("a"), toList("a"));
        assertEquals(Collections.singletonList("a").getClass(), toList("a").getClass());

        List many = toList("a", "b", "c");
        assertTrue(many instanceof ArrayList);
        assertEquals(Arrays.asList("a", "b", "c"), many);
    }
}
