/*
 * Immutable pair of a name and a count, both fixed by the constructor, with no setters.
 */
package com.belnorex.live.model;

public class HotFilter {

    private String name;
    private int count;

    public HotFilter(String name, int count) {
        this.name = name;
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }
}
