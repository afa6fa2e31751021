/*
 * Names three accessory kinds: indicator, checkmark and copy.
 */
package com.welbetor.translate.shared;

public enum ListCellHolderAccessoryType {
    indicator,checkmark,copy
}
