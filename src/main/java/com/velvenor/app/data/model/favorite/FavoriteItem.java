/*
 * Mutable holder for one favourite entry, filled through its setters and read through its getters;
 * every field is a String, including id, which the favourites screen parses to an int when
 * removing a movie or series, and type, whose value "movie", "series" or "live" picks what a tap
 * opens.
 */
package com.velvenor.app.data.model.favorite;

public final class FavoriteItem {
    private String categoryId;
    private String containerExtension;
    /**
     * Kept as text: it is joined into a live stream URL or parsed with Integer.parseInt, so a
     * non-numeric id makes removal fail with NumberFormatException.
     */
    private String id;
    private String img;
    private String name;
    private String num;
    private String type;

    public final String getCategoryId() {
        return this.categoryId;
    }

    public final String getId() {
        return this.id;
    }

    public final String getImg() {
        return this.img;
    }

    public final String getName() {
        return this.name;
    }

    public final String getNum() {
        return this.num;
    }

    public final String getType() {
        return this.type;
    }

    public final void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public final void setContainerExtension(String containerExtension) {
        this.containerExtension = containerExtension;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setImg(String img) {
        this.img = img;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setNum(String num) {
        this.num = num;
    }

    public final void setType(String type) {
        this.type = type;
    }
}
