/*
 * Declares an empty public class with no members.
 */
package app.fragments;

public class Placeholder {
}
