/*
 * Wraps an iterator by copying its remaining elements into a list up front, then serves reads from
 * that copy and refuses removal.
 */
package config.web.cookie;

import java.util.Iterator;
import java.util.LinkedList;

public class ReadOnlyIterator implements Iterator
{
    private Iterator copy = null;

     /**
     * @param  source the iterator you wish to read
     */
    public ReadOnlyIterator(Iterator source)
    {
        LinkedList list = new LinkedList();

        // Drains the source completely, so it is exhausted afterwards and later changes to its
        // collection don't show here.
        while (source.hasNext())
            list.add(source.next());

        copy = list.iterator();
    }

     /** {@inheritDoc}  */
    @Override
    public boolean hasNext()
    {
        return copy.hasNext();
    }

     /** {@inheritDoc}  */
    @Override
    public void remove()
    {
        throw new UnsupportedOperationException
                ("This is a read-only iterator.");
    }

     /** {@inheritDoc}  */
    @Override
    public Object next()
    {
        return copy.next();
    }
}
