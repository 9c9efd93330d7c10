/*
 * An empty public class with no fields, methods or constructors declared.
 */
package com.sytaren.chronic.manager;

public class DataBindingInfo {

}
