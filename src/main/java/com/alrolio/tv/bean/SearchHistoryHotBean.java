/*
 * Holds search history names and hot search entries in public fields, plus a type int and a name.
 */
package com.alrolio.tv.bean;

import java.io.Serializable;
import java.util.List;

public class SearchHistoryHotBean implements Serializable {
    public int type;

    public List<HistoryResult> histories;

    public List<HotResult> hots;

    public static class HistoryResult implements Serializable {
        public String name;
    }

    public static class HotResult implements Serializable {
        public int id;
        public int sort;
        public String text;
    }

    /**
     * Each constant carries an int value; the outer type field is a plain int, so matching it to a
     * constant means comparing against value.
     */
    public static enum SEARCH_TYPE {
        HISTORY(0), HISTORY_RESULT(1), HOT(2), HOT_RESULT(3);
        int value = 0;

        private SEARCH_TYPE(int value) {
            this.value = value;
        }
    }

    public String name;
}
