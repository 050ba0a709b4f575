/*
 * Caches a row's child views by id in a SparseArray stored as the row's tag, which avoids
 * repeating findViewById calls.
 */
package net.teltanex.eeatingh.ui.adapters.holders;

import android.util.SparseArray;
import android.view.View;

public class ViewHolder {
  public  static <T extends View> T get(View view, int id) {
        // Any other kind of object already set as the row's tag makes this cast throw
        // ClassCastException.
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<View>();
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null) {
            childView = view.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }
}
