/*
 * Selects which label parts ScoreboardManager rewrites; COLOR rewrites the prefix.
 */
package com.evnenia.playerlabels.rank;

public enum InfoChangeType {
    PREFIX,
    SUFFIX,
    COLOR,
    ALL
}
