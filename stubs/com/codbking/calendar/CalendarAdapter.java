// Stand-in for the codbking calendar library (not served by any registry; the project keeps its
// DateDialogFragment): makes the view of one day cell.
package com.codbking.calendar;

import android.view.View;
import android.view.ViewGroup;

public interface CalendarAdapter {

    /**
     * @param convertView a cell view to reuse, or null
     */
    View getView(View convertView, ViewGroup parentView, CalendarDate date);
}
