/*
 * Only a holder for the nested MovieItem; the outer class has no fields.
 */
package com.alrolio.tv.bean;

public class MainMovieList {

    /**
     * One item with title, image URL and its date as a String.
     */
    public static class MovieItem {
        private String title;
        private String imgurl;
        private String date;

        public String getTitle() {
            return title;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getDate() {
            return date;
        }
    }
}
