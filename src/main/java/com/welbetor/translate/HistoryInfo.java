/*
 * Carries one history row's four string columns, k_text, k_result, k_from and k_to, as given to
 * the constructor.
 */
package com.welbetor.translate;

/**
 * History info
 *
 */
public class HistoryInfo {

    // data
    String k_text;
    String k_result;
    String k_from;
    String k_to;

    // constructor
    public HistoryInfo( String k_text, String k_result, String k_from, String k_to ){
        this.k_text = k_text;
        this.k_result = k_result;
        this.k_from = k_from;
        this.k_to = k_to;
    }

}
