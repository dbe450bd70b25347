/*
 * An event holding one int position, set once in the constructor.
 */
package com.talrivel.saas.entity;

public class OrderRefreshEvent {

    private int position;

    public OrderRefreshEvent(int position) {
        this.position = position;
    }


    public int getPosition() {
        return position;
    }
}
