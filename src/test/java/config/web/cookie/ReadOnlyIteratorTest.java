/*
 * Checks that ReadOnlyIterator drains the iterator it gets when built, so later changes to the
 * source list don't reach it, and that it yields the same elements in order while refusing remove.
 */
package config.web.cookie;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.jupiter.api.Test;

class ReadOnlyIteratorTest
{
    @Test
    void readsASnapshotAndRefusesRemove()
    {
        List<String> source = new ArrayList<>(List.of("a", "b"));
        Iterator<String> drained = source.iterator();
        ReadOnlyIterator it = new ReadOnlyIterator(drained);
        // The wrapped iterator is already used up, and clearing the list afterwards still leaves a
        // and b readable.
        assertFalse(drained.hasNext());
        source.clear();
        assertEquals("a", it.next());
        assertThrows(UnsupportedOperationException.class, it::remove);
        assertEquals("b", it.next());
        assertFalse(it.hasNext());
    }
}
