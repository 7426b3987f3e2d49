/*
 * Empty class; ConvertLoadTask's constructor takes one and ignores it.
 */
package app.fragments;

public class ConvertMarker
{

}
