/*
 * Groups provider configurations, adding nothing to the inherited user details factory method.
 */
package com.evtevel.arquitecture.provider.configure;

public interface AbstractProviderConfig extends AbstractUserDetailsConfig {

}
