package model;

public final class Score {
    public int id;
    public String label;

    /**
     * Arguments come label first, then id, unlike the field order.
     */
    public Score(String label, int id) {
        this.id = id;
        this.label = label;
    }
}
