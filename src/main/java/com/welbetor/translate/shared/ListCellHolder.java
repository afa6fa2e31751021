/*
 * Holds one list row's views for a RecyclerView, looking up the label, detail, icon, switch and
 * accessory views once by id so the setters can fill them in. Any of these views may be absent
 * from a given row layout, so most setters check for null first. setText falls back to the
 * switch's own label when the row has no text label. The switch methods are the exception and need
 * a layout that contains the switch.
 */
package com.welbetor.translate.shared;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.welbetor.translate.R;

public class ListCellHolder extends RecyclerView.ViewHolder {

    public final TextView textLabel, detailTextLabel;
    private final ImageView imageView, accessoryImageView;
    private final Switch aSwitch;

    /**
     * Views missing from the inflated layout stay null, since findViewById returns null for an id
     * it doesn't find.
     */
    public ListCellHolder(View itemView) {
        super(itemView);
        textLabel = itemView.findViewById(R.id.text_label);
        detailTextLabel = itemView.findViewById(R.id.detail_text_label);
        imageView = itemView.findViewById(R.id.imageView);
        aSwitch = itemView.findViewById(R.id.state_switch);
        accessoryImageView = itemView.findViewById(R.id.accessory_image_view);
    }

    public void setImage(Drawable drawable) {
        if (imageView != null) {
            imageView.setImageDrawable(drawable);
        }
    }

    public void setText(String text) {
        if (textLabel != null) {
            textLabel.setText(text);
        } else {
            if (aSwitch != null) {
                aSwitch.setText(text);
            }
        }
    }

    /**
     * Requires a row layout with the state_switch view; unlike the other setters, these three
     * switch methods don't check for null.
     */
    public void setIsOn(boolean isOn) {
        aSwitch.setChecked(isOn);
    }
    public boolean isOn() {
        return aSwitch.isChecked();
    }
    /**
     * This is a click listener rather than a change listener, so it fires on user taps but not
     * when setIsOn changes the state in code.
     */
    public void setOnCheckListener(View.OnClickListener listener) {
        aSwitch.setOnClickListener(listener);
    }

    /**
     * Each type tints its icon and sets a square size in dp: 20 for checkmark, 24 for copy, and 16
     * for indicator. Any other type clears the image but still reserves a 16 dp slot.
     */
    public void setAccessoryType(Context context, ListCellAccessoryType type) {
        if (accessoryImageView != null) {
            if (type == ListCellAccessoryType.checkmark) {
                Drawable drawable = EEUtil.tintDrawable(AppCompatResources.getDrawable(context, R.drawable.image_checkmark), ContextCompat.getColor(context, R.color.systemBlue));
                accessoryImageView.setImageDrawable(drawable);
                // Assigning the params back is what applies the new size; changing the fields
                // alone doesn't request a new layout.
                ViewGroup.LayoutParams params = accessoryImageView.getLayoutParams();
                params.width = EEUtil.dip2px(context, 20);
                params.height = EEUtil.dip2px(context, 20);
                accessoryImageView.setLayoutParams(params);
            } else if (type == ListCellAccessoryType.copy) {
                Drawable drawable = EEUtil.tintDrawable(AppCompatResources.getDrawable(context, R.drawable.image_copy), ContextCompat.getColor(context, R.color.systemBlue));
                accessoryImageView.setImageDrawable(drawable);
                ViewGroup.LayoutParams params = accessoryImageView.getLayoutParams();
                params.width = EEUtil.dip2px(context, 24);
                params.height = EEUtil.dip2px(context, 24);
                accessoryImageView.setLayoutParams(params);
            } else if (type == ListCellAccessoryType.indicator) {
                Drawable drawable = EEUtil.tintDrawable(AppCompatResources.getDrawable(context, R.drawable.image_indicator), ContextCompat.getColor(context, R.color.secondary));
                accessoryImageView.setImageDrawable(drawable);
                ViewGroup.LayoutParams params = accessoryImageView.getLayoutParams();
                params.width = EEUtil.dip2px(context, 16);
                params.height = EEUtil.dip2px(context, 16);
                accessoryImageView.setLayoutParams(params);
            } else {
                accessoryImageView.setImageDrawable(null);
                ViewGroup.LayoutParams params = accessoryImageView.getLayoutParams();
                params.width = EEUtil.dip2px(context, 16);
                params.height = EEUtil.dip2px(context, 16);
                accessoryImageView.setLayoutParams(params);
            }
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the separator's space, so the last row has the same height
     * as the others; rows without a separator are left alone.
     */
    public void setIsLastCell(boolean isLastCell) {
        if (itemView.findViewById(R.id.separator) == null) return;
        View separator = itemView.findViewById(R.id.separator);
        if (isLastCell) separator.setVisibility(View.INVISIBLE);
        else separator.setVisibility(View.VISIBLE);
    }
}
