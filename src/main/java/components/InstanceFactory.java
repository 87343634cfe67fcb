/*
 * Factory contract that produces one value from an instance lookup.
 */
package components;

import provision.InstanceLookup;

public interface InstanceFactory {
    Object getValue(InstanceLookup lookup);
}
