/*
 * Holds one solver variable's state (type, ids, strength, computed value and two 9-float arrays)
 * along with a growable list of SolverRow clients that refer to it. addClient and removeClient
 * keep that list free of duplicates and in insertion order. notifyClients passes a replacement
 * variable to each client through update and then empties the list. reset puts the fields back to
 * their defaults so the object can be reused.
 */
package app.solver;

import java.util.Arrays;

/** Variable du solveur linéaire et lignes qui l'utilisent. */
public final class SolverVariable {
    static final int NONE = -1;

    public int type;
    public int definitionId = NONE;
    public int sourceIndex = NONE;
    public int strength = 0;
    public boolean resolved;
    public float computedValue;
    public boolean isConstant = false;
    public float[] weights = new float[9];
    public float[] scratch = new float[9];
    public SolverRow[] clients = new SolverRow[16];
    public int clientCount = 0;
    public int rowCount = 0;

    public SolverVariable(int type) {
        this.type = type;
    }

    @Override
    public final String toString() {
        return definitionId + "";
    }

    /**
     * The duplicate check is a linear scan by reference. When the array is full it doubles, so
     * adding a 17th client grows 16 slots to 32.
     */
    public final void addClient(SolverRow solverRow) {
        for (int i = 0; i < clientCount; i++) {
            if (clients[i] == solverRow) {
                return;
            }
        }
        if (clientCount >= clients.length) {
            clients = Arrays.copyOf(clients, clients.length * 2);
        }
        clients[clientCount] = solverRow;
        clientCount++;
    }

    public final void removeClient(SolverRow solverRow) {
        // Later entries shift left one slot, which keeps the remaining order. A row not in the
        // list leaves it unchanged.
        for (int i = 0; i < clientCount; i++) {
            if (clients[i] == solverRow) {
                int i2 = i;
                while (i2 < clientCount - 1) {
                    clients[i2] = clients[i2 + 1];
                    i2++;
                }
                clientCount--;
                return;
            }
        }
    }

    /** Remet la variable à son état initial. */
    public final void reset() {
        // type becomes 5 here whatever value the constructor received. Only the first clientCount
        // slots of clients are nulled.
        type = 5;
        definitionId = NONE;
        sourceIndex = NONE;
        strength = 0;
        computedValue = 0f;
        isConstant = false;
        for (int i = 0; i < clientCount; i++) {
            clients[i] = null;
        }
        clientCount = 0;
        rowCount = 0;
        resolved = false;
        Arrays.fill(scratch, 0f);
    }

    /** Met à jour toutes les lignes clientes avec {@code newVariable}, puis les oublie. */
    public final void notifyClients(SolverVariable newVariable) {
        for (int i = 0; i < clientCount; i++) {
            clients[i].update(newVariable, false);
        }
        clientCount = 0;
    }

}
