/*
 * A long press on the user album list records the pressed position as selectedIndex and opens the
 * delete dialog, unless selectionLocked is set.
 */
package com.cyrano.tvlauncher;

import android.view.View;
import android.widget.AdapterView;

class UserItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final UserActivity activity;

    UserItemLongClickListener(UserActivity userActivity) {
        this.activity = userActivity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (!this.activity.selectionLocked) {
            this.activity.selectedIndex = position;
            this.activity.showDeleteDialog();
        }
        // Returning true consumes every long press, even a locked one, so no item click follows
        // it.
        return true;
    }
}
