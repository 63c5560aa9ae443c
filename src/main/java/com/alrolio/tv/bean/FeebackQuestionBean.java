/*
 * A feedback question that can be toggled: id and title are fixed at construction, and select
 * starts false.
 */
package com.alrolio.tv.bean;

public class FeebackQuestionBean {
    private int id;
    private String title;
    private boolean select;

    /**
     * id has no getter, so it is only stored.
     */
    public FeebackQuestionBean(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
