/*
 * Kinds of trailing icon a list cell can show.
 */
package com.welbetor.translate.shared;

public enum ListCellAccessoryType {
    indicator,
    checkmark,
    copy,
    none
}
