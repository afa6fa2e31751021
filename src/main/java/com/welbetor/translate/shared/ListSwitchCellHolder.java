/*
 * Holds one switch row in a RecyclerView list, keeps a reference to its switch, and lets callers
 * set the checked state and show or hide a separator.
 */
package com.welbetor.translate.shared;

import android.view.View;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.welbetor.translate.R;

public class ListSwitchCellHolder extends RecyclerView.ViewHolder {

    public Switch aSwitch;
    private View separator;
    public ListSwitchCellHolder(View itemView) {
        super(itemView);
        aSwitch = itemView.findViewById(R.id.state_switch);
    }
    public void setChecked(boolean state)
    {
        aSwitch.setChecked(state);
    }
    public void setSeparatorVisibility(int aVisibility)
    {
        // The separator is looked up on each call; rows whose layout has no separator view are
        // left unchanged.
        if (itemView.findViewById(R.id.separator)!= null) {
            separator = itemView.findViewById(R.id.separator);
            separator.setVisibility(aVisibility);
        }
    }
}
