/* Stand-in for contrarywind's OnItemSelectedListener (the wheel library is not served). */
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
