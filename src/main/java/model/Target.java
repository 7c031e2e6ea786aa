package model;

/**
 * One method, through which callers clear the held value.
 */
public interface Target {
    /**
     * Clears the value it holds.
     */
    void reset();
}
