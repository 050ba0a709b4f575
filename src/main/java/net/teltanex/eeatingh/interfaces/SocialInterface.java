/*
 * Callback that reports only whether an operation came back with a result.
 */
package net.teltanex.eeatingh.interfaces;

public interface SocialInterface {
    void backWithResult(boolean hasResult);
}
