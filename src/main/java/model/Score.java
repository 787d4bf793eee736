package model;

public final class Score {
    public int id;
    public String name;

    /**
     * Arguments come name first, then id, unlike the field order.
     */
    public Score(String name, int id) {
        this.id = id;
        this.name = name;
    }
}
