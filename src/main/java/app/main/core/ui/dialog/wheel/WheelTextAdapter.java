/*
 * Lets a wheel show a fixed list: the count, the items and their lookups all come straight from
 * the wrapped list, so changes to that list show on the wheel.
 */
package app.main.core.ui.dialog.wheel;

import com.contrarywind.adapter.WheelAdapter;

import java.util.List;

/**
 * A wheel over a list, each item shown by its toString.
 */
public class WheelTextAdapter<T> implements WheelAdapter<T> {
    public final List<T> items;

    public WheelTextAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public T getItem(int index) {
        // An index outside 0 to size minus one throws from the list.
        return items.get(index);
    }

    @Override
    public int indexOf(T item) {
        // Lookup uses equals, returns the first match, and gives -1 for an item not in the list.
        return items.indexOf(item);
    }
}
