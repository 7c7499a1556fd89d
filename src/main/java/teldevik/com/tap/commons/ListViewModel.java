/*
 * Data for a clickable list: items in insertion order with duplicates kept, and one listener that
 * MoreView calls with the tapped item.
 */
package teldevik.com.tap.commons;

import java.util.ArrayList;
import java.util.List;

public class ListViewModel<T> {

    public interface OnItemClickListener<T> {
        void onItemClick(T item);
    }

    public final List<T> items = new ArrayList<>();
    public final OnItemClickListener<T> listener;

    public ListViewModel(OnItemClickListener<T> listener) {
        this.listener = listener;
    }

    public void addItem(T item) {
        items.add(item);
    }
}
