/* Stand-in for contrarywind's WheelAdapter (the wheel library is not served). */
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T item);
}
