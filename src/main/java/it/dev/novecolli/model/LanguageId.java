/*
 * Integer constants identifying the Italian and English languages.
 */
package it.dev.novecolli.model;

public interface LanguageId {
    int ITALIAN = 1;
    int ENGLISH = 2;
}
