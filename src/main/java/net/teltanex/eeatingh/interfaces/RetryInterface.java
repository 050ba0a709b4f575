/*
 * Callback for re-issuing a request, identified by an int request type.
 */
package net.teltanex.eeatingh.interfaces;

public interface RetryInterface {
    void retry(int requestType);
}
