/*
 * A mutable data object that carries a home bottom-tab index plus category filter values. Senders
 * fill it through setters and receivers read it through getters, and nothing here checks the
 * values.
 */
package com.altebex.game.event;

/**
 * 切换首页底部页签(po)，并带上分类页的筛选：type 1 BT、2 折扣、3 H5，id 分类，order 排序，kw 关键字
 */
public class ChangePageEvent {

    /**
     * The index of the bottom tab to switch to; the filter fields below apply to the category
     * page.
     */
    private int po;
    private int type;
    private String id;
    private String order;
    private String kw;

    public int getPo() {
        return po;
    }

    public void setPo(int po) {
        this.po = po;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getKw() {
        return kw;
    }
}
