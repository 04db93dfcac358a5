/*
 * Failure kinds a service call can report, from network to search input.
 */
package it.dev.novecolli.service;

public enum ServiceError {
    SERVER_ERROR,
    NETWORK_ERROR,
    RESPONSE_MISSING_DATA,
    SEARCH_TOO_MANY_RESULTS,
    SEARCH_INVALID_PARAMETERS
}
