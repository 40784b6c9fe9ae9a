/*
 * Declares no members, and its private constructor blocks creating instances.
 */
package com.evvovan.model;

public class ModelHelper {

    private ModelHelper() {}

}
