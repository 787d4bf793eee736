/*
 * A plain record; NumeroDeGardeAdapter2.open reads specialiteLinked to choose which screen to
 * start.
 */
package model;

/** An on-call service (specialiteLinked -1), one of its statuses, or a medical specialty. */
public final class NumeroDeGarde {
    public int id;
    public int specialiteLinked;
    public String title;

    public NumeroDeGarde(int id, int specialiteLinked, String title) {
        this.id = id;
        this.specialiteLinked = specialiteLinked;
        this.title = title;
    }
}
