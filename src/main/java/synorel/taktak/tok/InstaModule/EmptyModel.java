/*
 * Declares an empty public class with no fields or methods.
 */
package synorel.taktak.tok.InstaModule;

public class EmptyModel {

}
