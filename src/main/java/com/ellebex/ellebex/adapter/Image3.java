/*
 * A plain holder for one entry's fields, filled through setters from the parsed JSON. It is
 * Serializable so that a list of entries can travel inside a Bundle.
 */
package com.ellebex.ellebex.adapter;

import java.io.Serializable;

/**
 * One image of the shop, as its JSON entry names it.
 */
public class Image3 implements Serializable {

    private String name, url, email, album_name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setAlbum_name(String album_name) {
        this.album_name = album_name;
    }
}
