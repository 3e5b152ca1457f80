/*
 * Declares a class with no fields, constructors or methods of its own.
 */
package com.zalsaren.mirinterpretation.oximetry;

public class MirSessionOxiExtension {
}
