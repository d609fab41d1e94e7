package com.calsato.social;

/**
 * One drawer row: its title and its icon.
 */
public class NavDrawerItem {

    private String title;
    private int icons;

    /**
     * Both values are fixed here; the class has no setters.
     */
    public NavDrawerItem(String title, int icons) {
        this.title = title;
        this.icons = icons;
    }

    public String getTitle() {
        return title;
    }

    public int getIcons() {
        return icons;
    }
}
