/*
 * An empty class with no fields or methods.
 */
package com.ab.template;

public class dbm {
}
