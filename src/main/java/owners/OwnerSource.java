/*
 * Looks up the owner object that matches a given query.
 */
package owners;

import capture.OwnerQuery;

public interface OwnerSource {
    Object getOwner(OwnerQuery query);
}
