package app.solver;

/** A row of the linear solver that uses variables. */
public interface SolverRow {
    /** Rewrites the row after a variable has been given its definition. */
    void update(SolverVariable variable, boolean removeFromDefinition);
}
