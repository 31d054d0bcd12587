/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.pingan.util;

class Placeholder {
}
