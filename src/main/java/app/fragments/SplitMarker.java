/*
 * Empty class with no fields, methods or constructors declared.
 */
package app.fragments;

public class SplitMarker
{

}
