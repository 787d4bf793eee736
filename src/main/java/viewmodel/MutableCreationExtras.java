/*
 * Copies every entry from a given CreationExtras map, or from the empty instance by default.
 */
package viewmodel;

public final class MutableCreationExtras extends CreationExtras {

    public MutableCreationExtras() {
        this(Empty.INSTANCE);
    }

    public MutableCreationExtras(CreationExtras initialExtras) {
        this.map.putAll(initialExtras.map);
    }
}
