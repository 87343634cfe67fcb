/*
 * Immutable wrapper for a list of log requests that are sent together.
 */
package proto;

import java.util.List;

public final class BatchedRequest {
    public final List<Object> logRequests;

    public BatchedRequest(List<Object> logRequests) {
        this.logRequests = logRequests;
    }
}
