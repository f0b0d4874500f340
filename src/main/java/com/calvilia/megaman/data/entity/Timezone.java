package com.calvilia.megaman.data.entity;

/**
 * A time zone offered on the gateway's time zone screen.
 */
public class Timezone {
    private String name;
    private String description;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
